/*
 * RecyclerView adapter that shows destinations as title and location rows and reports taps with
 * the tapped Destination. Each bound row carries its Destination as the view tag, and the one
 * click handler installed in onCreateViewHolder reads that tag back and passes it to the listener
 * from setOnItemClickListener. setPoiItemList swaps in a new list and a keyword, which
 * onBindViewHolder marks in red inside each title.
 */
package cn.teldenix.go.view;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.Destination;

import java.util.List;

public class DestinationSelectionAdapter extends RecyclerView.Adapter<DestinationSelectionAdapter.ViewHolder>
        implements View.OnClickListener {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Destination destination);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView destinationTitleTextView;
        public TextView destinationLocationTextView;
        public ImageView historyDestinationImageView;

        public ViewHolder(View view) {
            super(view);
            destinationTitleTextView = (TextView) view.findViewById(R.id.textview_destination_title);
            destinationLocationTextView = (TextView) view.findViewById(R.id.textview_destination_location);
            historyDestinationImageView = (ImageView) view.findViewById(R.id.imageview_history_destination);
        }
    }

    private List<Destination> destinationList;
    private OnRecyclerViewItemClickListener listener;
    private String keyword;
    /**
     * True keeps the icon the item layout defines; the two-argument constructor can pass false to
     * show the destination-address icon instead.
     */
    private boolean useDefaultIcon = true;

    public DestinationSelectionAdapter(List<Destination> destinationList) {
        this.destinationList = destinationList;
    }

    public DestinationSelectionAdapter(List<Destination> destinationList, boolean useDefaultIcon) {
        this.destinationList = destinationList;
        this.useDefaultIcon = useDefaultIcon;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_destination_item, parent, false);
        // The adapter itself handles clicks for every row, so one handler serves all holders and
        // tells rows apart only by the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Destination destination = destinationList.get(position);
        // 当用户输入搜索关键字的时候，将兴趣点名字匹配的关键字用红色展示
        String title = destination.getTitle();
        if (keyword != null && !"".equals(keyword)) {
            // Every exact, case-sensitive occurrence is wrapped: keyword "Park" turns "Central
            // Park" into "Central <font color='red'>Park</font>", which Html.fromHtml renders in
            // red; a null or empty keyword shows the plain title.
            title = title.replace(keyword, "<font color='red'>" + keyword + "</font>");
            holder.destinationTitleTextView.setText(Html.fromHtml(title));
        } else {
            holder.destinationTitleTextView.setText(title);
        }

        // A given adapter keeps one value of useDefaultIcon, so a recycled holder never needs its
        // icon switched back.
        if (useDefaultIcon == false) {
            holder.historyDestinationImageView.setImageResource(R.drawable.icon_destination_address);
        }
        holder.destinationLocationTextView.setText(destination.getLocation());
        // The tag is set again on every bind, so a recycled row reports its current Destination
        // when tapped.
        holder.itemView.setTag(destinationList.get(position));
    }

    @Override
    public int getItemCount() {
        return destinationList.size();
    }

    public void setPoiItemList(List<Destination> poiItemList, String keyword) {
        this.keyword = keyword;
        // The given list is used as the backing list, and notifyDataSetChanged redraws every row
        // with the new keyword.
        this.destinationList = poiItemList;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Taps made before a listener is set are ignored.
        if (listener != null) {
            listener.onItemClick(view, (Destination) view.getTag());
        }
    }
}
