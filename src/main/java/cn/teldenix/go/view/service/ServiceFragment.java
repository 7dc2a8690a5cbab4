/*
 * Shows the service home screen for the selected city: a header holding an ad banner and a grid of
 * services, followed by a paged list of notices. onCreateView binds views, subscribes to city
 * changes and calls initHomePage. initHomePage inflates a fresh header and starts three
 * independent loads keyed by the city's adcode, and the notice load is the one that puts the
 * header into the main list. Pull-to-refresh reruns initHomePage, and load-more fetches the
 * notices after lastMessageId. City state is read from GoApplication.currentCity, and the city
 * subscription is released in onDestroyView.
 */
package cn.teldenix.go.view.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.Advertisement;
import cn.teldenix.go.model.entitiy.GoNotice;
import cn.teldenix.go.model.entitiy.GoService;
import cn.teldenix.go.model.entitiy.violationreport.CityEntity;
import cn.teldenix.go.utils.Constant;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.AllApplicationActivity;
import cn.teldenix.go.view.DividerItemDecoration;
import cn.teldenix.go.view.SearchDrivingLicenseInfoActivity;
import cn.teldenix.go.view.adapter.AppApplicationAdapter;
import cn.teldenix.go.view.adapter.HomePageMessageAdapter;
import cn.teldenix.go.view.adapter.OnRecyclerViewItemClicked;
import cn.teldenix.go.view.adapter.VerticalSpaceItemDecoration;
import cn.teldenix.go.view.common.AdvertisementImageHolderView;
import cn.teldenix.go.view.common.CitySelectionActivity;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.view.traffic.TrafficFragment;
import cn.teldenix.go.view.violationReport.ViolationReportMainActivity;
import cn.teldenix.go.viewmodel.AdvertisementViewModel;
import cn.teldenix.go.viewmodel.FunctionalityUsageStatisticsViewModel;
import cn.teldenix.go.viewmodel.GoServiceViewModel;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import refactor.business.maintain.activity.MaintainActivity;
import refactor.business.violation.activity.ViolationPaymentActivity;
import refactor.common.base.BaseFragment;
import refactor.common.utils.AppLog;
import refactor.common.webview.CommonWebViewActivity;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 本app的 首页（服务）模块
 */

public class ServiceFragment extends BaseFragment {

