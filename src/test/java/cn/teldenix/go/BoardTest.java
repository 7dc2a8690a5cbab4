/*
 * Drives the exposure board's screens under Robolectric against a backend whose Store tables the
 * tests fill before opening a screen and read afterwards to see what the app sent. Each test
 * reaches the board through the home grid with openBoard, then acts with tap, type and tapText.
 * Network answers arrive asynchronously, so each check on them first waits with StandIns.await.
 * Screens that the app starts for a result are opened by hand with the same intent, and their
 * result is fed back through receiveResult, because Robolectric does not run started activities on
 * its own.
 */
package cn.teldenix.go;

import static cn.teldenix.go.Screens.awaitText;
import static cn.teldenix.go.Screens.awaitViewText;
import static cn.teldenix.go.Screens.find;
import static cn.teldenix.go.Screens.tap;
import static cn.teldenix.go.Screens.tapText;
import static cn.teldenix.go.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import cn.teldenix.go.view.BindMobilePhoneActivity;
import cn.teldenix.go.view.adapter.ViolationReportPictureAdapter2;
import cn.teldenix.go.view.common.ImagePager2Activity;
import cn.teldenix.go.view.common.ImagePager3Activity;
import cn.teldenix.go.view.violationReport.MyViolationReportActivity;
import cn.teldenix.go.view.violationReport.TakePictureRecorderActivity;
import cn.teldenix.go.view.violationReport.ViolationReportActivity;
import cn.teldenix.go.view.violationReport.ViolationReportMainActivity;
import cn.teldenix.go.view.violationReport.ViolationReportTypeSelectionActivity;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import refactor.common.baseui.widget.CaptureButton;
import standin.backend.ReportRoutes;
import standin.backend.Store;

