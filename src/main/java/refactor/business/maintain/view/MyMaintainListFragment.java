/*
 * Shows the orders in a pull-to-refresh list whose rows are MyMaintainListVH. The presenter pushes
 * data in two steps: reloadList hands the list to the adapter, and showList lets the base fragment
 * switch to the list state and then asks the adapter to redraw. A pull asks the presenter to fetch
 * everything again.
 */
package refactor.business.maintain.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import refactor.business.maintain.contract.MyMaintainListContract;
import refactor.business.maintain.model.bean.MyMaintainListInfo;
import refactor.business.maintain.view.viewholder.MyMaintainListVH;
import refactor.common.base.BaseRecyclerFragment;
import refactor.common.baseui.BaseViewHolder;
import refactor.common.baseui.CommonRecyclerAdapter;
import refactor.common.baseui.refreshview.IRefreshListener;

/**
 * The user's maintenance orders. The server answers the whole list at once, so only
 * pull-to-refresh is offered.
 */
public class MyMaintainListFragment extends BaseRecyclerFragment<MyMaintainListContract.Presenter> implements MyMaintainListContract.View {

    private CommonRecyclerAdapter<MyMaintainListInfo> mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mRefreshRecyclerView.setRefreshEnable(true); // 下拉刷新使能
        mRefreshRecyclerView.setLoadMoreEnable(false); // 不分页
        mRefreshRecyclerView.setRefreshListener(new IRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull asks for the whole list again, the same call subscribe makes.
                mPresenter.getMyMaintainList(false, true);
            }

            @Override
            public void onLoadMore() {
            }
        });

        // Every row gets a new MyMaintainListVH, whatever the view type.
        mAdapter = new CommonRecyclerAdapter<MyMaintainListInfo>() {
            @Override
            public BaseViewHolder<MyMaintainListInfo> createViewHolder(int viewType) {
                return new MyMaintainListVH();
            }
        };
        mRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefreshRecyclerView.setAdapter(mAdapter);
        return rootView;
    }

    @Override
    public void showList(boolean isHasMore) {
        super.showList(isHasMore);
        // Rows handed over by reloadList are drawn by this notify, after the base fragment has
        // switched to the list.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void reloadList(List<MyMaintainListInfo> list) {
        // Only swaps the adapter's data; the redraw happens in showList.
        mAdapter.setDatas(list);
    }
}
