/*
 * Resets a forgotten password by phone: the user requests an SMS code, then submits the phone
 * number, the code and a new password. Both requests go through view models whose observables are
 * subscribed with GoObserver, and each request shows the HUD first. A sent code starts a 60-second
 * TimeCount on the verification button. A successful reset returns to MainActivity and clears the
 * activities above it. ButtonStatusToggle is given the three field conditions, the reset button
 * and the agreement checkbox, and the timer is cancelled in onDestroy.
 */
package cn.teldenix.go.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.MainActivity;
import cn.teldenix.go.R;
import cn.teldenix.go.model.dto.LoginDTO;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.utils.ButtonStatusCondition;
import cn.teldenix.go.utils.ButtonStatusToggle;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.TimeCount;
import cn.teldenix.go.utils.UserVerifyUtil;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.GoUserServiceAgreementActivity;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.viewmodel.CommonViewModel;
import cn.teldenix.go.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.List;

public class ForgetPasswordActivity extends GoBaseActivity implements ILoginView {

    @BindView(R.id.et_mobile_phone)
    EditText mobilePhoneEditText;
    @BindView(R.id.et_verification_code)
    EditText verificationCodeEditText;
    @BindView(R.id.et_password)
    EditText passwordEditText;
    @BindView(R.id.btn_get_verification_code)
    Button verificationButton;
    @BindView(R.id.btn_reset_password)
    Button loginButton;
    @BindView(R.id.imageview_check)
    CheckBox agreeCheck;

    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;
    /**
     * Counts down on verificationButton after a code is sent, and is cancelled in onDestroy.
     */
    private TimeCount timeCount;
    private ButtonStatusToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Binding must run before timeCount.setVerBtn and setUpLoginButtonToggle, which both use
        // the bound views.
        ButterKnife.bind(this);
        commonViewModel = new CommonViewModel();
        userViewModel = new UserViewModel();

        titleText = "找回密码";
        setupTopBar();

        // 60000 ms in total with 1000 ms ticks, which gives 60 one-second steps.
        timeCount = new TimeCount(60000L, 1000L);
        timeCount.setVerBtn(verificationButton);

        setUpLoginButtonToggle();
    }

    private void setUpLoginButtonToggle() {
        ButtonStatusCondition phoneNumberCondition = new ButtonStatusCondition(mobilePhoneEditText, "phone_number");
        ButtonStatusCondition verificationCodeCondition = new ButtonStatusCondition(
                verificationCodeEditText, "verification_code"
        );
        ButtonStatusCondition passwordCondition = new ButtonStatusCondition(passwordEditText, "password");
        // All three conditions go into one list, which is handed to a single toggle together with
        // the reset button and the checkbox.
        List<ButtonStatusCondition> conditionList = new ArrayList<>();
        conditionList.add(phoneNumberCondition);
        conditionList.add(verificationCodeCondition);
        conditionList.add(passwordCondition);

        toggle = new ButtonStatusToggle(conditionList, loginButton, agreeCheck);
    }

    @OnClick(R.id.tv_agreement_notice_link)
    public void viewUserService() {
        Intent intent = new Intent(this, GoUserServiceAgreementActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_get_verification_code)
    public void getVerificationCode() {
        String mobilePhone = mobilePhoneEditText.getText().toString();
        // Checks run in order. Empty input shows the field's hint as the message, then the format
        // check runs, and only a number passing both is sent.
        if (StringUtils.isEmpty(mobilePhone)) {
            showToast(mobilePhoneEditText.getHint().toString());
        } else if (!UserVerifyUtil.isMobileNO(mobilePhone)) {
            showToast("您输入的手机号码不正确");
        } else {
            Util.showHUD(this);
            commonViewModel.sendVerificationCode(mobilePhone).subscribe(new GoObserver<Object>() {
                @Override
                public void onSuccess(Object o) {
                    // The countdown starts only after the request succeeds, so a failed send
                    // leaves it unstarted.
                    timeCount.start();
                    showToast("验证码发送成功");
                }
            });
        }
    }

    @OnClick(R.id.btn_reset_password)
    public void resetPassword() {
        String mobile = mobilePhoneEditText.getText().toString();
        String verificationCode = verificationCodeEditText.getText().toString();
        String newPassword = passwordEditText.getText().toString();

        // Validation stops at the first failure in this order: empty phone, empty code, empty
        // password, password under 6 characters, bad phone format. For example, the password
        // "12345" shows the under-6 message even if the phone is also malformed.
        if (StringUtils.isEmpty(mobile)) {
            showToast(mobilePhoneEditText.getHint().toString());
        } else if (StringUtils.isEmpty(verificationCode)) {
            showToast(verificationCodeEditText.getHint().toString());
        } else if (StringUtils.isEmpty(newPassword)) {
            showToast(passwordEditText.getHint().toString());
        } else if (newPassword.length() < 6) {
            showToast("您输入的密码小于6位");
        } else if (!UserVerifyUtil.isMobileNO(mobile)) {
            showToast("您输入的手机号码不正确");
        } else {
            Util.showHUD(this);
            userViewModel.findPassword(mobile, verificationCode, newPassword).subscribe(new GoObserver<LoginDTO>() {
                @Override
                public void onSuccess(LoginDTO o) {
                    showToast("重置密码成功");
                    Intent intent = new Intent(ForgetPasswordActivity.this, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and
                    // finishes the activities above it instead of creating a new copy; finish()
                    // then removes this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void onLoginSuccess(User user) {

    }

    /**
     * This class never calls these ILoginView callbacks; code sending and reset report through the
     * observers above.
     */
    @Override
    public void onSendVerificationCodeSuccess() {
        Toast.makeText(this, "发送验证码成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLogoutSuccess() {

    }

    @Override
    public void onResetPasswordSuccess() {
        Toast.makeText(this, "重置密码成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating verificationButton after the screen is
        // destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
