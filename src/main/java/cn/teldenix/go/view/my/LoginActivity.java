/*
 * Phone-and-password login screen that also offers quick login, registration, password recovery
 * and two third-party logins. onCreate binds the views and reads the intent flags. It also adds
 * text watchers that enable the login button only while both inputs look valid, registers on the
 * EventBus and binds SocketService so the presenter receives the service. onLoginSuccess and the
 * LoginEvent subscriber handle success the same way: they either open MainActivity or return the
 * user as the activity result, then finish.
 */
package cn.teldenix.go.view.my;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.MainActivity;
import cn.teldenix.go.R;
import cn.teldenix.go.event.LoginEvent;
import cn.teldenix.go.event.ThirdBindEvent;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.presenter.ILoginPresenter;
import cn.teldenix.go.presenter.LoginPresenter;
import cn.teldenix.go.service.SocketService;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.BindMobilePhoneActivity;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.viewmodel.FunctionalityUsageStatisticsViewModel;

import com.umeng.socialize.UMShareAPI;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import refactor.common.webview.CommonWebViewActivity;
import refactor.thirdpart.umeng.login.UMengLogin;

public class LoginActivity extends GoBaseActivity implements ILoginView {

    /**
     * Boolean extra. When true, a successful login opens MainActivity instead of returning the
     * user to the caller.
     */
    public static final String START_MAIN_ACTIVITY_AFTER_LOGIN = "start_main_activity_after_login";
    public static final String HIDE_BACK_BUTTON                = "hide_back_button";

    @BindView(R.id.edittext_phone_number)
    EditText                 phoneNumberEditText;

    @BindView(R.id.edittext_password)
    EditText                 passwordEditText;

    @BindView(R.id.btn_login)
    Button                   loginButton;

