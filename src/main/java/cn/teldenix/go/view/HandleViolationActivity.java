/*
 * Shows one violation passed in the launching Intent, fetches the driver's licence record and lets
 * the user go on to pay. onCreate reads the "car" and "violation" extras, binds views, registers
 * with EventBus and asks the presenter for the licence. The reply arrives as a
 * DrivingLicenceEvent, which fills the score views, animates the Circle and reveals the confirm
 * button. Tapping confirm runs goToPayment, which warns, refuses or requests a payment link; the
 * link comes back as a ViolationHandleUrlEvent and opens ViolationPaymentActivity. driverLicence,
 * violation and remainningScoreAfterHandled carry state between these steps, so goToPayment
 * proceeds only once the licence event has been handled.
 */
package cn.teldenix.go.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.DrivingLicenceEvent;
import cn.teldenix.go.event.ViolationHandleUrlEvent;
import cn.teldenix.go.model.entitiy.DriverLicence;
import cn.teldenix.go.model.entitiy.Vehicle;
import cn.teldenix.go.model.entitiy.Violation;
import cn.teldenix.go.presenter.HandleViolationPresenter;
import cn.teldenix.go.presenter.IHandleViolationPresenter;
import cn.teldenix.go.utils.ProgressCount;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.service.Circle;
import cn.teldenix.go.view.service.CircleAngleAnimation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HandleViolationActivity extends GoBaseActivity {
    private static final String TAG = "HandleViolationActivity";
    @BindView(R.id.tv_driving_licence)
    TextView drivingLicenceTextView;

    @BindView(R.id.tv_violation_time)
    TextView violationTimeTextView;

    @BindView(R.id.tv_violation_description)
    TextView violationDescriptionTextView;

    @BindView(R.id.tv_violation_money)
    TextView violationMoneyTextView;

    @BindView(R.id.btn_confirm)
    Button confirmHandleButton;

    @BindView(R.id.tv_violation_score)
    TextView violationScoreTextView;
    @BindView(R.id.dash_o)
    View dashViewo;

    @BindView(R.id.dash_s)
    View dashViews;

    @BindView(R.id.tv_violation_address)
    TextView violationAddressTextView;
    @BindView(R.id.relativelayout_progressbar)
    RelativeLayout progressBarRelativeLayout;
    @BindView(R.id.textview_progress)
    TextView progressTextView;

    @BindView(R.id.progress_bar_handling)
    ProgressBar handlingProgressBar;

    @BindView(R.id.checkbox_agree)
    CheckBox agreeCheckBox;

    @BindView(R.id.relativelayout_agree_checkbox)
    RelativeLayout agreeCheckboxRelativeLayout;

    @BindView(R.id.textview_restart_date)
    TextView restartDateTextView;

    @BindView(R.id.textview_current_score)
    TextView currentScoreTextView;

    /**
     * Only the notice dialog from showViolationHandlingNotice is stored here, so that is the one
     * onDestroy dismisses; dialogs from showAlertDialog are closed through dismissDialog in their
     * button listeners.
     */
    private AlertDialog alertDialog;
    private String jkUrl;

    private DriverLicence driverLicence;

    private Vehicle car;
    private String jdsbh;
    private ProgressCount counter;
    /**
     * Points left after this violation is handled, clamped at 0. It stays 0 until
     * onGetDrivingLicenceSuccess runs, which keeps the checkbox listener from enabling the confirm
     * button.
     */
    private int remainningScoreAfterHandled;
    private Violation violation;
    private IHandleViolationPresenter handleViolationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_violation);
        // Registration comes before initData asks the presenter for the licence, so a reply posted
        // during or after that call is delivered to this activity.
        EventBus.getDefault().register(this);
        // Binding has to happen before any of the view fields below are touched.
        ButterKnife.bind(this);

        titleText = getIntent().getStringExtra("title");
        car = (Vehicle) getIntent().getSerializableExtra("car");
        dashViewo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dashViews.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        violation = (Violation) getIntent().getSerializableExtra("violation");
        handleViolationPresenter = new HandleViolationPresenter();

        // add listener to checkbox
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The button is enabled only when the box is ticked and at least one point would
                // remain. With 0 remaining it stays disabled even when ticked, and unticking
                // always disables it.
                if (isChecked && remainningScoreAfterHandled > 0) {
                    confirmHandleButton.setEnabled(true);
                } else {
                    confirmHandleButton.setEnabled(false);
                }
            }
        });
        // initData needs violation and car already read from the Intent and the presenter already
        // created; a missing extra makes it throw.
        initData(violation);
        setupTopBar();
    }

    /**
     * Shows the progress overlay and starts a new ProgressCount with 40000 and 500 on each call.
     * onGetPaymentUrl and onDestroy cancel the one held in counter.
     */
    private void startProgresBar() {
        progressBarRelativeLayout.setVisibility(View.VISIBLE);
        counter = new ProgressCount(40000, 500);
        counter.setProgressBarAndTextView(handlingProgressBar, progressTextView);
        counter.start();
    }

    private void stopProgressBar() {
        progressBarRelativeLayout.setVisibility(View.GONE);
    }

    private void initData(Violation violation) {
        String violationTime = Util.getViolationTimeString(violation.getWfsj());
        violationTimeTextView.setText(violationTime);
        violationDescriptionTextView.setText(violation.getWfxwmc());
        // The fine and the points get a unit suffix appended, so getFkje() 200 shows as "200元".
        violationMoneyTextView.setText(String.valueOf(violation.getFkje()) + "元");
        violationScoreTextView.setText(String.valueOf(violation.getWfjfs()) + "分");
        violationAddressTextView.setText(violation.getWfdz());

        // Shows a HUD, then starts the licence lookup with the car's getSfzmmc and getSfzmhm
        // values. The result comes back through onGetDrivingLicenceSuccess, not as a return value.
        Util.showHUD(this);
        handleViolationPresenter.getDriverLicenceInfo(car.getSfzmmc(), car.getSfzmhm());
    }


    /**
     * Inflates the notice layout with a null parent, sets a 1.5 line-spacing multiplier on its
     * text and keeps the dialog in alertDialog for onDestroy. Each tap builds a new dialog.
     */
    @OnClick(R.id.textview_violation_handling_notice)
    public void showViolationHandlingNotice() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_violation_handling_notice, null);
        TextView noticeTextView = (TextView) view.findViewById(R.id.textview_restart_date_notice);
        noticeTextView.setLineSpacing(0f, 1.5f);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Recomputes the points from driverLicence instead of reading remainningScoreAfterHandled,
     * then picks one of three outcomes. Example: getLjjf() "4" gives 12 - 4 = 8. A 3-point
     * violation leaves 5, which falls in 1..6 and shows the warning dialog. A 1-point violation
     * leaves 7 and requests the link at once. A 9-point violation gives -1, clamped to 0, and
     * shows the cannot-handle dialog. getLjjf must be an integer string, or parseInt throws.
     */
    @OnClick(R.id.btn_confirm)
    public void goToPayment() {
        if (driverLicence != null) {
            int ljjf = Integer.parseInt(driverLicence.getLjjf());
            int currentScore = 12 - ljjf;
            int scoreAfterHandling = currentScore - violation.getWfjfs();
            if (scoreAfterHandling < 0) {
                scoreAfterHandling = 0;
            }
            if (scoreAfterHandling > 0 && scoreAfterHandling <= 6) {
                // On this path the request starts only after the user accepts the warning;
                // dismissing it starts nothing.
                View view = showAlertDialog(R.layout.dialog_handle_violation_notice, false);
                Button disMissButton = (Button) view.findViewById(R.id.button_dismiss);
                Button confirmButton = (Button) view.findViewById(R.id.button_confirm);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        startProgresBar();
                        // The last argument is the tag that onGetPaymentUrl checks, so only
                        // replies to this screen's requests are acted on.
                        handleViolationPresenter.getPaymentLink(violation.getJdsbh(), car.getSfzmhm(), violation.getXh(), "HandleViolationActivity");
                    }
                });
                disMissButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
                TextView drivingLicenseTextView = (TextView) view.findViewById(R.id.textview_driving_license);
                TextView remainningPointTextView = (TextView) view.findViewById(R.id.textview_score_after_handling);
                TextView restartDateTextView = (TextView) view.findViewById(R.id.textview_restart_date);
                String drivingLicenseNoticeText = "你的驾驶证";
                if (driverLicence != null) {

                    String driverName = formatDriverName(driverLicence.getXm());
                    // The licence number is shown masked, using the same rule as the main screen.
                    String drivingLicenseStr = "(" + formatDrivingLicenseNumber(driverLicence.getSfzmhm()) + ")";
                    drivingLicenseTextView.setText(drivingLicenseNoticeText + driverName + drivingLicenseStr);
                }

                // getQfrq must be a numeric string, because it is parsed to a long before
                // formatting.
                String restartDateStr = Util.formatDate(Long.parseLong(driverLicence.getQfrq()), "yyyy年MM月dd日");
                restartDateTextView.setText("清分日期是" + restartDateStr);
                remainningPointTextView.setText("" + scoreAfterHandling);

            } else if (scoreAfterHandling > 6) {
                startProgresBar();
                handleViolationPresenter.getPaymentLink(violation.getJdsbh(), car.getSfzmhm(), violation.getXh(), "HandleViolationActivity");
            } else if (scoreAfterHandling == 0) {
                View view = showAlertDialog(R.layout.dialog_can_not_handle_violation_notice, false);
                Button confirmButton = (Button) view.findViewById(R.id.button_confirm);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
                TextView drivingLicenseTextView = (TextView) view.findViewById(R.id.textview_driving_license);
                String drivingLicenseNoticeText = "你的驾驶证";
                if (driverLicence != null) {
                    String driverName = formatDriverName(driverLicence.getXm());
                    String drivingLicenseStr = "(" + formatDrivingLicenseNumber(driverLicence.getSfzmhm()) + ")";
                    drivingLicenseTextView.setText(drivingLicenseNoticeText + driverName + drivingLicenseStr);
                }

            }
        } else {
            // Reached when no DrivingLicenceEvent has arrived yet; the toast tells the user to go
            // back and open the page again.
            showToast("暂未获取到您的驾驶证信息，请返回后再进此页面重试！");
        }

    }

    /**
     * Other screens' replies share this event type, so the tag filter skips them. The overlay is
     * stopped on success and failure alike, but only success opens ViolationPaymentActivity with
     * the jkurl and jdsbh extras.
     */
    @Subscribe
    public void onGetPaymentUrl(ViolationHandleUrlEvent event) {
        String eventFor = event.getEvenFor();
        if ("HandleViolationActivity".equals(eventFor)) {
            stopProgressBar();
            counter.cancel();
            if (event.isSuccess()) {
                Util.log("HandleViolationActivity", "from handle violation activity");
                jkUrl = event.getJkUrl();
                jdsbh = event.getJdsbh();
                Intent intent = new Intent(this, ViolationPaymentActivity.class);
                intent.putExtra("jkurl", jkUrl);
                intent.putExtra("jdsbh", jdsbh);
                startActivity(intent);
            }
        }

    }

    /**
     * Keeps the first character and replaces each later one with '*', so a three-character name
     * becomes its first character plus "**". Null or empty gives "".
     */
    public String formatDriverName(String name) {
        StringBuilder formattedName = new StringBuilder("");
        if (name != null && !name.isEmpty()) {
            char firstCharacterInName = name.charAt(0);
            formattedName.append(firstCharacterInName);
            for (int i = 1; i < name.length(); i++) {
                formattedName.append('*');
            }
        }
        return formattedName.toString();
    }

    /**
     * Keeps the first 6 and last 4 characters with eight '*' between, e.g. "ABCDEF12345678WXYZ"
     * becomes "ABCDEF********WXYZ". A string of 7 to 9 characters repeats some characters, and
     * null or 6 characters or fewer is returned unchanged.
     */
    private String formatDrivingLicenseNumber(String drivingLicenseStr) {
        String formattedStr;
        if (drivingLicenseStr != null && drivingLicenseStr.length() > 6) {
            formattedStr = drivingLicenseStr.substring(0, 6) + "********" + drivingLicenseStr.substring(drivingLicenseStr.length() - 4);
        } else {
            formattedStr = drivingLicenseStr;
        }
        return formattedStr;
    }

    /**
     * Fills the licence views and sets remainningScoreAfterHandled for the checkbox listener.
     * Example: getLjjf() "4" gives 8 current points; a 3-point violation leaves 5, so the Circle
     * shows 5 and is animated with 5*300/12 = 125. Multiplying before dividing avoids 5/12
     * truncating to 0. When 0 points remain, 1 is passed instead of 0.
     */
    @Subscribe
    public void onGetDrivingLicenceSuccess(DrivingLicenceEvent event) {
        driverLicence = event.getDriverLicence();
        String sfzmhm = driverLicence.getSfzmhm();
        String formattedDrivingLicenseNumber = formatDrivingLicenseNumber(sfzmhm);
        drivingLicenceTextView.setText(formattedDrivingLicenseNumber);
        String restartDateStr = Util.formatDate(Long.parseLong(driverLicence.getQfrq()), "yyyy年MM月dd日");
        restartDateTextView.setText(restartDateStr);

        String ljjf = driverLicence.getLjjf();
        int remainningPoints = 12 - Integer.parseInt(ljjf);
        if (remainningPoints < 0) {
            remainningPoints = 0;
        }
        currentScoreTextView.setText(String.valueOf(remainningPoints));
        remainningScoreAfterHandled = remainningPoints - violation.getWfjfs();
        if (remainningScoreAfterHandled < 0) {
            remainningScoreAfterHandled = 0;
        }
        Circle circle = (Circle) findViewById(R.id.circle_remainning_score);

        circle.setVisibility(View.VISIBLE);
        circle.setPoints("" + remainningScoreAfterHandled);
        // init circle arm
        CircleAngleAnimation animation;
        if (remainningScoreAfterHandled == 0) {
            animation = new CircleAngleAnimation(circle, 1);
        }else {
            animation = new CircleAngleAnimation(circle, remainningScoreAfterHandled*300/12);
        }
        animation.setDuration(2000);
        circle.startAnimation(animation);
        // The confirm button is only revealed here; whether it is enabled still depends on the
        // checkbox.
        confirmHandleButton.setVisibility(View.VISIBLE);

    }



    /**
     * Unregisters so events posted later don't reach this destroyed activity, and cancels the
     * counter and the notice dialog it may still hold.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (counter != null) {
            counter.cancel();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }


}
