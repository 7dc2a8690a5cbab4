/*
 * Screen where the signed-in user sets a new password using a verification code sent to the stored
 * mobile number. onCreate binds the views, builds the confirm-button conditions, creates both view
 * models and a 60-second countdown attached to the get-code button, and then calls initData. If a
 * user is stored, initData shows the formatted number and clicks the get-code button once, so a
 * code is requested as soon as the screen opens. getVerificationCode starts the countdown only
 * after the send succeeds. changePassword submits the mobile number, the code and the new
 * password, and closes the screen on success.
 */
package cn.teldenix.go.view;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.model.dto.LoginDTO;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.utils.ButtonStatusCondition;
import cn.teldenix.go.utils.ButtonStatusToggle;
import cn.teldenix.go.utils.TimeCount;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.viewmodel.CommonViewModel;
import cn.teldenix.go.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity for modifying logging in password if the user changes it.
 *
 */
public class ModifyPasswordByPhoneVerificationActivity extends GoBaseActivity {

    @BindView(R.id.edittext_verification_code) EditText verificationCodeEditText;
    @BindView(R.id.edittext_new_password) EditText newPasswordEditText;
    @BindView(R.id.btn_confirm) Button confirmButton;
    @BindView(R.id.btn_get_verification_code) Button getVerificationCodeButton;
    @BindView(R.id.textview_phone_number) TextView phoneNumberTextView;
    @BindView(R.id.imagebutton_toggle_password) ImageButton passwordToggleImageButton;

    private ButtonStatusToggle toggle;

    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;
    /**
     * Created in onCreate and cancelled in onDestroy; onDestroy relies on onCreate having assigned
     * it.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password_by_phone_verification);
        ButterKnife.bind(this);
        titleText = "修改密码";
        setUpInputConstraints();
        commonViewModel = new CommonViewModel();
        userViewModel = new UserViewModel();
        timeCount = new TimeCount(60000, 1000);// construct a CountDown timer (1min)
        // The button must be handed to the timer and the view models created before initData,
        // because its performClick can lead to commonViewModel use and timeCount.start().
        timeCount.setVerBtn(getVerificationCodeButton);
        initData();
    }

    @OnClick({R.id.relativelayout_toggle_password, R.id.imagebutton_toggle_password})
    public void togglePassword() {
        Util.log(TAG, "toggle password");
        // The test is an exact match on TYPE_CLASS_TEXT: plain text switches to masked, while any
        // other value, including TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, switches back to
        // plain text.
        int inputType = newPasswordEditText.getInputType();
        if (inputType == InputType.TYPE_CLASS_TEXT) {
            newPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            passwordToggleImageButton.setBackground(getResources().getDrawable(R.drawable.icon_see_pasword));
        }
        else {
            newPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordToggleImageButton.setBackground(getResources().getDrawable(R.drawable.icon_hide_pasword));
        }
        // Puts the cursor back at the end of the entered text after the input type changes.
        newPasswordEditText.setSelection(newPasswordEditText.getText().length());
    }

    private void initData() {
        User currentUser = Util.getCurrentUser();
        // With no stored user, nothing is shown and no code is requested. performClick goes
        // through the bound listener to getVerificationCode.
        if (currentUser != null) {
            phoneNumberTextView.setText(Util.formatPhoneNumber(currentUser.getMobile()));
            getVerificationCodeButton.performClick();
        }
    }

    private void setUpInputConstraints() {
        // Despite the name phoneNumberCondition, this wraps the verification code field with the
        // "verification_code" rule.
        ButtonStatusCondition phoneNumberCondition = new ButtonStatusCondition(verificationCodeEditText,
                "verification_code");
        ButtonStatusCondition verificationCodeCondition = new ButtonStatusCondition(newPasswordEditText,
                "password");
        List<ButtonStatusCondition> conditionList = new ArrayList<>();
        conditionList.add(phoneNumberCondition);
        conditionList.add(verificationCodeCondition);
        toggle = new ButtonStatusToggle(conditionList, confirmButton, null);
    }

    @OnClick(R.id.btn_confirm)
    public void changePassword() {
        String verificationCode = verificationCodeEditText.getText().toString();
        String newPassword = newPasswordEditText.getText().toString();
        // The mobile number comes from the stored user, not from phoneNumberTextView, which only
        // shows a formatted copy of it.
        User currentUser = Util.getCurrentUser();
        userViewModel.resetPasswordByPhoneVerificationCode(currentUser.getMobile(), verificationCode, newPassword)
                .subscribe(new GoObserver<LoginDTO>() {
                    @Override
                    public void onSuccess(LoginDTO o) {
                        showToast("修改密码成功!");
                        finish();

                    }
                });
    }

    @OnClick(R.id.btn_get_verification_code)
    public void getVerificationCode() {
        User currentUser = Util.getCurrentUser();
        // Returns without sending a request or starting the countdown when no user is stored.
        if (currentUser == null) {
            return;
        }
        commonViewModel.sendVerificationCode(currentUser.getMobile())
                .subscribe(new GoObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        showToast("发送验证码成功");
                        // The countdown starts only in the success callback, so a failed send does
                        // not start it.
                        timeCount.start();

                    };
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the rest of the activity is torn down by super.onDestroy.
        timeCount.cancel();
        super.onDestroy();
    }
}
