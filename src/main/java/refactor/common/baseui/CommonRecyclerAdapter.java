package refactor.common.baseui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are BaseViewHolders from createViewHolder(viewType). Headers
 * added with addHeader come first, one row each; positions passed to getItem and to the
 * OnItemClickListener count them. The data list is held, not copied: after changing it (or
 * setDatas) the adapter must be notified.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header i has the view type TYPE_HEADER + i; data rows have 0.
     */
    private static final int TYPE_HEADER = 100000;

    private List<T> mDatas;
    private List<BaseViewHolder> mHeaders = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public CommonRecyclerAdapter() {
        this(new ArrayList<T>());
    }

    public CommonRecyclerAdapter(List<T> datas) {
        mDatas = datas;
    }

    public abstract BaseViewHolder<T> createViewHolder(int viewType);

    public void addHeader(BaseViewHolder header) {
        mHeaders.add(header);
    }

    public void setDatas(List<T> datas) {
        mDatas = datas;
    }

    /**
     * @return the data of an adapter position, or null for a header or a position past the data
     */
    public T getItem(int position) {
        int index = position - mHeaders.size();
        if (index < 0 || index >= mDatas.size()) {
            return null;
        }
        return mDatas.get(index);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER + position;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER) {
            BaseViewHolder header = mHeaders.get(viewType - TYPE_HEADER);
            // A header is one view; it is made again only if its old view is still in use.
            View view = header.mItemView != null && header.mItemView.getParent() == null
                    ? header.mItemView : header.createView(parent);
            return new Holder(view, header);
        }
        BaseViewHolder<T> viewHolder = createViewHolder(viewType);
        final Holder holder = new Holder(viewHolder.createView(parent), viewHolder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Holder) holder).viewHolder.updateView(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static class Holder extends RecyclerView.ViewHolder {
        private BaseViewHolder viewHolder;

        Holder(View itemView, BaseViewHolder viewHolder) {
            super(itemView);
            this.viewHolder = viewHolder;
        }
    }
}
