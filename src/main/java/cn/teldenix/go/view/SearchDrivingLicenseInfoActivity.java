/*
 * Screen where a user enters a driving license number and the last four digits of a phone number,
 * then queries license information. The result opens DrivingLicenseInfoActivity under the
 * "drivingLicenseInfo" extra. A query shows a progress overlay driven by a ProgressCount, calls
 * DrivingLicenceViewModel, and stops the overlay on success or error. The activity is also an
 * EventBus subscriber between onCreate and onDestroy: a DrivingLicenceEvent opens the same result
 * screen, and a ClearDrivingLicenseSearchInfoEvent empties both inputs. Each input has a delete
 * button whose visibility follows the field's text and focus.
 */
package cn.teldenix.go.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.ClearDrivingLicenseSearchInfoEvent;
import cn.teldenix.go.event.DrivingLicenceEvent;
import cn.teldenix.go.model.entitiy.DriverLicence;
import cn.teldenix.go.utils.ButtonStatusCondition;
import cn.teldenix.go.utils.ButtonStatusToggle;
import cn.teldenix.go.utils.ProgressCount;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.viewmodel.DrivingLicenceViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchDrivingLicenseInfoActivity extends GoBaseActivity {
    @BindView(R.id.edittext_driving_license_number)
    EditText drivingLicenseNumberEditText;
    @BindView(R.id.edittext_last_4_number_of_phone)
    EditText last4NumberOfPhoneEditText;
    @BindView(R.id.imagebutton_driving_license_notice)
    ImageButton drivingLicenseNoticeImageButton;
    @BindView(R.id.btn_query)
    Button queryButton;
    @BindView(R.id.imagebutton_delete_driving_license_number)
    ImageButton deleteDrivingLicenseNumberImageButton;
    @BindView(R.id.imagebutton_delete_last_4_number_of_phone)
    ImageButton deleteLast4NumberOfPhoneImageButton;
    @BindView(R.id.relativelayout_progressbar)
    RelativeLayout progressBarRelativeLayout;
    @BindView(R.id.textview_progress)
    TextView progressTextView;
    @BindView(R.id.progress_bar_handling)
    ProgressBar handlingProgressBar;
    private DrivingLicenceViewModel drivingLicenceViewModel;
    /**
     * A new counter is created by every startProgresBar call and cancelled by stopProgressBar.
     * stopProgressBar therefore relies on a query having created one, and the field stays null
     * until the first query.
     */
    private ProgressCount counter;
    private ButtonStatusToggle toggle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_driving_license_info);
        // Binding has to follow setContentView so the ids resolve, and precede
        // setUpLoginButtonToggle, which uses the bound fields.
        ButterKnife.bind(this);
        drivingLicenceViewModel = new DrivingLicenceViewModel();
        titleText = "驾照查分";
        // Registered here and unregistered in onDestroy, so the two event handlers run only while
        // this activity exists.
        EventBus.getDefault().register(this);
        setUpLoginButtonToggle();
    }

    private void setUpLoginButtonToggle() {
        // Both inputs become conditions of one ButtonStatusToggle tied to queryButton.
        ButtonStatusCondition phoneNumberCondition = new ButtonStatusCondition(drivingLicenseNumberEditText, "driving_license_number");
        ButtonStatusCondition verificationCodeCondition = new ButtonStatusCondition(last4NumberOfPhoneEditText , "last_4_number_of_phone");
        List<ButtonStatusCondition> conditionList = new ArrayList<>();
        conditionList.add(phoneNumberCondition);
        conditionList.add(verificationCodeCondition);
        toggle = new ButtonStatusToggle(conditionList, queryButton, null);
        drivingLicenseNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString() != null && s.toString().length() > 0) {
                    String text = s.toString();
                    // Forces the license number to upper case. setText re-enters this method, but
                    // the second pass finds the text already in upper case and stops, so there is
                    // no loop. For example, "ab1" is replaced by "AB1", and the cursor, which
                    // setText would otherwise reset, is placed after the 3 characters.
                    String upperCaseStr = text.toUpperCase();
                    if (!text.equals(upperCaseStr)) {
                        drivingLicenseNumberEditText.setText(upperCaseStr);
                        drivingLicenseNumberEditText.setSelection(upperCaseStr.length());
                    }
                    // Shown for any non-empty text, including right after the replacement above.
                    deleteDrivingLicenseNumberImageButton.setVisibility(View.VISIBLE);
                } else {
                    deleteDrivingLicenseNumberImageButton.setVisibility(View.GONE);
                }
            }
        });
        drivingLicenseNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The delete button shows only for the focused field, and on gaining focus only
                // when there is text to delete.
                if (!hasFocus) {
                    deleteDrivingLicenseNumberImageButton.setVisibility(View.GONE);
                } else {
                    if (drivingLicenseNumberEditText.getText() != null && drivingLicenseNumberEditText.getText().toString().length() > 0) {
                        deleteDrivingLicenseNumberImageButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        last4NumberOfPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same visibility rule as the license field, without the case change.
                if (s.toString() != null && s.toString().length() > 0) {
                    deleteLast4NumberOfPhoneImageButton.setVisibility(View.VISIBLE);
                } else {
                    deleteLast4NumberOfPhoneImageButton.setVisibility(View.GONE);
                }
            }
        });

        last4NumberOfPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    deleteLast4NumberOfPhoneImageButton.setVisibility(View.GONE);
                } else {
                    if (last4NumberOfPhoneEditText.getText() != null && last4NumberOfPhoneEditText.getText().toString().length() > 0) {
                        deleteLast4NumberOfPhoneImageButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    @Subscribe
    public void onGetDrivingLicenseInfoSuccess(DrivingLicenceEvent drivingLicenceEvent) {
        // The overlay is stopped whatever the outcome, but the result screen opens only when the
        // event reports success.
        stopProgressBar();
        if (drivingLicenceEvent.isSuccess()) {
            DriverLicence drivingLicenseInfo = drivingLicenceEvent.getDriverLicence();
            Intent intent = new Intent(this, DrivingLicenseInfoActivity.class);
            intent.putExtra("drivingLicenseInfo", drivingLicenseInfo);
            startActivity(intent);

        }
    }

    private void startProgresBar() {
        progressBarRelativeLayout.setVisibility(View.VISIBLE);
        // Each query gets a fresh counter bound to the overlay's bar and text; the previous
        // counter is not reused.
        counter = new ProgressCount(40000, 500);
        counter.setProgressBarAndTextView(handlingProgressBar, progressTextView);
        counter.start();
    }

    private void stopProgressBar() {
        // Cancelling stops the counter from updating the bar after the overlay is hidden.
        counter.cancel();
        progressBarRelativeLayout.setVisibility(View.GONE);
    }


    @OnClick(R.id.btn_query)
    public void queryDrivingLicenseInfo(View view) {
        hideKeyboard(view);
        // Clearing focus runs the focus listeners with hasFocus false, which hides both delete
        // buttons while the query runs.
        View focusView = getCurrentFocus();
        if (focusView != null)
            focusView.clearFocus();
        startProgresBar();
        // Read as shown in the field, so the license number is already upper case from the
        // watcher. No further checks happen here.
        String drivingLicenseNumber = drivingLicenseNumberEditText.getText().toString();
        String last4NumberOfPhone = last4NumberOfPhoneEditText.getText().toString();

        // The overlay stays up until one of the two callbacks below runs, and both of them stop it
        // first.
        drivingLicenceViewModel.getDrivingLicenseInfo(drivingLicenseNumber, last4NumberOfPhone)
                .subscribe(new GoObserver<DriverLicence>() {
                    @Override
                    public void onError() {
                        stopProgressBar();
                    }

                    @Override
                    public void onSuccess(DriverLicence o) {
                        stopProgressBar();
                        Intent intent = new Intent(SearchDrivingLicenseInfoActivity.this, DrivingLicenseInfoActivity.class);
                        intent.putExtra("drivingLicenseInfo", o);
                        startActivity(intent);
                    }
                });

    }

    @OnClick(R.id.imagebutton_delete_driving_license_number)
    public void cleanDrivingLicenseNumberText() {
        // Setting empty text runs afterTextChanged, whose empty branch hides this delete button.
        drivingLicenseNumberEditText.setText("");
    }

    @OnClick(R.id.imagebutton_delete_last_4_number_of_phone)
    public void cleaLast4NumberOfPhoneText() {
        last4NumberOfPhoneEditText.setText("");
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // counter is only created when a query starts, so it may still be null here. Cancelling it
        // keeps it from running after the activity is gone.
        if (counter != null) {
            counter.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.relativelayout_driving_license_notice)
    public void showDrivingLicenseNotice() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent view. A new dialog is built on every click.
        View layout = inflater.inflate(R.layout.dialog_driving_license, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Subscribe
    public void onCleanDrivingLicenseSearchInfo(ClearDrivingLicenseSearchInfoEvent clearDrivingLicenseSearchInfoEvent) {
        // Both setText calls run the text watchers, which hide the two delete buttons as the
        // fields become empty.
        drivingLicenseNumberEditText.setText("");
        last4NumberOfPhoneEditText.setText("");
    }
}
