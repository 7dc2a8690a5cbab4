package cn.teldenix.go;

import static cn.teldenix.go.Screens.awaitText;
import static cn.teldenix.go.Screens.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import cn.teldenix.go.model.entitiy.User;

import com.amap.api.location.AMapLocation;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import refactor.business.maintain.activity.MaintainActivity;
import refactor.business.maintain.activity.MyMaintainListActivity;
import refactor.common.baseui.refreshview.RefreshRecyclerView;
import refactor.common.webview.CommonWebViewActivity;

/** The maintenance packages of the current city (from the home grid) and my maintenance orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MaintainTest {

    private final String backend = StandIns.backend().url();

    @After
    public void reset() {
        StandIns.reset();
    }

    /** The city's packages page by page (load-more at the end, pull to start again); a tap opens its page for this user. */
    @Test
    public void packagesOfTheCityPageAndOpenTheirDetail() throws Exception {
        User user = Screens.signIn("13900000036", "secret36");
        Activity maintain = openFromGrid("330106", "杭州市");
        RecyclerView rows = rows(maintain);
        awaitRows(rows, 1 + 20);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = Screens.nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(backend + "/xp/tc/detail?TID=HZ02&UID=" + user.getUserId(), detail.getStringExtra("url"));

        rows.scrollBy(0, 100000);
        awaitRows(rows, 1 + 22);
        rows.scrollBy(0, -100000);
        pull(rows);
        awaitRows(rows, 1 + 20);
    }

    /** The header leads to this user's orders, not another user's. */
    @Test
    public void headerLeadsToMyOrders() {
        Screens.signIn("13900000036", "secret36");
        Activity maintain = openFromGrid("330106", "杭州市");
        RecyclerView rows = rows(maintain);
        awaitRows(rows, 1 + 20);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity orders = Screens.next();
        assertTrue(orders instanceof MyMaintainListActivity);
        awaitText(orders, "订单号：BY2024061800137");
        String shown = Screens.describe(orders);
        assertTrue(shown, shown.contains("订单号：BY2024050100012") && shown.contains("298.00元") && shown.contains("2024-05-01 10:30"));
        assertFalse(shown, shown.contains("BY2024052000088"));
    }

    /** A city without packages and a user without orders: both lists say so, the header stays. */
    @Test
    public void emptyListsSaySo() {
        Screens.signIn("13900000038", "secret38");
        Activity maintain = openFromGrid("330302", "温州市");
        awaitText(maintain, "暂无数据");
        tapText(maintain.getWindow().getDecorView(), "我的保养");
        Activity orders = Screens.next();
        assertTrue(orders instanceof MyMaintainListActivity);
        awaitText(orders, "暂无数据");
    }

    /** MainActivity located in the city; its grid item 汽车保养 opens the maintenance screen. */
    private static Activity openFromGrid(String adcode, String city) {
        AMapLocation fix = StandIns.locateInHangzhou();
        fix.setAdCode(adcode);
        fix.setCity(city);
        Screens.tapGridItem(Screens.openMain(), "汽车保养");
        Activity maintain = Screens.next();
        assertTrue(maintain instanceof MaintainActivity);
        return maintain;
    }

    private static RecyclerView rows(Activity activity) {
        SwipeRefreshLayout swipe = ((RefreshRecyclerView) activity.findViewById(R.id.refresh_recycler_view)).getSwipeRefreshLayout();
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) swipe.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    private static void awaitRows(final RecyclerView rows, final int count) {
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return rows.getAdapter().getItemCount() == count && rows.getChildCount() > 0;
            }
        });
    }

    /**
     * A finger drags the list down from its top and lets go. The spinner then settles; Robolectric
     * runs no draw-time view animation callbacks, so the spinner's own end-of-animation is called.
     */
    private static void pull(RecyclerView rows) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) rows.getParent();
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1000; y += 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
        assertTrue(swipe.isRefreshing());
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(swipe.getChildAt(swipe.getChildAt(0) == rows ? 1 : 0));
    }
}
