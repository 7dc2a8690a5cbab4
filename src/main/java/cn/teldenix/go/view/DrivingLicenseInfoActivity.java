/*
 * Shows one driving licence record that arrives as the Serializable extra "drivingLicenseInfo":
 * name, ID number, remaining points, restart date and status. onCreate sets the layout, binds the
 * views, sets the title and action texts and then fills the views, so binding has to come before
 * initDrivingLicenseInfo. Tapping the restart-date row opens an explanatory dialog. Tapping the
 * top action view posts ClearDrivingLicenseSearchInfoEvent on the default EventBus and closes the
 * screen.
 */
package cn.teldenix.go.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.ClearDrivingLicenseSearchInfoEvent;
import cn.teldenix.go.model.entitiy.DriverLicence;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class DrivingLicenseInfoActivity extends GoBaseActivity {
    @BindView(R.id.textview_driver_name)
    TextView driverNameTextView;
    @BindView(R.id.textview_driving_license_number)
    TextView drivingLicenseNumberTextView;
    @BindView(R.id.textview_remainning_point)
    TextView remainningPointTextView;
    @BindView(R.id.textview_restart_date)
    TextView restartDateTextView;
    @BindView(R.id.textview_driving_license_status)
    TextView drivingLicenseStatusTextView;
    @BindView(R.id.relativelayout_restart_date)
    RelativeLayout restartDateRelativeLayout;

    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_driving_license_info);
        // Must follow setContentView, because the bound fields are looked up in that layout, and
        // must precede initDrivingLicenseInfo, which writes to them.
        ButterKnife.bind(this);

        titleText = "驾照查分信息";
        actionText = "完成";
        removeBackIconInBackButton();

        // The extra must hold a DriverLicence; initDrivingLicenseInfo reads from it with no null
        // check.
        DriverLicence driverLicence = (DriverLicence) getIntent().getSerializableExtra("drivingLicenseInfo");
        initDrivingLicenseInfo(driverLicence);
    }

    private void initDrivingLicenseInfo(DriverLicence driverLicence) {
        driverNameTextView.setText(driverLicence.getXm());
        drivingLicenseNumberTextView.setText(driverLicence.getSfzmhm());

        String ljjf = driverLicence.getLjjf();
        // ljjf is a count of accumulated points and is subtracted from 12; for example "3" gives 9
        // and "15" gives -3. A null or non-numeric value makes parseInt throw
        // NumberFormatException.
        int remainningPoint = 12 - Integer.parseInt(ljjf);
        // Clamps at zero, so the "15" case shows 0.
        if (remainningPoint < 0) {
            remainningPoint = 0;
        }
        // Colour bands: 10 and above is high, 6 to 9 is middle, and everything below 6, including
        // the clamped 0, is low. For example 9 picks the middle colour.
        if (remainningPoint >= 10) {
            remainningPointTextView.setTextColor(getResources().getColor(R.color.driving_license_point_high));
        } else if (remainningPoint >= 6 && remainningPoint <= 9) {
            remainningPointTextView.setTextColor(getResources().getColor(R.color.driving_license_point_middle));
        } else {
            remainningPointTextView.setTextColor(getResources().getColor(R.color.driving_license_point_low));
        }
        // Shows the number followed by the 分 unit, for example "9分".
        remainningPointTextView.setText(String.valueOf(remainningPoint) + "分");

        String qfrq = driverLicence.getQfrq(); //起分日期
        // When the value is null or empty the row keeps whatever text the layout gives it.
        if (qfrq != null && !"".equals(qfrq)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
            Calendar calendar = Calendar.getInstance();
            // The value is read as epoch milliseconds, so a non-numeric string makes parseLong
            // throw.
            calendar.setTimeInMillis(Long.parseLong(qfrq));
            String qfrqDateStr = formatter.format(calendar.getTime());
            restartDateTextView.setText(qfrqDateStr);
        }

        drivingLicenseStatusTextView.setText(driverLicence.getZtCn());
    }

    /**
     * Builds a new dialog on every tap and stores it in alertDialog, replacing the previous
     * reference.
     */
    @OnClick(R.id.relativelayout_restart_date)
    public void showRestartDateNotice() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dismissExplanationDialogView = inflater.inflate(R.layout.dialog_restart_date_notice, null);
        TextView restartDateNoticeTextView = (TextView) dismissExplanationDialogView.findViewById(R.id.textview_restart_date_notice);
        // The string resource is parsed as HTML so its markup is rendered as styled text.
        restartDateNoticeTextView.setText(Html.fromHtml(getString(R.string.restart_date_notice)));
        // Adds 0 extra pixels and multiplies the line height by 1.5.
        restartDateNoticeTextView.setLineSpacing(0, (float) 1.5);

        TextView dismissTextView = (TextView) dismissExplanationDialogView.findViewById(R.id.textview_dismiss);
        dismissTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when the click happens; it is assigned before show(), so by the
                // time a click arrives it points at this dialog.
                alertDialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dismissExplanationDialogView);
        alertDialog = builder.create();
        alertDialog.show();
    }

    @OnClick(R.id.top_action_tv)
    public void goBack() {
        EventBus.getDefault().post(new ClearDrivingLicenseSearchInfoEvent());
        finish();
    }
}
