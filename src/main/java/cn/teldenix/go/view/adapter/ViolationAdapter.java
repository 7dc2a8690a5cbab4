/*
 * Builds one row per Violation for a ListView, reusing recycled row views. getView fills the row's
 * text fields from the violation and asks the two private helpers for the status label and its
 * color, both chosen from the clbj and jkbj flags. The violation type and the znj remark are shown
 * or hidden per row. clear and addAll change the list in place and notify the view.
 */
package cn.teldenix.go.view.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.Violation;
import cn.teldenix.go.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ViolationAdapter extends BaseAdapter {
    private List<Violation> violationList;

    public ViolationAdapter(List<Violation> violationList) {
        this.violationList = violationList;
    }

    public void clear() {
        if (violationList != null) {
            violationList.clear();
            notifyDataSetChanged();
        }
    }

    public void addAll(List<Violation> violationList) {
        this.violationList.addAll(violationList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return violationList != null ? violationList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return violationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, so every field below must be set or hidden on each call
        // or it keeps the previous row's value.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_violation_item, parent, false);
        }
        Violation violation = violationList.get(position);
        TextView violationDescriptionTextView = (TextView) convertView.findViewById(R.id.tv_violation_description);
        TextView violationStatusTextView = (TextView) convertView.findViewById(R.id.tv_violation_status);
        TextView violationAddressTextView = (TextView) convertView.findViewById(R.id.tv_violation_address);
        TextView violationScoreTextView = (TextView) convertView.findViewById(R.id.tv_violation_score);
        TextView violationMoneyTextView = (TextView) convertView.findViewById(R.id.tv_violation_money);
        TextView violationTime = (TextView) convertView.findViewById(R.id.tv_violation_time);
        LinearLayout violationZnjLinearLayout = (LinearLayout) convertView.findViewById(R.id.linearlayout_violation_znj);
        TextView violationZnjDescriptionTextView = (TextView) convertView.findViewById(R.id.textview_violation_znj_description);
        TextView violationTypeTextView = (TextView) convertView.findViewById(R.id.textview_violation_type);


        // Visibility is set in both branches because a recycled row may have been shown or hidden
        // for another violation.
        if(!StringUtils.isEmpty(violation.getViolationType())) {
            violationTypeTextView.setText(violation.getViolationType());
            violationTypeTextView.setVisibility(View.VISIBLE);
        }else{
            violationTypeTextView.setVisibility(View.GONE);
        }
        // wfsj is parsed as epoch milliseconds and shown in the device's default time zone, so 0
        // becomes 1970-01-01 08:00 under UTC+8; a non-numeric value throws NumberFormatException.
        Date date = new Date(Long.parseLong(violation.getWfsj()));
        String violationTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        violationTime.setText(violationTimeStr);
        violationDescriptionTextView.setText(violation.getWfxwmc());

        violationStatusTextView.setText(getViolationStatusText(violation.getClbj(), violation.getJkbj()));
        violationStatusTextView.setTextColor(Color.parseColor(getStatusTextColor(violation.getClbj(), violation.getJkbj())));
        violationAddressTextView.setText(violation.getWfdz());
        // Score and amount get a unit suffix appended after their string value.
        violationScoreTextView.setText(String.valueOf(violation.getWfjfs()) + "分");
        violationMoneyTextView.setText(String.valueOf(violation.getFkje()) + "元");

        if (violation.getZnj_remark() != null) {
            violationZnjDescriptionTextView.setText(violation.getZnj_remark());
            violationZnjLinearLayout.setVisibility(View.VISIBLE);
        } else {
            violationZnjLinearLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * The processed flag wins: clbj 0 gives the first label whatever jkbj is; otherwise jkbj 0, 1
     * and 2 pick the other three, so clbj 1 with jkbj 2 gives "交警核消中". Any other jkbj leaves the
     * label null.
     */
    private String getViolationStatusText(int processedFlag, int moneyPaidFlag) {
        String statusStr = null;
        if (processedFlag == 0) {
            statusStr = "未处理";
        } else if (moneyPaidFlag == 0) {
            statusStr = "未缴款";
        } else if (moneyPaidFlag == 1) {
            statusStr = "已缴款";
        } else if (moneyPaidFlag == 2) {
            statusStr = "交警核消中";
        }
        return statusStr;
    }

    /**
     * Same precedence as the label: the color starts as "#f39800", which also covers clbj 0 and
     * jkbj 1; jkbj 0 gives "#e83828" and jkbj 2 gives "#0099ff", so Color.parseColor always gets
     * one of these three.
     */
    private String getStatusTextColor(int processedFlag, int moneyPaidFlag) {
        String color = "#f39800";
        if (processedFlag == 0) {
            color = "#f39800";
        } else if (moneyPaidFlag == 0) {
            color = "#e83828";
        } else if (moneyPaidFlag == 2) {
            color = "#0099ff";
        }

        return color;
    }
}
