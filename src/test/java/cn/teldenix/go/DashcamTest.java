/*
 * Drives the app's dashcam screens end to end under Robolectric, against FakeDashcam and the
 * backend that StandIns starts. Two tests go from the main screen's grid, through the board's mode
 * sheet, to VideoListActivity. The other two call the tachograph API and DownLoadManager directly.
 * setUp brings up the backend and the device before any screen opens. tearDown disconnects and
 * resets them, then removes cached videos and saved extra info, so each test starts with neither.
 * The list is read through its adapter's PinnedHeaderEntity data, where headers and videos share
 * positions, so position 1 is the first video under the first header.
 */
package cn.teldenix.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.teldenix.go.utils.Constant;
import cn.teldenix.go.view.violationReport.ReportActivity;
import cn.teldenix.go.view.violationReport.ReportViolationActivity;
import cn.teldenix.go.view.violationReport.ViolationReportMainActivity;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hikvision.tachograph.api.CommandListener;
import com.hikvision.tachograph.api.ConnectListener;
import com.hikvision.tachograph.api.SignallingListener;
import com.hikvision.tachograph.api.TachographApi;
import com.hikvision.tachograph.api.TachographSDK;
import com.hikvision.tachograph.communication.CommunicationException;
import com.hikvision.tachograph.device.File;
import com.hikvision.tachograph.signalling.BusinessSignalling;
import com.hikvision.tachograph.signalling.Command;
import com.hikvision.tachograph.signalling.CommandBO;
import com.hikvision.tachograph.signalling.DirectoryStructureBO;
import com.hikvision.tachograph.signalling.FilesBO;
import com.hikvision.tachograph.signalling.FilesGetterDTO;
import com.hikvision.tachograph.signalling.SessionBO;
import com.hikvision.tachograph.signalling.Signalling;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import refactor.business.hikrecorder.Utils;
import refactor.business.hikrecorder.activity.HikPlayerActivity;
import refactor.business.hikrecorder.activity.VideoListActivity;
import refactor.business.hikrecorder.model.bean.HikVideoExtraInfo;
import refactor.business.hikrecorder.model.bean.HikVideoListInfo;
import refactor.business.hikrecorder.model.bean.PinnedHeaderEntity;
import refactor.business.report.model.bean.ReportShowInfo;
import refactor.common.utils.FileUtils;
import refactor.net.DownLoadManager;
import standin.dashcam.FakeDashcam;

/** The dashcam jobs: connect, list, download (33); offline videos, play, hand on, delete (34). */
@RunWith(RobolectricTestRunner.class)
public class DashcamTest {

    /**
     * Device the SDK connects to: tests read its event-file listing, push a notification through
     * it and drop its connections.
     */
    private FakeDashcam dashcam;

    @Before
    public void setUp() {
        StandIns.backend();
        dashcam = StandIns.dashcam();
        System.setProperty("robolectric.bindRealServices", "true");
        StandIns.locateInHangzhou();
    }

    @After
    public void tearDown() {
        // Ends any SDK session the screens or the reply test opened before the device is switched
        // off and the shared state is reset.
        TachographSDK.getTachographApi().disconnect();
        StandIns.dashcamOff();
        StandIns.reset();
        // Clears the video cache and the extra-info table, so checkHikVideoIsExist and extraInfo
        // in the next test do not see this test's downloads or writes.
        FileUtils.delete(Constant.APP_HIK_VIDEO_CACHE_DIR);
        DataSupport.deleteAll(HikVideoExtraInfo.class);
    }

    @Test
    public void connectListDownloadAndLoseConnection() {
        Activity board = openBoard();
        // Violation-report kind, then the sheet's connect button, which leads to a button that
        // opens the device's video list.
        chooseMode(board, R.id.relativelayout_violation_report, "连接记录仪");
        Screens.awaitText(board, "进入记录仪").performClick();
        VideoListActivity list = (VideoListActivity) Screens.next();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.swipe_target);
        // The first page: 20 of the 25 event videos, newest first, grouped by date.
        awaitGroups(rows, "2024-01-06:13 2024-01-05:7");
        ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // The second page adds the 5 remaining videos, all under the older header: 7 + 5 = 12, and
        // 13 + 12 = 25 in all.
        awaitGroups(rows, "2024-01-06:13 2024-01-05:12");

