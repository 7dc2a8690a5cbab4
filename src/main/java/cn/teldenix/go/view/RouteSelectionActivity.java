/*
 * Lets the user pick road sections of interest for one trip type, "goWork" or "goHome", passed in
 * the launching intent. On create it asks the presenter for recommended sections; the matching
 * EventBus event puts them, marked selected, into the top list and builds the lower list from
 * every city section not recommended. Checking a row moves it between the two lists, and a search
 * panel filters the lower list by name prefix or first-letter spelling, moving a checked match to
 * the top. The action button sends the top list's ids to the presenter, and the confirmation event
 * opens the traffic screen.
 */
package cn.teldenix.go.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.event.RouteEvent;
import cn.teldenix.go.event.TrafficConditionEvent;
import cn.teldenix.go.model.entitiy.RoadCondition;
import cn.teldenix.go.presenter.ITrafficConditionPresenter;
import cn.teldenix.go.presenter.TrafficConditionPresenter;
import cn.teldenix.go.utils.DensityUtil;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.adapter.RoadSectionAdapter;
import cn.teldenix.go.view.traffic.TrafficFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述: 选择路段页面
 */

public class RouteSelectionActivity extends GoBaseActivity {

    private static final String TAG = RouteSelectionActivity.class.getSimpleName();
    private static final String ROAD_CONDITION_TYPE_KEY = "road_condition_type_key";

    @BindView(R.id.recyclerview_selected_route)
    RecyclerView selectedRouteRecyclerView;

    @BindView(R.id.recyclerview_route)
    RecyclerView routeRecyclerView;

    @BindView(R.id.edittext_search_box)
    EditText searchEditText;

    @BindView(R.id.relativelayout_route_selection)
    RelativeLayout routeSelectionRelativeLayout;

    @BindView(R.id.relativelayout_route_search)
    RelativeLayout routeSearchRelativeLayout;

    @BindView(R.id.edittext_route_name)
    EditText routeEditText;

    @BindView(R.id.recyclerview_route_search)
    RecyclerView routeSearchRecycleerView;

    /**
     * Backing list handed to routeAdapter, filled by initSelectableRoadSection with the city
     * sections that were not recommended.
     */
    private List<RoadCondition.RoadSection> allCityRoadSection = new ArrayList<>();


    /**
     * Top list of chosen sections; the lower list and the search results both move checked
     * sections into it.
     */
    private RoadSectionAdapter selectedRouteAdapter;
    /**
     * Created only when a recommendation event arrives, so it is null until then; search returns
     * early in that case.
     */
    private RoadSectionAdapter routeAdapter;
    /**
     * Search results, backed by their own list that is emptied before each new search.
     */
    private RouteSelection2Adapter selectionAdapter;

    private ITrafficConditionPresenter trafficConditionPresenter;
    private String roadConditionType;


    /**
     * Only "goWork" and "goHome" change behavior here; any other value sets no title and requests
     * no recommendations.
     */
    public static Intent newIntent(Context context, String roadConditionType){
        Intent intent = new Intent(context, RouteSelectionActivity.class);
        intent.putExtra(ROAD_CONDITION_TYPE_KEY, roadConditionType);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_selection);
        // Binding must come before setLostFocusListener and init, which use the bound EditTexts
        // and RecyclerViews.
        ButterKnife.bind(this);

        trafficConditionPresenter = new TrafficConditionPresenter();

        roadConditionType = getIntent().getStringExtra(ROAD_CONDITION_TYPE_KEY);
        // Title text chosen by trip type.
        if ("goWork".equals(roadConditionType)){
            titleText = "添加上班关注道路";
        } else if ("goHome".equals(roadConditionType)){
            titleText = "添加下班关注道路";
        }
        actionText = "完成";

        setLostFocusListener(routeEditText);

        init();

        // Registration enables the @Subscribe methods below that receive presenter results;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void init(){

        Util.showHUD(RouteSelectionActivity.this);
        String currentCity = GoApplication.currentLocation.getCity();
        // The request type follows the trip type; the answer comes back through one of the two
        // recommendation handlers below.
        if ("goWork".equals(roadConditionType)) {
            trafficConditionPresenter.getRecommendRoadSectionForGoingToOffice();
        } else if("goHome".equals(roadConditionType)){
            trafficConditionPresenter.getRecommendRoadSectionForGoingHome();
        }



