/*
 * Signs a user in with a mobile number and an SMS verification code. onCreate binds the views,
 * builds the presenter and view models, attaches a countdown to the code button, lets
 * ButtonStatusToggle drive the login button, binds SocketService, and registers on the default
 * EventBus. Requesting a code validates the number, then asks CommonViewModel to send it and
 * starts the countdown on success. Login validates both inputs and hands them to the presenter,
 * while a LoginEvent arriving over EventBus is taken as success and opens MainActivity. onDestroy
 * cancels the countdown, unregisters and unbinds the service.
 */
package cn.teldenix.go.view.my;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.MainActivity;
import cn.teldenix.go.R;
import cn.teldenix.go.event.LoginEvent;
import cn.teldenix.go.presenter.ILoginPresenter;
import cn.teldenix.go.presenter.LoginPresenter;
import cn.teldenix.go.service.SocketService;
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
import cn.teldenix.go.viewmodel.FunctionalityUsageStatisticsViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Quick-login screen; it depends on the socket service connection reaching loginPresenter and on
 * EventBus for the login result.
 */
public class QuickLoginActivity extends GoBaseActivity {

    private static final String TAG = QuickLoginActivity.class.getSimpleName();

    /**
     * Package-private so the view binder can assign and later null these fields.
     */
    @BindView(R.id.et_mobile_phone)
    EditText mobilePhoneEditText;
    @BindView(R.id.et_verify_code)
    EditText verifyCodeEditText;
    @BindView(R.id.btn_get_verification_code)
    Button verificationButton;
    @BindView(R.id.btn_login)
    Button loginButton;
    @BindView(R.id.imageview_check)
    CheckBox agreeCheck;

    private TimeCount timeCount;
    /**
     * Receives the SocketService once the bind in startSocketService() connects.
     */
    private ILoginPresenter loginPresenter;
    private CommonViewModel commonViewModel;

    private ButtonStatusToggle toggle;

    /**
     * The binder is cast to SocketService.SocketBinder, so this only works when the service hands
     * back that binder type from the same process.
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

    /**
     * setContentView must precede ButterKnife.bind, because binding looks views up in the content
     * just set; everything after bind may then use the view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quick_login);

        loginPresenter = new LoginPresenter();
        commonViewModel = new CommonViewModel();
        uMengEventStatistics = new FunctionalityUsageStatisticsViewModel(this);

        ButterKnife.bind(this);

        // Title is assigned before setupTopBar() is called.
        titleText = "手机号快捷登录";
        setupTopBar();

        setLostFocusListener(mobilePhoneEditText, verifyCodeEditText);

        // Arguments are 60 * 1000 = 60000 and a 1000 step, and the timer is attached to the code
        // button.
        timeCount = new TimeCount(60 * 1000, 1000);
        timeCount.setVerBtn(verificationButton);

        setUpLoginButtonToggle();

        // Binding is asynchronous, so loginPresenter gets its socket service only later, in
        // onServiceConnected.
        startSocketService();
        // Paired with unregister in onDestroy; EventBus refuses a second registration of the same
        // subscriber.
        EventBus.getDefault().register(this);
    }

    /**
     * Two conditions, one per text field with a key string, are handed to ButtonStatusToggle with
     * the login button and the agreement checkbox, which then manages the button's state.
     */
    private void setUpLoginButtonToggle() {
        ButtonStatusCondition phoneNumberCondition = new ButtonStatusCondition(mobilePhoneEditText, "phone_number");
        ButtonStatusCondition verificationCodeCondition = new ButtonStatusCondition(verifyCodeEditText, "verification_code");
        List<ButtonStatusCondition> conditionList = new ArrayList<>();
        conditionList.add(phoneNumberCondition);
        conditionList.add(verificationCodeCondition);
        toggle = new ButtonStatusToggle(conditionList, loginButton, agreeCheck);
    }

    @OnClick(R.id.tv_agreement_notice_link)
    public void viewUserService() {
        Intent intent = new Intent(this, GoUserServiceAgreementActivity.class);
        startActivity(intent);
    }

    private void startSocketService() {
        Intent socketServiceIntent = new Intent(this, SocketService.class);
        bindService(socketServiceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    private void stopSocketService() {
        unbindService(connection);
    }

    /**
     * The click is reported first, even when validation later fails. Checks run in order: empty
     * phone, empty code, then phone format. For example, phone "138" with an empty code shows the
     * code field's hint, because emptiness is checked before format.
     */
    @OnClick(R.id.btn_login)
    public void login() {

        uMengEventStatistics.reportMobileQuickLoginClicked();

        String mobilePhone = mobilePhoneEditText.getText().toString();
        String verifyCode = verifyCodeEditText.getText().toString();
        if (StringUtils.isEmpty(mobilePhone)) {
            // The field's hint text doubles as the prompt for the missing value.
            showToast(mobilePhoneEditText.getHint().toString());
        } else if (StringUtils.isEmpty(verifyCode)) {
            showToast(verifyCodeEditText.getHint().toString());
        } else if (!UserVerifyUtil.isMobileNO(mobilePhone)) {
            showToast("您输入的手机号码不正确");
        } else {
            // The HUD is shown before the asynchronous presenter call, and the result comes back
            // through EventBus.
            Util.showHUD(this);
            loginPresenter.doQuickLogin(mobilePhone, verifyCode);
        }

    }

    /**
     * Uses the same phone checks as login() but needs no code, and the countdown starts only when
     * sending succeeds, so a failed send leaves the button ready for another try.
     */
    @OnClick(R.id.btn_get_verification_code)
    public void getVerificationCode() {
        String mobilePhone = mobilePhoneEditText.getText().toString();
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
                            timeCount.start();
                            showToast("发送验证码成功");
                        }
                    });
        }

    }

    /**
     * Called for any LoginEvent posted on the default bus while this activity is registered.
     */
    @Subscribe
    public void onLoginSuccess(LoginEvent event) {
        Toast.makeText(this, "快捷登录成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and removes the
        // activities above it, and finish() then drops this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The countdown is cancelled first so no tick touches the button after teardown, then the
     * subscriber and service binding are released before super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        timeCount.cancel();
        EventBus.getDefault().unregister(this);
        stopSocketService();
        super.onDestroy();
    }
}