        // After the top action, the row taps below mark rows for the download button; position 0
        // is a header, so rows 1 and 2 are the two newest videos.
        list.findViewById(R.id.top_action_tv).performClick();
        tapRow(rows, 1);
        tapRow(rows, 2);
        list.findViewById(R.id.iv_hik_download).performClick();
        // Rows 1 and 2 in newest-first order: sequence numbers 0025 and 0024.
        final String[] names = {"CH1_20240106_092200_0025.mp4", "CH1_20240106_092100_0024.mp4"};
        // Both rows must report their download, and the second file's extra info must be saved,
        // before the files and database are checked.
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return row(rows, 1).isDownload && row(rows, 2).isDownload && extraInfo(names[1]) != null;
            }
        });
        for (int i = 0; i < 2; i++) {
            assertTrue(Utils.checkHikVideoIsExist(names[i]));
            assertTrue(Utils.checkHikVideoIsExist(names[i].replace(".mp4", ".thm")));
            // Place and time come from the cover's header: one clip a minute, 0.001 degree apart.
            HikVideoExtraInfo info = extraInfo(names[i]);
            // For i = 0 the time is 1704504120000; for i = 1 it is 1704504060000, 60000 ms
            // earlier, matching the one-minute gap in the two names.
            assertEquals(1704504120000L - i * 60000, info.getTime());
            assertEquals(120.15 + i * 0.001, info.getLongitude(), 1e-9);
            assertEquals(30.28 + i * 0.001, info.getLatitude(), 1e-9);
        }
        // Row 3 was not selected, so it must still be only on the device.
        assertFalse(row(rows, 3).isDownload);

        // A video still on the device: the player downloads it before handing it on.
        tapRow(rows, 3);
        // With no selection active, the row tap opened the player for the third video.
        Activity player = Screens.next();
        player.findViewById(R.id.top_action_tv).performClick();
        ReportShowInfo shown = awaitHandOn(ReportViolationActivity.class, ReportViolationActivity.REPORT_VIOLATION_DATA_KEY);
        // The hand-on points at the local copy, which shows the player downloaded the file first.
        assertEquals(Utils.getUrlLocal("CH1_20240106_092000_0023.mp4"), shown.videoPath);
        // 1704504000000 = 1704504120000 − 2 × 60000: the third clip, two minutes before the
        // newest.
        assertEquals(1704504000000L, shown.time);

        // Losing the device sends the user back to the board with a toast instead of leaving the
        // list open.
        dashcam.dropConnections();
        Intent back = Screens.awaitNextIntent();
        assertEquals("设备断开连接,请重新连接", ShadowToast.getTextOfLatestToast());
        assertEquals(ViolationReportMainActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void offlineVideosPlayHandOnAndDelete() throws IOException {
        // Two dashcam-style names with sequence numbers, plus a third without one. Each gets a
        // .thm cover beside it.
        String older = "CH1_20240105_101500_0001.mp4";
        String newer = "CH1_20240106_091000_0013.mp4";
        for (String name : new String[]{older, newer, "CH1_20240105_101600.mp4"}) {
            write(name);
            write(name.replace(".mp4", ".thm"));
        }
        // Extra info is saved for the newer video only; the hand-on below must carry exactly these
        // values.
        HikVideoExtraInfo stored = new HikVideoExtraInfo();
        stored.setVideoName(newer);
        stored.setTime(1704503400000L);
        stored.setLongitude(120.162);
        stored.setLatitude(30.292);
        stored.save();

        Activity board = openBoard();
        // The other report kind and the offline button open the list from local files, with no
        // device connection.
        chooseMode(board, R.id.relativelayout_report, "记录仪离线");
        VideoListActivity list = (VideoListActivity) Screens.next();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.swipe_target);
        // The file that is no dashcam video is left out.
        awaitGroups(rows, "2024-01-06:1 2024-01-05:1");

        // Row 1 is the newer video, the only one under the first header.
        tapRow(rows, 1);
        Intent play = Screens.nextIntent();
        // The shadow player needs this file's media info registered before the player prepares it;
        // 60000 ms becomes the 01:00 total below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Utils.getUrlLocal(newer)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        HikPlayerActivity player = Screens.open(HikPlayerActivity.class, play);
        player.findViewById(R.id.imgPlay).performClick();
        // Advancing the main looper by 2500 ms of playback gives a played label of 00:02.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("00:02", ((TextView) player.findViewById(R.id.video_played_time)).getText().toString());
        assertEquals("01:00", ((TextView) player.findViewById(R.id.video_total_time)).getText().toString());

        player.findViewById(R.id.top_action_tv).performClick();
        // Reached through the report kind, the hand-on goes to ReportActivity under its key, not
        // to the violation form.
        ReportShowInfo shown = awaitHandOn(ReportActivity.class, ReportActivity.REPORT_DATA_KEY);
        assertEquals(ReportShowInfo.TYPE_HIK_RECORDER, shown.sourceType);
        assertEquals(ReportShowInfo.SRC_TYPE_BY_VIDEO, shown.srcType);
        assertEquals(Utils.getUrlLocal(newer), shown.videoPath);
        assertEquals(Arrays.asList(Utils.getUrlLocal(newer.replace(".mp4", ".thm"))), shown.imgeList);
        assertEquals(1704503400000L, shown.time);
        // Coordinates travel as strings of the stored doubles 120.162 and 30.292.
        assertEquals("120.162", shown.longitude);
        assertEquals("30.292", shown.latitude);

        // Selection mode again; row 1 is marked and deleted.
        list.findViewById(R.id.top_action_tv).performClick();
        tapRow(rows, 1);
        list.findViewById(R.id.iv_hik_delete).performClick();
        assertFalse(Utils.checkHikVideoIsExist(newer));
        assertFalse(Utils.checkHikVideoIsExist(newer.replace(".mp4", ".thm")));
        // Deletion also removes the video's saved extra info, not just its two files.
        assertNull(extraInfo(newer));
        assertTrue(Utils.checkHikVideoIsExist(older));
        // The emptied group keeps its header with a count of 0, and the older video is untouched.
        assertEquals("2024-01-06:0 2024-01-05:1", groups(rows));
    }

    /** Replies reach the request of their msg_id, whatever arrives in between. */
    @Test
    public void repliesGoToTheRequestOfTheirId() {
        final TachographApi api = TachographSDK.getTachographApi();
        final List<Object> got = new ArrayList<>();
        // Both requests are sent from onConnected, back to back on the one session, so their
        // replies can interleave with the notification.
        api.connect(RuntimeEnvironment.getApplication(), new ConnectListener() {
            @Override
            public void onConnected(SessionBO sessionBO) {
                api.send(new FilesGetterDTO(File.Type.EVENT_VIDEO, 20), new SignallingListener() {
                    @Override
                    public void onResponse(Signalling signalling, BusinessSignalling businessObject) {
                        got.add(((FilesBO) businessObject).getFileNameList());
                    }

                    @Override
                    public void onException(CommunicationException e) {
                        got.add(e);
                    }
                });
                // The notification arrives between the two replies. If it were taken as a reply to
                // either request, got would gain a wrong entry or a cast would fail.
                dashcam.pushNotification("file_new", FakeDashcam.EVENT_DIR + "/CH1_20240106_092300_0026.mp4");
                api.command(Command.GET_DIRECTORY_STRUCTURE, new CommandListener() {
                    @Override
                    public void onResponse(Command command, CommandBO commandBO) {
                        got.add(command);
                        got.add(((DirectoryStructureBO) commandBO).getDirectoryList().get(0).getPath());
                    }

                    @Override
                    public void onException(CommunicationException e) {
                        got.add(e);
                    }
                });
            }

            @Override
            public void onConnectException(Exception e) {
                got.add(e);
            }
        });
        // Three entries are expected: the name list, the command and the path. Exceptions also
        // count, so a failure ends the wait and then fails the equality.
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return got.size() >= 3;
            }
        });
        // The expected names are the device's event files at indices 20 to 24: the five after the
        // first 20.
        assertEquals(Arrays.asList(dashcam.files(FakeDashcam.EVENT_DIR).subList(20, 25), Command.GET_DIRECTORY_STRUCTURE,
                FakeDashcam.EVENT_DIR), got);
    }

    /** A file the device does not have (404) is a failed download and leaves no file. */
    @Test
    public void missingFileIsNoDownload() {
        final List<String> results = new ArrayList<>();
        DownLoadManager manager = new DownLoadManager();
        manager.setDowanloadCallback(new DownLoadManager.DownloadCallback() {
            @Override
            public void onSuccess(String url, String path) {
                results.add("success");
            }

            @Override
            public void onFail(String url, String path) {
                results.add("fail");
            }

            @Override
            public void onPorgress(String url, String path, Float percent) {
            }

            @Override
            public void onFinish() {
                results.add("finish");
            }

            @Override
            public void onCancel() {
            }
        });
        DownLoadManager.DownloadInfo info = new DownLoadManager.DownloadInfo();
        // A name the device has no file for, so its HTTP request fails.
        info.url = Utils.getUrl(FakeDashcam.EVENT_DIR, "CH1_20240101_000000_0999.mp4");
        info.outputPath = Utils.getUrlLocal("CH1_20240101_000000_0999.mp4");
        // A mutable copy of the one-item list is passed to startDownload.
        manager.startDownload(new ArrayList<>(Arrays.asList(info)));
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return results.contains("finish");
            }
        });
        // Exactly one fail, then finish, and no success callback.
        assertEquals(Arrays.asList("fail", "finish"), results);
        // The failed download must not leave a partial or empty file at the output path.
        assertFalse(new java.io.File(info.outputPath).exists());
    }

    /** MainActivity's service grid: the board (曝光台). */
    private static Activity openBoard() {
        // Opens MainActivity and taps the grid item with this text. The next started activity must
        // be the board.
        Screens.tapGridItem(Screens.openMain(), "曝光台");
        Activity board = Screens.next();
        assertTrue(board instanceof ViolationReportMainActivity);
        return board;
    }

    /** The board's take-photo button, the kind of report, then a button of the mode sheet. */
    private static void chooseMode(Activity board, int kind, String mode) {
        board.findViewById(R.id.imagebutton_take_photo).performClick();
        // The latest dialog is the report-kind sheet the take-photo button just showed; kind is
        // the id of one of its entries.
        ShadowDialog.getLatestDialog().findViewById(kind).performClick();
        // The mode text may appear only after the sheet's choice is handled, so awaitText waits
        // for it.
        Screens.awaitText(board, mode).performClick();
    }

    /** A tap on the list's row at position, as a finger makes it. */
    private static void tapRow(RecyclerView rows, int position) {
        // Scrolling and then idling the main looper lays out the row, otherwise findViewByPosition
        // can return null for it.
        rows.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        View child = rows.getLayoutManager().findViewByPosition(position);
        // The touch lands at the row's centre, in the RecyclerView's coordinates.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point, dispatched to the RecyclerView, make a
        // tap its item listener sees.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @SuppressWarnings("unchecked")
    private static List<PinnedHeaderEntity<HikVideoListInfo>> data(RecyclerView rows) {
        // Before the list's adapter is set this returns an empty list, so groups gives "" and the
        // await helpers keep polling instead of failing.
        return rows.getAdapter() == null ? new ArrayList<PinnedHeaderEntity<HikVideoListInfo>>()
                : ((BaseQuickAdapter<PinnedHeaderEntity<HikVideoListInfo>, ?>) rows.getAdapter()).getData();
    }

    private static HikVideoListInfo row(RecyclerView rows, int position) {
        // Header entries return no video here, so callers pass positions of video rows.
        return data(rows).get(position).getData();
    }

    /** The headers with the number of videos under each, e.g. "2024-01-06:13 2024-01-05:7". */
    private static String groups(RecyclerView rows) {
        // Worked example: header A, two videos, header B, one video. At B, ":2 " is appended and
        // then "B", and the end adds ":1", giving "A:2 B:1".
        StringBuilder out = new StringBuilder();
        int count = 0;
        for (PinnedHeaderEntity<HikVideoListInfo> entity : data(rows)) {
            // Item type 1 marks a header. Any other type is counted as a video under the last
            // header.
            if (entity.getItemType() == 1) {
                out.append(out.length() == 0 ? "" : ":" + count + " ").append(entity.getPinnedHeaderName());
                count = 0;
            } else {
                count++;
            }
        }
        // With no header at all the result is "", which never equals an expected string.
        return out.length() == 0 ? "" : out + ":" + count;
    }

    private static void awaitGroups(final RecyclerView rows, final String expected) {
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                // The match is exact, so a missing or extra row, or a wrong group order, keeps the
                // wait going.
                return expected.equals(groups(rows));
            }
        });
    }

    private static ReportShowInfo awaitHandOn(Class<? extends Activity> form, String key) {
        // Takes the next started intent and checks that it targets the expected form before
        // reading the ReportShowInfo extra.
        Intent intent = Screens.awaitNextIntent();
        assertEquals(form.getName(), intent.getComponent().getClassName());
        return (ReportShowInfo) intent.getSerializableExtra(key);
    }

    private static HikVideoExtraInfo extraInfo(String name) {
        // LitePal query: the first saved row for this video name, or null when none is saved.
        return DataSupport.where("videoName = ?", name).findFirst(HikVideoExtraInfo.class);
    }

    private static void write(String name) throws IOException {
        FileOutputStream out = new FileOutputStream(Utils.getUrlLocal(name));
        // The content is only the name's bytes; the list and the hand-on depend on the files
        // existing, not on their content.
        out.write(name.getBytes("UTF-8"));
        out.close();
    }
}
