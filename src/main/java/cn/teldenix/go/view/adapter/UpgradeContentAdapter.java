/*
 * Shows a list of strings in a RecyclerView, one row per string in a single TextView. The holder
 * looks up the TextView once when a row is inflated, and onBindViewHolder only sets the text for
 * the row's position.
 */
package cn.teldenix.go.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.Advertisement;

import java.util.List;

public class UpgradeContentAdapter extends RecyclerView.Adapter<UpgradeContentAdapter.ViewHolder> {

    private List<String> upgradeContentList;
    private OnAdvertisementClickListener listener;

    public interface OnAdvertisementClickListener {
        void onAdvertisementClicked(Advertisement Advertisement);
    }

    /**
     * Caches the text view so rebinding a recycled row skips findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView upgradeContentTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            upgradeContentTextView = (TextView) itemView.findViewById(R.id.textview_upgrade_content);
        }
    }

    public UpgradeContentAdapter(List<String> upgradeContentList, OnAdvertisementClickListener listener) {
        this.upgradeContentList = upgradeContentList;
        this.listener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_upgrade_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String upgradeContent = upgradeContentList.get(position);

        holder.upgradeContentTextView.setText(upgradeContent);
    }

    /**
     * The row position doubles as its id, so ids shift when entries are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null list counts as empty, giving zero rows instead of an exception.
     */
    @Override
    public int getItemCount() {
        return upgradeContentList != null ? upgradeContentList.size() : 0;
    }

}
