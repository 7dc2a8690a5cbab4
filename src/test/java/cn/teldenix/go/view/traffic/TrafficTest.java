package cn.teldenix.go.view.traffic;

import static cn.teldenix.go.Screens.awaitText;
import static cn.teldenix.go.Screens.find;
import static cn.teldenix.go.Screens.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.Screens;
import cn.teldenix.go.StandIns;
import cn.teldenix.go.event.TrafficConditionEvent;
import cn.teldenix.go.model.entitiy.Tag;
import cn.teldenix.go.presenter.audio.MyRecorder;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.AddressSelectionActivity;
import cn.teldenix.go.view.ShareMessageActivity;
import cn.teldenix.go.view.TakePhotoActivity;
import cn.teldenix.go.view.fragment.ReceiveMessageActivity;

import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechSynthesizer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import refactor.common.webview.CommonWebViewActivity;
import standin.backend.Store;
import standin.backend.TrafficRoutes;
import standin.socket.SocketStandIn;

/** City traffic, live videos, home and office, commute roads, the road broadcast, sharing and history. */
@RunWith(RobolectricTestRunner.class)
public class TrafficTest {

    /** The Android id Screens gives the phone. */
    private static final String PHONE = "0123456789abcdef";

    private final Store store = StandIns.backend().store();
    private final SocketStandIn socket = StandIns.socket();

    @Before
    public void locateInHangzhou() {
        SpeechSynthesizer.reset();
        StandIns.locateInHangzhou();
        PoiSearch.addPlace("杭州市", "330106", "西溪湿地", "天目山路518号", 30.27, 120.13);
        PoiSearch.addPlace("杭州市", "330106", "黄龙时代广场", "杭大路15号", 30.276, 120.149);
        PoiSearch.addPlace("杭州市", "330106", "文一西路", "西湖区", 30.29, 120.1);
        PoiSearch.addPlace("杭州市", "330106", "武林广场", "下城区", 30.2742, 120.1552);
    }

    @After
    public void reset() {
        StandIns.reset();
    }

