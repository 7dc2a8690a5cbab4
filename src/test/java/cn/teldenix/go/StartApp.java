package cn.teldenix.go;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.teldenix.go.view.SplashActivity;
import cn.teldenix.go.view.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The start command (README): runs the stand-in servers on this machine, launches the app from the
 * launcher intent under Robolectric and prints each screen the user reaches, tapping through the
 * intro screen of a fresh install. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        StandIns.backend();
        StandIns.socket();
        System.out.println("stand-ins on this machine: go.hosts=" + System.getProperty("go.hosts"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Screens.open(WelcomeActivity.class, launch);
        while (true) {
            boolean moved = settles();
            System.out.println(Screens.describe(screen));
            if (!moved) {
                return;
            }
            screen = Screens.next();
            if (screen instanceof SplashActivity) {
                System.out.println(Screens.describe(screen));
                screen.findViewById(R.id.btn_start_use).performClick();
                System.out.println("(tapped 立即体验)");
                screen = Screens.next();
            }
        }
    }

    /** Lets the app work for up to 3 s (15 s of its clock); true when it has started another screen. */
    private static boolean settles() {
        for (int i = 0; i < 150; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (Screens.peekNextIntent() != null) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
