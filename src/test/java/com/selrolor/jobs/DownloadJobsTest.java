/*
 * Drives the app's offline-download flow under Robolectric against a StandIn server started fresh
 * for each test. Tests open bundle pages, queue courses through each row's popup, then check the
 * DownLoadActivity tabs, the DaoManager task records and the files on disk. Replies and transfers
 * arrive asynchronously, so every check polls with runUntil instead of asserting at once. setUp
 * signs in, empties both download tables and re-initialises DownloadManager before each test.
 * Tasks are keyed by the hash of their URL, so the audio and video URLs built in setUp are how the
 * helpers find tasks and files.
 */
package com.selrolor.jobs;

import static com.selrolor.AppHost.findText;
import static com.selrolor.AppHost.nextActivity;
import static com.selrolor.AppHost.open;
import static com.selrolor.AppHost.runUntil;
import static com.selrolor.AppHost.row;
import static com.selrolor.AppHost.shareSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrolor.AppHost;
import com.selrolor.R;
import com.selrolor.audio_play_helper.service.PlayService;
import com.selrolor.http_download.async_down.DaoManager;
import com.selrolor.http_download.async_down.DownloadManager;
import com.selrolor.http_download.down_load.DownLoadActivity;
import com.selrolor.http_download.down_load.DownLoadDetailActivity;
import com.selrolor.http_download.down_load.DownLoadFragment;
import com.selrolor.observe.bottom_player.PlayerObserverService;
import com.selrolor.resp.bean.MenusBean;
import com.selrolor.standin.StandIn;
import com.selrolor.ui.activity.couse_detail.BundleDetailActivity;
import com.selrolor.ui.activity.couse_detail.JumpBundleDetailActivity;
import com.selrolor.ui.activity.couse_detail.VideoPlayerActivity;
import com.selrolor.ui.activity.me_center.PersonalCenterActivity;
import com.selrolor.widget.dialog.CommomDialog;
import com.selmero.library.dmanager.download.TaskEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Offline downloads of a bought bundle's courses, from the stand-in's media files. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    /**
     * A new server per test; tests edit its data JSON (trades, courses) before a screen loads it,
     * so the changes appear in later replies.
     */
    private StandIn standIn;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * task(url) and file(url) hash these exact strings, so any change to a URL, such as the
     * "?copy" suffix in the second test, makes a separate task.
     */
    private String audio, video;

    @Before
    public void setUp() throws Exception {
        // Started first because its base address is needed to build the media URLs below.
        standIn = AppHost.startServer();
        AppHost.signIn("86-13800000000", "123456");
        // DBHelper keeps its session from test to test: start with no downloads
        DownloadManager.getInstance().getDaoSession().getTaskEntityDao().deleteAll();
        DownloadManager.getInstance().getDaoSession().getCoursesEntityDao().deleteAll();
        // Runs after both tables are emptied, so the manager starts this test with no queued or
        // finished tasks.
        DownloadManager.getInstance().init(app, 3);
        audio = standIn.base + "/files/audio.mp3";
        video = standIn.base + "/files/video.mp4";
    }

    @After
    public void tearDown() {
        // Only the second test sets a latch; counting it down here lets held transfers end instead
        // of staying blocked after that test. Null when no test set one.
        if (standIn.hold != null)
            standIn.hold.countDown();
        // The play service is reached through a static getter, so its state outlives a test;
        // stopping it keeps playback from the offline-play test out of the next test.
        PlayService.getPlayService().stop(true);
        standIn.stop();
    }

    @Test
    public void queueABoughtBundleCourseForDownload() throws Exception {
        // The bundle is not bought yet, so this page is the unpaid view of bundle 21.
        Activity page = open(new Intent(app, BundleDetailActivity.class).putExtra("data", "{\"id\":\"21\"}"));
        RecyclerView unpaid = page.findViewById(R.id.rv);
        assertTrue(runUntil(() -> unpaid.getAdapter() != null && rows(unpaid) == 3));
        // Before purchase, the download action only shows the buydownload toast and records no
        // task, as the next two checks confirm.
        download(unpaid, 0);
        assertTrue(runUntil(() -> app.getString(R.string.buydownload).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(DaoManager.instance().queryAll().isEmpty());

        // After boughtBundle records a paid trade, the same first row is queued, and the
        // already_list toast confirms it.
        download(boughtBundle(3), 0);
        assertTrue(runUntil(() -> app.getString(R.string.already_list).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(runUntil(() -> task(audio).getTaskStatus() == 8));
        // The task carries both the bundle id "21" and the course id "2", which links the audio
        // file to course 2 of bundle 21.
        assertEquals("21", task(audio).getParentId());
        assertEquals("2", task(audio).getCourseId());
        assertEquals(16680, file(audio).length());
        // The course record found with "21" and "1" holds the bundle's title, which the downloaded
        // tab later shows.
        assertEquals("Growth bundle", DaoManager.instance().queryWidthCourseId("21", "1").getTitleName());
    }

    @Test
    public void watchPauseResumeAndCancelDownloadsAndTheNextStartsWhenOneFinishes() throws Exception {
        // course 1 joins bundle 21 with an audio URL of its own
        String copy = audio + "?copy";
        // course 1 gets a URL that differs from the audio URL only by its query, so its task has a
        // different hash id but the server still returns the same file.
        JsonObject course1 = course("1");
        course1.addProperty("bundleId", "21");
        course1.getAsJsonObject("resource").addProperty("url", copy);
        // Adding "1" to the bundle's courseIds is why the bought bundle below shows four rows
        // instead of three.
        course("21").getAsJsonArray("courseIds").add("1");
        // The menu row is found now, while the personal-center page is open, and clicked only
        // after the downloads are queued.
        View downloadsKey = menuRow(open(new Intent(app, PersonalCenterActivity.class)), "download");
        RecyclerView bundle = boughtBundle(4);
        // the stand-in holds the files: the three stay in progress
        standIn.hold = new CountDownLatch(1);
        download(bundle, 0);
        download(bundle, 1);
        // Rows 0, 1 and 3 queue the audio, the video and course 1's copy, which makes three tasks.
        download(bundle, 3);

        downloadsKey.performClick();
        Intent next = nextActivity();
        assertEquals(DownLoadActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity downloads = open(next);
        ((ViewPager) downloads.findViewById(R.id.view_pager)).setCurrentItem(1);
        View tab = tab(downloads, 1);
        RecyclerView rv = tab.findViewById(R.id.rv_common_fragment);
        String connecting = app.getString(R.string.connecting), resume = app.getString(R.string.resume);
        assertTrue(runUntil(() -> rv.getAdapter().getItemCount() == 3
                && status(rv, 0).equals(connecting) && status(rv, 1).equals(connecting) && status(rv, 2).equals(connecting)));

        // Clicking a row in this list toggles it: rows 2 and 0 switch from connecting to the
        // resume label.
        row(rv, 2).performClick();
        row(rv, 0).performClick();
        assertTrue(runUntil(() -> status(rv, 0).equals(resume) && status(rv, 2).equals(resume)));
        // Row 0 is the audio task, so its stored status must have changed along with the label.
        assertEquals(5, task(audio).getTaskStatus());
        // The all-download button restarts both paused rows at once.
        tab.findViewById(R.id.all_down_rl).performClick();
        assertTrue(runUntil(() -> status(rv, 0).equals(connecting) && status(rv, 2).equals(connecting)));
        // Row 2 is paused again, so it is still waiting when the latch is released below.
        row(rv, 2).performClick();
        assertTrue(runUntil(() -> status(rv, 2).equals(resume)));

        row(rv, 1).findViewById(R.id.function_click_ll).performClick();
        // This popup's delete_iv removes the row; the task lookup then returns null because its
        // record is gone.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.delete_iv).performClick();
        assertTrue(runUntil(() -> rv.getAdapter().getItemCount() == 2));
        assertNull(task(video));

        // the first finishes, then the paused one starts
        standIn.hold.countDown();
        // The downloading list is empty only once both remaining tasks have finished; the copy
        // task is checked last because it starts after the first one.
        assertTrue(runUntil(() -> rv.getAdapter().getItemCount() == 0 && task(copy).getTaskStatus() == 8));
        assertEquals(8, task(audio).getTaskStatus());
        assertEquals(16680, file(copy).length());
        View finished = tab(downloads, 0);
        // Both finished courses appear as one entry under the bundle title, with a downloaded
        // count of "2".
        assertTrue(findText(finished, "Growth bundle") != null && findText(finished, app.getString(R.string.downloaded_num, "2")) != null);
    }

    @Test
    public void downloadedCoursesAndDeletingAWholeCourse() throws Exception {
        // videoFile is built only after downloadBoth returns, because file() needs the video task
        // to exist.
        File audioFile = downloadBoth(), videoFile = file(video);
        FragmentActivity downloads = open(new Intent(app, DownLoadActivity.class));
        View tab = tab(downloads, 0);
        RecyclerView rv = tab.findViewById(R.id.rv_common_fragment);
        assertTrue(runUntil(() -> findText(rv, "Growth bundle") != null && findText(rv, app.getString(R.string.downloaded_num, "2")) != null));

        // On the downloaded tab the delete button sits on the row itself, with no popup, and
        // removes the whole bundle entry after confirmation.
        row(rv, 0).findViewById(R.id.delete_iv).performClick();
        confirm();
        assertTrue(runUntil(() -> rows(rv) == 0));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.no_data_tv).getVisibility());
        // Deleting the entry removes both files from disk as well as both the task records and the
        // course record.
        assertFalse(audioFile.exists() || videoFile.exists());
        assertTrue(DaoManager.instance().queryAll().isEmpty());
        assertNull(DaoManager.instance().queryWidthCourseId("21", "1"));
    }

    @Test
    public void aDownloadedCoursesEpisodesPlayOfflineOpenShareAndDelete() throws Exception {
        File audioFile = downloadBoth(), videoFile = file(video);
        FragmentActivity downloads = open(new Intent(app, DownLoadActivity.class));
        RecyclerView courses = tab(downloads, 0).findViewById(R.id.rv_common_fragment);
        assertTrue(runUntil(() -> findText(courses, "Growth bundle") != null));
        row(courses, 0).performClick();
        Intent next = nextActivity();
        assertEquals(DownLoadDetailActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity detail = open(next);
        RecyclerView rv = detail.findViewById(R.id.rv);
        assertTrue(runUntil(() -> rows(rv) == 2));

        // the audio plays from its file, as the player's one-item list
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioFile.getPath()), new ShadowMediaPlayer.MediaInfo(20000, 100));
        row(rv, 0).performClick();
        assertTrue(runUntil(() -> PlayService.getPlayService().isPlaying()));
        assertEquals(audioFile.getPath(), PlayService.getPlayService().getPlayingMusic().getContent().getUrl());
        assertEquals(1, PlayService.getPlayService().getmMusicList().size());

        row(rv, 1).performClick();
        Intent player = nextActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // Video rows open the player with the local file path instead of the remote URL.
        assertEquals(videoFile.getPath(), player.getStringExtra("preVideoPath"));

        // share the audio episode: its course's link
        row(rv, 0).findViewById(R.id.function_click_ll).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_iv).performClick();
        shareSheet(detail).getDialog().findViewById(R.id.copy_tv).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link uses course id 2, the course the audio episode was queued under.
        assertTrue(runUntil(() -> clipboard.getText() != null && clipboard.getText().toString().equals(standIn.base + "/share/courses/2")));

        // delete one, then the rest as a batch
        row(rv, 1).findViewById(R.id.function_click_ll).performClick();
        // Deleting the video row also deletes its file, as the next checks show.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.delete_iv).performClick();
        confirm();
        assertTrue(runUntil(() -> rows(rv) == 1));
        assertFalse(videoFile.exists());
        // Enters selection mode; checking choose-all and pressing the button deletes every
        // remaining row after one confirmation.
        detail.findViewById(R.id.select_delete_iv).performClick();
        ((CheckBox) detail.findViewById(R.id.choose_all_cb)).setChecked(true);
        detail.findViewById(R.id.down_load_btn).performClick();
        confirm();
        assertTrue(runUntil(() -> rows(rv) == 0));
        assertFalse(audioFile.exists());
        assertTrue(DaoManager.instance().queryDownLoadedAll("21").isEmpty());

        // screens left behind no longer hear the player
        List<?> tabs = downloads.getSupportFragmentManager().getFragments();
        AppHost.destroy(detail);
        AppHost.destroy(downloads);
        // observers is a private field of the player observer service, so it is read by
        // reflection.
        List<?> observers = ReflectionHelpers.getField(PlayerObserverService.getInstance(), "observers");
        assertFalse(observers.contains(detail));
        for (Object tab : tabs)
            assertFalse(observers.contains(tab));
    }

    /** Queues the audio and the video course of bundle 21 and waits until both are on disk; returns the audio file. */
    private File downloadBoth() throws Exception {
        RecyclerView bundle = boughtBundle(3);
        download(bundle, 0);
        download(bundle, 1);
        // No latch is set here, so both transfers run to completion; the query for bundle 21
        // counts only finished downloads.
        assertTrue(runUntil(() -> DaoManager.instance().queryDownLoadedAll("21").size() == 2));
        return file(audio);
    }

    /** Bundle 21, bought by test code: its course list with the given number of rows. */
    private RecyclerView boughtBundle(int rows) throws Exception {
        // Appends a paid trade for user "1" covering bundle 21, then marks it paid on the server.
        // Each call appends another trade, and each test calls this once.
        standIn.data.getAsJsonArray("trades").add(new JsonParser().parse("{'id':'t21','userId':'1','kind':'buy','paid':0,'state':2,"
                + "'payAmount':0,'products':[{'productType':'bundle','productId':'21'}]}"));
        standIn.markPaid("t21");
        // Opens the bundle through JumpBundleDetailActivity with a bundleId extra; the unpaid
        // check in the first test opens BundleDetailActivity with a JSON data extra.
        Activity page = open(new Intent(app, JumpBundleDetailActivity.class).putExtra("bundleId", "21"));
        RecyclerView rv = page.findViewById(R.id.rv);
        assertTrue(runUntil(() -> rv.getAdapter() != null && rows(rv) == rows
                && "Growth bundle".equals(((TextView) page.findViewById(R.id.title_tv)).getText().toString()))); // rows and the bundle come in two replies
        return rv;
    }

    /** A course row's function button, then "download" in its popup. */
    private void download(RecyclerView rv, int row) {
        row(rv, row).findViewById(R.id.function_click_ll).performClick();
        // On the bundle page the popup item with id delete_iv queues the download; the download
        // screens use the same id to delete.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.delete_iv).performClick();
    }

    private JsonObject course(String id) {
        // Linear search of the server's courses array by id, which also holds bundle 21. It
        // returns null when the id is absent, and the callers at 116 and 119 would then throw.
        for (int i = 0; i < standIn.data.getAsJsonArray("courses").size(); i++)
            if (standIn.data.getAsJsonArray("courses").get(i).getAsJsonObject().get("id").getAsString().equals(id))
                return standIn.data.getAsJsonArray("courses").get(i).getAsJsonObject();
        return null;
    }

    private static TaskEntity task(String url) {
        // A task's id is the String form of its URL's hashCode, so two URLs that differ only in
        // the query get different ids. It returns null when no task has that id.
        return DaoManager.instance().queryWidthId(String.valueOf(url.hashCode()));
    }

    private static File file(String url) {
        // Joins the task's directory and file name; it throws if the URL was never queued, because
        // task() returns null.
        return new File(task(url).getFilePath(), task(url).getFileName());
    }

    private static View tab(FragmentActivity page, int pos) {
        // A lambda cannot assign a local variable, so the result goes out through a one-element
        // array; menuRow uses the same approach with at.
        View[] view = new View[1];
        assertTrue(runUntil(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments())
                if (f instanceof DownLoadFragment && f.getArguments().getInt("pos") == pos)
                    view[0] = f.getView();
            return view[0] != null;
        }));
        return view[0];
    }

    private static View menuRow(Activity page, String key) {
        // at[0] holds the id of the list that matched and at[1] the row's adapter position.
        int[] at = new int[2];
        assertTrue(runUntil(() -> {
            // The key may be in either the grid or the vertical menu list, so both are searched; a
            // list whose adapter is not set yet is skipped.
            for (int id : new int[]{R.id.grid_rv, R.id.vertical_rv}) {
                BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(id)).getAdapter();
                for (int i = 0; adapter != null && i < adapter.getData().size(); i++)
                    if (((MenusBean) adapter.getData().get(i)).getKey().equals(key)) {
                        at[0] = id;
                        // Header views come before the data items in adapter positions, so with
                        // one header the data item at 0 is row 1.
                        at[1] = i + adapter.getHeaderLayoutCount();
                        return true;
                    }
            }
            return false;
        }));
        return row(page.findViewById(at[0]), at[1]);
    }

    private static int rows(RecyclerView rv) {
        // Counts the adapter's data items, not the laid-out children, so off-screen rows still
        // count.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The status text of a row in the downloading list ("" while it is not laid out). */
    private static String status(RecyclerView rv, int pos) {
        // The holder is null until the row is laid out, and then status returns "" so runUntil
        // keeps polling.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.status_tv)).getText().toString();
    }

    private static void confirm() {
        // Waits until the newest dialog is a showing CommomDialog, so the click is not sent to an
        // earlier dialog.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof CommomDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_tv).performClick();
    }
}
