/*
 * Robolectric tests that drive the app's car screens end to end against an in-process backend.
 * Each test signs a user in, often binds a plate through CarRoutes, then navigates from
 * MainActivity's service grid or Me tab. It asserts on views, toasts, backend tables and the pages
 * the backend serves. Asynchronous loads are waited on through StandIns.await, and rows are found
 * by the text they show. Screens.next and Screens.nextIntent take the screen or intent started by
 * the latest tap, so each tap that opens something must be matched by one of those calls, in
 * order.
 */
package cn.teldenix.go;

import static cn.teldenix.go.Screens.awaitFinished;
import static cn.teldenix.go.Screens.awaitNext;
import static cn.teldenix.go.Screens.awaitTextContaining;
import static cn.teldenix.go.Screens.awaitToast;
import static cn.teldenix.go.Screens.awaitViewText;
import static cn.teldenix.go.Screens.findContaining;
import static cn.teldenix.go.Screens.tap;
import static cn.teldenix.go.Screens.text;
import static cn.teldenix.go.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.model.entitiy.Violation;
import cn.teldenix.go.view.HandleViolationActivity;
import cn.teldenix.go.view.ViolationAddressCommentActivity;
import cn.teldenix.go.view.ViolationDetailActivity;
import cn.teldenix.go.view.ViolationListActivity;
import cn.teldenix.go.view.ViolationPaymentActivity;
import cn.teldenix.go.view.common.MapActivity;
import cn.teldenix.go.view.my.AddCommentForAuthorizedDealerActivity;
import cn.teldenix.go.view.my.AuthorizedDealerActivity;
import cn.teldenix.go.view.my.MyCarActivity;
import cn.teldenix.go.view.my.MyLoveCarActivity;
import cn.teldenix.go.view.service.AddCarActivity;
import cn.teldenix.go.view.service.MyCarListActivity;

import com.amap.api.maps.MapView;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.Backend;
import standin.backend.CarRoutes;
import standin.backend.Store;

