/*
 * Shows a pull-to-refresh list of ViolationInfo rows under one header and passes user actions to
 * the presenter. onCreateView configures the recycler supplied by BaseRecyclerFragment, builds the
 * adapter and header, and wires both refresh and item clicks to mPresenter. The presenter answers
 * through the View methods, which fill the adapter, set the header title or open the payment
 * screen. refreshData lets outside code trigger mPresenter.subscribe without a user gesture.
 */
package refactor.business.violation.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.teldenix.go.R;
import cn.teldenix.go.view.ViolationPaymentActivity;

import java.util.List;

import refactor.business.violation.contract.ViolationListContract;
import refactor.business.violation.model.bean.ViolationInfo;
import refactor.business.violation.view.viewholder.ViolationListHeaderVH;
import refactor.business.violation.view.viewholder.ViolationListVH;
import refactor.common.base.BaseRecyclerFragment;
import refactor.common.baseui.BaseViewHolder;
import refactor.common.baseui.CommonRecyclerAdapter;
import refactor.common.baseui.refreshview.IRefreshListener;

public class ViolationListFragment extends BaseRecyclerFragment<ViolationListContract.Presenter> implements ViolationListContract.View {

    /**
     * Created in onCreateView; reloadList and the click listener both use it, so they need the
     * view to have been built first.
     */
    private CommonRecyclerAdapter<ViolationInfo> mAdapter;
    private ViolationListHeaderVH mHeaderVH;
    private ViewGroup mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The base class supplies the root view and mRefreshRecyclerView, and both must exist
        // before the configuration below, which is why super runs first.
        mRootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        mRefreshRecyclerView.setRefreshEnable(true);  // 允许下拉刷新
        mRefreshRecyclerView.setLoadMoreEnable(false); // 不允许上拉加载更多
        mRefreshRecyclerView.setRefreshListener(new IRefreshListener() {
            @Override public void onRefresh() {
                mPresenter.getViolationList();
            }

            // Left empty because load-more is switched off above, so the whole list comes from one
            // getViolationList call per refresh.
            @Override public void onLoadMore() {

            }
        });


        // 创建适配器并指定创建ViewHolder的工厂
        mAdapter = new CommonRecyclerAdapter<ViolationInfo>() {
            @Override public BaseViewHolder<ViolationInfo> createViewHolder(int type) {
                return new ViolationListVH();
            }
        };


        // 头部初始化
        mHeaderVH = new ViolationListHeaderVH();
        mAdapter.addHeader(mHeaderVH);

        // 设置点击事件
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // getItem can return null for a position, so such clicks are skipped instead of
                // dereferencing info.
                ViolationInfo info = mAdapter.getItem(position);
                if (info != null) {
                    mPresenter.getPayUrl(info.jdsbh);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRefreshRecyclerView.setLayoutManager(layoutManager);
        mRefreshRecyclerView.setAdapter(mAdapter);
        mRootView.setBackgroundColor(getResources().getColor(R.color.color10));
        return mRootView;
    }


    public void refreshData() {
        mPresenter.subscribe();
    }

    @Override public void reloadList(List<ViolationInfo> data) {
        // 直接设置数据
        mAdapter.setDatas(data);
    }

    @Override public void showListTitle(String title) {
        // 设置标题
        mHeaderVH.setHeaderTitle(title);
    }

    /**
     * Uses the same extra keys, jkurl and jdsbh, as ViolationQueryFragment.gotoPublicPayPage, so
     * both screens open ViolationPaymentActivity with matching input.
     */
    @Override public void gotoPublicPayPage(String jdsbh, String payUrl) {
        Intent intent = new Intent(mActivity, ViolationPaymentActivity.class);
        intent.putExtra("jkurl", payUrl);
        intent.putExtra("jdsbh", jdsbh);
        startActivity(intent);
    }
}
