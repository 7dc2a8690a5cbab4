package cn.teldenix.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.teldenix.go.view.SplashActivity;
import cn.teldenix.go.view.WelcomeActivity;
import cn.teldenix.go.view.my.LoginActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @After
    public void reset() {
        StandIns.reset();
    }

    /** A fresh install with no stored user: the launcher opens Welcome, the intro, then login. */
    @Test
    public void freshInstallReachesLogin() {
        StandIns.backend();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent must name WelcomeActivity, or the screen opened below would not be
        // the one a user reaches.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        final Activity welcome = Screens.open(WelcomeActivity.class, launch);
        // The stand-in serves a launch advertisement: it shows for 5 s, then the next screen opens.
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return welcome.findViewById(R.id.relativelayout_advertisement).getVisibility() == View.VISIBLE;
            }
        });
        // While the advertisement shows, no next screen has been started yet.
        assertNull(Screens.peekNextIntent());
        // Moving the main looper's clock 5 s on lets the advertisement's delayed switch run.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity splash = Screens.next();
        assertTrue(splash instanceof SplashActivity);
        splash.findViewById(R.id.btn_start_use).performClick();
        Activity login = Screens.next();
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.findViewById(R.id.edittext_phone_number) instanceof EditText);
        assertTrue(login.findViewById(R.id.edittext_password) instanceof EditText);
        // Login opened from the intro is told to go on to the main screen after signing in.
        assertTrue(login.getIntent().getBooleanExtra(LoginActivity.START_MAIN_ACTIVITY_AFTER_LOGIN, false));
    }
}
