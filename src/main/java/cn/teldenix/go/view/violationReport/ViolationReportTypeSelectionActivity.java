/*
 * Shows a list of violation behaviors fetched for the user's current city and hands the one the
 * user taps back to the activity that started this screen. onCreate inflates the layout, binds the
 * RecyclerView, sets the inherited title and back-button texts and creates the view model before
 * loading the list. The list arrives asynchronously, and an adapter is attached only on success. A
 * tap on an item ends the screen with RESULT_OK and the chosen behavior as an extra.
 */
package cn.teldenix.go.view.violationReport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.violationreport.ViolationBehavior;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.DividerItemDecoration;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.adapter.ViolationReportTypeAdapter;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.viewmodel.ViolationReportViewModel;

import java.util.List;

import rx.Observable;

public class ViolationReportTypeSelectionActivity extends GoBaseActivity {

    /**
     * Extra key under which the chosen behavior is put in the result intent; the starting activity
     * reads it back with the same key.
     */
    public static final String VIOLATION_REPORT_TYPE = "violation_report_type";

    private ViolationReportViewModel violationReportViewModel;

    @BindView(R.id.recyclerview_violation_report_type)
    RecyclerView violationReportTypeRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_violation_report_type_selection);
        // Binding must follow setContentView, since views are looked up in the inflated layout,
        // and must precede initViolationReportType, which uses the RecyclerView.
        ButterKnife.bind(this);

        titleText = "选择违章类型";
        backButtonText = "取消";

        violationReportViewModel = new ViolationReportViewModel();

        initViolationReportType();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
    }

    private void initViolationReportType() {
        violationReportTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        violationReportTypeRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        String districtAdCode = GoApplication.currentLocation.getAdCode();
        // The current location gives a district code, which is reduced to the city code that
        // getWfxw is queried with.
        String cityAdcode = Util.getCityAdCode(districtAdCode);
        Observable<List<ViolationBehavior>> wfxwObservable = violationReportViewModel.getWfxw(cityAdcode);
        wfxwObservable.subscribe(new GoObserver<List<ViolationBehavior>>() {
            @Override
            public void onSuccess(List<ViolationBehavior> violationBehaviorList) {
                ViolationReportTypeAdapter violationReportTypeAdapter = new ViolationReportTypeAdapter(violationBehaviorList, new ViolationReportTypeAdapter.ViolationReportTypeClicked() {
                    @Override
                    public void onViolationReportTypeClicked(ViolationBehavior violationBehavior) {
                        Intent intent = new Intent();
                        intent.putExtra(VIOLATION_REPORT_TYPE, violationBehavior);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
                violationReportTypeRecyclerView.setAdapter(violationReportTypeAdapter);
            }
        });
    }
}
