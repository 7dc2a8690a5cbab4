/*
 * Shows the details of one traffic violation for one vehicle, both read from the launching Intent
 * under "violation" and "car". onCreate binds the views, sets up the top bar, registers with
 * EventBus and then runs initUI and initData. initUI picks the status image and the main button's
 * mode from the violation's flags. initData fills the text fields and asks the statistics
 * presenter for figures on the violation's location, which return through
 * onGetViolationAddressStatisticsSuccess. The main button either opens HandleViolationActivity or
 * requests a payment link, whose answer arrives as a ViolationHandleUrlEvent; other buttons open
 * the comment screen, the help screen or a notice dialog. Event handlers are live only between the
 * register call in onCreate and the unregister call in onDestroy.
 */
package cn.teldenix.go.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.AddViolationAddressCommentEvent;
import cn.teldenix.go.event.DrivingLicenceEvent;
import cn.teldenix.go.event.ViolationAddressCommentEvent;
import cn.teldenix.go.event.ViolationHandleUrlEvent;
import cn.teldenix.go.model.entitiy.DriverLicence;
import cn.teldenix.go.model.entitiy.Vehicle;
import cn.teldenix.go.model.entitiy.Violation;
import cn.teldenix.go.model.entitiy.ViolationAddressStatistics;
import cn.teldenix.go.presenter.HandleViolationPresenter;
import cn.teldenix.go.presenter.IHandleViolationPresenter;
import cn.teldenix.go.presenter.IViolationAddressStatisticsPresenter;
import cn.teldenix.go.presenter.ViolationAddressStatisticsPresenter;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.my.CommonProblemActivity;
import cn.teldenix.go.view.service.IViolationAddressStatisticsView;
import cn.teldenix.go.viewmodel.FunctionalityUsageStatisticsViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViolationDetailActivity extends GoBaseActivity implements IViolationAddressStatisticsView {
    private final static String TAG = "ViolationDetailActivity";
    private IViolationAddressStatisticsPresenter violationAddressStatisticsPresenter;
    private FunctionalityUsageStatisticsViewModel functionalityUsageStatisticsViewModel;
    private IHandleViolationPresenter handleViolationPresenter;
    private Vehicle car;
    private Violation violation;
    /**
     * This is the sum of wfcs over the latest statistics reply. It stays 0 until that reply
     * arrives and is passed to the comment screen as it stands.
     */
    private long totalViolationCount;
    /**
     * This holds the page number of the last comment event that carried a non-empty list, and is 0
     * before any such event.
     */
    private int currentCommentPage = 0;
    /**
     * This holds the most recently shown notice dialog. Its dismiss listener reads this field when
     * clicked rather than capturing a local.
     */
    private AlertDialog alertDialog;

    @BindView(R.id.tv_violation_time)
    TextView violationTimeTextView;

    @BindView(R.id.tv_violation_description)
    TextView violationDescriptionTextView;

    @BindView(R.id.tv_violation_money)
    TextView violationMoneyTextView;

    @BindView(R.id.tv_violation_score)
    TextView violationScoreTextView;

    @BindView(R.id.tv_violation_count_in_current_address)
    TextView violationCountInCurrentAddress;

    @BindView(R.id.tv_violation_addess)
    TextView violationAddressTextView;

    @BindView(R.id.tv_violation_znj)
    TextView znjTextView;

    @BindView(R.id.dash_o)
    View dashViewo;

    @BindView(R.id.dash_s)
    View dashViews;

    @BindView(R.id.btn_handle_violation_online)
    Button handleViolationOnLineButton;

    @BindView(R.id.textview_can_not_handle_notice)
    TextView canNotHandleNoticeTextView;

    @BindView(R.id.linearlayout_violation_znj)
    RelativeLayout znjLinearLayout;

    @BindView(R.id.imageview_status)
    ImageView statusImageView;

    @BindView(R.id.textview_jdsbh)
    TextView jdsbhTextView;

    @BindView(R.id.textview_violation_type)
    TextView violationTypeTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_detail);
        // setContentView must come first, because the bind call looks up the views in the layout
        // it installs.
        ButterKnife.bind(this);

        // These two views render into a software layer rather than through hardware-accelerated
        // drawing.
        dashViewo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dashViews.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        violationAddressStatisticsPresenter = new ViolationAddressStatisticsPresenter(this);
        functionalityUsageStatisticsViewModel = new FunctionalityUsageStatisticsViewModel(this);
        handleViolationPresenter = new HandleViolationPresenter();

        // A "car" extra is required here. Without it car is null and the next line throws.
        car = (Vehicle) getIntent().getSerializableExtra("car");
        // titleText and actionText are inherited fields that setupTopBar reads, so they must be
        // set before it is called.
        titleText = Util.formatCarNumber(car.getHphm());
        actionText = "帮助与反馈";
        violation = (Violation) getIntent().getSerializableExtra("violation");
        setupTopBar();

        // Registration comes before initData, so any event posted in response to the requests it
        // starts can already be delivered.
        EventBus.getDefault().register(this);
        initUI();
        initData();
    }

    private void initUI() {
        // A clbj of 0 takes the unhandled branch, and any other value takes the handled one. For
        // example, clbj 0 with kcl 0 disables the button and shows bkcl_reason beneath it.
        if (0 == violation.getClbj()) {
            Drawable unhandledDrawable = getResources().getDrawable(R.drawable.icon_unhandled);
            statusImageView.setImageDrawable(unhandledDrawable);
            handleViolationOnLineButton.setText(R.string.handle_online);

            int canBeHandledOnLine = violation.getKcl();
            // A kcl other than 0 or 1 changes neither the button's enabled state nor the notice.
            if (0 == canBeHandledOnLine) {
                handleViolationOnLineButton.setEnabled(false);
                canNotHandleNoticeTextView.setText(violation.getBkcl_reason());
                canNotHandleNoticeTextView.setVisibility(View.VISIBLE);
            } else if (1 == canBeHandledOnLine) {
                handleViolationOnLineButton.setEnabled(true);
                canNotHandleNoticeTextView.setVisibility(View.GONE);
            }
            jdsbhTextView.setVisibility(View.GONE);
        } else {//已处理状态的显示
            // In the handled branch the button switches to the pay-online text and is always
            // enabled.
            handleViolationOnLineButton.setText(R.string.pay_online);
            handleViolationOnLineButton.setEnabled(true);
            canNotHandleNoticeTextView.setVisibility(View.GONE);
            // A jkbj other than 0 or 2 leaves the status image as the layout set it.
            if (0 == violation.getJkbj()) {
                Drawable notPaidDrawable = getResources().getDrawable(R.drawable.icon_not_paid);
                statusImageView.setImageDrawable(notPaidDrawable);
            } else if (2 == violation.getJkbj()) {
                Drawable unhandledDrawable = getResources().getDrawable(R.drawable.icon_police_handling);
                statusImageView.setImageDrawable(unhandledDrawable);
            }

            jdsbhTextView.setVisibility(View.VISIBLE);
            // When jdsbh is null, only the label text is shown, without a value.
            if (null != violation.getJdsbh()) {
                jdsbhTextView.setText(getResources().getString(R.string.jdsbh) + violation.getJdsbh());
            } else {
                jdsbhTextView.setText(getResources().getString(R.string.jdsbh));
            }

            canNotHandleNoticeTextView.setVisibility(View.GONE);
        }
    }

    private void initData() {
        List<ViolationAddressStatistics> violationAddressStatisticsList = new ArrayList<ViolationAddressStatistics>();

        // wfsj must be a numeric string of epoch milliseconds; any other value makes parseLong
        // throw NumberFormatException. The result is formatted in the device's default time zone,
        // so "0" shows 1970-01-01 00:00 only on a UTC device.
        Date violationDate = new Date(Long.parseLong(violation.getWfsj()));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String violationTimeStr = sdf.format(violationDate);
        violationTimeTextView.setText(violationTimeStr);
        violationDescriptionTextView.setText(violation.getWfxwmc());
        // Amounts get unit suffixes appended: an fkje of 200 shows as "200元", and a wfjfs of 3
        // shows as "3分".
        violationMoneyTextView.setText(String.valueOf(violation.getFkje()) + "元");
        violationScoreTextView.setText(String.valueOf(violation.getWfjfs()) + "分");

        // The znj row is made visible only for a non-empty remark; otherwise it keeps its layout
        // visibility.
        if (violation.getZnj_remark() != null && !"".equals(violation.getZnj_remark())) {
            znjTextView.setText(violation.getZnj_remark());
            znjLinearLayout.setVisibility(View.VISIBLE);
        }

        // The request runs asynchronously. Its result arrives later through
        // onGetViolationAddressStatisticsSuccess, after the rest of this method has run.
        violationAddressStatisticsPresenter.getViolationAddressStatistics(violation.getCjjg(), violation.getWfdd());

        violationAddressTextView.setText(violation.getWfdz());
        // With no violation type, the row is hidden rather than left blank.
        if (null != violation.getViolationType()) {
            violationTypeTextView.setText(violation.getViolationType());
        } else {
            violationTypeTextView.setVisibility(View.GONE);
        }

    }

    /**
     * This uses the default thread mode, so it runs on whichever thread posts the event. It
     * repeats initUI's kcl rule once a licence with a non-null sfzmhm arrives, but it does not
     * look at clbj.
     */
    @Subscribe
    public void onGetDrivingLicenceSuccess(DrivingLicenceEvent drivingLicenceEvent) {
        DriverLicence driverLicence = drivingLicenceEvent.getDriverLicence();
        if (null != driverLicence) {
            String sfzmhm = driverLicence.getSfzmhm();
            if (sfzmhm != null) {
                int canBeHandledOnLine = violation.getKcl();

                if (0 == canBeHandledOnLine) {
                    handleViolationOnLineButton.setEnabled(false);
                    canNotHandleNoticeTextView.setText(violation.getBkcl_reason());
                    canNotHandleNoticeTextView.setVisibility(View.VISIBLE);
                } else if (1 == canBeHandledOnLine) {
                    handleViolationOnLineButton.setEnabled(true);
                    canNotHandleNoticeTextView.setVisibility(View.GONE);
                }
            }
        } else {
            Util.log(TAG, "No driving license info, not allot to continue");
        }
    }

    @Override
    @OnClick(R.id.top_cancel_tv)
    public void cancel() {
        finish();
    }

    /**
     * A clbj of 0 opens the handling screen with the violation, title and car. A clbj of 1 asks
     * for a payment link. Any other value only shows an error toast. The tag passed to
     * getPaymentLink must equal the string onGetPaymentUrl compares against.
     */
    @OnClick(R.id.btn_handle_violation_online)
    public void goToHandleViolationActivity() {
        if (0 == violation.getClbj()) {
            Intent intent = new Intent(ViolationDetailActivity.this, HandleViolationActivity.class);
            intent.putExtra("violation", violation);
            intent.putExtra("title", titleText);
            intent.putExtra("car", car);
            startActivity(intent);
        } else if (1 == violation.getClbj()) {
            handleViolationPresenter.getPaymentLink(violation.getJdsbh(), car.getSfzmhm(), violation.getXh(),"ViolationDetailActivity");
        } else {
            Toast.makeText(ViolationDetailActivity.this, "数据有错，暂时不能处理！", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Events carrying any other tag are ignored, so replies meant for other callers do not open a
     * payment screen here. A failed event is dropped without a message, while a successful one
     * with an empty URL shows a toast.
     */
    @Subscribe
    public void onGetPaymentUrl(ViolationHandleUrlEvent event) {
        String eventFor = event.getEvenFor();
        if ("ViolationDetailActivity".equals(eventFor)) {
            if (event.isSuccess()) {
                String jkUrl = event.getJkUrl();
                String jdsbh = event.getJdsbh();
                if (!StringUtils.isEmpty(jkUrl)) {
                    Intent intent = new Intent(ViolationDetailActivity.this, ViolationPaymentActivity.class);
                    intent.putExtra("jkurl", jkUrl);
                    intent.putExtra("jdsbh", jdsbh);
                    startActivity(intent);
                } else {
                    showToast("请求出错，请稍后再试.");
                }
            }
        }
    }

    @Override
    public void onGetViolationAddressStatisticsSuccess(List<ViolationAddressStatistics> violationAddressStatisticsList) {
        // The total is reset first, so a repeated reply replaces the count instead of adding to
        // it. For example, items with wfcs "3" and "5" give a total of 8 and the text "共有8人次违章". A
        // non-numeric wfcs throws NumberFormatException.
        totalViolationCount = 0;

        for (ViolationAddressStatistics violationAddressStatisticsItem : violationAddressStatisticsList) {
            totalViolationCount += Long.parseLong(violationAddressStatisticsItem.getWfcs());
        }

        violationCountInCurrentAddress.setText("共有" + totalViolationCount + "人次违章");

        int size = violationAddressStatisticsList.size();
        int i;
        // The loop is capped at the first three items, so a list of 5 gives i = 3, a list of 2
        // gives i = 2 and an empty list skips the loop.
        if (size >= 3) {
            i = 3;
        } else {
            i = size;
        }

        for (int j = 0; j < i; j++) {
            ViolationAddressStatistics violationAddressStatisticsItem = violationAddressStatisticsList.get(j);
            // Each of the first three counts is passed, together with the total, to
            // Util.violationPercentage.
            if (j == 0) {
                long wfcsLong = Long.parseLong(violationAddressStatisticsItem.getWfcs());
                Util.violationPercentage(wfcsLong, totalViolationCount);
            } else if (j == 1) {
                long wfcsLong = Long.parseLong(violationAddressStatisticsItem.getWfcs());
                Util.violationPercentage(wfcsLong, totalViolationCount);
            } else if (j == 2) {
                long wfcsLong = Long.parseLong(violationAddressStatisticsItem.getWfcs());
                Util.violationPercentage(wfcsLong, totalViolationCount);
            }
        }
    }

    /**
     * This no-argument overload satisfies the view interface and is distinct from the EventBus
     * handler of the same name below.
     */
    @Override
    public void onAddCommentSuccess() {
        Toast.makeText(ViolationDetailActivity.this, "发送评论成功", Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCommentSuccess(AddViolationAddressCommentEvent addViolationAddressCommentEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetViolationAddressCommentSuccess(ViolationAddressCommentEvent violationAddressCommentEvent) {
        int pageNumber = violationAddressCommentEvent.getPage();

        if (pageNumber == 1) {
        }

        // The page is recorded only when the list is non-empty, so an empty page leaves
        // currentCommentPage unchanged.
        if (violationAddressCommentEvent.getCommentList() != null && violationAddressCommentEvent.getCommentList().size() > 0) {
            currentCommentPage = violationAddressCommentEvent.getPage();
        }
    }

    @OnClick(R.id.linearlayout_comments)
    public void goToCommentActivity() {
        // The click is reported to usage statistics before the screen opens. totalViolationCount
        // is sent as it stands, so it is 0 if the statistics reply has not arrived.
        functionalityUsageStatisticsViewModel.reportCommentInViolationAddressClicked();
        Intent intent = new Intent(ViolationDetailActivity.this, ViolationAddressCommentActivity.class);
        intent.putExtra("violation", violation);
        intent.putExtra("totalViolationCount", totalViolationCount);
        startActivity(intent);
    }

    /**
     * Each click builds a new dialog and overwrites alertDialog, so the dismiss handler always
     * closes the latest dialog. The notice string resource is parsed as HTML and shown with 1.5
     * times line spacing.
     */
    @OnClick({R.id.relativelayout_znj_notice, R.id.imagebutton_driving_license_notice})
    public void showZnjNotice() {
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService((this.LAYOUT_INFLATER_SERVICE));
        View znjNoticeLayout = layoutInflater.inflate(R.layout.dialog_znj_notice, null);

        TextView restartDateNoticeTextView = (TextView) znjNoticeLayout.findViewById(R.id.textview_restart_date_notice);
        restartDateNoticeTextView.setText(Html.fromHtml(getString(R.string.znj_notice)));
        restartDateNoticeTextView.setLineSpacing(0, 1.5f);

        TextView dismissTextView = (TextView) znjNoticeLayout.findViewById(R.id.textview_dismiss);
        dismissTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(znjNoticeLayout);
        alertDialog = builder.create();

        alertDialog.show();
    }


    @OnClick(R.id.top_action_tv)
    public void goToHelpAndFeedbackActivity() {
        Intent intent = new Intent(ViolationDetailActivity.this, CommonProblemActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy() stops any further event from reaching this
        // activity's handlers once it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