    /** The city's road sections with their speeds; the first one's events, then a tapped one's. */
    @Test
    public void cityTrafficListsSectionsAndDetails() {
        TrafficFragment traffic = openTraffic();
        View all = page(traffic, 0).getView();
        awaitText(all, "07:52 中山北路与环城北路口 两车追尾，占用一条车道");
        assertNotNull(find(all, "12km/h"));
        assertEquals(6, ((RecyclerView) all.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        assertEquals(6, GoApplication.allCityRoadCondition.size());

        tapText(all, "延安路");
        awaitText(all, "08:10 延安路庆春路口 车多缓行");
    }

    /** The city's live road videos; a tap opens the video's page. */
    @Test
    public void liveVideosOpenTheirPage() {
        TrafficFragment traffic = openTraffic();
        View live = page(traffic, 1).getView();
        awaitText(live, "延安路与庆春路口");
        assertNull(find(live, "中山东路与江厦街口"));
        ((View) find(live, "文一路与学院路口").getParent()).findViewById(R.id.imageview_road_condition_video).performClick();
        Intent video = Screens.nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://api.roadinfo.example/go_web/p/live/537406911", video.getStringExtra("url"));
    }

    /**
     * Home and office picked on the address search and saved; loaded back when the screen
     * opens again; then changed on the edit screen.
     */
    @Test
    public void homeAndOfficeAddressIsSavedLoadedAndChanged() {
        final long userId = Screens.signIn("13600000023", "secret23").getUserId();
        TrafficFragment traffic = openTraffic();
        awaitPageText(traffic, 2, "设置家和公司的位置，查看上下班路况");
        View prompt = page(traffic, 2).getView();
        prompt.findViewById(R.id.textview_home_location).performClick();
        pickPlace((SearchAddressActivity) Screens.next(), "西溪", "西溪湿地");
        prompt.findViewById(R.id.textview_office_location).performClick();
        pickPlace((SearchAddressActivity) Screens.next(), "黄龙", "黄龙时代广场");
        prompt.findViewById(R.id.btn_save_home_and_office).performClick();
        awaitPageText(traffic, 2, "西溪湿地--黄龙时代广场");
        JsonObject saved = row(TrafficRoutes.ADDRESSES, userId);
        assertEquals("黄龙时代广场", saved.get("companyAddress").getAsString());
        assertEquals("120.13,30.27", saved.get("homeLocation").getAsString());

        // The next time the screen opens, the saved address is loaded from the service.
        traffic.finish();
        GoApplication.homeAndOfficeAddress = null;
        GoApplication.isHomeAndOfficeAddressSet = false;
        traffic = Screens.open(TrafficFragment.class, new Intent());
        awaitPageText(traffic, 3, "黄龙时代广场--西溪湿地");
        page(traffic, 3).getView().findViewById(R.id.imagebutton_edit_home_and_office).performClick();
        Activity edit = Screens.next();
        // On the 下班 tab the company is the upper field.
        edit.findViewById(R.id.textview_home_location).performClick();
        pickPlace((SearchAddressActivity) Screens.next(), "文一", "文一西路");
        assertEquals("文一西路", ((TextView) edit.findViewById(R.id.textview_home_location)).getText().toString());
        edit.findViewById(R.id.top_action_tv).performClick();
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return "文一西路".equals(row(TrafficRoutes.ADDRESSES, userId).get("companyAddress").getAsString());
            }
        });
        assertEquals("西溪湿地", row(TrafficRoutes.ADDRESSES, userId).get("homeAddress").getAsString());
    }

    /**
     * The roads to follow on the way to work: the recommended ones offered, none chosen is
     * refused, a road found by its pinyin initials is followed and then listed on the 上班 tab.
     */
    @Test
    public void commuteRoadsAreChosenAndListed() {
        final long userId = Screens.signIn("13600000024", "secret24").getUserId();
        saveAddress(userId);
        TrafficFragment traffic = openTraffic();
        awaitPageText(traffic, 2, "添加上班路线");
        find(page(traffic, 2).getView(), "添加上班路线").performClick();
        final Activity roads = Screens.next();
        View selected = roads.findViewById(R.id.recyclerview_selected_route);
        awaitText(selected, "延安路");
        assertEquals(4, ((RecyclerView) roads.findViewById(R.id.recyclerview_route)).getAdapter().getItemCount());
        check(find(selected, "中山北路"));
        check(find(selected, "延安路"));
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return find(roads.findViewById(R.id.recyclerview_selected_route), "延安路") == null;
            }
        });
        roads.findViewById(R.id.top_action_tv).performClick();
        assertEquals("请选择关注道路", ShadowToast.getTextOfLatestToast());

        roads.findViewById(R.id.edittext_search_box).requestFocus();
        ((EditText) roads.findViewById(R.id.edittext_route_name)).setText("tms");
        View found = roads.findViewById(R.id.recyclerview_route_search);
        awaitText(found, "天目山路");
        assertNull(find(found, "中山北路"));
        check(find(found, "天目山路"));
        awaitText(selected, "天目山路");
        // A second road found by a new search shows unticked and is followed too.
        roads.findViewById(R.id.edittext_search_box).clearFocus();
        roads.findViewById(R.id.edittext_search_box).requestFocus();
        ((EditText) roads.findViewById(R.id.edittext_route_name)).setText("mgsl");
        awaitText(found, "莫干山路");
        assertFalse(((CheckBox) ((View) find(found, "莫干山路").getParent()).findViewById(R.id.checkbox_route_checked)).isChecked());
        check(find(found, "莫干山路"));
        awaitText(selected, "莫干山路");
        assertNotNull(find(selected, "天目山路"));
        roads.findViewById(R.id.top_action_tv).performClick();
        assertEquals(TrafficFragment.class.getName(), Screens.awaitNextIntent().getComponent().getClassName());
        assertEquals("[105,104]", row(TrafficRoutes.ATTENTION, userId, "goWork").get("routeSectionIds").toString());
        awaitPageText(traffic, 2, "天目山路");
        assertEquals(View.GONE, page(traffic, 2).getView().findViewById(R.id.relativelayout_add_road).getVisibility());
    }

    /**
     * The road broadcast on the way to work: the trip starts and is announced, the phone
     * reports ready and its position, a traffic message is spoken, a driver's broadcast is shown with
     * its picture and liked, and the trip ends.
     */
    @Test
    public void roadBroadcastDuringCommute() throws Exception {
        final long userId = Screens.signIn("13600000025", "secret25").getUserId();
        saveAddress(userId);
        follow(userId, 101);
        final ReceiveMessageActivity broadcast = startBroadcast();
        final SocketStandIn.Device phone = socket.device(PHONE);
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return row(TrafficRoutes.TRIPS, userId) != null && phone.ready && phone.lastGps != null
                        && SpeechSynthesizer.spokenTexts().contains("开始播报沿途路况");
            }
        });
        assertEquals("goWork", row(TrafficRoutes.TRIPS, userId).get("type").getAsString());
        assertEquals("2", phone.volume);
        assertTrue(phone.lastGps.contains("\"lat\":\"30.2741\",\"lng\":\"120.1551\""));

        socket.publish(lubo(0, "前方中山北路两车追尾，请减速慢行"), null, null);
        awaitSpoken("前方中山北路两车追尾，请减速慢行");
        assertNotNull(find(broadcast.findViewById(R.id.rel_radio), "路况消息"));
        // A traffic message may come without a place.
        JsonObject noPlace = lubo(0, "全市道路通行正常");
        noPlace.remove("points");
        socket.publish(noPlace, null, null);
        awaitSpoken("全市道路通行正常");

        Store.User neighbour = store.addUser("13600000250", "secret250");
        neighbour.nickname = "邻居";
        JsonObject shared = lubo(4, null);
        shared.addProperty("picId", store.putFile("lubo.png", "image/png",
                Files.readAllBytes(Paths.get(getClass().getResource("/seed/pics/banner1.png").toURI()))));
        final long luboId = socket.publish(shared, neighbour, "phone-250").get("id").getAsLong();
        // The driver's broadcast comes once the traffic message has been spoken.
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return broadcast.findViewById(R.id.linearLayout_mask).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("网友消息", ((TextView) broadcast.findViewById(R.id.voice_image)).getText().toString());
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return ((ImageView) broadcast.findViewById(R.id.imageView_mask)).getDrawable() != null;
            }
        });
        broadcast.findViewById(R.id.imagebutton_like).performClick();
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                List<SocketStandIn.Received> votes = socket.received("luboComment");
                return !votes.isEmpty() && votes.get(votes.size() - 1).data.contains("\"luboId\":" + luboId);
            }
        });
        List<SocketStandIn.Received> votes = socket.received("luboComment");
        assertTrue(votes.get(votes.size() - 1).data.contains("\"type\":\"like\""));

        broadcast.findViewById(R.id.btn_stop_trip).performClick();
        awaitSpoken("沿途路况播报结束");
        assertTrue(broadcast.isFinishing());
        assertTrue(row(TrafficRoutes.TRIPS, userId).has("endTime"));
    }

    /**
     * A jam shared from the broadcast: photo, a tag the service offers, the place picked
     * nearby, a recorded voice; the picture and voice are uploaded and another driver's phone gets
     * the broadcast.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the share screen shows the photo file (ImageView.setImageURI)
    public void broadcastIsRecordedAndShared() throws Exception {
        final long userId = Screens.signIn("13600000026", "secret26").getUserId();
        saveAddress(userId);
        follow(userId, 101);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SocketStandIn.Device other = socket.listen("phone-260", null);
        ReceiveMessageActivity broadcast = startBroadcast();
        // The share screen offers the tags the socket's systemSetting stored (the last one offered: 施工).
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                for (Tag tag : Util.getTag(4)) {
                    if ("施工".equals(tag.getName())) {
                        return true;
                    }
                }
                return false;
            }
        });
        // No broadcast is on screen: the share button shows over the map.
        View shareButton = broadcast.findViewById(R.id.imagebutton_share);
        assertTrue(shareButton.isShown());
        Screens.tap(shareButton);
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(menu, "拥堵").performClick();
        Activity camera = Screens.next();
        assertTrue(camera instanceof TakePhotoActivity);
        camera.findViewById(R.id.btn_take_photo).performClick();
        // Robolectric's camera takes an empty picture: the file gets a real one, as a device's would be.
        Files.write(Paths.get(Screens.peekNextIntent().getStringExtra("photopath")),
                Files.readAllBytes(Paths.get(getClass().getResource("/seed/pics/banner1.png").toURI())));
        Activity share = Screens.next();
        assertTrue(share instanceof ShareMessageActivity);
        View screen = share.getWindow().getDecorView();
        assertNotNull(find(screen, "拥堵"));
        awaitText(screen, "武林广场");
        // The tags come from the service's systemSetting; a hidden one is not offered.
        GridView tags = (GridView) share.findViewById(R.id.gridview_tag);
        assertNull(find(tags, "积水"));
        tapItem(tags, "施工");

        share.findViewById(R.id.address).performClick();
        Activity places = Screens.next();
        awaitText(places.getWindow().getDecorView(), "黄龙时代广场");
        tapItem((AdapterView<?>) places.findViewById(R.id.listview_address), "黄龙时代广场");
        ShadowActivity placesShadow = Shadows.shadowOf(places);
        Shadows.shadowOf(share).receiveResult(new Intent(share, AddressSelectionActivity.class),
                placesShadow.getResultCode(), placesShadow.getResultIntent());
        assertEquals("黄龙时代广场", ((TextView) share.findViewById(R.id.address_textview)).getText().toString());

        recordVoice(share);
        assertEquals("4", ((TextView) share.findViewById(R.id.audio_length)).getText().toString());
        share.findViewById(R.id.send_btn).performClick();
        Screens.awaitFinished(share);
        assertEquals("分享消息成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = socket.lubos().get(socket.lubos().size() - 1).getAsJsonObject("lubo");
        assertEquals(userId, sent.get("publisher").getAsLong());
        assertEquals(4, sent.get("luboType").getAsInt());
        assertEquals("施工", sent.get("tag").getAsString());
        assertEquals("黄龙时代广场", sent.get("address").getAsString());
        assertEquals("30.2741", sent.getAsJsonArray("pointList").get(0).getAsJsonObject().get("latitude").getAsString());
        assertEquals("#!AMR\n", new String(store.file(sent.get("voiceId").getAsLong()).bytes));
        assertNotNull(store.file(sent.get("picId").getAsLong()));
        assertTrue(other.pushed.get(other.pushed.size() - 1).get("data").getAsString().contains("\"address\":\"黄龙时代广场\""));
    }

    /**
     * The broadcast history, fetched from the service the first time: a broadcast is
     * played, its photo shown full screen, and voted up and down.
     */
    @Test
    public void historyIsFetchedPlayedAndVoted() {
        final long userId = Screens.signIn("13600000027", "secret27").getUserId();
        saveAddress(userId);
        follow(userId, 101);
        Store.User me = store.user(userId);
        JsonObject earlier = lubo(3, null);
        earlier.addProperty("address", "中山北路凤起路口");
        socket.publish(earlier, me, PHONE);
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(3000, 0);
            }
        });
        startBroadcast().findViewById(R.id.imagebutton_show_message_history).performClick();
        final Activity history = Screens.next();
        final View list = history.findViewById(R.id.message_list);
        assertEquals(View.GONE, history.findViewById(R.id.relative_send_comment).getVisibility());
        awaitText(list, "中山北路凤起路口");
        assertNotNull(find(list, "[事故]"));
        assertTrue(!socket.received("luboHistory").isEmpty());

        list.findViewById(R.id.audioButton).performClick();
        assertTrue(Util.isPlaying());
        list.findViewById(R.id.messageImg).performClick();
        View photo = history.findViewById(R.id.photoview_full_screen);
        assertEquals(View.VISIBLE, photo.getVisibility());

        list.findViewById(R.id.upvote).performClick();
        awaitText(list.findViewById(R.id.upvoteCount), "1");
        list.findViewById(R.id.downvote).performClick();
        awaitText(list.findViewById(R.id.downvoteCount), "1");
        assertEquals("1", ((TextView) history.findViewById(R.id.upvoteCount)).getText().toString());
        List<SocketStandIn.Received> votes = socket.received("luboComment");
        assertTrue(votes.get(votes.size() - 1).data.contains("\"type\":\"dislike\""));
    }

    /** Rule: without a location fix a broadcast is not sent (nothing is uploaded). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void broadcastWithoutLocationIsNotSent() throws Exception {
        Screens.signIn("13600000028", "secret28");
        File photo = File.createTempFile("lubo", ".jpg");
        Files.write(photo.toPath(), Files.readAllBytes(Paths.get(getClass().getResource("/seed/pics/banner1.png").toURI())));
        Activity share = Screens.open(ShareMessageActivity.class,
                new Intent().putExtra("photopath", photo.getPath()).putExtra("sharedType", 2));
        recordVoice(share);
        int lubos = socket.lubos().size();
        share.findViewById(R.id.send_btn).performClick();
        assertEquals("定位还未完成，请稍后再试！", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(lubos, socket.lubos().size());
        assertTrue(!share.isFinishing());
    }

    /** Holds the record button for a voice of 4 s (the recorder writes the file on a device). */
    private static void recordVoice(Activity share) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(4000, 0);
            }
        });
        View record = share.findViewById(R.id.recorder_btn);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Files.write(Paths.get(Shadows.shadowOf(MyRecorder.getInstance()).getOutputPath()), "#!AMR\n".getBytes());
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** From the 上班 tab of a user who follows roads: the broadcast screen. */
    private ReceiveMessageActivity startBroadcast() {
        TrafficFragment traffic = openTraffic();
        awaitPageText(traffic, 2, "中山北路");
        page(traffic, 2).getView().findViewById(R.id.btn_start_receive_message).performClick();
        return (ReceiveMessageActivity) Screens.next();
    }

    /** A broadcast as the socket stand-in sends it: type 0 is a traffic message with its text. */
    private static JsonObject lubo(int type, String text) {
        JsonObject lubo = new JsonObject();
        lubo.addProperty("luboType", type);
        lubo.addProperty("text", text);
        lubo.addProperty("points", "120.1602:30.2803");
        lubo.addProperty("address", "中山北路");
        lubo.addProperty("picId", 1);
        lubo.addProperty("voiceId", 2);
        lubo.addProperty("voiceLength", 3);
        lubo.addProperty("tag", "拥堵");
        return lubo;
    }

    /** Lets the speech of earlier texts finish until this one has been spoken. */
    private static void awaitSpoken(final String text) {
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return SpeechSynthesizer.spokenTexts().contains(text);
            }
        });
    }

    /**
     * The user's start: the home page's 实时路况 grid item; once the saved address has come back,
     * whose answer makes every page anew.
     */
    private TrafficFragment openTraffic() {
        Screens.tapGridItem(Screens.openMain(), "实时路况");
        final AddressAnswer answer = new AddressAnswer();
        EventBus.getDefault().register(answer);
        TrafficFragment traffic = (TrafficFragment) Screens.next();
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return answer.received;
            }
        });
        EventBus.getDefault().unregister(answer);
        return traffic;
    }

    /** Notes the saved address's answer to TrafficFragment. */
    public static class AddressAnswer {
        boolean received;

        @Subscribe
        public void onAnswer(TrafficConditionEvent.HomeAndOfficeAddress event) {
            received = true;
        }
    }

    /** Roads the user follows on the way to work. */
    private void follow(long userId, long... routeSectionIds) {
        JsonObject attention = new JsonObject();
        attention.addProperty("userId", userId);
        attention.addProperty("type", "goWork");
        JsonArray ids = new JsonArray();
        for (long id : routeSectionIds) {
            ids.add(id);
        }
        attention.add("routeSectionIds", ids);
        synchronized (store) {
            store.table(TrafficRoutes.ATTENTION).add(attention);
        }
    }

    /** A home and office address saved earlier. */
    private void saveAddress(long userId) {
        JsonObject address = new JsonObject();
        address.addProperty("userId", userId);
        address.addProperty("homeAddress", "西溪湿地");
        address.addProperty("homeLocation", "120.13,30.27");
        address.addProperty("companyAddress", "黄龙时代广场");
        address.addProperty("companyLocation", "120.149,30.276");
        synchronized (store) {
            store.table(TrafficRoutes.ADDRESSES).add(address);
        }
    }

    private JsonObject row(String table, long userId) {
        return row(table, userId, null);
    }

    /** The user's first row in the table, of the type when one is given. */
    private JsonObject row(String table, long userId, String type) {
        synchronized (store) {
            for (JsonObject row : store.table(table)) {
                if (row.get("userId").getAsLong() == userId && (type == null || row.get("type").getAsString().equals(type))) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Types on the address search and taps the place found. */
    private static void pickPlace(SearchAddressActivity search, String typed, String place) {
        ((EditText) search.findViewById(R.id.edittext_destination)).setText(typed);
        View list = search.findViewById(R.id.recycleview_searched_address);
        awaitText(list, place);
        tapText(list, place);
        assertTrue(search.isFinishing());
    }

    /** Taps the item of a list or grid that shows the text. */
    private static void tapItem(AdapterView<?> list, String text) {
        View item = find(list, text);
        while (item.getParent() != list) {
            item = (View) item.getParent();
        }
        list.performItemClick(item, list.getPositionForView(item), 0);
    }

    /** Ticks the check box beside a road's name. */
    private static void check(View name) {
        ((View) name.getParent()).findViewById(R.id.checkbox_route_checked).performClick();
    }

    private static Fragment page(TrafficFragment traffic, int position) {
        ViewPager pager = (ViewPager) traffic.findViewById(R.id.viewpager_traffic);
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    /** Waits for the text on a tab's page (pages are made anew when the address changes). */
    private static void awaitPageText(final TrafficFragment traffic, final int position, final String text) {
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                View view = page(traffic, position).getView();
                return view != null && find(view, text) != null;
            }
        });
    }
}
