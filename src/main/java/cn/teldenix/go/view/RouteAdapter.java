/*
 * Lists saved routes by name and passes taps back through OnRouteItemClick. A tap on a row calls
 * onRouteItemClick, and a tap on the row's delete label calls onDeleteRouteItem, each with that
 * row's Path. The adapter keeps the caller's list object, so addPath and removePath change that
 * same list and then notify the view.
 */
package cn.teldenix.go.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.Path;

import java.util.List;

/**
 * The user's saved routes: a tap starts a trip on the route, "删除" asks to delete it.
 */
public class RouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks for the two tap targets of a row; the adapter calls them without a null check, so
     * a listener must be given.
     */
    public interface OnRouteItemClick {
        void onRouteItemClick(Path path);

        void onDeleteRouteItem(Path path);
    }

    private List<Path> pathList;
    private OnRouteItemClick listener;

    public RouteAdapter(List<Path> pathList, OnRouteItemClick listener) {
        this.pathList = pathList;
        this.listener = listener;
    }

    /**
     * Appends after the current rows and redraws them all, so callers pass only the new items.
     */
    public void addPath(List<Path> paths) {
        pathList.addAll(paths);
        notifyDataSetChanged();
    }

    public void removePath(Path path) {
        // Matches by path id rather than by object, so a different Path instance with the same id
        // still finds its row. Only the first match is removed, and an id that is not listed
        // changes nothing.
        for (int i = 0; i < pathList.size(); i++) {
            if (pathList.get(i).getPathId() == path.getPathId()) {
                pathList.remove(i);
                // notifyItemRemoved with the index just freed lets the list animate only that row
                // away.
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_route, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The Path is captured as final on each bind, so each click listener reports the row it
        // was bound to; both listeners are replaced when a recycled view is bound again.
        final Path path = pathList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.textview_route_name)).setText(path.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRouteItemClick(path);
            }
        });
        holder.itemView.findViewById(R.id.textview_delete_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteRouteItem(path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pathList.size();
    }
}
