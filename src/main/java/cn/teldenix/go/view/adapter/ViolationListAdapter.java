/*
 * Binds Violation entries to RecyclerView rows and reports row clicks. onCreateViewHolder inflates
 * a row, registers the adapter itself as its click handler and wraps it in a ViewHolder that
 * caches the fields; onBindViewHolder fills them and stores the Violation in the row's tag.
 * onClick reads that tag back and passes it with the view to the OnRecyclerViewItemClickListener,
 * so the tag set at bind time is the only link between a click and its data.
 */
package cn.teldenix.go.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.Violation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ViolationListAdapter extends RecyclerView.Adapter<ViolationListAdapter.ViewHolder> implements View.OnClickListener {

    private List<Violation> violationList;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Violation violation);
    }

    /**
     * Looks up each field once when the row is created, so binding only sets text and visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView violationDescriptionTextView;
        public TextView violationStatusTextView;
        public TextView violationAddressTextView;
        public TextView violationScoreTextView;
        public TextView violationMoneyTextView;
        public TextView violationTime;
        public LinearLayout violationZnjLinearLayout;
        public TextView violationZnjDescriptionTextView;

        public ViewHolder(View view) {
            super(view);
            violationDescriptionTextView = (TextView) view.findViewById(R.id.tv_violation_description);
            violationStatusTextView = (TextView) view.findViewById(R.id.tv_violation_status);
            violationAddressTextView = (TextView) view.findViewById(R.id.tv_violation_address);
            violationScoreTextView = (TextView) view.findViewById(R.id.tv_violation_score);
            violationMoneyTextView = (TextView) view.findViewById(R.id.tv_violation_money);
            violationTime = (TextView) view.findViewById(R.id.tv_violation_time);
            violationZnjLinearLayout = (LinearLayout) view.findViewById(R.id.linearlayout_violation_znj);
            violationZnjDescriptionTextView = (TextView) view.findViewById(R.id.textview_violation_znj_description);
        }
    }

    public ViolationListAdapter(List<Violation> violationList, OnRecyclerViewItemClickListener listener) {
        this.violationList = violationList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_violation_item, parent, false);
        // One listener object, the adapter, serves every row and tells rows apart by their tags.
        view.setOnClickListener(this);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Violation violation = violationList.get(position);
        // wfsj is read as epoch milliseconds and formatted in the default time zone; a non-numeric
        // value throws NumberFormatException.
        Date date = new Date(Long.parseLong(violation.getWfsj()));
        String violationTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        holder.violationTime.setText(violationTimeStr);
        holder.violationDescriptionTextView.setText(violation.getWfxwmc());
        holder.violationStatusTextView.setText(getViolationStatusText(violation.getClbj(), violation.getJkbj()));
        holder.violationAddressTextView.setText(violation.getWfdz());
        holder.violationScoreTextView.setText(String.valueOf(violation.getWfjfs()));
        // The shown amount is fkje plus znj, so fkje 200 with znj 10 gives a sum of 210; score and
        // amount get no unit suffix here.
        holder.violationMoneyTextView.setText(String.valueOf(violation.getFkje() + violation.getZnj()));

        // Both branches set visibility so a recycled row does not keep another violation's remark.
        if (violation.getZnj_remark() != null) {
            holder.violationZnjDescriptionTextView.setText(violation.getZnj_remark());
            holder.violationZnjLinearLayout.setVisibility(View.VISIBLE);
        } else {
            holder.violationZnjLinearLayout.setVisibility(View.GONE);
        }

        // Set on every bind, so a recycled row's tag names the violation now shown in it.
        holder.itemView.setTag(violationList.get(position));
    }

    @Override
    public int getItemCount() {
        return violationList != null ? violationList.size() : 0;
    }

    /**
     * Three labels only: clbj 0 gives the first, else jkbj 0 the second, and any other jkbj, such
     * as 1 or 2, the third.
     */
    private String getViolationStatusText(int processedFlag, int moneyPaidFlag) {
        String statusStr;
        if (processedFlag == 0) {
            statusStr = "未处理";
        } else if (moneyPaidFlag == 0) {
            statusStr = "未缴款";
        } else {
            statusStr = "已完成";
        }

        return statusStr;
    }

    /**
     * With a null listener clicks do nothing; otherwise the violation comes from the tag written
     * in onBindViewHolder.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            Violation violation = (Violation)v.getTag();
            listener.onItemClick(v, violation);
        }
    }
}
