/*
 * Loads the news channels through NewsTabPresenter and builds one page per channel. The view moves
 * between three states: loading, the pager, or a tappable notice for error or empty, all set
 * through showState, which shows one of them. showTabs makes a NewsFragment and a NewsPresenter
 * for each channel, fills a state pager adapter with them, links the tab strip and then switches
 * to the pager.
 */
package refactor.business.news.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.teldenix.go.R;

import java.util.ArrayList;
import java.util.List;

import refactor.business.news.contract.NewsTabContract;
import refactor.business.news.model.bean.NewsTabInfo;
import refactor.business.news.presenter.NewsPresenter;
import refactor.business.news.presenter.NewsTabPresenter;
import refactor.common.base.BaseFragment;

/**
 * 资讯: the CMS channels as tabs, each showing its news in a NewsFragment with its own
 * NewsPresenter. Tapping the error or empty notice loads the channels again.
 */
public class NewsTabFragment extends BaseFragment<NewsTabContract.Presenter> implements NewsTabContract.View {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ProgressBar mLoadingView;
    private TextView mNoticeView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter hands itself over through setPresenter.
        new NewsTabPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_tab, container, false);
        ((TextView) rootView.findViewById(R.id.top_title_tv)).setText("资讯");
        rootView.findViewById(R.id.top_cancel_tv).setVisibility(View.GONE);
        rootView.findViewById(R.id.top_action_tv).setVisibility(View.GONE);
        mTabLayout = (TabLayout) rootView.findViewById(R.id.tablayout_news);
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager_news);
        mLoadingView = (ProgressBar) rootView.findViewById(R.id.progressbar_news);
        mNoticeView = (TextView) rootView.findViewById(R.id.textview_news_notice);
        mNoticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry: the notice is only visible in the error and empty states, so taps arrive
                // only then.
                mPresenter.subscribe();
            }
        });
        return rootView;
    }

    @Override
    public void showTabs(List<NewsTabInfo> data) {
        // The adapter hands back these same instances, each already paired with its presenter.
        final List<NewsFragment> fragments = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        for (NewsTabInfo tabInfo : data) {
            NewsFragment fragment = new NewsFragment();
            // Created for its effect on the fragment; no reference is kept here.
            new NewsPresenter(fragment, tabInfo);
            fragments.add(fragment);
            titles.add(tabInfo.name);
        }
        // A new adapter replaces any earlier one when the channels load again;
        // getChildFragmentManager keeps the pages under this fragment.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The tabs are built from getPageTitle, so titles must line up with fragments by index.
        mTabLayout.setupWithViewPager(mViewPager);
        // Switches to the pager even when data is empty.
        showList(false);
    }

    @Override
    public void showLoading() {
        showState(true, null);
    }

    @Override
    public void showList(boolean isAnim) {
        showState(false, null);
    }

    @Override
    public void showError() {
        showState(false, "加载失败，点击重试");
    }

    @Override
    public void showEmpty() {
        showState(false, "暂无数据");
    }

    /**
     * Cases: (true, null) shows only the spinner; (false, "暂无数据") only the notice; (false, null)
     * only the pager. The pager is made INVISIBLE rather than GONE, so it keeps its place in the
     * layout while hidden.
     */
    private void showState(boolean loading, String notice) {
        mLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        mNoticeView.setText(notice);
        mNoticeView.setVisibility(notice == null ? View.GONE : View.VISIBLE);
        mViewPager.setVisibility(loading || notice != null ? View.INVISIBLE : View.VISIBLE);
    }
}