/** The car jobs: my cars, violations, spot comments, handling and paying fines, licence points, my car, dealers. */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {

    /**
     * The backend the app talks to here: tests seed its store tables before the app reads them,
     * and read them back to check what the app wrote.
     */
    private final Backend backend = StandIns.backend();

    @Before
    public void locate() {
        // Runs before every test, so location-dependent screens such as the nearby dealer list
        // have a position to work from.
        StandIns.locateInHangzhou();
    }

    @After
    public void reset() {
        // JUnit runs this after each test even when it fails, so a failing test still reaches the
        // reset.
        StandIns.reset();
    }

    /** A suggested car is dismissed, another is added with its plate and ID, then listed as bound. */
    @Test
    public void myCarsFromTheServiceGrid() {
        Screens.signIn("13900000012", "pass12");
        Activity list = grid("违章查询");
        assertTrue(list instanceof MyCarListActivity);
        // Dismissing a suggested plate ("not my car") must remove its row; gone() waits until no
        // view on the screen shows that text.
        tapIn(row(list, "浙A·3Z907"), R.id.textview_not_my_car);
        gone(list, "浙A·3Z907");

        // Choosing search on an unbound suggestion opens the add-car form with the plate split:
        // row "浙A·12345" is prefilled as "A12345", without the province character or the dot.
        tapIn(row(list, "浙A·12345"), R.id.textview_search_violation);
        Activity add = Screens.next();
        assertTrue(add instanceof AddCarActivity);
        assertEquals("A12345", text(add, R.id.edittext_car_number_without_province)); // prefilled
        type(add, R.id.edittext_identify, "012345");
        tap(add, R.id.btn_add_car);
        awaitToast("添加车辆成功");
        // isFinishing() being true shows the form closed itself after the success toast instead of
        // waiting for the user.
        assertTrue(add.isFinishing());
        // The list reloads: the car is bound, with its undecided and unpaid fines counted.
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                // The list reloads asynchronously, so the check polls until the plate's row
                // carries a violation count view.
                return row(list, "浙A·12345").findViewById(R.id.textview_violation_count) != null;
            }
        });
        View bound = row(list, "浙A·12345");
        assertEquals("2", ((TextView) bound.findViewById(R.id.textview_violation_count)).getText().toString());
        // The dismissed suggestion must stay absent after the reload too, not only right after the
        // tap.
        gone(list, "浙A·3Z907");
    }

    /** Adding a car: a plate of the wrong length is refused before any call; a wrong ID is refused by the server. */
    @Test
    public void addCarChecks() {
        Screens.signIn("13900000013", "pass13");
        Activity add = Screens.open(AddCarActivity.class, new Intent());
        add.findViewById(R.id.radiobutton_big_car).performClick();
        type(add, R.id.edittext_identify, "111111");
        type(add, R.id.edittext_car_number_without_province, "B6789");
        // Five characters after the province ("B6789") keep the add button disabled, so nothing is
        // sent to the server.
        assertFalse(add.findViewById(R.id.btn_add_car).isEnabled());
        type(add, R.id.edittext_car_number_without_province, "b67890");
        // The field uppercases what is typed: "b67890" reads back as "B67890".
        assertEquals("B67890", text(add, R.id.edittext_car_number_without_province));
        tap(add, R.id.btn_add_car);
        // The six-character plate passes the local checks, so the refusal of the ID "111111" comes
        // from the server's toast.
        awaitToast("身份证号后六位与车主信息不符");
        // After the server refuses, the form must be usable again: the progress overlay hidden and
        // the activity still open.
        awaitTextContaining(add, "添加车辆"); // the progress overlay is gone, the form is back
        assertEquals(View.GONE, add.findViewById(R.id.relativelayout_progressbar).getVisibility());
        assertFalse(add.isFinishing());
    }

    /** A bound car's violations, two pages; a violation's spot statistics; the handle button's rule. */
    @Test
    public void violationsOfABoundCar() {
        Activity list = violationList("13900000131");
        final ListView rows = (ListView) list.findViewById(R.id.violation_list);
        // The first page loads ten rows; autoLoad() then asks for the next page, and a total of
        // eleven means it added one row.
        awaitCount(rows, 10);
        ((com.jingchen.pulltorefresh.PullToRefreshLayout) list.findViewById(R.id.pulltorefresh_violation_list)).autoLoad();
        awaitCount(rows, 11);

        Activity detail = openRow(rows, 0);
        // Row 0's detail shows how many people were caught at the same spot, and the rule text of
        // the violation.
        awaitTextContaining(detail, "共有10人次违章");
        awaitTextContaining(detail, "机动车行驶超过规定时速未达20%的");

        Activity notOnline = openRow(rows, 1);
        awaitTextContaining(notOnline, "该违法需本人到交警窗口处理");
        // Row 1 needs an in-person visit, so the online handling button is disabled.
        assertFalse(notOnline.findViewById(R.id.btn_handle_violation_online).isEnabled());
    }

    /** A comment on the violation's spot is listed, and listed again next time. */
    @Test
    public void commentOnTheSpot() {
        Activity list = violationList("13900000141");
        awaitCount((ListView) list.findViewById(R.id.violation_list), 10);
        Activity detail = openRow((ListView) list.findViewById(R.id.violation_list), 0);
        tap(detail, R.id.linearlayout_comments);
        // The intent is taken without starting the screen, so a comment can be stored before the
        // comments screen runs its first load.
        Intent commentsIntent = Screens.nextIntent();
        // An earlier comment at the spot: the user types once the screen shows its first page.
        Violation violation = (Violation) commentsIntent.getSerializableExtra("violation");
        JsonObject earlier = new JsonObject();
        earlier.addProperty("comment", "早高峰这里常堵车");
        earlier.addProperty("cjjg", violation.getCjjg());
        earlier.addProperty("wfdd", violation.getWfdd());
        // The earlier comment carries the violation's cjjg and wfdd, the same fields the intent's
        // violation holds, so it belongs to this spot's list.
        backend.store().table("placeComments").add(earlier);
        Activity comments = Screens.open(ViolationAddressCommentActivity.class, commentsIntent);
        awaitTextContaining(comments, "早高峰这里常堵车");
        type(comments, R.id.et_comment, "这个路口的监控很隐蔽");
        tap(comments, R.id.btn_send);
        awaitTextContaining(comments, "这个路口的监控很隐蔽");
        // A fresh screen opened from the same intent still lists the new comment, so it was saved
        // on the backend, not only added to the adapter.
        awaitTextContaining(Screens.open(ViolationAddressCommentActivity.class, commentsIntent), "这个路口的监控很隐蔽");
    }

    /** Handled online (points off the licence), paid on the payment page, which stays unpaid until the payment service says so. */
    @Test
    public void handleAndPayOnline() throws Exception {
        Activity list = violationList("13900000151");
        awaitCount((ListView) list.findViewById(R.id.violation_list), 10);
        Activity detail = openRow((ListView) list.findViewById(R.id.violation_list), 0);
        tap(detail, R.id.btn_handle_violation_online);
        Activity handle = Screens.next();
        assertTrue(handle instanceof HandleViolationActivity);
        awaitViewText(handle, R.id.textview_current_score, "10"); // 12 points less the licence's 2
        ((CheckBox) handle.findViewById(R.id.checkbox_agree)).setChecked(true);
        tap(handle, R.id.btn_confirm);
        Activity payment = awaitNext();
        assertTrue(payment instanceof ViolationPaymentActivity);
        String jdsbh = payment.getIntent().getStringExtra("jdsbh");
        String url = shadowOf((WebView) payment.findViewById(R.id.webview_payment)).getLastLoadedUrl();
        // The payment page URL is the backend URL, then "/jk/", then the decision number that the
        // payment screen's intent carries.
        assertEquals(backend.url() + "/jk/" + jdsbh, url);
        // page() fetches the served page over HTTP, so this reads the payment state the backend
        // reports, not what the WebView shows.
        assertTrue(page(url).contains("未缴款"));

        tap(payment, R.id.top_action_tv);
        awaitFinished(payment);
        // Leaving the payment screen must not change the state: the page still says unpaid.
        assertTrue(page(url).contains("未缴款"));
        assertTrue(CarRoutes.markPaid(backend, jdsbh));
        // The page says paid only after the backend marks the decision number paid.
        assertTrue(page(url).contains("已缴款"));
    }

    /** The payment menu by licence number, by decision number and by plate. */
    @Test
    public void payFinesFromThePaymentMenu() throws Exception {
        User user = Screens.signIn("13900000016", "pass16");
        // Binds plate 浙A12345 to the signed-in user so the bound-cars branch of the menu has a car
        // to list.
        CarRoutes.bind(backend, backend.store().user(user.getUserId()), "浙A12345", "02");
        Activity menu = grid("罚款缴纳");
        // This menu class lives in a different package from the ViolationPaymentActivity checked
        // further down, although both share the simple name.
        assertTrue(menu instanceof refactor.business.violation.activity.ViolationPaymentActivity);

        tap(menu, R.id.rl_jszh);
        Activity byLicence = Screens.next();
        type(byLicence, R.id.et_jszh, "33010519880707888");
        // A 17-character licence number keeps query disabled; the 18-character one typed next
        // enables it.
        assertFalse(byLicence.findViewById(R.id.btn_query).isEnabled());
        type(byLicence, R.id.et_jszh, "330105198807078888");
        tap(byLicence, R.id.btn_query);
        Activity fines = Screens.next();
        awaitTextContaining(fines, "330105198807078888");
        tap(row(fines, "3301051000045001"));
        Activity page = awaitNext();
        assertTrue(page instanceof ViolationPaymentActivity);
        // The jkurl extra points at a page served by the backend, and that page must name the
        // tapped decision number.
        assertTrue(page(page.getIntent().getStringExtra("jkurl")).contains("3301051000045001"));

        tap(menu, R.id.rl_jdsbh);
        Activity byDecision = Screens.next();
        type(byDecision, R.id.et_jdsbh, "3301051000045002");
        tap(byDecision, R.id.btn_query);
        // A query by decision number skips any list and opens a screen whose intent carries that
        // number.
        assertEquals("3301051000045002", awaitNext().getIntent().getStringExtra("jdsbh"));

        // 3301051000045001 is marked paid before the plate query, so the plate's list shows
        // 3301051000045002 and no longer shows 3301051000045001.
        CarRoutes.markPaid(backend, "3301051000045001");
        tap(menu, R.id.rl_cph);
        Activity byPlate = Screens.next();
        // The plate is typed in lower case, so the query must match plate 5D520 regardless of
        // case.
        type(byPlate, R.id.et_cph, "a5d520");
        tap(byPlate, R.id.btn_query);
        Activity plateFines = Screens.next();
        awaitTextContaining(plateFines, "3301051000045002");
        // findContaining returns null when no view under the decor view holds the text.
        assertNull(findContaining(plateFines.getWindow().getDecorView(), "3301051000045001"));

        // A bound car: only its decided, unpaid fines.
        tap(menu, R.id.rl_bdcl);
        Activity myCars = Screens.next();
        awaitTextContaining(myCars, "违章缴费");
        tapIn(row(myCars, "浙A·12345"), R.id.relativelayout_container);
        Activity unpaid = Screens.next();
        // The bound car's unpaid list must come down to a single row once its adapter is set.
        awaitCount((ListView) unpaid.findViewById(R.id.violation_list), 1);
        assertEquals("3301061000031001", ((cn.teldenix.go.model.entitiy.Violation) ((ListView) unpaid
                .findViewById(R.id.violation_list)).getItemAtPosition(0)).getJdsbh());
    }

    /** Licence points; the number must have 18 characters, the phone's last four must match. */
    @Test
    public void licencePointsFromTheServiceGrid() {
        Screens.signIn("13900000017", "pass17");
        Activity search = grid("驾照查分");
        type(search, R.id.edittext_last_4_number_of_phone, "8887");
        type(search, R.id.edittext_driving_license_number, "33010519880707888");
        // As on the payment menu, a 17-character licence number keeps query disabled.
        assertFalse(search.findViewById(R.id.btn_query).isEnabled());
        type(search, R.id.edittext_driving_license_number, "330105198807078888");
        tap(search, R.id.btn_query);
        // With 18 characters the query goes out, and a phone tail that does not match is refused
        // by the server's toast.
        awaitToast("驾驶证号或手机号后四位不正确");
        type(search, R.id.edittext_last_4_number_of_phone, "8888");
        tap(search, R.id.btn_query);
        Activity info = awaitNext();
        awaitTextContaining(info, "陈静");
        awaitViewText(info, R.id.textview_remainning_point, "8分"); // 12 less the 4 points recorded
    }

    /** My car's detail, a new header picture (cropped to 16:9), then unbinding it. */
    @Test
    public void myCarFromTheMeTab() throws Exception {
        User user = Screens.signIn("13900000018", "pass18");
        Store.User stored = backend.store().user(user.getUserId());
        // Binding exactly one car matters: with a single car, the car list opens that car's screen
        // by itself.
        CarRoutes.bind(backend, stored, "浙A5D520", "02");
        Activity myCars = meTabMyCar();
        assertTrue(myCars instanceof MyCarActivity);
        awaitTextContaining(myCars, "浙A·5D520");
        Activity loveCar = Screens.next(); // the only car opens at once
        assertTrue(loveCar instanceof MyLoveCarActivity);
        awaitTextContaining(loveCar, "大众帕萨特 2021款 330TSI");

        tap(loveCar, R.id.love_car_imagerhead);
        // awaitTextContaining returns the view showing the option, so the tap lands on the
        // dialog's "choose from album" item.
        tap(awaitTextContaining(loveCar, "从相册选择"));
        Intent pick = Screens.nextIntent();
        File picture = new File(loveCar.getCacheDir(), "car.png");
        FileOutputStream out = new FileOutputStream(picture);
        // A 320×320 PNG is written into the app's cache as the picture the gallery "returns"; the
        // clip screen then crops it to 16:9.
        Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Delivers the pick result to the car screen as if the gallery had answered, which makes
        // it start the clip screen.
        shadowOf(loveCar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent clipIntent = Screens.nextIntent();
        Activity clip = Screens.open(cn.teldenix.go.view.common.ClipActivity.class, clipIntent);
        tap(clip, R.id.top_action_tv);
        // The clip screen must finish with result code 1001, which is then fed back to the car
        // screen with the cropped result.
        assertEquals(1001, shadowOf(clip).getResultCode());
        shadowOf(loveCar).receiveResult(clipIntent, 1001, shadowOf(clip).getResultIntent());
        final JsonObject binding = binding(stored.userId, "浙A5D520");
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                // The upload counts as done once the binding row's bjtpId is positive.
                return binding.get("bjtpId").getAsLong() > 0;
            }
        });

        tap(loveCar, R.id.top_action_tv);
        // Unbinding asks for confirmation; the positive button of the latest dialog carries it
        // out.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive).performClick();
        awaitToast("解绑成功");
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                // The row is looked up again on each poll, because unbinding removes it from the
                // store and binding() then returns null.
                return binding(user.getUserId(), "浙A5D520") == null;
            }
        });
    }

    /** Dealers of the car's brand near the user, one's comments and place on the map, and a new comment. */
    @Test
    public void nearbyDealersFromMyCar() {
        User user = Screens.signIn("13900000019", "pass19");
        CarRoutes.bind(backend, backend.store().user(user.getUserId()), "浙A8C888", "02");
        meTabMyCar(); // once the car list loads, its only car opens
        Activity loveCar = awaitNext();
        // row() waits for the dealer list to load, then returns the item view holding this
        // dealer's name.
        View nearest = row(loveCar, "杭州丰田汽车4S店");
        // Both dealers of the car's brand (丰田), the nearest first.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) nearest.getParent()).getAdapter().getItemCount());
        tap(nearest);
        Activity dealer = Screens.next();
        assertTrue(dealer instanceof AuthorizedDealerActivity);
        // The dealer shows two reviews before the new one; the count must reach three at the end.
        awaitTextContaining(dealer, "车友点评(2)");
        awaitTextContaining(dealer, "服务很周到，保养速度快");

        tap(dealer, R.id.relativelayout_address_disclosure);
        Activity map = Screens.next();
        assertTrue(map instanceof MapActivity);
        // The map's first marker must sit at the dealer's latitude, 30.2920, within 1e-6.
        assertEquals(30.2920, ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers().get(0).getPosition().latitude, 1e-6);

        tap(dealer, R.id.relativelayout_add_comment);
        Activity comment = Screens.next();
        assertTrue(comment instanceof AddCommentForAuthorizedDealerActivity);
        comment.findViewById(R.id.imagebutton_forth_star).performClick();
        type(comment, R.id.edittext_comment_content, "很好");
        // With four stars chosen, the short text "很好" still leaves send disabled; the longer text
        // typed next enables it.
        assertFalse(comment.findViewById(R.id.top_action_tv).isEnabled());
        type(comment, R.id.edittext_comment_content, "保养很专业，价格透明");
        tap(comment, R.id.top_action_tv);
        awaitFinished(comment);
        // After the comment screen finishes, the dealer screen reloads, so its count goes from 2
        // to 3 and the new text appears.
        awaitTextContaining(dealer, "车友点评(3)");
        awaitTextContaining(dealer, "保养很专业，价格透明");
    }

    // ---- the way there ----

    /** MainActivity's service grid: taps the item of this name; the screen it opens. */
    private static Activity grid(String name) {
        // Opens MainActivity, taps the named grid item and returns the screen that tap started.
        Screens.tapGridItem(Screens.openMain(), name);
        return Screens.next();
    }

    /** MainActivity's Me tab: taps "my car"; the screen it opens. */
    private static Activity meTabMyCar() {
        MainActivity main = Screens.openMain();
        // The my-car entry sits on the Me tab, so the tab is selected before tapping it.
        Screens.tab(main, R.id.item_me);
        tap(main, R.id.linearlayout_my_car);
        return Screens.next();
    }

    /** Signs in a user with 浙A8C888 bound and opens its violations from the grid's car list. */
    private Activity violationList(String mobile) {
        User user = Screens.signIn(mobile, "pass");
        // Every user of this helper is bound to 浙A8C888, so the violation list shows that plate's
        // rows.
        CarRoutes.bind(backend, backend.store().user(user.getUserId()), "浙A8C888", "02");
        Activity cars = grid("违章查询");
        tapIn(row(cars, "浙A·8C888"), R.id.relativelayout_container);
        Activity list = Screens.next();
        assertTrue(list instanceof ViolationListActivity);
        return list;
    }

    private static Activity openRow(ListView rows, int position) {
        // No row view is passed; the position also serves as the item id.
        rows.performItemClick(null, position, position);
        Activity detail = Screens.next();
        assertTrue(detail instanceof ViolationDetailActivity);
        return detail;
    }

    private JsonObject binding(long userId, String hphm) {
        // Holds the store's monitor while scanning, so the scan does not interleave with other
        // code that locks the same store.
        synchronized (backend.store()) {
            for (JsonObject row : backend.store().table("bindings")) {
                if (row.get("userId").getAsLong() == userId && hphm.equals(row.get("hphm").getAsString())) {
                    return row;
                }
            }
            // null when the user has no binding for the plate, which is how the unbinding check
            // detects removal.
            return null;
        }
    }

    private static String page(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            // The "\\A" delimiter makes the whole stream one token, so next() returns the full
            // page; on an empty stream next() throws.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            // Closed in finally so the HTTP stream is released even when reading fails.
            in.close();
        }
    }

    // ---- what the user does and sees ----

    /** Taps the enclosing view with this id (a row's click target). */
    private static void tapIn(View view, int id) {
        // Looks for the id inside the view first; if it is not there, climbs the ancestors until
        // one has that id.
        View target = view.findViewById(id);
        while (target == null) {
            view = (View) view.getParent();
            target = view.getId() == id ? view : null;
        }
        tap(target);
    }

    /** The list row (a child of the list) showing this text. */
    private static View row(Activity activity, String text) {
        // Climbs from the view showing the text until its parent is a RecyclerView, so the
        // returned view is the whole list item.
        View view = awaitTextContaining(activity, text);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void gone(final Activity activity, final String text) {
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                // Polls until no view under the window's decor view contains the text.
                return findContaining(activity.getWindow().getDecorView(), text) == null;
            }
        });
    }

    private static void awaitCount(final ListView rows, final int count) {
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                // The adapter can be null before the first load, so it is checked before counting.
                return rows.getAdapter() != null && rows.getAdapter().getCount() == count;
            }
        });
    }
}
