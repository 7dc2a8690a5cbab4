/*
 * Screen where a user binds a mobile number with an SMS code, either to an account arriving from a
 * third-party login or to the user already logged in. onCreate reads the intent extras, picks
 * userInfo, creates the view models and a countdown tied to the code button, and sets up the bind
 * button's enable rule. The code button checks the number and requests a code, and starts the
 * countdown only on success. The bind button submits through one of two view-model calls chosen by
 * isNewBind, and onDestroy cancels the countdown.
 */
package cn.teldenix.go.view;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.model.dto.LoginDTO;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.utils.ButtonStatusCondition;
import cn.teldenix.go.utils.ButtonStatusToggle;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.TimeCount;
import cn.teldenix.go.utils.UserVerifyUtil;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.viewmodel.CommonViewModel;
import cn.teldenix.go.viewmodel.UserViewModel;

import java.util.ArrayList;
import java.util.List;

public class BindMobilePhoneActivity extends GoBaseActivity {
    @BindView(R.id.btn_bind)
    Button bindButton;
    @BindView(R.id.et_mobile_phone)
    EditText mobilePhoneEditText;
    @BindView(R.id.btn_get_verification_code)
    Button verificationButton;
    @BindView(R.id.et_verify_code)
    EditText verifyCodeEditText;
    private CommonViewModel commonViewModel;
    private UserViewModel userViewModel;
    private TimeCount timeCount;
    private ButtonStatusToggle toggle;
    private User userInfo;
    /**
     * Taken from the "isNewBind" extra: true sends through thirdBindPhone, and false sends through
     * bindPhoneNumber for the logged-in user.
     */
    private boolean isNewBind = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile_phone);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and everything below uses those fields.
        ButterKnife.bind(this);
        titleText = "绑定手机号";
        if (getIntent() != null) {
            isNewBind = getIntent().getBooleanExtra("isNewBind", false);
            userInfo = (User) getIntent().getSerializableExtra("loginUser"); //从第三方跳转过来时获取授权账号的信息
        }
        if (userInfo == null) {
            userInfo = Util.getCurrentUser(); //已登录用户绑定手机号
        }
        commonViewModel = new CommonViewModel();
        userViewModel = new UserViewModel();
        // 60000 ms in total with a 1000 ms interval gives 60 one-second ticks, and setVerBtn hands
        // it the button it works on.
        timeCount = new TimeCount(60000, 1000);
        timeCount.setVerBtn(verificationButton);
        setUpLoginButtonToggle();
    }

    //设置手机号 和 验证码编辑框 都不为空时， 登录按钮才为可点击
    private void setUpLoginButtonToggle() {
        // Each condition pairs an edit text with a key, and the toggle receives both conditions
        // plus the bind button.
        ButtonStatusCondition phoneNumberCondition = new ButtonStatusCondition(mobilePhoneEditText, "phone_number");
        ButtonStatusCondition verificationCodeCondition = new ButtonStatusCondition(verifyCodeEditText, "verification_code");
        List<ButtonStatusCondition> conditionList = new ArrayList<>();
        conditionList.add(phoneNumberCondition);
        conditionList.add(verificationCodeCondition);
        toggle = new ButtonStatusToggle(conditionList, bindButton, null);
    }

    @OnClick(R.id.btn_bind)
    public void bindPhoneNumber() {
        String phoneNumber = mobilePhoneEditText.getText().toString();
        String verifyCode = verifyCodeEditText.getText().toString();
        // userInfo comes from the "loginUser" extra, else it is the logged-in user; with neither,
        // nothing is sent.
        if (userInfo != null) {
            // The typed number is written into userInfo first, so the third-party call carries it
            // inside the user object while the other path passes it separately.
            userInfo.setMobile(phoneNumber);
            Util.showHUD(this);
            //通过三方需要换成绑定手机号
            if (isNewBind) {
                userViewModel
                        .thirdBindPhone(userInfo, verifyCode)
                        .subscribe(new GoObserver<LoginDTO>() {
                            @Override
                            public void onSuccess(LoginDTO userDto) {
                                BindMobilePhoneActivity.this.showToast("登陆成功");
                                BindMobilePhoneActivity.this.finish();
                            }
                        });
            } else {//已登录去绑定手机号
                userViewModel
                        .bindPhoneNumber(phoneNumber, verifyCode)
                        .subscribe(new GoObserver<String>() {
                            @Override
                            public void onSuccess(String mobilePhone) {
                                // The stored user is reloaded and saved again with the number the
                                // server returned, not the typed one.
                                User user = Util.getCurrentUser();
                                user.setMobile(mobilePhone);
                                Util.setCurrentUser(user);
                                BindMobilePhoneActivity.this.showToast("绑定手机号成功！");
                                BindMobilePhoneActivity.this.finish();
                            }
                        });
            }
        } else {
            Log.e(TAG, "userInfo == null!");
        }
    }

    @OnClick(R.id.btn_get_verification_code)
    public void sendVerificationCode() {
        String mobilePhone = mobilePhoneEditText.getText().toString();
        // An empty field shows the field's own hint as the toast, so this branch relies on the
        // edit text having a hint.
        if (StringUtils.isEmpty(mobilePhone)) {
            showToast(mobilePhoneEditText.getHint().toString());
        } else if (!UserVerifyUtil.isMobileNO(mobilePhone)) {
            showToast("您输入的手机号码不正确");
        } else {
            Util.showHUD(this);
            commonViewModel.sendVerificationCode(mobilePhone)
                    .subscribe(new GoObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            // The countdown starts only after the request succeeds, so a failed
                            // send never starts it.
                            timeCount.start();
                            BindMobilePhoneActivity.this.showToast("发送验证码成功");
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that ended before the countdown was created.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