/** The exposure board: browse, detail and comments, road and violation reports, my reports and the reward. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BoardTest {

    /**
     * The backend reads and writes these same table lists and row objects, so a change the app
     * causes shows up here without a fresh fetch.
     */
    private final Store store = StandIns.backend().store();
    /**
     * The location fix the app receives; a test may edit it before opening the board, as the
     * closed-service test does with its city.
     */
    private final AMapLocation fix = StandIns.locateInHangzhou();

    @Before
    public void startSocket() {
        // Runs before every test, ahead of any screen the test opens.
        StandIns.socket();
    }

    @After
    public void reset() {
        StandIns.reset();
    }

    /** The city's four sections and notices; a section lists its reports page by page (lastId). */
    @Test
    public void boardShowsSectionsNoticesAndPagedLists() {
        // Eleven more rows on top of those the store already holds. The section's full list then
        // needs more than one page before it reaches the older row checked at the end.
        for (int i = 1; i <= 11; i++) {
            JsonObject report = new JsonObject();
            // Row ids come from the store's "report" counter, the same one baoliao() and the 举报
            // row in the reward test use.
            report.addProperty("id", store.nextId("report"));
            report.addProperty("cityAdcode", "330100");
            // blzl "1" places the row in the lkfx section, which the lkfx checks below and the
            // road-report test's sent row both show.
            report.addProperty("blzl", "1");
            report.addProperty("xqms", "路况" + i);
            store.table(ReportRoutes.BAOLIAO).add(report);
        }
        final Activity board = openBoard();
        // A section with items reads 显示全部 and an empty one reads 暂无数据; the closed-city test shows
        // a third label, 暂未开通.
        assertEquals("显示全部", text(board, R.id.textview_yjjb_showall));
        assertEquals("显示全部", text(board, R.id.textview_lntc_showall));
        assertEquals("暂无数据", text(board, R.id.textview_wfbg_showall));
        // These texts come from rows the store already held, not from the loop above.
        assertNotNull(find(board.findViewById(R.id.recyclerview_yjjb), "人行道上违停"));
        assertNotNull(find(board.findViewById(R.id.recyclerview_lntc), "加塞还开远光"));
        // The board shows only four lkfx rows, and the last one added is among them.
        assertEquals(4, ((RecyclerView) board.findViewById(R.id.recyclerview_lkfx)).getAdapter().getItemCount());
        assertNotNull(find(board.findViewById(R.id.recyclerview_lkfx), "路况11"));
        assertNotNull(find(board.findViewById(R.id.marqueeView), "举报经审核属实的，可领取奖励"));
        tap(board.findViewById(R.id.textview_see_detail));
        // The url extra is built on the backend's own URL, which is what this compares it against.
        assertEquals(StandIns.backend().url() + "/go_web/p/page/rules", Screens.nextIntent().getStringExtra("url"));

        tap(board.findViewById(R.id.imagebutton_my_violation_report));
        // The menu is a dialog, so its item is looked up in the latest dialog rather than in the
        // board.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.linearlayout_violation_report_usage_statement));
        assertEquals("使用说明", text(Screens.next(), R.id.top_title_tv));

        tap(board.findViewById(R.id.relativelayout_lkfx));
        final ViolationReportActivity list = (ViolationReportActivity) Screens.next();
        final RecyclerView items = (RecyclerView) list.findViewById(R.id.swipe_target);
        // The first page arrives asynchronously and holds ten rows, although more than ten match.
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return items.getAdapter() != null && items.getAdapter().getItemCount() == 10;
            }
        });
        // The older stored row is not on the first page.
        assertNull(find(items, "天目山路早高峰拥堵"));
        // Calling onLoadMore directly replaces a scroll to the end of the list.
        list.onLoadMore();
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return find(items, "天目山路早高峰拥堵") != null;
            }
        });
    }

    /** Closed services: a city whose 举报 is not open says so, its section stays shut and shooting one is refused. */
    @Test
    public void sectionsOfAClosedServiceStayShut() {
        // Changing the shared fix before the board opens puts the app in a city where the backend
        // has not opened every service.
        fix.setAdCode("330302");
        fix.setCity("温州市");
        Activity board = openBoard();
        // The closed 举报 section says so, while the open lkfx section is simply empty.
        assertEquals("暂未开通", text(board, R.id.textview_yjjb_showall));
        assertEquals("暂无数据", text(board, R.id.textview_lkfx_showall));
        tap(board.findViewById(R.id.relativelayout_yjjb));
        // Tapping a closed section starts no screen at all.
        assertNull(Screens.nextIntent());
        tap(board.findViewById(R.id.imagebutton_take_photo));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.relativelayout_violation_report));
        tapText(board.getWindow().getDecorView(), "拍摄");
        // The camera screen is refused with a toast instead of being opened.
        assertEquals("暂未开通，敬请期待...", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextIntent());
    }

    /** A report's photos and video, its comments (an empty one is not sent) and the like toggle. */
    @Test
    public void detailShowsMediaTakesCommentsAndLikes() throws Exception {
        // Comments and likes are sent as this signed-in user; the reports belong to a second
        // account.
        Screens.signIn("13700000291", "secret");
        Store.User author = store.addUser("13700000292", "secret");
        author.nickname = "拍客";
        // putFile returns the id that a report's img, video and videoCover fields refer to.
        long photo1 = store.putFile("a.jpg", "image/jpeg", new byte[]{1});
        long photo2 = store.putFile("b.jpg", "image/jpeg", new byte[]{2});
        // blzl "2" places the row in the wfbg section that is opened below.
        JsonObject photos = baoliao(author, "2", "闯红灯曝光");
        photos.addProperty("img1", photo1);
        photos.addProperty("img2", photo2);
        long video = store.putFile("v.mp4", "video/mp4", "video-bytes".getBytes("UTF-8"));
        JsonObject clip = baoliao(author, "2", "逆行视频");
        clip.addProperty("video", video);
        clip.addProperty("videoCover", photo1);
        final RecyclerView wfbg = (RecyclerView) openBoard().findViewById(R.id.recyclerview_wfbg);

        // The photo report, added first, sits at position 1; the clip, added later, sits at
        // position 0.
        tap(wfbg.findViewHolderForAdapterPosition(1).itemView);
        final Activity detail = Screens.next();
        final RecyclerView comments = (RecyclerView) detail.findViewById(R.id.recyclerview_comment);
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return comments.getAdapter() != null;
            }
        });
        assertEquals("拍客", text(detail, R.id.textview_name));
        assertEquals("违法曝光", text(detail, R.id.textview_violation_report_type));
        assertEquals("2", text(detail, R.id.textview_total_image_count));
        // The banner's first child holds the pages, and tapping a page opens the pager with the
        // report's file ids in the order img1, img2.
        ViewGroup pages = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.convenientBanner)).getChildAt(0);
        tap(pages.getChildAt(0));
        Intent pager = Screens.nextIntent();
        assertEquals(ImagePager2Activity.class.getName(), pager.getComponent().getClassName());
        assertEquals(Arrays.asList(photo1, photo2), pager.getSerializableExtra("image"));

        // Counting from the current size makes the check below count only this send.
        int commentsBefore = store.table(ReportRoutes.COMMENTS).size();
        tap(detail.findViewById(R.id.btn_send));
        // The empty comment is refused on the screen itself, without a request.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((TextView) detail.findViewById(R.id.et_comment)).setText("确实危险");
        tap(detail.findViewById(R.id.btn_send));
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return find(comments, "确实危险") != null;
            }
        });
        // Exactly one row means the comment was sent once.
        assertEquals(1, store.table(ReportRoutes.COMMENTS).size() - commentsBefore);
        tap(detail.findViewById(R.id.ll_like));
        awaitViewText(detail, R.id.textview_like_count, "1");
        // The backend updates dzsl on the very JsonObject that baoliao() returned, so the count
        // can be read here.
        assertEquals(1, photos.get("dzsl").getAsLong());
        // A second tap takes the like back, and both the view and the stored count return to 0.
        tap(detail.findViewById(R.id.ll_like));
        awaitViewText(detail, R.id.textview_like_count, "0");
        assertEquals(0, photos.get("dzsl").getAsLong());

        tap(wfbg.findViewHolderForAdapterPosition(0).itemView);
        Activity clipDetail = Screens.next();
        tap(clipDetail.findViewById(R.id.rl_video_cover));
        final Activity player = Screens.next();
        // The player downloads the video into the cache directory as the file id plus ".mp4" and
        // plays that file.
        final File cached = new File(player.getCacheDir(), video + ".mp4");
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                // The wait needs both a non-empty file and the player pointed at that path,
                // because the download and the playback start asynchronously.
                return cached.length() > 0 && cached.getPath().equals(
                        Shadows.shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
            }
        });
        // The cached bytes are the ones put into the store, so the download was not cut short.
        assertEquals("video-bytes", new String(Files.readAllBytes(cached.toPath()), "UTF-8"));
    }

    /** A road report with photos (added, one deleted); type and description are required. */
    @Test
    public void roadReportWithPhotosIsSentAndListed() throws Exception {
        Screens.signIn("13700000301", "secret");
        Activity board = openBoard();
        Activity capture = chooseAndShoot(board, R.id.relativelayout_report);
        // A quick tap takes a photo; the camera screen finishes and the report screen opens in its
        // place.
        tapCapture(capture);
        final Activity report = Screens.next();
        assertTrue(capture.isFinishing());
        // The address is filled in asynchronously, so the test waits for it before submitting.
        awaitViewText(report, R.id.textview_address, "浙江省杭州市西湖区文三路90号");
        int before = store.table(ReportRoutes.BAOLIAO).size();
        // Submitting checks the type before the description, and each check is answered by a
        // toast.
        tap(report.findViewById(R.id.btn_submit_report));
        assertEquals("请选择爆料类型", ShadowToast.getTextOfLatestToast());
        tap(report.findViewById(R.id.linearlayout_violation_report_type));
        // Confirming the type dialog without choosing anything selects 路况分享.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("路况分享", text(report, R.id.textview_violation_report_type));
        tap(report.findViewById(R.id.btn_submit_report));
        assertEquals("请输入爆料内容", ShadowToast.getTextOfLatestToast());

        // A second photo, then the first one deleted in the pager.
        tap(report.findViewById(R.id.imagebutton_add_image));
        // The add button starts the camera for a result; the test opens that screen with the same
        // intent so it can hand the result back.
        Intent again = Screens.nextIntent();
        Activity capture2 = Screens.open(TakePictureRecorderActivity.class, again);
        tapCapture(capture2);
        Shadows.shadowOf(report).receiveResult(again, Shadows.shadowOf(capture2).getResultCode(), Shadows.shadowOf(capture2).getResultIntent());
        RecyclerView images = (RecyclerView) report.findViewById(R.id.recyclerview_image);
        assertEquals(2, images.getAdapter().getItemCount());
        // The first photo's path is noted so its deletion from disk can be checked.
        String first = ((ViolationReportPictureAdapter2) images.getAdapter()).getFileList().get(0);
        tap(images.getChildAt(0).findViewById(R.id.imagebutton_comment_image));
        Intent view = Screens.nextIntent();
        Activity pager = Screens.open(ImagePager3Activity.class, view);
        // The pager opens on the tapped photo, the first of two.
        assertEquals("1/2", text(pager, R.id.top_title_tv));
        // The top action deletes the photo that is shown, and finishing the pager produces the
        // result fed back below.
        tap(pager.findViewById(R.id.top_action_tv));
        pager.finish();
        Shadows.shadowOf(report).receiveResult(view, Shadows.shadowOf(pager).getResultCode(), Shadows.shadowOf(pager).getResultIntent());
        assertEquals(1, images.getAdapter().getItemCount());
        // Deleting a photo from the report also removes its file.
        assertTrue(!new File(first).exists());

        ((TextView) report.findViewById(R.id.edittext_report_description)).setText("前方施工，请绕行");
        // After sending, the board's own lkfx list gains the new row, so the test waits on the
        // board rather than on the report screen.
        tap(report.findViewById(R.id.btn_submit_report));
        final RecyclerView lkfx = (RecyclerView) board.findViewById(R.id.recyclerview_lkfx);
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return find(lkfx, "前方施工，请绕行") != null;
            }
        });
        List<JsonObject> reports = store.table(ReportRoutes.BAOLIAO);
        assertEquals(before + 1, reports.size());
        // The new row is the last one in the table.
        JsonObject sent = reports.get(reports.size() - 1);
        assertEquals("1", sent.get("blzl").getAsString());
        assertEquals("330100", sent.get("cityAdcode").getAsString());
        assertEquals("浙江省杭州市西湖区文三路90号", sent.get("bldz").getAsString());
        assertNotNull(store.file(sent.get("img1").getAsLong()));
        // Only one photo is left after the deletion, so img2 is absent.
        assertNull(sent.get("img2"));
    }

    /**
     * A real-name violation report with a video; a user without a phone binds one; backing
     * out of the reporter screen and coming again keeps the video; the ID number is required.
     */
    @Test
    public void violationReportWithVideoIsSentUnderRealName() throws Exception {
        Screens.signIn("13700000311", "secret");
        Activity capture = chooseAndShoot(openBoard(), R.id.relativelayout_violation_report);
        CaptureButton button = (CaptureButton) capture.findViewById(R.id.capture_button);
        // Press and hold: with the looper moved on 800 ms the button records video, unlike the
        // quick tap in tapCapture.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        // The camera stand-in records nothing: the clip and its frame are put where the recorder writes.
        File clip = new File(newest(captureRoot(capture)), "0.mp4");
        Files.write(clip.toPath(), "clip".getBytes("UTF-8"));
        // Registering a frame at one second lets the app take a cover picture from the clip.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1000000L, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // Thread.sleep moves the wall clock, which idling the looper does not; the release then
        // ends the recording.
        Thread.sleep(3000);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        final Activity report = Screens.next();
        awaitViewText(report, R.id.textview_address, "浙江省杭州市西湖区文三路90号");
        tap(report.findViewById(R.id.button_real_identifier_report));
        // The real-name button checks the violation type first.
        assertEquals("请选择违章类型", ShadowToast.getTextOfLatestToast());
        tap(report.findViewById(R.id.linearlayout_violation_report_type));
        Intent pick = Screens.nextIntent();
        // The type screen loads its list from the backend, so the test waits for the text before
        // tapping it.
        Activity types = Screens.open(ViolationReportTypeSelectionActivity.class, pick);
        awaitText(types, "机动车违反规定停放");
        tapText(types.getWindow().getDecorView(), "机动车违反规定停放");
        Shadows.shadowOf(report).receiveResult(pick, Shadows.shadowOf(types).getResultCode(), Shadows.shadowOf(types).getResultIntent());
        ((TextView) report.findViewById(R.id.edittext_report_description)).setText("占用消防通道");

        Store.User user = store.userByMobile("13700000311");
        // Clearing the number on the store's user object makes the next tap send the user to bind
        // a phone; restoring it lets the tap through.
        user.mobile = null;
        tap(report.findViewById(R.id.button_real_identifier_report));
        assertEquals(BindMobilePhoneActivity.class.getName(), Screens.awaitNextIntent().getComponent().getClassName());
        user.mobile = "13700000311";
        tap(report.findViewById(R.id.button_real_identifier_report));
        // The first reporter screen is closed; opening it again shows the video is kept.
        Screens.awaitNext().finish();
        tap(report.findViewById(R.id.button_real_identifier_report));
        Activity reporter = Screens.awaitNext();
        // The phone field is filled in from the account, asynchronously.
        awaitViewText(reporter, R.id.edittext_mobile_phone, "13700000311");
        ((TextView) reporter.findViewById(R.id.edittext_reporter_name)).setText("张三");
        final int sent = store.table(ReportRoutes.JUBAO).size();
        tap(reporter.findViewById(R.id.btn_submit));
        // The ID number is required even though the name is filled in.
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        ((TextView) reporter.findViewById(R.id.edittext_identify)).setText("330106199001011234");
        tap(reporter.findViewById(R.id.btn_submit));
        final List<JsonObject> jubao = store.table(ReportRoutes.JUBAO);
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return jubao.size() > sent;
            }
        });
        // The new row is the last one in the 举报 table.
        JsonObject stored = jubao.get(jubao.size() - 1);
        assertEquals("张三", stored.get("reporter").getAsString());
        assertEquals("机动车违反规定停放", stored.get("wfxwmc").getAsString());
        // The location string comes from the shared fix.
        assertEquals("120.1551,30.2741", stored.get("location").getAsString());
        assertEquals(2, stored.get("srcType").getAsInt());
        // The stored video holds exactly the bytes written into the clip above.
        assertEquals("clip", new String(store.file(stored.get("video").getAsLong()).bytes, "UTF-8"));
        assertNotNull(store.file(stored.get("videoCover").getAsLong()));
    }

    /** My reports and 爆料; a prized report's reward is claimed (recorded, not paid); the account is required. */
    @Test
    public void myReportsAndClaimingTheReward() throws Exception {
        Screens.signIn("13700000321", "secret");
        Store.User me = store.userByMobile("13700000321");
        JsonObject mine = new JsonObject();
        mine.addProperty("id", store.nextId("report"));
        // The uid ties this 举报 to the signed-in user, so it shows in that user's list.
        mine.addProperty("uid", me.userId);
        mine.addProperty("cityAdcode", "330100");
        mine.addProperty("xqms", "我的举报");
        mine.addProperty("zt", "0");
        store.table(ReportRoutes.JUBAO).add(mine);
        // A 爆料 of the same user, for the other "my" list.
        baoliao(me, "3", "我的爆料");
        Activity board = openBoard();

        Activity myBaoliao = openMine(board, R.id.linearlayout_my_report);
        assertNotNull(find(myBaoliao.findViewById(R.id.swipe_target), "我的爆料"));
        final MyViolationReportActivity myJubao = (MyViolationReportActivity) openMine(board, R.id.linearlayout_my_violation_report);
        assertNotNull(find(myJubao.findViewById(R.id.swipe_target), "我的举报"));
        // Only this user's single 举报 is listed.
        assertEquals(1, ((RecyclerView) myJubao.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        // The claim action stays hidden while nothing is prized.
        assertEquals(View.GONE, myJubao.findViewById(R.id.top_action_tv).getVisibility());
        // The screen's first prize answer (null until then) must be in before the refresh asks again:
        // the two answers may arrive in either order.
        final Field prized = MyViolationReportActivity.class.getDeclaredField("myPirzedViolationReport");
        prized.setAccessible(true);
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                try {
                    return prized.get(myJubao) != null;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        });

        // Marking the row prized and then refreshing makes the second answer show the claim
        // action.
        ReportRoutes.markPrized(StandIns.backend(), mine.get("id").getAsLong());
        myJubao.onRefresh();
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return myJubao.findViewById(R.id.top_action_tv).getVisibility() == View.VISIBLE;
            }
        });
        tap(myJubao.findViewById(R.id.top_action_tv));
        Activity payment = Screens.next();
        // The payment screen counts the prized reports, here the single one.
        assertEquals("1", text(payment, R.id.textview_prized_report_count));
        // Counting from the current size makes the check below count only this claim.
        int claims = store.table(ReportRoutes.AWARD_CLAIMS).size();
        tap(payment.findViewById(R.id.btn_confirm));
        // The account is checked on the screen before any confirmation dialog appears.
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        ((TextView) payment.findViewById(R.id.edittext_alipay_account)).setText("me@pay.example");
        tap(payment.findViewById(R.id.btn_confirm));
        // The claim is sent only after the confirmation dialog is accepted.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm));
        final List<JsonObject> claimed = store.table(ReportRoutes.AWARD_CLAIMS);
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return claimed.size() > claims;
            }
        });
        assertEquals("me@pay.example", claimed.get(claimed.size() - 1).get("zfbAccount").getAsString());
        // The backend marks the claimed row itself, the same object added above.
        assertEquals("1", mine.get("zjzt").getAsString());
        // After the claim the app goes back to the main screen.
        assertEquals(MainActivity.class.getName(), Screens.awaitNextIntent().getComponent().getClassName());
    }

    /** Opens the app signed out or in, located in Hangzhou, and the board from the home grid's "曝光台". */
    private Activity openBoard() {
        // Opens the main screen and taps the home grid's item by its text.
        Screens.tapGridItem(Screens.openMain(), "曝光台");
        final Activity board = Screens.next();
        assertTrue(board instanceof ViolationReportMainActivity);
        // The board counts as open once its first section has an adapter, which it gets only after
        // the backend answers.
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return ((RecyclerView) board.findViewById(R.id.recyclerview_yjjb)).getAdapter() != null;
            }
        });
        return board;
    }

    /** The board menu's "my" item: the list screen it opens, loaded. */
    private static Activity openMine(Activity board, int item) {
        tap(board.findViewById(R.id.imagebutton_my_violation_report));
        // Each "my" list sits behind the same menu dialog as the usage statement.
        tap(ShadowDialog.getLatestDialog().findViewById(item));
        final Activity mine = Screens.next();
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                // A list counts as loaded once its adapter is set.
                return ((RecyclerView) mine.findViewById(R.id.swipe_target)).getAdapter() != null;
            }
        });
        return mine;
    }

    /** A 爆料 of the user in Hangzhou, stored as the board's data. */
    private JsonObject baoliao(Store.User user, String blzl, String text) {
        // Every row gets an id from the shared counter and the Hangzhou city code, so the board
        // lists it.
        JsonObject report = new JsonObject();
        report.addProperty("id", store.nextId("report"));
        report.addProperty("uid", user.userId);
        report.addProperty("nickname", user.nickname);
        report.addProperty("cityAdcode", "330100");
        report.addProperty("blzl", blzl);
        report.addProperty("blfs", "1");
        report.addProperty("blsj", "1717300000000");
        report.addProperty("xqms", text);
        // The like count starts at 0, which the like test counts from.
        report.addProperty("dzsl", 0);
        store.table(ReportRoutes.BAOLIAO).add(report);
        return report;
    }

    /** The board's take-photo button, the kind of report, then "拍摄": the camera screen. */
    private static Activity chooseAndShoot(Activity board, int kind) {
        tap(board.findViewById(R.id.imagebutton_take_photo));
        // The kind is chosen in a dialog, and "拍摄" is then found by its text on the board's
        // window.
        tap(ShadowDialog.getLatestDialog().findViewById(kind));
        tapText(board.getWindow().getDecorView(), "拍摄");
        Activity capture = Screens.next();
        assertTrue(capture instanceof TakePictureRecorderActivity);
        return capture;
    }

    /** A tap on the capture button: a photo. */
    private static void tapCapture(Activity capture) {
        View button = capture.findViewById(R.id.capture_button);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Down and up sent back to back, with no looper time between them, count as a tap and take
        // a photo.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // Runs the work that the tap has queued, so the next screen can be picked up.
        Screens.idle();
    }

    private static File captureRoot(Activity capture) {
        // Uses the external cache when there is one and the internal cache otherwise, each with a
        // "capture" folder.
        return new File(capture.getExternalCacheDir() != null ? capture.getExternalCacheDir() : capture.getCacheDir(), "capture");
    }

    /** The folder of the latest capture (folders are named by their time). */
    private static File newest(File root) {
        File[] folders = root.listFiles();
        // After a name sort the last folder is taken as the newest one.
        Arrays.sort(folders);
        return folders[folders.length - 1];
    }
}
