/*
 * Lists the live road videos of the current city in a RecyclerView and shows a placeholder when
 * there are none. Each time the view is built, the fragment subscribes to city changes on
 * GoApplication.currentCity and also loads at once for the city already known. Every load asks
 * RoadConditionViewModel for the videos of the city's adcode and replaces the adapter with the
 * result. The city subscription lasts from onCreateView to onDestroyView.
 */
package cn.teldenix.go.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.RoadConditionVideo;
import cn.teldenix.go.model.entitiy.violationreport.CityEntity;
import cn.teldenix.go.view.adapter.RoadConditionVideoAdapter;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.viewmodel.RoadConditionViewModel;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The 直播 tab: the live road videos of the current city; a tap opens the video's page.
 */
public class RoadConditionVideoFragment extends Fragment {

    private RecyclerView videoRecyclerView;
    private View noVideoView;
    private RoadConditionViewModel roadConditionViewModel;
    private Subscription citySubscription;

    public static Fragment newInstance() {
        return new RoadConditionVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_road_condition_video, container, false);
        videoRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_road_condition_video);
        videoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noVideoView = view.findViewById(R.id.textview_no_video);
        roadConditionViewModel = new RoadConditionViewModel();

        // The city may be known only later (after the first location fix).
        citySubscription = GoApplication.currentCity.getCity().subscribe(new Action1<CityEntity>() {
            @Override
            public void call(CityEntity cityEntity) {
                loadVideos(cityEntity);
            }
        });
        // This covers a city that is already known; a null value is skipped inside loadVideos.
        loadVideos(GoApplication.currentCity.getCityValue());
        return view;
    }

    @Override
    public void onDestroyView() {
        // The subscription is made in onCreateView, so it ends here. Otherwise each rebuilt view
        // would add another subscriber that still loads into old views.
        citySubscription.unsubscribe();
        super.onDestroyView();
    }

    private void loadVideos(CityEntity cityEntity) {
        // No city yet means no request, and the list stays empty until the subscription delivers a
        // city.
        if (cityEntity == null) {
            return;
        }
        roadConditionViewModel.getRoadConditionVideo(cityEntity.getCityAdcode())
                .subscribe(new GoObserver<List<RoadConditionVideo>>() {
                    @Override
                    public void onSuccess(List<RoadConditionVideo> videos) {
                        // The request may finish after the fragment was removed, when getContext
                        // would return null, so such results are dropped.
                        if (!isAdded()) {
                            return;
                        }
                        // Each result gets a new adapter, so a city change replaces the whole list
                        // instead of appending to it.
                        videoRecyclerView.setAdapter(new RoadConditionVideoAdapter(getContext(), videos));
                        noVideoView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
