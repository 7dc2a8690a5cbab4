/*
 * Shows the violation report home page for one city: four two-column grids of reports, a show-all
 * label per grid, the city name and a scrolling notice strip. On creation it loads the full city
 * list and picks the city whose ad code matches the device location. It then fetches that city's
 * index data and fills the grids, labels and notices. currentCity decides what is shown, and
 * locationCity is the city matched from the device location. currentCity is mirrored into
 * GoApplication.cityEntityForViolationReport. EventBus events for a city change, a refresh request
 * or a new location feed back into initData, and the registration made in onCreateView lasts until
 * onDestroy.
 */
package cn.teldenix.go.view.violationReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.event.LocationEvent;
import cn.teldenix.go.event.ViolationReportEvent;
import cn.teldenix.go.model.dto.ViolationReportIndexDataDTO;
import cn.teldenix.go.model.entitiy.violationreport.CityEntity;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReport;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReportNotice;
import cn.teldenix.go.utils.DensityUtil;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.adapter.ViolationReportAdapter;
import cn.teldenix.go.view.common.CitySelectionActivity;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.view.common.GridSpacingItemDecoration;
import cn.teldenix.go.view.common.WebViewActivity;
import cn.teldenix.go.viewmodel.ViolationReportViewModel;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;

public class ViolationReportMainFragment extends Fragment {
    /**
     * Each of the four grids shows one report category from the index data: yjjb, lkfx, lntc and
     * wfbg.
     */
    @BindView(R.id.recyclerview_yjjb)
    RecyclerView yjjbRecyclerView;

    @BindView(R.id.recyclerview_lkfx)
    RecyclerView lkfxRecyclerView;

    @BindView(R.id.recyclerview_lntc)
    RecyclerView lntcRecyclerView;

    @BindView(R.id.recyclerview_wfbg)
    RecyclerView wfbgRecyclerView;

    @BindView(R.id.textview_current_city)
    TextView currentCityTextView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * These labels show "暂未开通", "暂无数据" or "显示全部" for their category, as set in initData.
     */
    @BindView(R.id.textview_yjjb_showall)
    TextView yjjbShowAllTextView;

    @BindView(R.id.textview_lkfx_showall)
    TextView lkfxShowAllTextView;

    @BindView(R.id.textview_lntc_showall)
    TextView lntcShowAllTextView;

    @BindView(R.id.textview_wfbg_showall)
    TextView wfbgShowAllTextView;

    private ViolationReportViewModel viewModel;
    /**
     * Stays null until getAllCities succeeds; city selection and location matching both do nothing
     * while it is null.
     */
    private ArrayList<CityEntity> allCityList;
    /**
     * The city whose data is displayed; while it is null, initData, showAllViolationReport and the
     * city picker do nothing.
     */
    private CityEntity currentCity;
    /**
     * Set only when a city's ad code matches the device location; the report-type dialog compares
     * it with currentCity and checks its open flags.
     */
    private CityEntity locationCity;

