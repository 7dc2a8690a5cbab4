/*
 * Shows a pull-to-refresh list of maintenance entries built on the base recycler fragment.
 * Pull-to-refresh and load-more both ask the presenter for data, and the presenter sends results
 * back through reloadList and showList. A header row opens the user's own maintenance list.
 * Tapping a row opens a web page whose address the presenter builds from that item. reloadList
 * only hands the new data to the adapter, while showList updates the base list state and then
 * redraws every row.
 */
package refactor.business.maintain.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import refactor.business.maintain.activity.MyMaintainListActivity;
import refactor.business.maintain.contract.MaintainContract;
import refactor.business.maintain.model.bean.MaintainInfo;
import refactor.business.maintain.view.viewholder.MaintainHeaderVH;
import refactor.business.maintain.view.viewholder.MaintainVH;
import refactor.common.base.BaseRecyclerFragment;
import refactor.common.baseui.BaseViewHolder;
import refactor.common.baseui.CommonRecyclerAdapter;
import refactor.common.baseui.refreshview.IRefreshListener;
import refactor.common.webview.CommonWebViewActivity;

public class MaintainFragment extends BaseRecyclerFragment<MaintainContract.Presenter> implements MaintainContract.View {

    private ViewGroup mRootView;
    private CommonRecyclerAdapter<MaintainInfo> mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root comes from the base fragment's layout and is cast to ViewGroup, so that
        // layout's root must be a ViewGroup.
        mRootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        mRefreshRecyclerView.setRefreshEnable(true); // 下拉刷新使能

        // 设置刷新事件的回调监听器
        mRefreshRecyclerView.setRefreshListener(new IRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh passes false as the first flag and load-more passes true; the second
                // flag is false in both cases.
                mPresenter.getMaintainList(false, false);
            }
            @Override
            public void onLoadMore() {
                mPresenter.getMaintainList(true, false);
            }
        });

        // 初始化RecyclerView的Adapter
        mAdapter = new CommonRecyclerAdapter<MaintainInfo>() {
            @Override
            public BaseViewHolder<MaintainInfo> createViewHolder(int viewType) {
                // Every data row uses MaintainVH whatever the view type; the header row is added
                // separately below.
                return new MaintainVH();
            }
        };
        MaintainHeaderVH headerVH = new MaintainHeaderVH(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = MyMaintainListActivity.createIntent(mActivity);
                startActivity(intent);
            }
        });
        mAdapter.addHeader(headerVH);
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The page title is passed as an empty string, and the presenter derives the page
                // address from the tapped item.
                startActivity(CommonWebViewActivity.createIntent(mActivity, "", mPresenter.getMaintainDetail(mAdapter.getItem(position))));
            }
        });

        // 设置RecyclerView和Adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRefreshRecyclerView.setLayoutManager(layoutManager);
        mRefreshRecyclerView.setAdapter(mAdapter);
        return mRootView;
    }

    @Override
    public void showList(boolean isHasMore) {
        super.showList(isHasMore);
        // The whole adapter is redrawn after the base class has handled the has-more state.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void reloadList(List<MaintainInfo> data) {
        mAdapter.setDatas(data);
    }
}