    private ILoginPresenter  loginPresenter;
    private boolean          startMainActivityAfterLogin;
    private UMShareAPI       shareAPI;
    /**
     * Both flags start false and are recomputed by the text watchers; toggleButtonState reads them
     * after every edit of either field.
     */
    private boolean          isPhoneNumberValid;
    private boolean          isPasswordValid;
    /**
     * Binding is asynchronous, so the presenter has no SocketService until onServiceConnected
     * runs.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SocketService socketService = ((SocketService.SocketBinder) service).getService();
            loginPresenter.setSocketService(socketService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    private FunctionalityUsageStatisticsViewModel uMengEventStatistics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        shareAPI = UMShareAPI.get(this);
        loginPresenter = new LoginPresenter();
        uMengEventStatistics = new FunctionalityUsageStatisticsViewModel(this);
        ButterKnife.bind(this);
        titleText = "登录";
        // Defaults to false, so a caller that omits the extra gets the user back as the activity
        // result.
        startMainActivityAfterLogin = getIntent().getBooleanExtra(START_MAIN_ACTIVITY_AFTER_LOGIN, false);

        removeBackIconInBackButton();
        setLostFocusListener(phoneNumberEditText, passwordEditText);
        toggleLoginButton();
        // Input beyond 11 characters is rejected as it is typed.
        phoneNumberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});


        EventBus.getDefault().register(this);
        bindSocketService();

        // When show_advertisement is true, the URL in advertisement_url is opened in a web view on
        // top of the login screen.
        boolean showAdvertisement = getIntent().getBooleanExtra("show_advertisement", false);
        if (showAdvertisement) {
            String adUrl = getIntent().getStringExtra("advertisement_url");
            Intent intent = CommonWebViewActivity.createIntent(this, "", adUrl);
            startActivity(intent);
        }
    }

    private void toggleLoginButton() {
        phoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNumber = s.toString();
                // Validity is recomputed from the whole text after every change;
                // Util.checkPhoneNumber makes the decision.
                if (Util.checkPhoneNumber(phoneNumber)) {
                    isPhoneNumberValid = true;
                } else {
                    isPhoneNumberValid = false;
                }

                toggleButtonState();
            }
        });
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                // Six characters is the minimum accepted length. For example, "12345" keeps the
                // button disabled, while "123456" enables it if the phone number is also valid.
                if (password != null && password.length() >= 6) {
                    isPasswordValid = true;
                } else {
                    isPasswordValid = false;
                }

                toggleButtonState();
            }
        });
    }

    private void toggleButtonState() {
        if (isPhoneNumberValid && isPasswordValid) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Hides any HUD still showing from a pending login before the activity goes away.
        Util.dismissHUD();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Releases the SocketService binding made in onCreate.
        unBindSocketService();
    }

    private void bindSocketService() {
        Intent socketServiceIntent = new Intent(this, SocketService.class);
        bindService(socketServiceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    private void unBindSocketService() {
        unbindService(connection);
    }

    @OnClick(R.id.btn_login)
    public void login() {
        String userName = phoneNumberEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        // Each empty field is reported by showing that field's hint as the toast text; the
        // presenter is called only when both fields are non-empty.
        if (StringUtils.isEmpty(userName)) {
            showToast(phoneNumberEditText.getHint().toString());
        } else if (StringUtils.isEmpty(password)) {
            showToast(passwordEditText.getHint().toString());
        } else {
            Util.showHUD(this);
            // Nothing in this method dismisses the HUD; onResume and onDestroy do.
            loginPresenter.doLogin(userName, password);
        }
    }

    @OnClick(R.id.tv_phone_quick_login)
    public void goToQuickLogin() {
        Intent intent = new Intent(this, QuickLoginActivity.class);
        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's caller to the new activity, so a
        // result set there goes straight back to whoever started the login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
    }

    @Override
    public void onLoginSuccess(User user) {
        // With the flag set, MainActivity is opened and no result is set. Otherwise the user is
        // returned in the "loginUser" extra with RESULT_OK. In both cases this screen finishes.
        if (startMainActivityAfterLogin) {
            Intent mainActivityIntent = new Intent(this, MainActivity.class);
            startActivity(mainActivityIntent);
        } else {
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("loginUser", user);
            this.setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onSendVerificationCodeSuccess() {
        Toast.makeText(this, "发送验证码成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLogoutSuccess() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses the HUD whenever the screen comes back to the foreground, including after
        // another activity closes.
        Util.dismissHUD();
    }

    @Override
    public void onResetPasswordSuccess() {

    }

    @OnClick(R.id.tv_regist)
    public void goToRegistActivity() {
        Intent intent = new Intent(this, RegistActivity.class);
        // Forwards the result to this screen's caller, as in goToQuickLogin.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
    }

    @OnClick(R.id.tv_forget_password)
    public void goToForgetPasswordActivity() {
        // Records the click for usage statistics before navigating.
        uMengEventStatistics.reportRetrievePasswordClicked();
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
    }

    @OnClick(R.id.imagebutton_wechat)
    public void loginWithWechat() {
        // The listener receives the map from the third-party authorisation and passes it to the
        // presenter.
        UMengLogin.getuMengLogin().weChatLogin(this, shareAPI, new UMengLogin.UMengListener() {
            @Override
            public void onComplete(Map<String, String> map) {
                loginPresenter.loginWithWechat(map);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to shareAPI, the same instance passed to the
        // third-party login calls.
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles a user delivered on the EventBus the same way onLoginSuccess does. With no
     * threadMode set, it runs on the thread that posted the event.
     */
    @Subscribe
    public void onThirdpartLoginSuccess(LoginEvent event) {
        Util.log(TAG, "startMainActivityAfterLogin:" + startMainActivityAfterLogin);
        if (startMainActivityAfterLogin) {
            Intent mainActivityIntent = new Intent(this, MainActivity.class);
            startActivity(mainActivityIntent);
        } else {
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("loginUser", event.getUser());
            this.setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Sends the user from ThirdBindEvent to BindMobilePhoneActivity as a new binding; this screen
     * stays open underneath.
     */
    @Subscribe
    public void onThirdLoginWithUnBindPhone(ThirdBindEvent event) {
        Intent intent = new Intent(this, BindMobilePhoneActivity.class);
        intent.putExtra("isNewBind", true);
        intent.putExtra("loginUser", event.getUser());
        startActivity(intent);
    }

    @OnClick(R.id.imagebutton_qq)
    public void loginWithQQ() {
        UMengLogin.getuMengLogin().qqLogin(this, shareAPI, new UMengLogin.UMengListener() {
            @Override
            public void onComplete(Map<String, String> map) {
                loginPresenter.loginWithWechat(map);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, so back does not return to the screen that opened login.
        finishAffinity();
    }
}
