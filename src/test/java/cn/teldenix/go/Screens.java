package cn.teldenix.go;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.utils.Util;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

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
     * its first screen or signs a user in: screens of earlier tests stay registered on EventBus's
     * default bus, and ButterKnife drops clicks while its static flag says one is pending (the post
     * that clears it dies with the previous test's looper).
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
    public static Activity next() {
        return openStarted(nextIntent());
    }

    /** Waits for the app to start an activity; its intent. */
    public static Intent awaitNextIntent() {
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return peekNextIntent() != null;
            }
        });
        return nextIntent();
    }

    /** Waits for the app to start an activity; opens it. */
    public static Activity awaitNext() {
        return openStarted(awaitNextIntent());
    }

    @SuppressWarnings("unchecked")
    private static Activity openStarted(Intent intent) {
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            return open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** MainActivity as the launcher starts it, once it has located the phone (a test sets the fix first). */
    public static MainActivity openMain() {
        MainActivity main = open(MainActivity.class, new Intent());
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return GoApplication.currentLocation != null;
            }
        });
        return main;
    }

    /** Selects an item of MainActivity's bottom navigation; the page the pager then shows. */
    public static Fragment tab(FragmentActivity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        // FragmentPagerAdapter tags each page with the pager's id and the page's position.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + pager.getCurrentItem());
    }

    /** Taps the item of MainActivity's service grid that shows this name, once it shows. */
    public static void tapGridItem(Activity main, String name) {
        View item = awaitText(main, name);
        while (item.getId() != R.id.relativelayout_container) {
            item = (View) item.getParent();
        }
        tap(item);
    }

    /**
     * Lets the app's clock run a moment, as between a user's taps: what is due runs (ButterKnife's
     * click listeners take a further click only after a post of theirs has run).
     */
    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** A user's tap on the view, which must be enabled. */
    public static void tap(View view) {
        idle();
        if (!view.isEnabled()) {
            throw new AssertionError("tapped a disabled view");
        }
        view.performClick();
        idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the shown text view with this text, or the nearest clickable view holding it. */
    public static void tapText(View root, String text) {
        idle();
        tapHolder(root, text, find(root, text));
    }

    /** Taps the topmost shown text view with this text (e.g. an action sheet's button), or its clickable holder. */
    public static void tapTopmostText(Activity activity, String text) {
        idle();
        View root = activity.getWindow().getDecorView();
        tapHolder(root, text, find(root, text, true, true));
    }

    private static void tapHolder(View root, String text, View view) {
        if (view == null) {
            throw new AssertionError(notShown(root, text));
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first shown text view (in drawing order) with exactly this text, or null. */
    public static TextView find(View root, String text) {
        return find(root, text, true, false);
    }

    /** The first shown text view (in drawing order) whose text contains this one, or null. */
    public static TextView findContaining(View root, String text) {
        return find(root, text, false, false);
    }

    private static TextView find(View view, String text, boolean whole, boolean topmost) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (whole ? shown.equals(text) : shown.contains(text)) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(topmost ? group.getChildCount() - 1 - i : i), text, whole, topmost);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a shown text view has exactly this text; that view. */
    public static TextView awaitText(View root, String text) {
        return awaitFound(root, text, true);
    }

    public static TextView awaitText(Activity activity, String text) {
        return awaitFound(activity.getWindow().getDecorView(), text, true);
    }

    /** Waits until a shown text view has a text containing this one; that view. */
    public static TextView awaitTextContaining(Activity activity, String text) {
        return awaitFound(activity.getWindow().getDecorView(), text, false);
    }

    private static TextView awaitFound(final View root, final String text, final boolean whole) {
        final TextView[] found = new TextView[1];
        try {
            StandIns.await(new StandIns.Condition() {
                @Override
                public boolean holds() {
                    found[0] = find(root, text, whole, false);
                    return found[0] != null;
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError(notShown(root, text), e);
        }
        return found[0];
    }

    /** Waits until the text view of this id under root shows exactly this text. */
    public static void awaitViewText(final View root, final int id, final String text) {
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return text.equals(((TextView) root.findViewById(id)).getText().toString());
            }
        });
    }

    public static void awaitViewText(Activity activity, int id, String text) {
        awaitViewText(activity.getWindow().getDecorView(), id, text);
    }

    public static void awaitToast(final String text) {
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    public static void awaitFinished(final Activity activity) {
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * A user registered on the backend stand-in and signed in on this device, as a log-in leaves it.
     * A test may go on without opening a screen (e.g. a push starts the app): what earlier tests left is cleared first.
     */
    public static User signIn(String mobile, String passwd) {
        newTestReset();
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

    private static String notShown(View root, String text) {
        StringBuilder out = new StringBuilder("no \"").append(text).append("\" shown:\n");
        describe(root, out);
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
