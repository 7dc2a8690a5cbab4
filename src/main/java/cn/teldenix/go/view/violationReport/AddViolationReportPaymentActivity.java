/*
 * Lets the user claim prize money for prized violation reports by sending it to an Alipay account.
 * The list of prized reports arrives as a serializable Intent extra built by newIntent, and
 * onCreate shows its size. onCreate then asks the view model for the reporter profile to prefill
 * the account. The confirm button checks the account and shows a confirmation dialog; only that
 * dialog's confirm button calls getPrize. On success a second dialog stays for two seconds, then
 * the app returns to MainActivity and this screen finishes.
 */
package cn.teldenix.go.view.violationReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.MainActivity;
import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReport;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReporter;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.viewmodel.ViolationReportViewModel;

import java.util.ArrayList;

public class AddViolationReportPaymentActivity extends GoBaseActivity {

    /**
     * Extra key shared by newIntent, onCreate and the intent sent on to ViolationReportActivity.
     */
    private static final String PRIZED_VIOLATION_REPORT = "prized_violation_report";
    /**
     * Milliseconds the success dialog stays before navigation: 2000, that is two seconds.
     */
    private static final int DIALOG_SHOWING_DELAY = 2000;
    private ViolationReportViewModel viewModel;
    @BindView(R.id.edittext_alipay_account)
    EditText aliPayAccountEditText;
    @BindView(R.id.textview_prized_report_count)
    TextView prizedReportCount;
    private ArrayList<ViolationReport> prizedViolationReport;

    public static Intent newIntent(Context context, ArrayList<ViolationReport> prizedViolationReport){
        Intent intent = new Intent(context, AddViolationReportPaymentActivity.class);
        intent.putExtra(PRIZED_VIOLATION_REPORT, prizedViolationReport);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_violation_report_payment);
        ButterKnife.bind(this);
        viewModel = new ViolationReportViewModel();
        titleText = "领奖";
        // The extra may be absent. In that case the count label keeps its layout text and the list
        // stays null, and goToPrizedViolationReportActivity forwards it as it is.
        prizedViolationReport = (ArrayList<ViolationReport>) getIntent().getSerializableExtra(PRIZED_VIOLATION_REPORT);
        if(prizedViolationReport!=null){
            prizedReportCount.setText(String.valueOf(prizedViolationReport.size()));
        }
        initPaymentInfo();
    }

    private void initPaymentInfo() {
        Util.showHUD(this);
        viewModel.getViolationReporter().subscribe(new GoObserver<ViolationReporter>() {
            @Override
            public void onSuccess(ViolationReporter reporter) {
                // The account is only prefilled when the server returns a non-empty one, so a
                // blank profile never overwrites the field.
                if(!StringUtils.isEmpty(reporter.getZfbAccount())){
                    aliPayAccountEditText.setText(reporter.getZfbAccount());
                }
            }
        });
    }

    @OnClick(R.id.textview_view_prized_report)
    public void goToPrizedViolationReportActivity(){
        Intent intent = ViolationReportActivity.newIntent(this, 4, "我的获奖举报");
        // The prized list goes to the next screen under the same extra key this activity reads.
        intent.putExtra(PRIZED_VIOLATION_REPORT,prizedViolationReport);
        startActivity(intent);
    }

    @OnClick(R.id.btn_confirm)
    public void transferPrizeMoneyToAliPay(View view){
        hideKeyboard(view);
        // Kept final so the confirm listener below sends exactly the value shown in the dialog,
        // even if the field is edited afterwards.
        final String alipayAccount = aliPayAccountEditText.getText().toString();
        if(StringUtils.isEmpty(alipayAccount)){
            showToast("请输入支付宝账号");
        }else {
            // The dialog echoes the account so the user can check it before money is sent. Its
            // dismiss button only closes the dialog and submits nothing.
            View alertView = showAlertDialog(R.layout.dialog_confirm_payment, false);

            TextView paymentAccountTextView = (TextView) alertView.findViewById(R.id.textview_payment_account);
            paymentAccountTextView.setText(alipayAccount);

            Button dismissButton = (Button) alertView.findViewById(R.id.button_dismiss);
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });
            Button confirmButton = (Button) alertView.findViewById(R.id.button_confirm);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirmation dialog is closed before the request starts so the success
                    // dialog can take its place.
                    dismissDialog();
                    Util.showHUD(AddViolationReportPaymentActivity.this);
                    // Only onSuccess is overridden, so failure handling is whatever GoObserver
                    // provides by default.
                    viewModel.getPrize(alipayAccount, null).subscribe(new GoObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            showAlertDialog(R.layout.dialog_get_violation_reporter_prize_success, false);
                            Handler handler = new Handler();
                            // Show the success dialog briefly, then return to the main screen
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                    Intent intent = new Intent(AddViolationReportPaymentActivity.this, MainActivity.class);
                                    // CLEAR_TOP with SINGLE_TOP returns to an existing
                                    // MainActivity and drops the screens above it, including the
                                    // report list, instead of stacking a new one. finish also
                                    // removes this screen.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                }
                            }, DIALOG_SHOWING_DELAY);
                        }
                    });
                }
            });
        }
    }
}
