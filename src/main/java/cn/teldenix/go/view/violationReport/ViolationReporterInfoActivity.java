/*
 * Collects the reporter's phone number, identity number and name for a violation report and
 * submits the report with its files. The screen is started through newIntent, and onCreate reads
 * its three extras back into fields before prefilling the inputs from stored reporter data. On
 * submit the fields are checked, copied into the report and sent. On success a dialog shows, the
 * output folder is deleted and a refresh event is posted; two seconds later the user returns to
 * the main violation screen.
 */
package cn.teldenix.go.view.violationReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.ViolationReportEvent;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReport;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReporter;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.viewmodel.ViolationReportViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import refactor.common.utils.FileUtils;
import rx.Observable;

public class ViolationReporterInfoActivity extends GoBaseActivity {
    private static final String FILE_LIST = "file_list";
    private static final String VIOLATION_REPORT = "violation_report";
    private static final String OUT_FILE_DIR = "out_file_dir";
    /**
     * Delay in milliseconds between showing the success dialog and leaving for the main screen.
     */
    private static final int DIALOG_SHOWING_TIME = 2000;
    private ArrayList<String> fileList;
    private ViolationReport violationReport;
    private ViolationReportViewModel violationReportViewModel;
    private String outFileDir;

    @BindView(R.id.edittext_identify)
    EditText identifyEditText;
    @BindView(R.id.edittext_mobile_phone)
    TextView mobilePhoneEditText;
    @BindView(R.id.edittext_reporter_name)
    EditText reporterNameTextView;

    /**
     * Packs the file paths, report and output folder under the keys onCreate reads, so starting
     * this screen any other way leaves those fields null.
     */
    public static Intent newIntent(Context context, ArrayList<String> fileList, ViolationReport violationReport, String outFileDir) {
        Intent intent = new Intent(context, ViolationReporterInfoActivity.class);
        intent.putExtra(FILE_LIST, fileList);
        intent.putExtra(VIOLATION_REPORT, violationReport);
        intent.putExtra(OUT_FILE_DIR, outFileDir);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_violation_reporter_info);
        ButterKnife.bind(this);

        titleText = "举报人信息";

        fileList = getIntent().getStringArrayListExtra(FILE_LIST);
        violationReport = (ViolationReport) getIntent().getSerializableExtra(VIOLATION_REPORT);
        outFileDir = getIntent().getStringExtra(OUT_FILE_DIR);

        violationReportViewModel = new ViolationReportViewModel();

        initViolationReporterInfo();

    }

    /**
     * Fills the phone, name and identity number fields from the reporter data when it arrives
     * asynchronously.
     */
    private void initViolationReporterInfo() {
        Observable<ViolationReporter> violationReporterObservable = violationReportViewModel.getViolationReporter();
        violationReporterObservable.subscribe(new GoObserver<ViolationReporter>() {
            @Override
            public void onSuccess(ViolationReporter violationReporter) {
                mobilePhoneEditText.setText(violationReporter.getReportSjhm());
                reporterNameTextView.setText(violationReporter.getReporter());
                identifyEditText.setText(violationReporter.getReportSfzhm());
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void submitViolationReporterInfo() {
        // The report type is set on every click, before validation, so it is already set even when
        // a check fails.
        violationReport.setJblx("1");
        String identify = identifyEditText.getText().toString();
        String mobilePhone = mobilePhoneEditText.getText().toString();
        String reporterName = reporterNameTextView.getText().toString();
        // Checks run in the order phone, identity number, name, and only the first empty one is
        // reported. With a phone number entered but no identity number, only the identity prompt
        // appears and the name is not checked.
        if (StringUtils.isEmpty(mobilePhone)) {
            showToast("请输入手机号");
        } else if (StringUtils.isEmpty(identify)) {
            showToast("请输入身份证号码");
        } else if (StringUtils.isEmpty(reporterName)) {
            showToast("请输入姓名");
        } else {
            violationReport.setReportSfzhm(identify);
            violationReport.setReportSjhm(mobilePhone);
            violationReport.setReporter(reporterName);
            Util.showHUD(this);
            Observable observable = violationReportViewModel.submitViolationReport(fileList, violationReport);
            observable.subscribe(new GoObserver() {
                @Override
                public void onSuccess(Object object) {
                    showAlertDialog(R.layout.dialog_submit_violation_reporter_info_success, false);
                    // The output folder is deleted only after the server accepts the report, so
                    // after a failed submit the files are still there.
                    FileUtils.delFolder(outFileDir);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            Intent intent = new Intent(ViolationReporterInfoActivity.this, ViolationReportMainActivity.class);
                            // CLEAR_TOP with SINGLE_TOP returns to an existing main-screen
                            // instance in the task, removing the activities above it and handing
                            // it the intent instead of creating a new one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }, DIALOG_SHOWING_TIME);
                    // Posted right away, not after the delay, so the main screen is told to
                    // refresh before the user is sent back to it.
                    EventBus eventBus = EventBus.getDefault();
                    eventBus.post(new ViolationReportEvent.NeedRefreshViolationReportMainPage());
                }
            });
        }
    }
}