    //公告
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.relativelayout_marqueeView)
    RelativeLayout marqueeViewRelativeLayout;
    @BindView(R.id.textview_see_detail)
    TextView seeDetailTextView;
    /**
     * Kept in the same order as the strings passed to the marquee, so marqueeView.getPosition()
     * indexes straight into it.
     */
    private List<ViolationReportNotice> reportNoticeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.fragment_violation_report, container, false);
        // Must run before any bound field is used below.
        ButterKnife.bind(this, view);
        // onCreateView can run again on the same fragment instance before onDestroy, and EventBus
        // throws if an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewModel = new ViolationReportViewModel();

        // When no city is chosen, initData subscribes to nothing, so the spinner is stopped here;
        // otherwise the observer callbacks stop it.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (currentCity == null) {
                    swipeToLoadLayout.setRefreshing(false);
                }
                initData();
            }
        });

        // Layout managers and decorations are set once here, because addItemDecoration stacks a
        // new decoration on every call; initData only swaps adapters.
        initRecyclerViewLayout();

        // As each notice slides in, the detail link is shown only when that notice's isUrl is "1"
        // and hidden when it is "0"; any other value leaves the link as it was.
        marqueeView.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                int position = marqueeView.getPosition();
                if (reportNoticeList != null) {
                    ViolationReportNotice reportNotice = reportNoticeList.get(position);
                    if ("0".equals(reportNotice.getIsUrl())) {
                        seeDetailTextView.setVisibility(View.GONE);
                    }else if ("1".equals(reportNotice.getIsUrl())) {
                        seeDetailTextView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The city list loads asynchronously, so initData right after it does nothing on a first
        // creation; it reloads only if currentCity survived from an earlier view of this instance.
        initCityData();
        initData();
        return view;
    }

    /**
     * Stores the full list, then picks the first city whose ad code equals the city code derived
     * from GoApplication.currentLocation. initData runs only on a match. If no location is known
     * yet, onGotLocation does the matching once the location arrives.
     */
    private void initCityData() {
        viewModel.getAllCities().subscribe(new GoObserver<ArrayList<CityEntity>>() {
            @Override
            public void onSuccess(ArrayList<CityEntity> result) {
                allCityList = result;

                for (CityEntity city : result) {
                    if (GoApplication.currentLocation != null) {
                        String cityAdCode = Util.getCityAdCode(GoApplication.currentLocation.getAdCode());
                        if (cityAdCode != null && cityAdCode.equals(city.getCityAdcode())) {
                            currentCity = city;
                            locationCity = city;
                            GoApplication.cityEntityForViolationReport = currentCity;
                            initData();
                            break;
                        }
                    }
                }
            }
        });
    }


    /**
     * Each grid gets its own GridLayoutManager with two columns; a layout manager cannot be shared
     * between RecyclerViews.
     */
    private void initRecyclerViewLayout() {
        GridLayoutManager layoutManager = new GridLayoutManager(yjjbRecyclerView.getContext(), 2);
        yjjbRecyclerView.setLayoutManager(layoutManager);
        yjjbRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));

        GridLayoutManager layoutManager2 = new GridLayoutManager(lkfxRecyclerView.getContext(), 2);
        lkfxRecyclerView.setLayoutManager(layoutManager2);
        lkfxRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));

        GridLayoutManager layoutManager3 = new GridLayoutManager(lntcRecyclerView.getContext(), 2);
        lntcRecyclerView.setLayoutManager(layoutManager3);
        lntcRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));

        GridLayoutManager layoutManager4 = new GridLayoutManager(wfbgRecyclerView.getContext(), 2);
        wfbgRecyclerView.setLayoutManager(layoutManager4);
        wfbgRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));

    }

    /**
     * Builds a new adapter on every load rather than updating the old one; the list is passed as
     * the DTO returned it, possibly null.
     */
    private void initRecyclerView(RecyclerView recyclerView, List<ViolationReport> list) {
        ViolationReportAdapter adapter = new ViolationReportAdapter(getContext(), list);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Does nothing without a current city. Otherwise it shows the city name and requests the index
     * data by the city's ad code. The refresh spinner is stopped on onNext, onError and
     * onCompleted alike.
     */
    private void initData() {
        if (currentCity != null) {
            currentCityTextView.setText(currentCity.getCityName());

            Observable<ViolationReportIndexDataDTO> observable = viewModel.getViolationReportIndexData(currentCity.getCityAdcode());

            observable.subscribe(new Observer<ViolationReportIndexDataDTO>() {
                @Override
                public void onCompleted() {
                    swipeToLoadLayout.setRefreshing(false);
                }

                @Override
                public void onError(Throwable e) {
                    swipeToLoadLayout.setRefreshing(false);
                }

                @Override
                public void onNext(ViolationReportIndexDataDTO result) {
                    swipeToLoadLayout.setRefreshing(false);

                    List<ViolationReport> yjjbList = result.getYjjb();
                    List<ViolationReport> lkfxList = result.getLkfx();
                    List<ViolationReport> lntcList = result.getLntc();
                    List<ViolationReport> wfbgList = result.getWfbg();

                    reportNoticeList = result.getReportNotice();
                    // A non-empty notice list shows the strip and feeds its texts to the marquee
                    // in list order; a null or empty list hides the whole strip.
                    if (reportNoticeList != null && reportNoticeList.size() > 0) {
                        marqueeViewRelativeLayout.setVisibility(View.VISIBLE);
                        List<String> stringList = new ArrayList<String>();
                        for (ViolationReportNotice notice : reportNoticeList) {
                            stringList.add(notice.getText());
                        }
                        marqueeView.startWithList(stringList);
                    }else {
                        marqueeViewRelativeLayout.setVisibility(View.GONE);
                    }

                    // getJbIsopen governs only the yjjb label. "0" gives "暂未开通", while "1" picks
                    // between "暂无数据" for a null or empty list and "显示全部". Any other value leaves
                    // the label unchanged.
                    if ("0".equals(currentCity.getJbIsopen())) {
                        yjjbShowAllTextView.setText("暂未开通");
                    } else if ("1".equals(currentCity.getJbIsopen())) {
                        if (yjjbList == null || yjjbList.size() == 0) {
                            yjjbShowAllTextView.setText("暂无数据");
                        } else {
                            yjjbShowAllTextView.setText("显示全部");
                        }
                    }

                    // getBlIsopen governs the other three labels together. For example, with "1",
                    // an empty lkfx list and three lntc items, lkfx shows "暂无数据" and lntc shows
                    // "显示全部".
                    if ("0".equals(currentCity.getBlIsopen())) {
                        lkfxShowAllTextView.setText("暂未开通");
                        lntcShowAllTextView.setText("暂未开通");
                        wfbgShowAllTextView.setText("暂未开通");
                    } else if ("1".equals(currentCity.getBlIsopen())) {
                        if (lkfxList == null || lkfxList.size() == 0) {
                            lkfxShowAllTextView.setText("暂无数据");
                        } else {
                            lkfxShowAllTextView.setText("显示全部");
                        }
                        if (lntcList == null || lntcList.size() == 0) {
                            lntcShowAllTextView.setText("暂无数据");
                        } else {
                            lntcShowAllTextView.setText("显示全部");
                        }
                        if (wfbgList == null || wfbgList.size() == 0) {
                            wfbgShowAllTextView.setText("暂无数据");
                        } else {
                            wfbgShowAllTextView.setText("显示全部");
                        }
                    }

                    // Adapters are filled whatever the open flags say; the flags only affect the
                    // labels and navigation.
                    initRecyclerView(yjjbRecyclerView, yjjbList);
                    initRecyclerView(lkfxRecyclerView, lkfxList);
                    initRecyclerView(lntcRecyclerView, lntcList);
                    initRecyclerView(wfbgRecyclerView, wfbgList);

                }
            });

        }
    }


    /**
     * Opens the fragment's own top-right menu, defined in showAlertDialog below.
     */
    @OnClick({R.id.relativelayout_my_violation_report, R.id.imagebutton_my_violation_report})
    public void showSelectOption() {
        showAlertDialog(R.layout.dialog_violation_report, true);
    }


    /**
     * Uses the host activity's dialog helpers, so the host must be a GoBaseActivity; the two
     * entries close the dialog with its dismissDialog.
     */
    @OnClick({R.id.relativelayout_take_photo, R.id.imagebutton_take_photo})
    public void goToReportViolationActivity() {
        View view = ((GoBaseActivity) getActivity()).showAlertDialog(R.layout.dialog_choose_report_type, true);
        TextView reportTextView = (TextView) view.findViewById(R.id.textview_report);
        TextView violationReportTextView = (TextView) view.findViewById(R.id.textview_violation_report);

        LinearLayout cityLinearLayout = (LinearLayout) view.findViewById(R.id.linearlayout_city);
        TextView cityTextView = (TextView) view.findViewById(R.id.textview_city);

        // The city row is hidden when the located city is the displayed one, and otherwise names
        // the located city. If either city is null, the row keeps its layout default.
        if (locationCity != null && currentCity != null) {
            String locationCityAdCode = locationCity.getCityAdcode();
            String currentCityAdCode = currentCity.getCityAdcode();

            if (locationCityAdCode.equals(currentCityAdCode)) {
                cityLinearLayout.setVisibility(View.GONE);
            }else {
                cityLinearLayout.setVisibility(View.VISIBLE);
                cityTextView.setText(locationCity.getCityName());
            }
        }

        RelativeLayout reportRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativelayout_report);
        RelativeLayout reportViolationRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativelayout_violation_report);

        reportRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GoBaseActivity) getActivity()).dismissDialog();
                // Gating uses locationCity, not currentCity, and this entry checks getBlIsopen.
                // With no located city, the camera screen opens without a check.
                if (locationCity != null && "0".equals(locationCity.getBlIsopen())) {
                    Toast.makeText(getContext(), "暂未开通，敬请期待...", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = TakeViolationPictureActivity.newIntent(getContext(), "report", false);
                    startActivity(intent);
                }

            }
        });

        reportViolationRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GoBaseActivity) getActivity()).dismissDialog();
                // This entry checks getJbIsopen and passes "violation_report" where the other
                // passes "report"; otherwise it is the same flow.
                if (locationCity != null && "0".equals(locationCity.getJbIsopen())) {
                    Toast.makeText(getContext(), "暂未开通，敬请期待...", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = TakeViolationPictureActivity.newIntent(getContext(), "violation_report", false);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Inflates the layout into a dialog, then pins its window to the top-right corner, 150dp wide
     * and 50dp down, using DensityUtil.dip2px. Each of the three entries dismisses the dialog
     * before starting its screen. The dialog is final so the click listeners can capture it.
     */
    public void showAlertDialog(int layoutId, boolean canceledOnTouchOutside) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(layoutId, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        alertDialog.show();

        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.width = DensityUtil.dip2px(getContext(), 150.0F);
        layoutParams.y = DensityUtil.dip2px(getContext(), 50.0F);

        dialogWindow.setAttributes(layoutParams);

        LinearLayout violationReportUsageStatementLinearLayout = (LinearLayout) dialogView.findViewById(R.id.linearlayout_violation_report_usage_statement);
        violationReportUsageStatementLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Intent intent = new Intent(getActivity(), ViolationReportUsageStatementActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout violationReportLinearLayout = (LinearLayout) dialogView.findViewById(R.id.linearlayout_my_violation_report);
        violationReportLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Both "my" entries open MyViolationReportActivity; only the type string differs,
                // "violation_report" here and "report" below.
                Intent intent = MyViolationReportActivity.newIntent(getContext(), "violation_report");
                startActivity(intent);
            }
        });

        LinearLayout reportLinearLayout = (LinearLayout) dialogView.findViewById(R.id.linearlayout_my_report);
        reportLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Intent intent = MyViolationReportActivity.newIntent(getContext(), "report");
                startActivity(intent);
            }
        });

    }


    /**
     * Maps the clicked row to a category index and title: yjjb gives 0, lkfx 1, wfbg 2 and lntc 3.
     * The indices do not follow the row order. A row opens only when its city flag is "1";
     * otherwise intent stays null and nothing starts.
     */
    @OnClick({R.id.relativelayout_yjjb, R.id.relativelayout_lkfx, R.id.relativelayout_lntc, R.id.relativelayout_wfbg})
    public void showAllViolationReport(View view) {
        Intent intent = null;
        if (currentCity == null) {
            return;
        }
        if (view.getId() == R.id.relativelayout_yjjb) {
            if ("1".equals(currentCity.getJbIsopen())) {
                intent = ViolationReportActivity.newIntent(getContext(), 0, "违章举报");
            }

        } else if (view.getId() == R.id.relativelayout_lkfx) {
            if ("1".equals(currentCity.getBlIsopen())) {
                intent = ViolationReportActivity.newIntent(getContext(), 1, "路况分享");
            }

        } else if (view.getId() == R.id.relativelayout_lntc) {
            if ("1".equals(currentCity.getBlIsopen())) {
                intent = ViolationReportActivity.newIntent(getContext(), 3, "路怒吐槽");
            }
        } else if (view.getId() == R.id.relativelayout_wfbg) {
            if ("1".equals(currentCity.getBlIsopen())) {
                intent = ViolationReportActivity.newIntent(getContext(), 2, "违法曝光");
            }
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Opens the picker only after the city list has loaded and a city is selected, passing both so
     * the picker can mark the current one; request code 0.
     */
    @OnClick(R.id.relativelayout_city)
    public void goToCitySelectionActivity() {
        if (allCityList != null && currentCity != null) {
            Intent intent = CitySelectionActivity.newIntent(getContext(), allCityList, currentCity);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Changes only the displayed city; locationCity still reflects the device location.
     */
    @Subscribe
    public void onCityChanged(ViolationReportEvent.CityChanged city) {
        currentCity = city.getCity();
        GoApplication.cityEntityForViolationReport = currentCity;
        initData();
    }

    @Subscribe
    public void needRefresh(ViolationReportEvent.NeedRefreshViolationReportMainPage need) {
        initData();
    }

    /**
     * Ignored until the city list has loaded, because initCityData does the matching in that case.
     * After a location update the page reloads even when no city matches, keeping the previous
     * currentCity.
     */
    @Subscribe
    public void onGotLocation(LocationEvent.CurrentLocation currentLocation) {
        if (allCityList != null && allCityList.size() > 0) {
            Util.getCityAdCode(GoApplication.currentLocation.getAdCode());

            for (CityEntity city : allCityList) {
                if (GoApplication.currentLocation != null) {
                    String cityAdCode = Util.getCityAdCode(GoApplication.currentLocation.getAdCode());
                    if (cityAdCode != null && cityAdCode.equals(city.getCityAdcode())) {
                        currentCity = city;
                        locationCity = city;
                        GoApplication.cityEntityForViolationReport = currentCity;
                        break;
                    }
                }
            }

          initData();
        }
    }

    /**
     * Looks up the notice shown at the marquee's current position and opens its URL in
     * WebViewActivity only when isUrl is "1".
     */
    @OnClick(R.id.textview_see_detail)
    public void onViolationReportNoticeClicked() {
        int position = marqueeView.getPosition();
        ViolationReportNotice reportNotice = reportNoticeList.get(position);
        if (reportNotice != null) {
            if ("1".equals(reportNotice.getIsUrl())) {
                Intent intent = WebViewActivity.newIntent(getContext(), reportNotice.getUrl());
                startActivity(intent);
            }
        }
    }

    /**
     * Unregisters in onDestroy rather than onDestroyView, matching the registration guard in
     * onCreateView, so events keep arriving for the fragment's whole lifetime.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
