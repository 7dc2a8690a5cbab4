package cn.teldenix.go;

import static cn.teldenix.go.Screens.awaitFinished;
import static cn.teldenix.go.Screens.awaitNext;
import static cn.teldenix.go.Screens.awaitTextContaining;
import static cn.teldenix.go.Screens.awaitToast;
import static cn.teldenix.go.Screens.awaitViewText;
import static cn.teldenix.go.Screens.tap;
import static cn.teldenix.go.Screens.tapText;
import static cn.teldenix.go.Screens.text;
import static cn.teldenix.go.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.BindMobilePhoneActivity;
import cn.teldenix.go.view.common.ImagePager2Activity;
import cn.teldenix.go.view.my.AboutActivity;
import cn.teldenix.go.view.my.CommonProblemActivity;
import cn.teldenix.go.view.my.ContactUsActivity;
import cn.teldenix.go.view.my.FeedbackActivity;
import cn.teldenix.go.view.my.LoginActivity;
import cn.teldenix.go.view.my.MyBillingActivity;
import cn.teldenix.go.view.my.MyFeedbackActivity;
import cn.teldenix.go.view.my.MyMessageActivity;
import cn.teldenix.go.view.my.MyPersonInfoActivity;
import cn.teldenix.go.view.my.NickNameModificationActivity;
import cn.teldenix.go.view.my.VersionIntroductionActivity;

import com.baidu.receiver.MyPushMessageReceiver;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import refactor.business.mine.activity.ThirdLinkActivity;
import standin.backend.MeRoutes;
import standin.backend.Store;

