package cn.teldenix.go;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.utils.Util;

import com.google.gson.Gson;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import refactor.business.common.AppStatusManager;
import standin.backend.Store;

/**
 * Drives screens the way the app opens them: an activity is built from the intent the previous
 * screen started, and what a screen shows is read off its views.
 */
public final class Screens {

    /** Opens an activity as the system would for this intent (created, started, resumed, visible). */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        AppStatusManager.getInstance().setAppStatus(1);
        newTestReset();
        // A device has an Android id; Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "0123456789abcdef");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Application lastApplication;

    /**
     * What outlives a test in static fields, cleared once when a new test (a new application) opens
     * its first screen: screens of earlier tests stay registered on EventBus's default bus, and
     * ButterKnife drops clicks while its static flag says one is pending (the post that clears it
     * dies with the previous test's looper).
     */
    private static void newTestReset() {
        if (lastApplication == RuntimeEnvironment.getApplication()) {
            return;
        }
        lastApplication = RuntimeEnvironment.getApplication();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the next activity the app started, or null. */
    public static Intent nextIntent() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent of the next activity the app started, left in place; or null. */
    public static Intent peekNextIntent() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Opens the next activity the app started; fails when none was started. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        Intent intent = nextIntent();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            return open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A user registered on the backend stand-in and signed in on this device, as a log-in leaves it. */
    public static User signIn(String mobile, String passwd) {
        Store store = StandIns.backend().store();
        Store.User stored = store.userByMobile(mobile);
        if (stored == null) {
            stored = store.addUser(mobile, passwd);
        }
        Gson gson = new Gson();
        User user = gson.fromJson(gson.toJson(stored), User.class);
        Util.saveToken(store.issueToken(stored));
        Util.setCurrentUser(user);
        return user;
    }

    /** The texts a user sees on the screen: visible text views, edit fields' text or hint. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            out.append("  [").append(edit.length() > 0 ? edit.getText() : edit.getHint()).append("]\n");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
