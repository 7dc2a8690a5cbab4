/*
 * Shows the presenter's GoService list in a pull-to-refresh grid with four columns. The adapter is
 * built on the list returned by the presenter, so it reads whatever the presenter stores there. A
 * pull-to-refresh calls the presenter's subscribe to fetch again. When the presenter reports data
 * through showList, the adapter is notified to redraw.
 */
package refactor.test.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.teldenix.go.model.entitiy.GoService;

import refactor.common.base.BaseRecyclerFragment;
import refactor.common.baseui.BaseViewHolder;
import refactor.common.baseui.CommonRecyclerAdapter;
import refactor.common.baseui.refreshview.IRefreshListener;
import refactor.test.contract.TestContract;
import refactor.test.view.viewholder.TestVH;

public class TestFragment extends BaseRecyclerFragment<TestContract.Presenter> implements TestContract.View   {

    private ViewGroup mRootView;
    private CommonRecyclerAdapter<GoService> mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        mRefreshRecyclerView.setRefreshEnable(true);
        mRefreshRecyclerView.setRefreshListener(new IRefreshListener() {
            @Override
            public void onRefresh() {
                showToast("刷新...");
                refreshData();
            }

            @Override
            public void onLoadMore() {
                showToast("加载更多...");
            }
        });
        // mPresenter is dereferenced here, so it must be set before onCreateView runs; the adapter
        // keeps the presenter's list instance.
        mAdapter = new CommonRecyclerAdapter<GoService>(mPresenter.getGoService()) {
            @Override
            public BaseViewHolder<GoService> createViewHolder(int type) {
                // Every item uses a TestVH, whatever view type is requested.
                return new TestVH();
            }
        };
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        mRefreshRecyclerView.setLayoutManager(layoutManager);
        mRefreshRecyclerView.setLayoutManager(layoutManager);
        mRefreshRecyclerView.setAdapter(mAdapter);
        return mRootView;
    }

    public void refreshData(){//下拉刷新
        // A refresh reuses subscribe, so it shows loading again and marks a reload; the old rows
        // are replaced rather than duplicated.
        mPresenter.subscribe();
    }

    @Override
    public void showList(boolean isHasMore) {
        super.showList(isHasMore);
        // The adapter holds the list the presenter just changed, so notifying it is enough to
        // redraw the new rows.
        mAdapter.notifyDataSetChanged();
    }

}
