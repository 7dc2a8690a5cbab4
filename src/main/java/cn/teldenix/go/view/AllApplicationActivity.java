/*
 * Shows a four-column grid of the services handed over by newIntent and routes a tap by the
 * service's fields. openService checks the status first, so a service in maintenance ("2") is
 * never opened, whatever its type. Otherwise the type picks the route: "native" maps an action key
 * to a screen, "html" opens the URL in the common web view, and "auth" does the same with the
 * login token attached. Any other type, and an html or auth service without a URL, does nothing on
 * tap.
 */
package cn.teldenix.go.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.GoService;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.adapter.AppApplicationAdapter;
import cn.teldenix.go.view.service.MyCarListActivity;
import cn.teldenix.go.view.traffic.TrafficFragment;
import cn.teldenix.go.view.violationReport.ViolationReportMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import refactor.business.maintain.activity.MaintainActivity;
import refactor.business.violation.activity.ViolationPaymentActivity;
import refactor.common.webview.CommonWebViewActivity;

/**
 * "全部服务": every service of the home page's grid (the list the home page was given), opened
 * the way the home page opens them.
 */
public class AllApplicationActivity extends GoBaseActivity {

    private static final String EXTRA_SERVICE_LIST = "service_list";

    /**
     * The list travels as a Serializable extra, so every GoService in it has to serialize, and an
     * ArrayList is what onCreate casts back.
     */
    public static Intent newIntent(Context context, ArrayList<GoService> serviceList) {
        Intent intent = new Intent(context, AllApplicationActivity.class);
        intent.putExtra(EXTRA_SERVICE_LIST, serviceList);
        return intent;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_bar_list);
        titleText = "全部服务";

        // The unchecked cast relies on newIntent having stored a list of GoService; a missing
        // extra gives an empty grid rather than a null list for the adapter.
        List<GoService> serviceList = (List<GoService>) getIntent().getSerializableExtra(EXTRA_SERVICE_LIST);
        if (serviceList == null) {
            serviceList = new ArrayList<>();
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter hands back the GoService of the tapped cell, and the routing is done here.
        recyclerView.setAdapter(new AppApplicationAdapter(this, serviceList, new AppApplicationAdapter.OnAppItemClicked() {
            @Override
            public void onAppItemClicked(GoService goService) {
                openService(goService);
            }
        }));
    }

    private void openService(GoService goService) {
        if ("2".equals(goService.getStatus())) {
            Toast.makeText(this, "功能维护中", Toast.LENGTH_SHORT).show();
        } else if ("native".equals(goService.getType())) {
            // For native items the url field holds an action key.
            String action = goService.getUrl();
            // intent stays null for an unknown action key, and the null check below relies on that
            // to start nothing after the upgrade toast.
            Intent intent = null;
            if ("query_and_handle_violation".equals(action)) {
                intent = MyCarListActivity.newIntent(this, false);
            } else if ("query_driving_licence".equals(action)) {
                intent = new Intent(this, SearchDrivingLicenseInfoActivity.class);
            } else if ("pay_for_violation".equals(action)) {
                intent = ViolationPaymentActivity.createIntent(this);
            } else if ("real_time_road_traffic".equals(action)) {
                intent = new Intent(this, TrafficFragment.class);
            } else if ("report_violation".equals(action)) {
                intent = new Intent(this, ViolationReportMainActivity.class);
            } else if ("maintenance_for_car".equals(action)) {
                intent = MaintainActivity.createIntent(this);
            } else {
                Toast.makeText(this, "请升级至最新版本使用该功能！", Toast.LENGTH_SHORT).show();
            }
            if (intent != null) {
                startActivity(intent);
            }
        } else if ("html".equals(goService.getType())) {
            if (!StringUtils.isEmpty(goService.getUrl())) {
                startActivity(CommonWebViewActivity.createIntent(this, "", goService.getUrl()));
            }
        } else if ("auth".equals(goService.getType())) {
            if (!StringUtils.isEmpty(goService.getUrl())) {
                // The token goes with the page as the "authtoken" request header.
                HashMap<String, String> headers = new HashMap<>();
                // The token is read when the item is tapped, not when the screen opened, so it
                // reflects the session at that moment.
                headers.put("authtoken", Util.getToken());
                startActivity(CommonWebViewActivity.createIntent(this, "", goService.getUrl(), headers));
            }
        }
    }
}
