/*
 * Feeds a four-page pager whose pages depend on GoApplication.isHomeAndOfficeAddressSet. Pages 0
 * and 1 always show TrafficConditionFragment with 1 and RoadConditionVideoFragment; pages 2 and 3
 * show TrafficConditionFragment with 2 or 3 when the flag is set, else an
 * AddHomeAndOfficeLocationFragment with "goWork" or "goHome". Because getItemPosition reports
 * every page as gone, a notifyDataSetChanged call makes the pager rebuild all pages, so a change
 * of the flag swaps the fragments.
 */
package cn.teldenix.go.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.fragment.AddHomeAndOfficeLocationFragment;
import cn.teldenix.go.view.fragment.RoadConditionVideoFragment;
import cn.teldenix.go.view.fragment.TrafficConditionFragment;

public class  TrafficConditionViewPagerAdapter extends FragmentStatePagerAdapter {
    final int PAGE_COUNT = 4;
    /**
     * Titles are indexed by page position; their order must follow the branches in getItem.
     */
    private String tabTitles[] = new String[] { "全城", "直播", "上班", "下班" };
    private Context context;

    public void refresh(){

    }
    public TrafficConditionViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * A position above 3 would return null, but getCount limits the pager to positions 0 through
     * 3.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position == 0) {
            fragment = TrafficConditionFragment.newInstance(1);
        } else if (position == 1) {
            fragment = RoadConditionVideoFragment.newInstance();
        } else if (position == 2) {
            if(GoApplication.isHomeAndOfficeAddressSet){
                fragment = TrafficConditionFragment.newInstance(2);
            }else{
                //设置家和单位地址
                fragment = AddHomeAndOfficeLocationFragment.newInstance("goWork");
            }
        } else if (position == 3) {
            if(GoApplication.isHomeAndOfficeAddressSet){
                fragment = TrafficConditionFragment.newInstance(3);
            }else{
                //设置家和单位地址
                fragment = AddHomeAndOfficeLocationFragment.newInstance("goHome");
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * A NullPointerException thrown by the superclass while finishing an update is caught and only
     * logged, so the update does not end the app.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            Util.log("error", "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }
}