        List<RoadCondition.RoadSection> routeList = new ArrayList<>();
        // Unchecking a row in the top list moves it back to the head of the lower list; once the
        // top list has 5 or fewer rows its height returns to WRAP_CONTENT, e.g. dropping from 6 to
        // 5 rows releases the fixed height.
        selectedRouteAdapter = new RoadSectionAdapter(routeList, new RoadSectionAdapter.OnRouteCheckedListener() {
            @Override
            public void onRouteChecked(RoadCondition.RoadSection roadSection) {
                selectedRouteAdapter.removeRouteItem(roadSection);
                routeAdapter.addRouteToTop(roadSection);
                if (selectedRouteAdapter.getItemCount() <= 5) {
                    ViewGroup.LayoutParams params = selectedRouteRecyclerView.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    selectedRouteRecyclerView.setLayoutParams(params);
                }

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        selectedRouteRecyclerView.setLayoutManager(layoutManager);
        selectedRouteRecyclerView.setAdapter(selectedRouteAdapter);


        routeSearchRecycleerView.setLayoutManager(new LinearLayoutManager(this));

        List<RoadCondition.RoadSection> filteredRouteList = new ArrayList<>();
        // A toggled search result clears the query and results and closes the search panel; only
        // when it is now selected is it added to the top list and removed from the lower list.
        selectionAdapter = new RouteSelection2Adapter(filteredRouteList, new RouteSelection2Adapter.OnRouteCheckedListener() {
            @Override
            public void onRouteChecked(RoadCondition.RoadSection routeSelection) {
                selectionAdapter.cleanRouteList();
                routeEditText.setText("");
                cancelSearch();

                if(routeSelection.isSelected()){
                    selectedRouteAdapter.addRouteToTop(routeSelection);
                    selectionAdapter.removeRouteItem(routeSelection);
                    routeAdapter.removeRouteItem(routeSelection);
                }
            }
        });
        routeSearchRecycleerView.setAdapter(selectionAdapter);



    }

    @Subscribe
    public void onGetRecommendRoadSectionForGoingHome(TrafficConditionEvent.RecommendRoadSectionForGoingHome event){
        List<RoadCondition.RoadSection> roadSectionListForGoingHome = event.getRecommendRoadSection();
        List<Long> recommendRoadSectionIdList = new ArrayList<>();
        if (roadSectionListForGoingHome != null && roadSectionListForGoingHome.size() > 0){
            for(RoadCondition.RoadSection item : roadSectionListForGoingHome){
                recommendRoadSectionIdList.add(item.getId());
                item.setSelected(true);
            }
            if (roadSectionListForGoingHome.size() >= 5){
                ViewGroup.LayoutParams params = selectedRouteRecyclerView.getLayoutParams();
                params.height = DensityUtil.dip2px(RouteSelectionActivity.this, 250);
            }
            selectedRouteAdapter.addRouteList(roadSectionListForGoingHome);
        }

        initSelectableRoadSection(recommendRoadSectionIdList);

    }

    @Subscribe
    public void onGetRecommendRoadSectionForGoingToOffice(TrafficConditionEvent.RecommendRoadSectionForGoingToOffice event){
        List<RoadCondition.RoadSection> roadSectionListForGoingHome = event.getRecommendRoadSection();
        List<Long> recommendRoadSectionIdList = new ArrayList<>();
        if (roadSectionListForGoingHome != null && roadSectionListForGoingHome.size() > 0){
            for(RoadCondition.RoadSection item : roadSectionListForGoingHome){
                recommendRoadSectionIdList.add(item.getId());
                item.setSelected(true);
            }
            if (roadSectionListForGoingHome.size() >= 5){
                ViewGroup.LayoutParams params = selectedRouteRecyclerView.getLayoutParams();
                params.height = DensityUtil.dip2px(RouteSelectionActivity.this, 250);
            }
            selectedRouteAdapter.addRouteList(roadSectionListForGoingHome);
        }

        initSelectableRoadSection(recommendRoadSectionIdList);

    }

    /**
     * Each call appends to allCityRoadSection rather than replacing it; e.g. 10 city sections, two
     * of them recommended, give 8 selectable rows.
     */
    private void initSelectableRoadSection(List<Long> recommendRoadSectionIdList){
        for(RoadCondition item : GoApplication.allCityRoadCondition){
            // A null or empty id list means nothing is excluded and every city section is added.
            if (recommendRoadSectionIdList != null && recommendRoadSectionIdList.size() != 0){
                if (!recommendRoadSectionIdList.contains(item.getRouteSection().getId())){
                    allCityRoadSection.add(item.getRouteSection());
                }
            } else {
                allCityRoadSection.add(item.getRouteSection());
            }
        }

        // Spelling fields are filled here so search can match on getFirstLetterPinyin.
        addPinyinData(allCityRoadSection);

        List<RoadCondition.RoadSection> routeList = selectedRouteAdapter.getRoadSectionList();
        List<RoadCondition.RoadSection> filteredRouteList = new ArrayList<>();

        // Checking a row in the lower list moves it to the top list, fixing that list's height at
        // 250 dp once it holds 5 or more rows.
        routeAdapter = new RoadSectionAdapter(allCityRoadSection, new RoadSectionAdapter.OnRouteCheckedListener() {
            @Override
            public void onRouteChecked(RoadCondition.RoadSection routeSelection) {
                routeAdapter.removeRouteItem(routeSelection);
                selectedRouteAdapter.addRouteToTop(routeSelection);
                if (selectedRouteAdapter.getItemCount() >= 5){
                    ViewGroup.LayoutParams params = selectedRouteRecyclerView.getLayoutParams();
                    params.height = DensityUtil.dip2px(RouteSelectionActivity.this, 250);
                }

            }
        });
        routeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        routeRecyclerView.setAdapter(routeAdapter);

    }

    @Subscribe
    public void onGetRouteListSuccess(RouteEvent event){

        addPinyinData(allCityRoadSection);

    }

    @OnClick(R.id.top_action_tv)
    public void goToSetRouteNameActivity(){

        // Ids are collected in the top list's current order, most recently added first.
        List<RoadCondition.RoadSection> selectedRouteList = selectedRouteAdapter.getRouteList();
        List<Long> roadSectionIdList = new ArrayList<>();
        for(RoadCondition.RoadSection item : selectedRouteList){
            roadSectionIdList.add(item.getId());
        }

        // An empty selection shows a prompt toast instead of calling the presenter.
        if (roadSectionIdList.size() > 0){
            trafficConditionPresenter.setInterestedRoadSection(roadSectionIdList, roadConditionType);
        } else {
            Toast.makeText(RouteSelectionActivity.this, "请选择关注道路", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void onAddInterestedRoadSectionforGoingHome(TrafficConditionEvent.AddInterestedRoadSectionForGoingHome event){
        Intent intent = new Intent(RouteSelectionActivity.this, TrafficFragment.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Subscribe
    public void onAddInterestedRoadSectionforGoingToOffice(TrafficConditionEvent.AddInterestedRoadSectionForGoingToOffice event){
        Intent intent = new Intent(RouteSelectionActivity.this, TrafficFragment.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }



    @OnFocusChange(R.id.edittext_search_box)
    public void onSearchFocusd(boolean hasFocus){
        if (hasFocus){
            routeSelectionRelativeLayout.setVisibility(View.GONE);
            routeSearchRelativeLayout.setVisibility(View.VISIBLE);
            routeEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(routeEditText, 1);

            selectionAdapter.cleanRouteList();
            routeEditText.setText("");
        }
    }

    @OnClick(R.id.btn_cancel_destination_search)
    public void cancelSearch(){
        routeSelectionRelativeLayout.setVisibility(View.VISIBLE);
        routeSearchRelativeLayout.setVisibility(View.GONE);
    }

    @OnTextChanged(R.id.edittext_route_name)
    public void onRouteSearchWordChange(CharSequence charSequence){
        String searchString = charSequence.toString();
        if (searchString != null && !"".equals(searchString.trim())){
            search(searchString);
        } else {
            selectionAdapter.cleanRouteList();
        }
    }

    /**
     * Overwrites both spelling fields on every item, so calling it again replaces the earlier
     * values.
     */
    private void addPinyinData(List<RoadCondition.RoadSection> routeSelectionList){
        String pinyin;
        String firstSpell;
        for(RoadCondition.RoadSection item : routeSelectionList){
            pinyin = PinyinUtils.getPingYin(item.getVname());
            firstSpell = PinyinUtils.getFirstSpell(item.getVname());
            item.setPinyin(pinyin);
            item.setFirstLetterPinyin(firstSpell);
        }
    }



    /**
     * A section matches when it is unselected and either its name starts with the keyword or its
     * first-letter spelling starts with the keyword's; e.g. with keyword "Ring", a section named
     * "Ring Road" is listed unless already selected.
     */
    public void search(final String keyword) {

        // Results are cleared before the routeAdapter check, so a search made before that adapter
        // exists leaves an empty list.
        selectionAdapter.cleanRouteList();

        final List<RoadCondition.RoadSection> filteredRouteList = new ArrayList<>();
        String pingyin = PinyinUtils.getPingYin(keyword);
        String firstSpell = PinyinUtils.getFirstSpell(keyword);
        if (routeAdapter == null) {
            return;
        }
        List<RoadCondition.RoadSection> routeList = routeAdapter.getRouteList();
        for (RoadCondition.RoadSection item : routeList) {

            if (((item.getVname() != null && item.getVname().startsWith(keyword)) ||
                    (item.getFirstLetterPinyin() != null && item.getFirstLetterPinyin().startsWith(firstSpell))) && !item.isSelected()) {
                filteredRouteList.add(item);
            }
        }

        // The new Handler posts to the current thread's message loop, so the results are added in
        // a later pass rather than inside this text-change callback.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                selectionAdapter.addRouteList(filteredRouteList);

            }
        };
        handler.post(r);
    }
}
