package cn.teldenix.go;

import static cn.teldenix.go.Screens.awaitFinished;
import static cn.teldenix.go.Screens.awaitToast;
import static cn.teldenix.go.Screens.tap;
import static cn.teldenix.go.Screens.tapTopmostText;
import static cn.teldenix.go.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.BindMobilePhoneActivity;
import cn.teldenix.go.view.GoUserServiceAgreementActivity;
import cn.teldenix.go.view.ModifyPasswordByOldPasswordActivity;
import cn.teldenix.go.view.ModifyPasswordByPhoneVerificationActivity;
import cn.teldenix.go.view.my.ForgetPasswordActivity;
import cn.teldenix.go.view.my.LoginActivity;
import cn.teldenix.go.view.my.MyPersonInfoActivity;
import cn.teldenix.go.view.my.QuickLoginActivity;
import cn.teldenix.go.view.my.RegistActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Store;

/**
 * The account jobs against the backend stand-in: log in by password or SMS code, register, reset
 * and change the password, bind a phone number, log out, and a session the server no longer knows.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Store store = StandIns.backend().store();

    @After
    public void reset() {
        StandIns.reset();
    }

    /** Only the registered password signs in; the server's refusal is shown. */
    @Test
    public void logIn() {
        store.addUser("13100000001", "secret1");
        Activity login = Screens.open(LoginActivity.class, loginFromWelcome());
        type(login, R.id.edittext_phone_number, "13100000001");
        type(login, R.id.edittext_password, "secret2");
        tap(login, R.id.btn_login);
        awaitToast("手机号或密码错误");
        assertNull(Util.getToken());
        assertFalse(login.isFinishing());

        type(login, R.id.edittext_password, "secret1");
        tap(login, R.id.btn_login);
        awaitFinished(login);
        assertEquals(MainActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        assertEquals("13100000001", store.userForToken(Util.getToken()).mobile);
    }

    /** The code sent to the number, and no other, signs in; an empty number is caught first. */
    @Test
    public void logInWithSmsCode() {
        Activity login = Screens.open(LoginActivity.class, loginFromWelcome());
        tap(login, R.id.tv_phone_quick_login);
        Activity quick = Screens.next();
        assertTrue(quick instanceof QuickLoginActivity);
        tap(quick, R.id.btn_get_verification_code);
        // The screen's own check: no request was sent.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(quick, R.id.et_mobile_phone, "13100000002");
        String code = sendCode(quick, "13100000002");
        type(quick, R.id.et_verify_code, code.equals("0000") ? "1111" : "0000");
        tap(quick, R.id.btn_login);
        awaitToast("验证码错误");
        assertNull(Util.getToken());

        type(quick, R.id.et_verify_code, code);
        tap(quick, R.id.btn_login);
        awaitFinished(quick);
        assertTrue(login.isFinishing());
        assertEquals("13100000002", store.userForToken(Util.getToken()).mobile);
        assertEquals(MainActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    /** Register with the code sent, then log in with that password; the agreement page opens. */
    @Test
    public void registerThenLogIn() throws Exception {
        Activity login = Screens.open(LoginActivity.class, loginFromWelcome());
        tap(login, R.id.tv_regist);
        Activity regist = Screens.next();
        assertTrue(regist instanceof RegistActivity);
        tap(regist, R.id.tv_agreement_notice_link);
        Activity agreement = Screens.next();
        assertTrue(agreement instanceof GoUserServiceAgreementActivity);
        WebView page = (WebView) agreement.findViewById(R.id.webview_user_service_agreement);
        assertEquals("file:///android_asset/go_service_agreement.html", Shadows.shadowOf(page).getLastLoadedUrl());
        assertTrue(agreement.getAssets().open("go_service_agreement.html").available() > 0);

        type(regist, R.id.et_mobile_phone, "13100000003");
        type(regist, R.id.et_verification_code, sendCode(regist, "13100000003"));
        type(regist, R.id.et_password, "mypass1");
        tap(regist, R.id.btn_regist);
        awaitFinished(regist);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13100000003", store.userForToken(Util.getToken()).mobile);

        Util.removeToken();
        Activity again = Screens.open(LoginActivity.class, loginFromWelcome());
        type(again, R.id.edittext_phone_number, "13100000003");
        type(again, R.id.edittext_password, "mypass1");
        tap(again, R.id.btn_login);
        awaitFinished(again);
        assertEquals("13100000003", store.userForToken(Util.getToken()).mobile);
    }

    /** The code proves the number; the new password is stored and signs the user in. */
    @Test
    public void resetForgottenPassword() {
        store.addUser("13100000004", "forgot1");
        Activity login = Screens.open(LoginActivity.class, loginFromWelcome());
        tap(login, R.id.tv_forget_password);
        Activity forget = Screens.next();
        assertTrue(forget instanceof ForgetPasswordActivity);
        type(forget, R.id.et_mobile_phone, "13100000004");
        type(forget, R.id.et_verification_code, sendCode(forget, "13100000004"));
        type(forget, R.id.et_password, "newpass4");
        tap(forget, R.id.btn_reset_password);
        awaitFinished(forget);
        assertEquals("newpass4", store.userByMobile("13100000004").passwd);
        assertEquals("13100000004", store.userForToken(Util.getToken()).mobile);
    }

    /** A signed-in user without a number opens My car and is asked to bind one. */
    @Test
    public void bindPhoneNumber() {
        Screens.signIn(null, "nophone6");
        Activity main = Screens.open(MainActivity.class, new Intent());
        tap(main, R.id.item_me);
        tap(main, R.id.linearlayout_my_car);
        Activity bind = Screens.next();
        assertTrue(bind instanceof BindMobilePhoneActivity);
        type(bind, R.id.et_mobile_phone, "13100000006");
        type(bind, R.id.et_verify_code, sendCode(bind, "13100000006"));
        tap(bind, R.id.btn_bind);
        awaitFinished(bind);
        assertEquals("13100000006", Util.getCurrentUser().getMobile());
        assertEquals("13100000006", store.userForToken(Util.getToken()).mobile);
    }

    /** Log out from the Me tab: the session ends on both sides and login opens. */
    @Test
    public void logOut() {
        Screens.signIn("13100000008", "logout8");
        String token = Util.getToken();
        Activity main = Screens.open(MainActivity.class, new Intent());
        tap(main, R.id.item_me);
        tap(main, R.id.btn_quit);
        tapTopmostText(main, "退出登录");
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return Util.getToken() == null;
            }
        });
        assertNull(store.userForToken(token));
        assertTrue(started(LoginActivity.class) != null);
    }

    /** A 403 (the server no longer knows the token) drops the token and opens login. */
    @Test
    public void expiredSessionOpensLogin() {
        Screens.signIn("13100000009", "expire9");
        store.dropToken(Util.getToken());
        Screens.open(MainActivity.class, new Intent());
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return Util.getToken() == null;
            }
        });
        Intent login = started(LoginActivity.class);
        assertTrue(login.getBooleanExtra(LoginActivity.START_MAIN_ACTIVITY_AFTER_LOGIN, false));
    }

    /** Both ways the person-info screen offers; the wrong old password is refused. */
    @Test
    public void changePassword() {
        Screens.signIn("13100000010", "first1");
        Activity info = Screens.open(MyPersonInfoActivity.class, new Intent());
        tap(info, R.id.relative_change_password);
        tapTopmostText(info, "通过旧密码修改");
        Activity byOld = Screens.next();
        assertTrue(byOld instanceof ModifyPasswordByOldPasswordActivity);
        type(byOld, R.id.edittext_old_password, "wrong1");
        type(byOld, R.id.edittext_new_password, "second2");
        tap(byOld, R.id.btn_confirm);
        awaitToast("原密码错误");
        type(byOld, R.id.edittext_old_password, "first1");
        tap(byOld, R.id.btn_confirm);
        awaitFinished(byOld);
        assertEquals("second2", store.userByMobile("13100000010").passwd);

        tap(info, R.id.relative_change_password);
        tapTopmostText(info, "通过手机验证码修改");
        Activity byCode = Screens.next();
        assertTrue(byCode instanceof ModifyPasswordByPhoneVerificationActivity);
        // The screen sends a code to the user's own number as it opens.
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return store.lastCode("13100000010") != null;
            }
        });
        type(byCode, R.id.edittext_verification_code, store.lastCode("13100000010"));
        type(byCode, R.id.edittext_new_password, "third3");
        tap(byCode, R.id.btn_confirm);
        awaitFinished(byCode);
        assertEquals("third3", store.userByMobile("13100000010").passwd);
    }

    /** The intent WelcomeActivity opens login with when nobody is signed in. */
    private static Intent loginFromWelcome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra(LoginActivity.HIDE_BACK_BUTTON, true);
        intent.putExtra(LoginActivity.START_MAIN_ACTIVITY_AFTER_LOGIN, true);
        return intent;
    }

    /** Taps the screen's "get code" button and waits for the code the stand-in sent. */
    private String sendCode(Activity activity, final String mobile) {
        final String before = store.lastCode(mobile);
        ShadowToast.reset();
        tap(activity, R.id.btn_get_verification_code);
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return store.lastCode(mobile) != null && ShadowToast.shownToastCount() > 0;
            }
        });
        return store.lastCode(mobile);
    }

    /** The first activity started since the last look of this kind, or null. */
    private static Intent started(Class<?> type) {
        for (Intent intent = Screens.nextIntent(); intent != null; intent = Screens.nextIntent()) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }
}
