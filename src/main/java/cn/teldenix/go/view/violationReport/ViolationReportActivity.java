/*
 * Shows violation reports in a two-column grid for a type passed in the launching Intent. onCreate
 * reads the type and title, makes this activity the SwipeToLoadLayout refresh and load-more
 * listener, and calls initViolationList. For types 1–3 and 0, initViolationList fetches the first
 * page for the current city's adcode and rebuilds the adapter, while type 4 shows a list carried
 * in the Intent. Pull-to-refresh repeats that first load, and load-more sends lastReportId as a
 * cursor and appends to the existing adapter, so these two fields are the state shared between
 * first loads and paging.
 */
package cn.teldenix.go.view.violationReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReport;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.adapter.ViolationReportAdapter;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.view.common.GridSpacingItemDecoration;
import cn.teldenix.go.viewmodel.ViolationReportViewModel;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.List;

import rx.Observable;

/**
 * 曝光台列表页面
 */

public class ViolationReportActivity extends GoBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Intent extra key for a Serializable List<ViolationReport> shown for type 4; newIntent does
     * not set it, so a caller must add it separately.
     */
    public final static String PRIZED_VIOLATION_REPORT = "prized_violation_report";
    private final static String VIOLATION_TYPE_KEY = "violation_type_key";
    private final static String VIOLATION_REPORT_TITLE = "violation_report_title";
    /**
     * For this type the list comes only from the Intent extra: neither refresh nor load-more makes
     * a request.
     */
    public final static int MY_PRIZED_VIOLATION_REPORT = 4;
    @BindView(R.id.swipe_target)
    RecyclerView violationListRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.textview_no_data)
    TextView noDataTextView;
    private ViolationReportViewModel viewModel;
    /**
     * Becomes -1 when the extra is missing, which reaches only the else branches that stop the
     * spinners.
     */
    private int violationType;
    private ViolationReportAdapter adapter;
    /**
     * Id of the last item in the most recent non-empty page, null until one arrives; it is sent as
     * the paging cursor, and an empty result leaves it unchanged.
     */
    private Long lastReportId;

    public static Intent newIntent(Context context, int violationType, String title) {
        Intent intent = new Intent(context, ViolationReportActivity.class);
        intent.putExtra(VIOLATION_TYPE_KEY, violationType);
        intent.putExtra(VIOLATION_REPORT_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_report);
        // Binding must follow setContentView so the views exist; every line below uses the bound
        // fields.
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra(VIOLATION_REPORT_TITLE);
        // titleText belongs to the base class; a missing title extra becomes an empty string.
        titleText = title == null ? "" : title;
        viewModel = new ViolationReportViewModel();
        violationType = getIntent().getIntExtra(VIOLATION_TYPE_KEY, -1);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The span count of 2 matches the column count given to the spacing decoration on the next
        // lines.
        GridLayoutManager layoutManager = new GridLayoutManager(violationListRecyclerView.getContext(), 2);
        violationListRecyclerView.setLayoutManager(layoutManager);
        violationListRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        initViolationList();
    }

    /**
     * Types 1–3 get the "no exposures yet" text and types 0 and 4 get "no reports yet"; any other
     * type keeps whatever text the layout already has.
     */
    private void showNoDataView(boolean isNoData) {
        if (isNoData) {
            swipeToLoadLayout.setVisibility(View.GONE);

            if (violationType == 2
                    || violationType == 3
                    || violationType == 1)
                noDataTextView.setText("还没有曝光哦！");
            else if (violationType == 0
                    || violationType == 4)
                noDataTextView.setText("还没有举报哦！");

            noDataTextView.setVisibility(View.VISIBLE);
        } else {
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
        }
    }

    // 类型 1、2、3 为曝光列表，0 为举报列表
    private void initViolationList() {
        if (violationType == 2
                || violationType == 3
                || violationType == 1) {
            // Without a current city no request is made: the spinner stops and the list keeps what
            // it showed before.
            if (GoApplication.currentCity.getCityValue() != null) {
                // A null cursor asks for the first page.
                Observable<List<ViolationReport>> observable = viewModel.getrReportList(String.valueOf(violationType),
                        GoApplication.currentCity.getCityValue().getCityAdcode(), null);
                observable.subscribe(new GoObserver<List<ViolationReport>>() {
                    @Override
                    public void onError() {
                        swipeToLoadLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(List<ViolationReport> violationReportList) {
                        swipeToLoadLayout.setRefreshing(false);
                        // The adapter is replaced even for an empty or null result, so a refresh
                        // drops the old items; the cursor moves only when there is a last item,
                        // e.g. a page [id 12, id 7] sets lastReportId to 7.
                        initViolationReportRecyclerView(violationReportList);
                        if (violationReportList != null && violationReportList.size() > 0) {
                            ViolationReport lastViolationReport = violationReportList.get(violationReportList.size() - 1);
                            lastReportId = lastViolationReport.getId();
                            showNoDataView(false);

                        } else {
                            showNoDataView(true);
                        }
                    }
                });
            } else {
                swipeToLoadLayout.setRefreshing(false);
            }
        } else if (violationType == 0 && GoApplication.currentCity.getCityValue() != null) {
            Observable<List<ViolationReport>> observable = viewModel.getViolationReportList(GoApplication.currentCity.getCityValue().getCityAdcode(), null);
            observable.subscribe(new GoObserver<List<ViolationReport>>() {
                @Override
                public void onError() {
                    swipeToLoadLayout.setRefreshing(false);
                }

                @Override
                public void onSuccess(List<ViolationReport> violationReportList) {
                    swipeToLoadLayout.setRefreshing(false);
                    initViolationReportRecyclerView(violationReportList);
                    if (violationReportList != null && violationReportList.size() > 0) {
                        ViolationReport lastViolationReport = violationReportList.get(violationReportList.size() - 1);
                        lastReportId = lastViolationReport.getId();
                        showNoDataView(false);
                    } else {
                        showNoDataView(true);
                    }
                }
            });
        }
        // 获奖名单
        else if (violationType == MY_PRIZED_VIOLATION_REPORT) {
            // Unchecked cast of the extra; it is null when the caller did not add it, and is
            // passed to the adapter as it is.
            List<ViolationReport> prizedViolationReport = (List<ViolationReport>) getIntent().getSerializableExtra(PRIZED_VIOLATION_REPORT);
            initViolationReportRecyclerView(prizedViolationReport);
            // A null or empty list shows the no-data text.
            showNoDataView(prizedViolationReport == null || prizedViolationReport.isEmpty());
            // A pull-to-refresh on this type just redisplays the same extra and stops at once.
            swipeToLoadLayout.setRefreshing(false);
        } else {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * A new adapter is built on every call, discarding earlier items; load-more appends to
     * whichever adapter this field holds last.
     */
    private void initViolationReportRecyclerView(List<ViolationReport> violationReportList) {
        adapter = new ViolationReportAdapter(this, violationReportList);
        violationListRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        initViolationList();
    }

    @Override
    public void onLoadMore() {
        loadMoreViolationReport();
    }

    /**
     * Mirrors initViolationList's type branches but sends lastReportId; if no non-empty page has
     * arrived yet, that cursor is still null and the request matches a first load.
     */
    private void loadMoreViolationReport() {
        if ((violationType == 2
                || violationType == 3
                || violationType == 1) && GoApplication.currentCity.getCityValue() != null) {
            Observable<List<ViolationReport>> observable = viewModel.getrReportList(String.valueOf(violationType),
                    GoApplication.currentCity.getCityValue().getCityAdcode(), lastReportId);
            observable.subscribe(new GoObserver<List<ViolationReport>>() {
                @Override
                public void onError() {
                    swipeToLoadLayout.setLoadingMore(false);
                }

                @Override
                public void onSuccess(List<ViolationReport> violationReportList) {
                    swipeToLoadLayout.setLoadingMore(false);
                    // An empty page leaves the adapter and the cursor untouched, so the next
                    // load-more asks for the same cursor again.
                    if (violationReportList != null && violationReportList.size() > 0) {
                        // The adapter is still null when no first load has succeeded, for example
                        // after an error or with no city at creation.
                        if (adapter == null) {
                            initViolationReportRecyclerView(violationReportList);
                        } else {
                            adapter.addViolationReport(violationReportList);
                        }
                        // With cursor 7, a page [id 5, id 3] is appended and lastReportId becomes
                        // 3 for the next request.
                        ViolationReport lastViolationReport = violationReportList.get(violationReportList.size() - 1);
                        lastReportId = lastViolationReport.getId();
                    }
                }
            });
        } else if (violationType == 0 && GoApplication.currentCity.getCityValue() != null) {
            // The report list request takes the same adcode plus cursor pair as the exposure
            // request, without a type string.
            Observable<List<ViolationReport>> observable = viewModel.getViolationReportList(GoApplication.currentCity.getCityValue().getCityAdcode(), lastReportId);
            observable.subscribe(new GoObserver<List<ViolationReport>>() {
                @Override
                public void onError() {
                    swipeToLoadLayout.setLoadingMore(false);
                }

                @Override
                public void onSuccess(List<ViolationReport> violationReportList) {
                    Util.log(TAG, "yjjb  load more success");
                    swipeToLoadLayout.setLoadingMore(false);
                    if (violationReportList != null && violationReportList.size() > 0) {
                        if (adapter == null) {
                            initViolationReportRecyclerView(violationReportList);
                        } else {
                            adapter.addViolationReport(violationReportList);
                        }
                        ViolationReport lastViolationReport = violationReportList.get(violationReportList.size() - 1);
                        lastReportId = lastViolationReport.getId();
                    }
                }
            });
        } else if (violationType == MY_PRIZED_VIOLATION_REPORT) {
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

}
