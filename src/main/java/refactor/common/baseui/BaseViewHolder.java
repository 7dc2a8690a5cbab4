package refactor.common.baseui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * One row kind of a CommonRecyclerAdapter: the row's layout and how data fills it. createView
 * inflates getLayoutResId() and binds the subclass's @BindView fields to it; updateView then
 * fills it for each position.
 */
public abstract class BaseViewHolder<T> {

    protected Context mContext;
    protected View mItemView;

    public abstract int getLayoutResId();

    public abstract void updateView(T data, int position);

    public View createView(ViewGroup parent) {
        mContext = parent.getContext();
        mItemView = LayoutInflater.from(mContext).inflate(getLayoutResId(), parent, false);
        ButterKnife.bind(this, mItemView);
        return mItemView;
    }
}
