/*
 * Shows the usage statement screen: it inflates a fixed layout, binds views and sets the inherited
 * title text, with no further logic.
 */
package cn.teldenix.go.view.violationReport;

import android.os.Bundle;

import butterknife.ButterKnife;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity;

public class ViolationReportUsageStatementActivity extends GoBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_violation_report_usage_statement);
        ButterKnife.bind(this);

        titleText = "使用说明";


    }
}
