/*
 * Shows the user's own reports in a two-column grid with pull-to-refresh and load-more, for a type
 * passed as a string extra from newIntent: "violation_report" or "report". The type picks the
 * title, the view model call for each page and the empty-state text. Any other value leaves the
 * screen with nothing loaded. For "violation_report" it also fetches the prized reports; if there
 * are any, a red dot and the top action appear, and the action opens
 * AddViolationReportPaymentActivity with that list. Paging keeps the id of the last item loaded
 * and sends it as the cursor for the next page.
 */
package cn.teldenix.go.view.violationReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReport;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.adapter.MyViolationReportAdapter;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.view.common.GridSpacingItemDecoration;
import cn.teldenix.go.viewmodel.ViolationReportViewModel;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MyViolationReportActivity extends GoBaseActivity implements OnRefreshListener, OnLoadMoreListener{

    private static final String VIOLATION_TYPE = "violation_type";
    @BindView(R.id.swipe_target)
    RecyclerView myViolationReportRecyclerView;
    @BindView(R.id.linearlayout_my_violation_report)
    LinearLayout myViolationReportLinearLayout;
    @BindView(R.id.textview_no_record)
    TextView noRecordTextView;
    @BindView(R.id.linearlayout_no_record)
    LinearLayout noRecordLinearLayout;
    @BindView(R.id.view_red_dot)
    View redDotView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.top_action_tv)
    TextView topActionTextView;
    private String violationReportType;
    private ViolationReportViewModel viewModel;
    private MyViolationReportAdapter adapter;
    // Id of the last loaded report, used as the paging cursor for loading more
    private Long lastReportId;
    /**
     * Holds the prized reports from the last initMyPrize response and is replaced whole each time.
     * It stays null until the first success.
     */
    private ArrayList<ViolationReport> myPirzedViolationReport;

    public static Intent newIntent(Context context, String type){
        Intent intent = new Intent(context, MyViolationReportActivity.class);
        intent.putExtra(VIOLATION_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_violation_report);
        ButterKnife.bind(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        violationReportType = getIntent().getStringExtra(VIOLATION_TYPE);
        viewModel = new ViolationReportViewModel();
        // An unknown type sets neither title nor action text, and initMyViolationReport then loads
        // nothing.
        if("violation_report".equals(violationReportType)){
            titleText="我的举报";
            actionText = "领奖";
        }else if("report".equals(violationReportType)){
            titleText ="我的爆料";
            actionText = "";
        }
        GridLayoutManager layoutManager = new GridLayoutManager(myViolationReportRecyclerView.getContext(), 2);
        myViolationReportRecyclerView.setLayoutManager(layoutManager);
        // The decoration is given the same span count, 2, as the layout manager, so the spacing
        // lines up with the columns.
        myViolationReportRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        initMyViolationReport();
    }

    private void initMyViolationReport() {
        Observable<List<ViolationReport>> observable = null;
        if("violation_report".equals(violationReportType)){
            // A null cursor asks for the first page, so every refresh restarts from the top.
            observable = viewModel.getMyViolationReportList(null);
        }else if("report".equals(violationReportType)){
            observable = viewModel.getMyReportList(null);
        }
        if(observable!=null) {
            observable.subscribe(new GoObserver<List<ViolationReport>>() {
                @Override
                public void onError() {
                    // The spinner is stopped on both the error and success paths so a finished
                    // refresh never leaves it running.
                    swipeToLoadLayout.setRefreshing(false);
                }

                @Override
                public void onSuccess(List<ViolationReport> violationReportList) {
                    swipeToLoadLayout.setRefreshing(false);
                    if (violationReportList != null && violationReportList.size() > 0) {
                        myViolationReportLinearLayout.setVisibility(View.VISIBLE);
                        noRecordLinearLayout.setVisibility(View.GONE);
                        // A refresh builds a new adapter instead of appending, so earlier pages
                        // are dropped and the grid starts again from the first page.
                        adapter = new MyViolationReportAdapter(MyViolationReportActivity.this, violationReportList);
                        myViolationReportRecyclerView.setAdapter(adapter);
                        // Example: if a page ends with report id 57, lastReportId becomes 57, and
                        // the next load-more sends 57 as the cursor.
                        ViolationReport lastViolationReport = violationReportList.get(violationReportList.size()-1);
                        lastReportId = lastViolationReport.getId();
                    } else {
                        myViolationReportLinearLayout.setVisibility(View.GONE);
                        noRecordLinearLayout.setVisibility(View.VISIBLE);
                        if("violation_report".equals(violationReportType)) {
                            noRecordTextView.setText("还没有举报哦！");
                        }
                        else if("report".equals(violationReportType)){
                            noRecordTextView.setText("还没有爆料哦!");
                        }
                    }
                }
            });
        }
        // Prizes are fetched again on every refresh, but only for "violation_report". On "report"
        // screens the list stays null, so onResume keeps the red dot and top action hidden.
        if("violation_report".equals(violationReportType)){
            initMyPrize();
        }
    }

    private void initMyPrize(){
        viewModel.getMyPrizedViolationReport().subscribe(new GoObserver<List<ViolationReport>>() {
            @Override
            public void onSuccess(List<ViolationReport> violationReportList) {
                // The response is copied so the stored list is always an ArrayList, which
                // AddViolationReportPaymentActivity.newIntent takes. A null response becomes an
                // empty list.
                ArrayList<ViolationReport> list = new ArrayList<>();
                if(violationReportList != null) {
                    list.addAll(violationReportList);
                }
                MyViolationReportActivity.this.myPirzedViolationReport = list;
                if(violationReportList !=null && violationReportList.size()> 0){
                    redDotView.setVisibility(View.VISIBLE);
                    topActionTextView.setVisibility(View.VISIBLE);
                }else{
                    redDotView.setVisibility(View.GONE);
                    topActionTextView.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.top_action_tv)
    public void goToGetPrizeActivity(){
        // The check also covers a tap before the first prize response arrives, while the list is
        // still null.
        if(myPirzedViolationReport!=null && myPirzedViolationReport.size()>0){
            Intent intent = AddViolationReportPaymentActivity.newIntent(this, myPirzedViolationReport);
            startActivity(intent);
        }else{
            showToast("没有可领奖的举报");
        }
    }

    @Override
    public void onRefresh() {
        initMyViolationReport();
    }

    @Override
    public void onLoadMore() {
        loadMoreMyViolationReport();
    }

    private void loadMoreMyViolationReport() {
        Observable<List<ViolationReport>> observable = null;
        if("violation_report".equals(violationReportType)){
            // Continues after the last id seen. If no page has loaded yet, the cursor is null and
            // this asks for the first page again.
            observable = viewModel.getMyViolationReportList(lastReportId);
        }else if("report".equals(violationReportType)){
            observable = viewModel.getMyReportList(lastReportId);
        }
        if(observable!=null) {
            observable.subscribe(new GoObserver<List<ViolationReport>>() {
                @Override
                public void onError() {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                @Override
                public void onSuccess(List<ViolationReport> violationReportList) {
                    swipeToLoadLayout.setLoadingMore(false);
                    // An empty page leaves the cursor unchanged, so the next load-more asks from
                    // the same position again.
                    if (violationReportList != null && violationReportList.size() > 0) {
                        // The adapter is still null if no earlier load returned data, so the first
                        // non-empty page creates it; later pages are appended.
                        if (adapter == null) {
                            adapter = new MyViolationReportAdapter(MyViolationReportActivity.this, violationReportList);
                            myViolationReportRecyclerView.setAdapter(adapter);
                        } else {
                            adapter.addViolationReport(violationReportList);
                        }
                        ViolationReport lastViolationReport = violationReportList.get(violationReportList.size()-1);
                        lastReportId = lastViolationReport.getId();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the prize indicators from the cached list each time the screen comes back,
        // without a new request. The list changes only in onCreate or on refresh.
        if(myPirzedViolationReport!=null && myPirzedViolationReport.size()>0){
            redDotView.setVisibility(View.VISIBLE);
            topActionTextView.setVisibility(View.VISIBLE);
        }else{
            redDotView.setVisibility(View.GONE);
            topActionTextView.setVisibility(View.GONE);
        }
    }
}
