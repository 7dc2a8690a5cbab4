/*
 * Registers an account from a mobile number, an SMS code and a password. Text watchers on the
 * three fields and a listener on the agreement checkbox update validity flags and enable the
 * register button only when all hold and the box is ticked. A second checkbox switches the
 * password between masked and plain. Code requests go through CommonViewModel and start a
 * countdown on success, and registration is handed to registPresenter, which gets the
 * SocketService once the bind connects. A LoginEvent on the default EventBus is taken as
 * registration success and closes the screen.
 */
package cn.teldenix.go.view.my;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.LoginEvent;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.presenter.ILoginPresenter;
import cn.teldenix.go.presenter.IRegistPresenter;
import cn.teldenix.go.presenter.LoginPresenter;
import cn.teldenix.go.presenter.RegistPresenter;
import cn.teldenix.go.service.SocketService;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.TimeCount;
import cn.teldenix.go.utils.UserVerifyUtil;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.GoUserServiceAgreementActivity;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.viewmodel.CommonViewModel;
import cn.teldenix.go.viewmodel.FunctionalityUsageStatisticsViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ILoginView, though registration success arrives through the EventBus subscriber
 * rather than these callbacks.
 */
public class RegistActivity extends GoBaseActivity implements ILoginView {

    private static final String TAG = RegistActivity.class.getSimpleName();

    /**
     * Package-private so the view binder can assign and null them.
     */
    @BindView(R.id.et_mobile_phone)
    EditText mobilePhoneEditText;
    @BindView(R.id.et_verification_code)
    EditText verificationCodeEditText;
    @BindView(R.id.et_password)
    EditText passwordEditText;
    @BindView(R.id.btn_get_verification_code)
    Button verificationButton;
    @BindView(R.id.imageview_check)
    CheckBox agreeCheck;
    @BindView(R.id.btn_regist)
    Button registButton;
    @BindView(R.id.show_sec)
    CheckBox checkBox;

    private IRegistPresenter registPresenter;
    private TimeCount timeCount;
    private FunctionalityUsageStatisticsViewModel uMengEventStatistics;

    /**
     * All start false and change only when a watcher or the agreement checkbox fires, so the
     * register button keeps its layout state until the first edit.
     */
    private boolean isPhoneNumberValid = false;
    private boolean isVerificationCodeValid = false;
    private boolean isPasswordValid = false;

    private CommonViewModel commonViewModel;

