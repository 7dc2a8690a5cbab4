/*
 * Shows road sections as rows, each with a name, an average speed on a background color taken from
 * the data, icons for events and images, and an expandable panel with a two-column image grid and
 * a vertical event list. currentSelectedRoadSection holds at most one selected adapter position,
 * or UNSELECTED. Clicking a row's speed area collapses the old selection through the outer
 * RecyclerView and toggles the selection. If the clicked row was collapsed, the click also reports
 * its RoadCondition to OnItemClickListener. A row only expands on a later bind, for instance after
 * addRoadConditionDetail calls notifyItemChanged for it.
 */
package cn.teldenix.go.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.RoadCondition;
import cn.teldenix.go.view.common.GridSpacingItemDecoration;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class RoadConditionAdapter extends RecyclerView.Adapter<RoadConditionAdapter.ViewHolder>{

    private Context context;
    private List<RoadCondition> roadConditionList; //adapter数据集
    private OnItemClickListener listener; //item点击事件的监听器对象
    private RecyclerView recyclerView;
    /**
     * -1 never equals a bound position, so with this value no row is expanded on bind.
     */
    private static int UNSELECTED = -1;//非选中
    /**
     * Starts at 0, so the first row expands when first bound if it has events or images.
     */
    private int currentSelectedRoadSection = 0;

    /**
     * 添加路况的详细信息
     * @param roadCondition ：路况详情数据
     */
    public void addRoadConditionDetail(RoadCondition roadCondition){

        // Looks up the row by section id, updates only the first match in place and rebinds that
        // row alone. With ids [11, 12, 13] and an incoming id 12, index 1 is updated and
        // notifyItemChanged(1) runs. An id not in the list changes nothing.
        long roadSectionId = roadCondition.getRouteSection().getId();
        for(int i = 0; i < roadConditionList.size(); i++){
            RoadCondition tempRoadCondition = roadConditionList.get(i);
            long tempSectionId = tempRoadCondition.getRouteSection().getId();
            if(roadSectionId == tempSectionId){
                tempRoadCondition.setRouteSection(roadCondition.getRouteSection());
                tempRoadCondition.setEvents(roadCondition.getEvents());
                tempRoadCondition.setImgs(roadCondition.getImgs());
                notifyItemChanged(i);
                break;
            }

        }

    }

    /**
     * Appends only when both lists are non-null, so the list given to the constructor must not be
     * null for this to have any effect.
     */
    public void addRoadConditionList(List<RoadCondition> roadConditions){
        if(roadConditionList != null && roadConditions != null){
            roadConditionList.addAll(roadConditions);
            notifyDataSetChanged();
        }

    }


    /**
     * Empties the same list object that the constructor received, so the caller's list is emptied
     * too.
     */
    public void clear(){
        roadConditionList.clear();
        notifyDataSetChanged();
    }

    /**
     * Inner rather than static, so the click handler can read and write the adapter's
     * currentSelectedRoadSection and reach its recyclerView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearlayout_road_event)
        RecyclerView roadEventRecyclerView;

        @BindView(R.id.recyclerview_road_condition_image)
        RecyclerView roadConditionImageRecyclerView;

        @BindView(R.id.textview_road_name)
        TextView roadNameTextView;

        @BindView(R.id.textview_road_speed)
        TextView roadSpeedTextView;

        @BindView(R.id.relativelayout_road_speed)
        RelativeLayout roadSpeedRelativeLayout;

        @BindView(R.id.expandable_layout)
        ExpandableLayout expandableLayout;

        @BindView(R.id.imageview_image_icon)
        ImageView imageIconImageView;

        @BindView(R.id.imageview_event_icon)
        ImageView eventIconImageView;

        /**
         * Position recorded by bind on each onBindViewHolder; the click handler compares it with
         * the current selection.
         */
        private int position;

        public ViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The grid layout manager and both decorations are set once per holder, not on each
            // bind, so recycling does not stack decorations.
            GridLayoutManager layoutManager = new GridLayoutManager(roadConditionImageRecyclerView.getContext(), 2);
            roadConditionImageRecyclerView.setLayoutManager(layoutManager);
            roadConditionImageRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
            roadEventRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(5));
            roadSpeedRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the row's RoadCondition, set in onBindViewHolder.
                    RoadCondition value = (RoadCondition)v.getTag();
                    // Reports the section only when its panel is collapsed, that is when the row
                    // is being opened rather than closed.
                    if(listener != null && !expandableLayout.isExpanded()){
                        listener.onRouteSectionClicked(value);
                    }

                    // Collapses the previously selected row if it has a holder on screen;
                    // findViewHolderForAdapterPosition returns null otherwise, including for
                    // UNSELECTED.
                    ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(currentSelectedRoadSection);
                    if(holder != null){
                        holder.expandableLayout.collapse();
                    }
                    // Toggles the selection. With selection 2, clicking row 2 sets it to -1.
                    // Clicking row 4 collapses row 2 and sets it to 4.
                    if(position == currentSelectedRoadSection){
                        currentSelectedRoadSection = UNSELECTED;
                    }else {
                        currentSelectedRoadSection = position;
                    }

                }
            });
        }

        public void bind(int postion){
            this.position = postion;
        }
    }


    //Constructor
    public RoadConditionAdapter(Context context, List<RoadCondition> roadConditionList,
                                RecyclerView recyclerView,
                                OnItemClickListener listener) {
        // Lists are kept by reference, not copied; add and clear change the caller's list.
        this.roadConditionList = roadConditionList;
        this.context = context;
        this.listener = listener;
        this.recyclerView = recyclerView;

    }

    //创建新View，被LayoutManager所调用
    @Override
    public RoadConditionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_road_condition,parent,false);
        ViewHolder viewHolder = new ViewHolder(view, listener);
        return viewHolder;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RoadConditionAdapter.ViewHolder holder, final int position) {
        final RoadCondition roadCondition = roadConditionList.get(position);
        RoadCondition.RoadSection roadSection = roadCondition.getRouteSection();
        holder.bind(position);
        if(roadSection.getEventNum() == 0){
            // INVISIBLE rather than GONE keeps the icon's space, so names and speeds line up
            // across rows.
            holder.eventIconImageView.setVisibility(View.INVISIBLE);
        }else {
            holder.eventIconImageView.setVisibility(View.VISIBLE);
        }

        if(roadSection.getImgNum() == 0){
            holder.imageIconImageView.setVisibility(View.INVISIBLE);
        }else {
            holder.imageIconImageView.setVisibility(View.VISIBLE);
        }

        //显示路段名称
        holder.roadNameTextView.setText(roadSection.getVname());

        //根据返回的颜色值，设置路段平均时速的控件背景色
        holder.roadSpeedTextView.setBackgroundColor(Color.parseColor(roadSection.getTplColor()));

        //显示路段平均时速
        holder.roadSpeedTextView.setText(String.valueOf(roadSection.getAvgSpeed()) +"km/h");

        //加载路段图片
        RoadConditionImageAdapter imageAdapter = new RoadConditionImageAdapter(context,roadCondition.getImgs(),roadSection.getAvgSpeed());
        holder.roadConditionImageRecyclerView.setAdapter(imageAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.roadEventRecyclerView.getContext(),
                LinearLayoutManager.VERTICAL, false);
        holder.roadEventRecyclerView.setLayoutManager(linearLayoutManager);
        RoadConditionEventAdapter eventAdapter = new RoadConditionEventAdapter(roadCondition.getEvents());
        holder.roadEventRecyclerView.setAdapter(eventAdapter);
        // Read back by the speed area's click handler to know which section was clicked.
        holder.roadSpeedRelativeLayout.setTag(roadCondition);

        /**
         * 选中的条目若有事件或图片则展开，其余条目收起
         */
        if(currentSelectedRoadSection == position){
            boolean hasEvent = false;
            boolean hasImage = false;
            if(roadCondition.getEvents() != null && roadCondition.getEvents().size() > 0){
                hasEvent = true;
            }
            if(roadCondition.getImgs() != null && roadCondition.getImgs().size() > 0){
                hasImage = true;
            }
            if(holder != null && (hasEvent||hasImage)){
                holder.expandableLayout.expand();
            }
        }else{
            // Every other row is collapsed explicitly, because a recycled holder may still be
            // expanded from its last row.
            holder.expandableLayout.collapse();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return roadConditionList == null ? 0 : roadConditionList.size();
    }

    /**
     路段点击事件监听器
     */
    public interface OnItemClickListener{
        /**
         * Receives the clicked row's RoadCondition, and only when that row was collapsed.
         */
        void onRouteSectionClicked(RoadCondition roadCondition);
    }
}