/** The Me tab: profile, messages, help and feedback, bills, share, about, WeChat/QQ. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Read once per test instance; tests both seed it and inspect it, so its records are the
     * source of truth for what the app saved.
     */
    private final Store store = StandIns.backend().store();

    @After
    public void reset() {
        // JUnit runs @After methods even when the test fails, so this runs after every test.
        StandIns.reset();
    }

    /** Nickname, gender, signature and an avatar from the gallery; the Me tab shows them. */
    @Test
    public void editProfileFromTheMeTab() throws Exception {
        // signIn copies the store's record through Gson, so user.getUserId() is the key that
        // store.user expects further down.
        User user = Screens.signIn("13900000090", "pass90");
        View me = meTab();
        tap(me.findViewById(R.id.btn_edit_my_info));
        // next() throws AssertionError if the edit button started no activity.
        Activity info = Screens.next();
        assertTrue(info instanceof MyPersonInfoActivity);

        tap(info.findViewById(R.id.relative_nick_name));
        Activity nickName = Screens.next();
        type(nickName, R.id.et_nick_name, "路人甲");
        tap(nickName.findViewById(R.id.top_action_tv));
        // The nickname editor is expected to close itself once saved; waiting here keeps its work
        // ahead of the next row's tap.
        awaitFinished(nickName);
        tap(info.findViewById(R.id.relative_gender));
        Activity gender = Screens.next();
        tap(gender.findViewById(R.id.tv_female));
        awaitFinished(gender);
        tap(info.findViewById(R.id.relative_signature));
        Activity signature = Screens.next();
        type(signature, R.id.et_signature, "安全驾驶");
        tap(signature.findViewById(R.id.top_action_tv));
        awaitFinished(signature);

        tap(info.findViewById(R.id.relative_avatar));
        // tapText finds the sheet's text and taps its nearest clickable ancestor.
        tapText(info.getWindow().getDecorView(), "从相册选择");
        // Consumes the ACTION_PICK intent the sheet started and hands the picture back to the info
        // screen as its result.
        pickPicture(info);
        // This is the live store record, so the condition below sees its fields change while it
        // waits.
        final Store.User stored = store.user(user.getUserId());
        // The app's user takes the avatar from the upload's answer.
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                // The upload finishes later, so the null check comes first; the app's current user
                // must also carry the same avatar id.
                return stored.avatar != null && stored.avatar.equals(Util.getCurrentUser().getAvatar());
            }
        });
        // The avatar value is a file id in the store; non-empty bytes show that the PNG itself was
        // uploaded.
        assertTrue(store.file(Long.parseLong(stored.avatar)).bytes.length > 0);
        assertEquals("路人甲", stored.nickname);
        // The store keeps "female", while the info screen shows "女".
        assertEquals("female", stored.gender);
        assertEquals("安全驾驶", stored.profile);
        assertEquals("女", text(info, R.id.tv_gender));
        // me was taken before the edits, so this waits for the tab to refresh its name and
        // signature.
        awaitViewText(me, R.id.tv_name, "路人甲");
        awaitViewText(me, R.id.tv_remark, "安全驾驶");
    }

    /** A push tap opens the messages; the dots show new ones and clear on reading. */
    @Test
    public void myMessagesFromPushAndTheMeTab() throws Exception {
        User user = Screens.signIn("13900000370", "pass37");
        // The message is stored before the push, so whatever the app loads after the tap includes
        // it.
        store.table("inbox").add(message(user, "违章处理完成"));

        // The app is not running: the tap starts MainActivity, which opens the messages.
        push(MyPushMessageReceiver.ACTION_NOTIFICATION_CLICK);
        // Cast because meTab(main) and tabDot need a FragmentActivity with its support fragment
        // manager.
        FragmentActivity main = (FragmentActivity) Screens.next();
        assertTrue(main.getIntent().getBooleanExtra("goToMyMessage", false));
        View me = meTab(main);
        // The unread dot must show first; only then is MyMessageActivity, which MainActivity
        // started itself, opened.
        awaitVisible(me.findViewById(R.id.imageview_unread_dot), true);
        Activity messages = Screens.next();
        assertTrue(messages instanceof MyMessageActivity);
        awaitTextContaining(messages, "违章处理完成");
        // Opening the messages is expected to clear the Me tab's dot.
        awaitVisible(me.findViewById(R.id.imageview_unread_dot), false);

        // A pass-through message while running: the tab's dot; the Me tab's row lists both.
        store.table("inbox").add(message(user, "您的举报已受理"));
        push(MyPushMessageReceiver.ACTION_MESSAGE);
        // tabDot is the bottom navigation's dot, not the one inside the Me tab.
        awaitVisible(tabDot(main), true);
        tap(me.findViewById(R.id.linearlayout_my_message));
        messages = Screens.next();
        awaitTextContaining(messages, "违章处理完成");
        awaitTextContaining(messages, "您的举报已受理");
        awaitVisible(tabDot(main), false);
        // A tap while running goes through the running MainActivity.
        push(MyPushMessageReceiver.ACTION_NOTIFICATION_CLICK);
        // nextIntent only reads the started intent and does not open the activity.
        assertEquals(MyMessageActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    /** The FAQ, a feedback with text and a photo, then my feedback lists it and shows the photo. */
    @Test
    public void helpAndFeedbackFromTheMeTab() throws Exception {
        User user = Screens.signIn("13900000380", "pass38");
        tap(meTab().findViewById(R.id.relative_feedback));
        Activity help = Screens.next();
        assertTrue(help instanceof CommonProblemActivity);
        awaitTextContaining(help, "忘记密码怎么办？");
        tap(help.findViewById(R.id.linearlayout_feedback));
        Activity problem = Screens.next();
        tap(problem.findViewById(R.id.relativelayout_feedback));
        Activity feedback = Screens.next();
        assertTrue(feedback instanceof FeedbackActivity);
        type(feedback, R.id.edittext_feedback, "地图上的路况刷新太慢");
        tap(feedback.findViewById(R.id.imagebutton_add_image));
        tapText(feedback.getWindow().getDecorView(), "从相册选择");
        pickPicture(feedback);
        tap(feedback.findViewById(R.id.btn_feedback_submit));
        awaitFinished(feedback);
        // The last row is taken as the one just submitted, since rows are read by index size minus
        // one.
        JsonObject sent = store.table("feedback").get(store.table("feedback").size() - 1);
        assertEquals(user.getUserId(), sent.get("userId").getAsLong());
        assertEquals("地图上的路况刷新太慢", sent.get("content").getAsString());
        // img1 holds a store file id; its bytes prove the photo was uploaded along with the text.
        assertTrue(store.file(sent.get("img1").getAsLong()).bytes.length > 0);

        // problem is still alive after feedback finished, so its My Feedback row can be tapped
        // directly.
        tap(problem.findViewById(R.id.relativelayout_my_feedback));
        Activity mine = Screens.next();
        assertTrue(mine instanceof MyFeedbackActivity);
        awaitTextContaining(mine, "地图上的路况刷新太慢");
        awaitTextContaining(mine, "未回复");
        tap(mine.findViewById(R.id.imageview_image1));
        Activity photos = Screens.next();
        assertTrue(photos instanceof ImagePager2Activity);
        // The viewer receives the list of photo ids; with one photo the index reads "1/1".
        assertEquals(Arrays.asList(sent.get("img1").getAsLong()), photos.getIntent().getSerializableExtra("image"));
        assertEquals("1/1", text(photos, R.id.textview_image_index));
    }

    /** No bills while the payment order is unpaid; listed once the payment service says paid. */
    @Test
    public void myBillsFromTheMeTab() {
        User user = Screens.signIn("13900000200", "pass20");
        // The payment order the payment page leaves behind (CarRoutes: dealVio, v2/getPayUrl).
        JsonObject order = new JsonObject();
        order.addProperty("userId", user.getUserId());
        order.addProperty("jdsbh", "3301069900000020");
        order.addProperty("wfxwmc", "机动车违反禁令标志指示的");
        order.addProperty("wfdz", "环城北路");
        order.addProperty("wfjfs", 3);
        order.addProperty("fkje", "200");
        order.addProperty("znj", "0");
        order.addProperty("hjje", "200");
        // hjje is the total (200 fine plus 0 late fee); it is what the bill later shows as "200元".
        store.table(MeRoutes.PAY_ORDERS).add(order);
        View me = meTab();
        tap(me.findViewById(R.id.linearlayout_my_billing));
        Activity bills = Screens.next();
        assertTrue(bills instanceof MyBillingActivity);
        // While the order is unpaid, the page shows its no-billing view instead of rows.
        awaitVisible(bills.findViewById(R.id.textview_no_billing), true);

        // markPaid finds the order by its jdsbh; the bills page is then opened again so that it
        // loads afresh.
        MeRoutes.markPaid(store, "3301069900000020");
        tap(me.findViewById(R.id.linearlayout_my_billing));
        bills = Screens.next();
        awaitTextContaining(bills, "机动车违反禁令标志指示的");
        awaitTextContaining(bills, "200元");
    }

    /** The share popup's WeChat button shares the app's page. */
    @Test
    public void shareToWeChatFromTheMeTab() {
        tap(meTab().findViewById(R.id.relative_share));
        // The share popup is taken from the shadow application's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.imageview_wechat));
        // Exactly one share must result from the single WeChat tap.
        assertEquals(1, ShareAction.shares().size());
        ShareAction share = ShareAction.shares().get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals("http://www.appmaker.example/recommend.html", share.getTargetUrl());
        // Choosing a platform also dismisses the popup.
        assertFalse(popup.isShowing());
    }

    /** About, the installed version, contact and WeChat account pages. */
    @Test
    public void aboutFromTheMeTab() {
        tap(meTab().findViewById(R.id.relative_about));
        Activity about = Screens.next();
        assertTrue(about instanceof AboutActivity);
        tap(about.findViewById(R.id.tv_version_introduction));
        Activity version = Screens.next();
        assertTrue(version instanceof VersionIntroductionActivity);
        // The version page shows the app's version name.
        assertEquals("1.0.0", text(version, R.id.textview_version));
        tap(about.findViewById(R.id.tv_contact_us));
        Activity contact = Screens.next();
        assertTrue(contact instanceof ContactUsActivity);
        assertEquals("联系我们", text(contact, R.id.top_title_tv));
        tap(about.findViewById(R.id.tv_help));
        // The help entry leads to the WeChat account page, identified only by its title.
        assertEquals("微信公众号", text(Screens.next(), R.id.top_title_tv));
    }

    /** No WeChat/QQ account, no log-in; a new WeChat account binds a number, then signs straight in. */
    @Test
    public void logInWithWeChat() {
        // Opened directly and signed out, so current user is null throughout the first part.
        Activity login = Screens.open(LoginActivity.class, new Intent());
        tap(login.findViewById(R.id.imagebutton_wechat));
        // With no WeChat test account set, WeChat is treated as not installed and QQ authorization
        // fails.
        awaitToast("微信还未安装，请先安装微信！");
        tap(login.findViewById(R.id.imagebutton_qq));
        awaitToast("QQ授权失败");
        assertNull(Util.getCurrentUser());

        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "wx-open-5");
        profile.put("nickname", "微信车友");
        profile.put("sex", "1");
        // Gives the WeChat login a profile to return: openid, nickname and sex.
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, profile);
        tap(login.findViewById(R.id.imagebutton_wechat));
        // The bind screen starts only after an asynchronous answer, hence awaitNext rather than
        // next.
        Activity bind = awaitNext();
        assertTrue(bind instanceof BindMobilePhoneActivity);
        type(bind, R.id.et_mobile_phone, "13900000050");
        tap(bind.findViewById(R.id.btn_get_verification_code));
        // The code is sent asynchronously, so this waits until the store has recorded one for this
        // number.
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return store.lastCode("13900000050") != null;
            }
        });
        // The test types the very code the store issued, as the user would from the SMS.
        type(bind, R.id.et_verify_code, store.lastCode("13900000050"));
        tap(bind.findViewById(R.id.btn_bind));
        awaitFinished(bind);
        // Binding finishes both the bind screen and the login screen behind it.
        awaitFinished(login);
        Store.User stored = store.userByMobile("13900000050");
        assertEquals("wx-open-5", stored.wxOpenId);
        assertEquals("微信车友", stored.nickname);
        // The profile's sex "1" is stored as "male".
        assertEquals("male", stored.gender);
        assertEquals("13900000050", Util.getCurrentUser().getMobile());

        // Signs out on the device only; the store keeps the WeChat binding for the second log-in.
        Util.removeToken();
        Util.setCurrentUser(null);
        login = Screens.open(LoginActivity.class, new Intent());
        tap(login.findViewById(R.id.imagebutton_wechat));
        // The same WeChat account now finds the bound user, so log-in completes without a bind
        // screen.
        awaitFinished(login);
        assertEquals(stored.userId, Util.getCurrentUser().getUserId());
    }

    /**
     * QQ linked and unlinked from the Me tab; without a WeChat account nothing is linked; a QQ
     * account of another user is refused and the screen is free again.
     */
    @Test
    public void linkAndUnlinkQQ() {
        User user = Screens.signIn("13900000070", "pass07");
        tap(meTab().findViewById(R.id.rl_third_link));
        Activity link = Screens.next();
        assertTrue(link instanceof ThirdLinkActivity);
        tap(link.findViewById(R.id.rl_wechat_link));
        awaitToast("微信还未安装，请先安装微信！");
        assertEquals("未绑定", text(link, R.id.tv_wechat_link));

        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "qq-open-70");
        profile.put("screen_name", "QQ车友");
        // Another user already owns qq-open-70, which is the refusal case below.
        store.addUser("13900000071", "pass071").qqOpenId = "qq-open-70";
        UMShareAPI.setTestAccount(SHARE_MEDIA.QQ, profile);
        tap(link.findViewById(R.id.rl_qq_link));
        awaitToast("该第三方账号已绑定其他用户");
        // After the refusal, the latest dialog must be closed, leaving the screen usable.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("未绑定", text(link, R.id.tv_qq_link));

        // The same map is reused with a new openid and registered again before the next tap.
        profile.put("openid", "qq-open-7");
        UMShareAPI.setTestAccount(SHARE_MEDIA.QQ, profile);
        tap(link.findViewById(R.id.rl_qq_link));
        awaitViewText(link, R.id.tv_qq_link, "已绑定");
        assertEquals("qq-open-7", store.user(user.getUserId()).qqOpenId);

        tap(link.findViewById(R.id.rl_qq_link));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitViewText(link, R.id.tv_qq_link, "未绑定");
        assertNull(store.user(user.getUserId()).qqOpenId);
    }

    /** Checks the screens make: an empty nickname and a blank feedback are refused before any call. */
    @Test
    public void emptyNicknameAndBlankFeedbackAreRefused() {
        User user = Screens.signIn("13900000099", "pass99");
        // The store's nickname is set so the last assertion shows that no update reached it.
        store.user(user.getUserId()).nickname = "原名";
        Activity nickName = Screens.open(NickNameModificationActivity.class, new Intent().putExtra("nickName", "原名"));
        // The delete button empties the field, so saving sees an empty nickname.
        tap(nickName.findViewById(R.id.imagebutton_delete));
        tap(nickName.findViewById(R.id.top_action_tv));
        awaitToast("请输入用户名");
        // The refusal keeps the editor open.
        assertFalse(nickName.isFinishing());

        // Count taken before, so that no new row can be asserted at the end.
        int sent = store.table("feedback").size();
        Activity feedback = Screens.open(FeedbackActivity.class, new Intent());
        // Whitespace only must count as blank.
        type(feedback, R.id.edittext_feedback, "   ");
        tap(feedback.findViewById(R.id.btn_feedback_submit));
        // The stand-in's own refusal reads differently ("反馈内容不能为空").
        awaitToast("请输入反馈内容");
        // Unchanged size: the screen refused before any request reached the store.
        assertEquals(sent, store.table("feedback").size());
        assertEquals("原名", store.user(user.getUserId()).nickname);
    }

    // ---- the way there ----

    /** MainActivity on its Me tab; the tab's view. */
    private static View meTab() {
        // Opens a new MainActivity on each call and returns its Me tab's view.
        return meTab(Screens.open(MainActivity.class, new Intent()));
    }

    private static View meTab(FragmentActivity main) {
        // tab selects the navigation item and returns the fragment at the pager's current
        // position; getView is its root view.
        return Screens.tab(main, R.id.item_me).getView();
    }

    /** The red dot on the bottom navigation's Me item (the Me tab has its own of the same id). */
    private static View tabDot(Activity main) {
        // Searched from the navigation's parent, because the activity's own findViewById could
        // find the Me tab's dot of the same id first.
        return ((View) main.findViewById(R.id.navigation).getParent()).findViewById(R.id.imageview_unread_dot);
    }

    private static JsonObject message(User user, String title) {
        JsonObject message = new JsonObject();
        message.addProperty("uid", user.getUserId());
        message.addProperty("title", title);
        // Content is derived from the title, e.g. "违章处理完成" gives "违章处理完成，详情请查看。".
        message.addProperty("content", title + "，详情请查看。");
        message.addProperty("pushtime", System.currentTimeMillis());
        return message;
    }

    /** What the push service broadcasts to the app. */
    private static void push(String action) {
        // Broadcasts to whatever receiver the app registers for this action; idle then lets the
        // work it posts run.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        Screens.idle();
    }

    /** Answers the gallery the screen opened with a picture. */
    private static void pickPicture(Activity activity) throws Exception {
        // The screen's pick request is taken off the started-activity queue, so later next calls
        // do not see it.
        Intent pick = Screens.nextIntent();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picture);
        // A 40 by 30 ARGB bitmap as PNG; PNG is lossless, so the quality of 100 has no effect.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Delivers RESULT_OK and the file's Uri to the screen as if the gallery answered.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static void awaitVisible(final View view, final boolean visible) {
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                // Comparing the two booleans lets one helper wait for shown or hidden; INVISIBLE
                // and GONE both count as hidden.
                return (view.getVisibility() == View.VISIBLE) == visible;
            }
        });
    }
}
