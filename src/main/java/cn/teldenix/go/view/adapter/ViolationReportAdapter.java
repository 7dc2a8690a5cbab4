package cn.teldenix.go.view.adapter;

import android.content.Context;

import cn.teldenix.go.model.entitiy.violationreport.ViolationReport;

import java.util.List;

/**
 * The board's report grid: the same rows as MyViolationReportAdapter under the name the board's
 * screens use.
 */
public class ViolationReportAdapter extends MyViolationReportAdapter {

    public ViolationReportAdapter(Context context, List<ViolationReport> violationReportList) {
        super(context, violationReportList);
    }
}