    /**
     * The service binder is cast to SocketService.SocketBinder and its service handed to
     * registPresenter.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SocketService socketService = ((SocketService.SocketBinder) service).getService();
            registPresenter.setSocketService(socketService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    private ILoginPresenter loginPresenter;

    /**
     * Views are bound right after setContentView, because setValidCheckForDataInput,
     * setCheckBoxChange and the countdown all use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        registPresenter = new RegistPresenter();
        loginPresenter = new LoginPresenter();
        commonViewModel = new CommonViewModel();
        uMengEventStatistics = new FunctionalityUsageStatisticsViewModel(this);

        titleText = "立即注册";
        setupTopBar();
        setValidCheckForDataInput();

        // Arguments are 60 * 1000 = 60000 and a 1000 step, and the timer is tied to the code
        // button.
        timeCount = new TimeCount(60 * 1000, 1000);
        timeCount.setVerBtn(verificationButton);

        // Must be matched by unregister in onDestroy, because EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);
        setCheckBoxChange();
        startSocketService();

    }

    /**
     * Toggles how passwordEditText renders its text without changing the text itself.
     */
    private void setCheckBoxChange() {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //设置EditText的密码可见
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    //设置EditText的密码隐藏
                    passwordEditText.setTransformationMethod
                            (PasswordTransformationMethod.getInstance());
                }
                // Redraw is requested after the transformation changes.
                passwordEditText.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = passwordEditText.getText();
                // Selection.setSelection needs a Spannable, and EditText text is Editable, which
                // is Spannable; for "abc123" the cursor lands at 6.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
    }

    /**
     * Length filters cap the phone at 11 characters and the code at 4, so the code watcher's
     * length >= 4 check below means exactly 4.
     */
    private void setValidCheckForDataInput() {
        mobilePhoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        verificationCodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        mobilePhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Util.checkPhoneNumber gates the button, while regist() and getVerificationCode()
                // recheck with UserVerifyUtil.isMobileNO.
                String phoneNumberStr = s.toString();
                if (Util.checkPhoneNumber(phoneNumberStr)) {
                    isPhoneNumberValid = true;
                } else {
                    isPhoneNumberValid = false;
                }
                toggleRegistButtonAccordingToInputData();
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
                        // At least six characters with no upper bound: "12345" clears the flag and
                        // "123456" sets it.
                        if ((password != null) && (password.length() >= 6)) {
                            isPasswordValid = true;
                        } else {
                            isPasswordValid = false;
                        }
                        toggleRegistButtonAccordingToInputData();
                    }
                }
        );

        verificationCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String verificationCode = s.toString();
                // With the filter at 4, "123" clears the flag, "1234" sets it, and a fifth
                // character is refused before this runs.
                if ((verificationCode != null) && (verificationCode.length() >= 4)) {
                    isVerificationCodeValid = true;
                } else {
                    isVerificationCodeValid = false;
                }
                toggleRegistButtonAccordingToInputData();
            }
        });

        // Re-evaluates on every tick change, since the agreement box is the fourth condition.
        agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleRegistButtonAccordingToInputData();
            }
        });
    }

    /**
     * All four conditions are needed; a valid phone, 4-digit code and 8-character password still
     * leave the button disabled while the agreement box is unticked.
     */
    private void toggleRegistButtonAccordingToInputData() {
        if (this.isPhoneNumberValid && this.isPasswordValid && this.isVerificationCodeValid && this.agreeCheck.isChecked()) {
            registButton.setEnabled(true);
        } else {
            registButton.setEnabled(false);
        }
    }

    private void startSocketService() {
        Intent socketServiceIntent = new Intent(this, SocketService.class);
        // Binding is asynchronous, and registPresenter gets the service only in
        // onServiceConnected.
        bindService(socketServiceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    private void stopSocketService() {
        unbindService(connection);
    }

    /**
     * Releases the EventBus subscription and service binding, and stops the countdown before
     * super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        stopSocketService();
        timeCount.cancel();
        super.onDestroy();
    }

    /**
     * The click is reported first. Checks then run in order: empty phone, empty code, empty
     * password, then phone format, each empty case showing that field's hint. Only when all pass
     * is the HUD shown and the three values handed to registPresenter.
     */
    @OnClick(R.id.btn_regist)
    public void regist() {

        uMengEventStatistics.reportAppRegisterClicked();

        String mobilePhone = mobilePhoneEditText.getText().toString();
        String verificationCode = verificationCodeEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        if (StringUtils.isEmpty(mobilePhone)) {
            showToast(mobilePhoneEditText.getHint().toString());
        } else if (StringUtils.isEmpty(verificationCode)) {
            showToast(verificationCodeEditText.getHint().toString());
        } else if (StringUtils.isEmpty(password)) {
            showToast(passwordEditText.getHint().toString());
        } else if (!UserVerifyUtil.isMobileNO(mobilePhone)) {
            showToast("您输入的手机号码不正确");
        } else {
            Util.showHUD(this);
            registPresenter.regist(mobilePhone, verificationCode, password);
        }

    }

    /**
     * Same phone checks as regist(); the countdown starts only after CommonViewModel reports a
     * successful send.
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

    @OnClick(R.id.tv_agreement_notice_link)
    public void viewUserServiceAgreement() {
        Intent intent = new Intent(this, GoUserServiceAgreementActivity.class);
        startActivity(intent);
    }

    /**
     * ILoginView callback; registration success is handled by onRegisterSuccess instead.
     */
    @Override
    public void onLoginSuccess(User user) {

    }

    /**
     * Subscribes to LoginEvent, the same event class the quick-login screen treats as login
     * success, and simply closes this screen back to the previous one.
     */
    @Subscribe
    public void onRegisterSuccess(LoginEvent event) {
        Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onResetPasswordSuccess() {

    }

    /**
     * ILoginView callback; the code request in getVerificationCode() shows its own toast through
     * GoObserver.
     */
    @Override
    public void onSendVerificationCodeSuccess() {
        Toast.makeText(this, "发送验证码成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLogoutSuccess() {

    }
}