    /**
     * Main list: its adapter is replaced on every successful first-page notice load, with the
     * header wrapped on top of the notices.
     */
    @BindView(R.id.swipe_target)
    RecyclerView contentRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.textview_current_city)
    TextView currentCityTextView;
    /**
     * Marked nullable, yet onCreateView calls setText on it without a check, so the inflated
     * layout must contain this view.
     */
    @Nullable
    @BindView(R.id.top_title_tv)
    TextView titleTextView;

    /**
     * imageBanner and appRecyclerView point into the latest header built by initHomePage. The ad
     * and service callbacks read these fields when they finish, so they fill whichever header is
     * current at that moment.
     */
    private ConvenientBanner imageBanner;
    private RecyclerView appRecyclerView;
    /**
     * City-change subscription made in onCreateView and unsubscribed in onDestroyView.
     */
    private Subscription subscription;

    private HomePageMessageAdapter homePageMessageAdapter;

    private GoServiceViewModel goServiceViewModel;
    private AdvertisementViewModel advertisementViewModel;
    private FunctionalityUsageStatisticsViewModel uMengEventStatistics;
    /**
     * Id of the final notice in the last non-empty page. Load-more passes it to ask for the
     * notices after it, while the first page always asks with 0.
     */
    private long lastMessageId;

    /**
     * Full, untruncated service list, rebuilt on each service load, while the grid itself shows at
     * most eight cells.
     */
    private ArrayList<GoService> allServiceList;//用于传递给‘全部服务’界面

    /**
     * The view models are created here, before onCreateView, because initHomePage uses them while
     * the view is being built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goServiceViewModel = new GoServiceViewModel();
        advertisementViewModel = new AdvertisementViewModel();
        uMengEventStatistics = new FunctionalityUsageStatisticsViewModel(getContext());
    }

    /**
     * Shows the current city's name if one is known, and otherwise leaves the label's text as it
     * is.
     */
    private void initCityInfo() {
        CityEntity currentCity = GoApplication.currentCity.getCityValue();
        if (currentCity != null) {
            currentCityTextView.setText(currentCity.getCityName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service2, container, false);
        // Binding must happen before any field access below, because it fills contentRecyclerView,
        // swipeToLoadLayout and the two text views.
        ButterKnife.bind(this, view);
        titleTextView.setText("服务");

        initCityInfo();

        //  监听选择的城市
        subscription = GoApplication.currentCity.getCity().subscribe(new Action1<CityEntity>() {
            @Override
            public void call(CityEntity cityEntity) {
                String cityName = cityEntity.getCityName();
                if (!StringUtils.isEmpty(cityName)) {
                    currentCityTextView.setText(cityName);
                    initHomePage();//切换城市后需要重新加载数据
                }
            }
        });

        // Layout manager and item spacing are set once here rather than in initHomePage, which
        // runs repeatedly. Adding the decoration on every reload would stack the spacing.
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(10));
        initHomePage();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Global flag: when true, the city label and home page are reloaded once, and the flag is
        // cleared so later resumes skip the reload.
        if (Constant.SERVICE_FRAGMENT_IS_REFRESH) {
            initCityInfo();
            initHomePage();
            Constant.SERVICE_FRAGMENT_IS_REFRESH = false;
        }
    }

    /**
     * Loads the first page of notices (cursor 0) for the current city. On success it builds a new
     * adapter and installs it with the header on top. Without a current city nothing happens, and
     * the header from initHomePage is never attached to the list.
     */
    private void initMessage(View header) {
        CityEntity currentCity = GoApplication.currentCity.getCityValue();
        if (currentCity != null) {
            goServiceViewModel.getHomePageMessage(currentCity.getCityAdcode(), 0L).subscribe(new GoObserver<List<GoNotice>>() {
                @Override
                public void onSuccess(List<GoNotice> noticeList) {
                    // On a null or empty page the previous lastMessageId is kept. For example,
                    // notices with ids 31, 30, 29 set lastMessageId to 29.
                    if (noticeList != null && noticeList.size() > 0) {
                        int lastIndex = noticeList.size() - 1;
                        lastMessageId = noticeList.get(lastIndex).getId();
                    }
                    // A new adapter is made for each first page, so load-more appends to whichever
                    // adapter the latest first-page load created.
                    homePageMessageAdapter = new HomePageMessageAdapter(getContext(), noticeList, new OnRecyclerViewItemClicked<GoNotice>() {
                        @Override
                        public void onItemClicked(GoNotice item) {
                            // Type 'html' opens the URL as it is in the web view, and 'auth' opens
                            // it with the token header. Any other type does nothing, and so does
                            // an empty URL.
                            if ("html".equals(item.getType())) {
                                if (item != null && !StringUtils.isEmpty(item.getUrl())) {
                                    Intent intent = CommonWebViewActivity.createIntent(getContext(), "", item.getUrl());
                                    startActivity(intent);
                                }
                            } else if ("auth".equals(item.getType())) {//在app中打开
                                if (item != null && !StringUtils.isEmpty(item.getUrl())) {
                                    jumpWebviewWithHeaders(item.getUrl());
                                }
                            }
                        }
                    });

                    // Wrapping the adapter lets the header scroll as the list's first row.
                    SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(homePageMessageAdapter);
                    smartRecyclerAdapter.setHeaderView(header);//添加header
                    contentRecyclerView.setAdapter(smartRecyclerAdapter);
                }
            });
        }
    }

    /**
     * Opens url in the in-app web view with an authtoken header set to the value from
     * Util.getToken.
     */
    private void jumpWebviewWithHeaders(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("authtoken", Util.getToken());
        Intent intent = CommonWebViewActivity.createIntent(getContext(), "", url, headers);
        startActivity(intent);
    }

    /**
     * Fetches banner ads for the current city and fills imageBanner, and only logs when no city is
     * known.
     */
    private void initAdvertisement() {
        CityEntity currentCity = GoApplication.currentCity.getCityValue();
        if (currentCity == null) {
            AppLog.d(TAG, "当前城市未获取到");
        } else {
            advertisementViewModel.getHomePageAd(currentCity.getCityAdcode())
                    .subscribe(new GoObserver<List<Advertisement>>() {
                        @Override
                        public void onSuccess(final List<Advertisement> advertisementList) {
                            imageBanner.setPages(new CBViewHolderCreator<AdvertisementImageHolderView>() {
                                @Override
                                public AdvertisementImageHolderView createHolder() {
                                    return new AdvertisementImageHolderView();
                                }
                            }, advertisementList);
                            imageBanner.setPageIndicator(new int[]{R.drawable.icon_indicator_unselected, R.drawable.icon_indicator_selected});

                            //轮播
                            if (advertisementList != null && advertisementList.size() > 1) {
                                imageBanner.startTurning(3000L);
                                imageBanner.setPointViewVisible(true);
                            } else {
                                imageBanner.stopTurning();
                                imageBanner.setPointViewVisible(false);
                            }
                            //监听点击事件
                            imageBanner.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    uMengEventStatistics.reportHomePageBannerClicked();
                                    Util.log("dddddd", position + " clicked");
                                    Advertisement ad = advertisementList.get(position);
                                    if (ad != null && !StringUtils.isEmpty(ad.getJumpurl())) {//跳转至 html页面
                                        Intent intent = CommonWebViewActivity.createIntent(getContext(), "", ad.getJumpurl());
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Inflates a new header, starts the ad, service and notice loads, and sets the refresh and
     * load-more listeners again on every call.
     */
    private void initHomePage() {
        // The new header reaches the list only when the notice load succeeds, so a failed load
        // leaves the previous header on screen.
        View header = mActivity.getLayoutInflater().inflate(R.layout.index_page_header, null, false);

        appRecyclerView = (RecyclerView) header.findViewById(R.id.recyclerview_app);
        appRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.line_divider));

        imageBanner = (ConvenientBanner) header.findViewById(R.id.convenientBanner);

        // The three loads run independently and may finish in any order. The ad and service
        // callbacks fill views inside the header whether or not it is in the list yet.
        initAdvertisement();
        initGoService();
        initMessage(header);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads everything, but it hides the spinner on a fixed 1000 ms timer
                // rather than waiting for the loads to finish.
                initHomePage();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeToLoadLayout.setRefreshing(false);
                    }
                }, 1000L);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after lastMessageId and appends it to the current adapter. The
                // loading indicator is cleared after a successful response, or at once when no
                // city is known.
                CityEntity currentCity = GoApplication.currentCity.getCityValue();
                if (currentCity != null) {
                    goServiceViewModel.getHomePageMessage(currentCity.getCityAdcode(), lastMessageId).subscribe(new GoObserver<List<GoNotice>>() {
                        @Override
                        public void onSuccess(List<GoNotice> noticeList) {
                            if (noticeList != null && noticeList.size() > 0) {
                                int lastIndex = noticeList.size() - 1;
                                lastMessageId = noticeList.get(lastIndex).getId();
                                // Relies on a first page having loaded already, so that
                                // homePageMessageAdapter exists.
                                homePageMessageAdapter.addNotice(noticeList);
                            }
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    });
                } else {
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    /**
     * Fetches the city's services, copies them into allServiceList, and shows them in a grid on
     * the header; nothing happens without a current city.
     */
    private void initGoService() {
        CityEntity currentCity = GoApplication.currentCity.getCityValue();
        if (currentCity != null) {
            Util.log("service fragment", currentCity.getCityName() + ":" + currentCity.getCityAdcode());
            goServiceViewModel.getGoService(currentCity.getCityAdcode()).subscribe(new GoObserver<List<GoService>>() {
                @Override
                public void onSuccess(List<GoService> serviceList) {
                    allServiceList = new ArrayList<>();
                    if (serviceList != null) {
                        allServiceList.addAll(serviceList);
                    }

                    // Four columns, so the at most eight cells below fill two rows.
                    GridLayoutManager layoutManager = new GridLayoutManager(appRecyclerView.getContext(), 4);
                    appRecyclerView.setLayoutManager(layoutManager);
                    // More than eight services are cut to the first seven plus an 'All' entry,
                    // keeping the grid at eight cells. For example, 12 services show items 0–6 and
                    // then 'All', while exactly 8 show all eight with no 'All' entry.
                    if (serviceList != null && serviceList.size() > 8) {
                        // allServiceList was copied above, so it keeps the full list even after
                        // this truncation.
                        serviceList = serviceList.subList(0, 7);

                        GoService allService = new GoService();//添加‘全部’服务
                        allService.setName("全部");
                        allService.setType("native");
                        // A 'native' type with url 'all_application' sends a click on this entry
                        // to AllApplicationActivity below, with the full list.
                        allService.setUrl("all_application");
                        allService.setAllService(true);
                        serviceList.add(allService);
                    }

                    AppApplicationAdapter adapter = new AppApplicationAdapter(getContext(), serviceList, new AppApplicationAdapter.OnAppItemClicked() {
                        @Override
                        public void onAppItemClicked(GoService goService) {
                            // Status '2' shows a maintenance toast and opens nothing, and it is
                            // checked before the type.
                            if ("2".equals(goService.getStatus())) {
                                Toast.makeText(getContext(), "功能维护中", Toast.LENGTH_SHORT).show();
                            } else if ("native".equals(goService.getType())) {
                                // For native items the url field holds an action key, not a URL.
                                // An unknown key shows an upgrade prompt and starts nothing.
                                String action = goService.getUrl();

                                Intent intent = null;
                                if ("query_and_handle_violation".equals(action)) {
                                    intent = MyCarListActivity.newIntent(getContext(), false);
                                } else if ("all_application".equals(action)) {
                                    intent = AllApplicationActivity.newIntent(getContext(), allServiceList);
                                } else if ("query_driving_licence".equals(action)) {
                                    intent = new Intent(getContext(), SearchDrivingLicenseInfoActivity.class);
                                } else if ("pay_for_violation".equals(action)) {
                                    intent = ViolationPaymentActivity.createIntent(getContext());
                                } else if ("real_time_road_traffic".equals(action)) {
                                    intent = new Intent(getContext(), TrafficFragment.class);
                                } else if ("report_violation".equals(action)) {
                                    intent = new Intent(getContext(), ViolationReportMainActivity.class);
                                } else if ("maintenance_for_car".equals(action)) {
                                    intent = MaintainActivity.createIntent(getContext());
                                } else {
                                    Toast.makeText(getContext(), "请升级至最新版本使用该功能！", Toast.LENGTH_SHORT).show();
                                }

                                if (intent != null) {
                                    startActivity(intent);
                                }
                            } else if ("html".equals(goService.getType())) {//在app中打开
                                if (!StringUtils.isEmpty(goService.getUrl())) {
                                    Intent intent = CommonWebViewActivity.createIntent(getContext(), "", goService.getUrl());
                                    startActivity(intent);
                                }
                            } else if ("auth".equals(goService.getType())) {//在app中打开
                                if (!StringUtils.isEmpty(goService.getUrl())) {
                                    jumpWebviewWithHeaders(goService.getUrl());
                                }
                            }

                        }
                    });
                    appRecyclerView.setAdapter(adapter);
                }
            });
        }
    }

    /**
     * Runs on a debounced tap of the city row. It opens city selection with all cities and the
     * located city, but only once GoApplication.allCity is set, and otherwise does nothing.
     */
    @OnClick(R.id.relativelayout_city)
    public void goToCitySelectionActivity() {
        if (GoApplication.allCity != null) {
            Intent intent = CitySelectionActivity.newIntent(getContext(), GoApplication.allCity, GoApplication.currentLocatedCity, 1);
            startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops city updates once the views are gone, because the subscriber writes to
        // currentCityTextView and reloads the home page.
        subscription.unsubscribe();
    }
}
