package refactor.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.teldenix.go.R;

import refactor.common.baseui.refreshview.IListDataView;
import refactor.common.baseui.refreshview.RefreshRecyclerView;

/**
 * A list fragment: onCreateView inflates a RefreshRecyclerView into mRefreshRecyclerView; the
 * subclass gives it its layout manager, adapter and refresh listener. The presenter switches the
 * loading, list, empty and error states; tapping the empty or error notice loads again.
 */
public class BaseRecyclerFragment<T extends IBasePresenter> extends BaseFragment<T> implements IListDataView {

    protected RefreshRecyclerView mRefreshRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base_recycler, container, false);
        mRefreshRecyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.refresh_recycler_view);
        mRefreshRecyclerView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.subscribe();
            }
        });
        return rootView;
    }

    @Override
    public void showLoading() {
        mRefreshRecyclerView.showLoading();
    }

    /**
     * Ends a running refresh or load-more and shows the rows.
     */
    @Override
    public void showList(boolean isAnim) {
        mRefreshRecyclerView.showList();
    }

    @Override
    public void showError() {
        mRefreshRecyclerView.showError();
    }

    @Override
    public void showEmpty() {
        mRefreshRecyclerView.showEmpty();
    }
}
