/*
 * Robolectric tests of WhatsappActivity's Videos page on both SDK paths. At the configured level
 * the page uses WhatsappRecentVideosFragmentNew, and forcing SDK_INT to 29 brings
 * WhatsappRecentVideosFragment with the older WhatsApp/Media/.Statuses folder. setUp sets up
 * phone-like storage served by the fake documents provider and installs a com.whatsapp package.
 * Each test writes status files, opens the tab and grants folder access through the allow dialog
 * and a faked tree pick, then waits for the list with loaded(). refreshAndAct runs the shared flow
 * of tip, refresh, share, download, select all and delete, and the other tests cover refused
 * folders, the business source and the permission prompt before saving.
 */
package com.app.nativex.statussaver;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragmentNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import utils.StatusPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Videos page of WhatsappActivity: WhatsappRecentVideosFragmentNew on Android 11+, WhatsappRecentVideosFragment before. */
@RunWith(RobolectricTestRunner.class)
public class VideosTabTest {
    /**
     * The older status folder relative to the storage root, used by the tests that force SDK 29.
     */
    private static final String OLD_STATUSES = "WhatsApp/Media/.Statuses";
    private final File root = Environment.getExternalStorageDirectory();
    private WhatsappActivity activity;

    @Before
    public void setUp() {
        TestSupport.phoneStorage();
        TestSupport.registerStorage(root);
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(TestSupport.app().getPackageManager()).installPackage(whatsapp);
    }

    @After
    public void tearDown() {
        // SDK_INT is a static field changed by reflection, so its value would carry into later
        // tests unless it is set back; tearDown writes 35.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    private <T extends Fragment> T openTab(Class<T> type) {
        activity = TestSupport.launchStatuses().get();
        activity.findViewById(R.id.tab_videos).performClick();
        TestSupport.idle();
        // The tab is found by class rather than by index, so the test does not depend on where the
        // fragment sits in the manager's list.
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static void loaded(Fragment tab, int count) {
        RecyclerView list = tab.requireView().findViewById(R.id.rv_fileList);
        View progress = tab.requireView().findViewById(R.id.ll_progress);
        // Waits until the progress row is gone and the adapter holds exactly count items. A
        // different count keeps the wait going until waitFor's ten-second limit fails the test.
        TestSupport.waitFor(() -> progress.getVisibility() == View.GONE && list.getAdapter() != null
                && list.getAdapter().getItemCount() == count);
    }

    private String initialFolder() {
        // peek leaves the started picker queued, so pickTree can still answer it afterwards.
        return shadowOf(activity).peekNextStartedActivityForResult().intent
                .getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString();
    }

    private void assertSelected(String text) {
        assertEquals(text, ((TextView) activity.findViewById(R.id.tv_selected_count)).getText().toString());
    }

    /** Hides the tip, refreshes, then selects, shares, saves and deletes the listed videos (newest, new.gif, old.mp4). */
    private void refreshAndAct(Fragment tab, File folder, String downloaded) throws Exception {
        View tip = tab.requireView().findViewById(R.id.ll_notifications_images);
        tip.performClick();
        // One second of main-looper time passes before the tip is expected to be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, tip.getVisibility());
        // the tip's reload runs on its own thread: let it end before the folder changes
        loaded(tab, 2);
        // newest.mp4 at 4000 is newer than new.gif at 3000 and old.mp4 at 1000. After the refresh
        // the list reads newest.mp4, new.gif, old.mp4.
        TestSupport.write(new File(folder, "newest.mp4"), "w", 4000);
        SwipeRefreshLayout swipe = tab.requireView().findViewById(R.id.swiperefresh);
        // what SwipeRefreshLayout calls once a pull ends (Robolectric never ends its spinner animation)
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // The refresh listener itself turns the spinner off; it was set on just before the call.
        assertFalse(swipe.isRefreshing());
        loaded(tab, 3);

        RecyclerView list = tab.requireView().findViewById(R.id.rv_fileList);
        // newest.mp4 at 0 is taken by long press and old.mp4 at 2 by tap, so two items are
        // selected and shared.
        TestSupport.touchItem(list, 0, true);
        TestSupport.touchItem(list, 2, false);
        assertSelected("2 selected");
        activity.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // Storage is granted before the download, so the save runs without a permission request.
        TestSupport.grantStorage();
        activity.findViewById(R.id.btn_download).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The word in the toast comes from the caller: "videos" for the new fragment and "images"
        // for the legacy one.
        assertEquals(" 2 " + downloaded + " downloaded", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new File(StatusPaths.getSavedStatusPath(), "newest.mp4").exists());
        // new.gif was not selected, so only the selected newest.mp4 reaches the saved folder.
        assertFalse(new File(StatusPaths.getSavedStatusPath(), "new.gif").exists());
        loaded(tab, 3);

        TestSupport.touchItem(list, 1, true);
        activity.findViewById(R.id.btn_select_all).performClick();
        assertSelected("3 selected");
        activity.findViewById(R.id.btn_delete).performClick();
        assertEquals(activity.getString(R.string.successfully_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
        // After select all and delete, the folder keeps one file, pic.jpg, which the tab never
        // lists.
        assertEquals(1, folder.list().length);
    }

    @Test
    public void android11TabPicksTheFolderListsAndActsOnItsVideos() throws Exception {
        // new.gif is the newest at 3000, and pic.jpg is not listed, so two items load with new.gif
        // first.
        File folder = new File(root, TestSupport.WA_STATUSES);
        TestSupport.write(new File(folder, "old.mp4"), "o", 1000);
        TestSupport.write(new File(folder, "new.gif"), "n", 3000);
        TestSupport.write(new File(folder, "pic.jpg"), "p", 2000);
        WhatsappRecentVideosFragmentNew tab = openTab(WhatsappRecentVideosFragmentNew.class);
        assertTrue(tab.permissionLayout.isShown());
        tab.allowTextView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow_access).performClick();
        // The picker's initial URI is percent-encoded, with %3A for the colon and %2F for each
        // slash, and points under primary:Android/media.
        assertTrue(initialFolder().contains("primary%3AAndroid%2Fmedia"));
        TestSupport.pickTree(activity, TestSupport.treeUri(TestSupport.WA_STATUSES));
        loaded(tab, 2);
        assertTrue(tab.videoModels.get(0).getStr_path().endsWith("new.gif"));
        refreshAndAct(tab, folder, "videos");
    }

    @Test
    public void legacyTabPicksTheFolderListsMarksSavedAndActsOnItsVideos() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        File folder = new File(root, OLD_STATUSES);
        TestSupport.write(new File(folder, "old.mp4"), "o", 1000);
        TestSupport.write(new File(folder, "new.gif"), "n", 3000);
        TestSupport.write(new File(folder, "pic.jpg"), "p", 2000);
        // This saved copy makes old.mp4 at index 1 show as downloaded, while new.gif at index 0
        // does not.
        TestSupport.write(new File(StatusPaths.getSavedStatusPath(), "old.mp4"), "o", 1000);
        WhatsappRecentVideosFragment tab = openTab(WhatsappRecentVideosFragment.class);
        assertTrue(tab.permissionLayout.isShown());
        tab.allowButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow_access).performClick();
        assertTrue(initialFolder().endsWith("primary%3AWhatsApp%2FMedia%2F.Statuses"));
        TestSupport.pickTree(activity, TestSupport.treeUri(OLD_STATUSES));
        loaded(tab, 2);
        assertFalse(tab.videoList.get(0).isDownloaded());
        assertTrue(tab.videoList.get(1).isDownloaded());
        refreshAndAct(tab, folder, "images");
    }

    @Test
    public void android11TabTakesOnlyAStatusesFolderCountsDeletesAndAsksBeforeSaving() throws Exception {
        File only = TestSupport.write(new File(root, TestSupport.WA_STATUSES + "/only.mp4"), "o", 1000);
        WhatsappRecentVideosFragmentNew tab = openTab(WhatsappRecentVideosFragmentNew.class);
        // The parent Media folder does not end in .Statuses, so the permission layout stays. Try
        // again starts a new picker, which the next pickTree answers with the real folder.
        tab.openStatusFolderPicker();
        TestSupport.pickTree(activity, TestSupport.treeUri("Android/media/com.whatsapp/WhatsApp/Media"));
        assertTrue(tab.permissionLayout.isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_try_again).performClick();
        TestSupport.pickTree(activity, TestSupport.treeUri(TestSupport.WA_STATUSES));
        loaded(tab, 1);

        TestSupport.touchItem(tab.recyclerView, 0, true);
        // only.mp4 is removed from disk behind the selection, so delete reports that it cannot
        // delete.
        assertTrue(only.delete());
        activity.findViewById(R.id.btn_delete).performClick();
        assertEquals("Cannot delete status videos. Try again later", ShadowToast.getTextOfLatestToast());
        // The file is written back, so the download finds it. Without storage permission the
        // activity asks for two permissions and saves nothing.
        TestSupport.write(only, "o", 1000);
        activity.findViewById(R.id.btn_download).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, asked.requestedPermissions.length);
        assertFalse(new File(StatusPaths.getSavedStatusPath(), "only.mp4").exists());
        TestSupport.grantStorage();
        // Two zeros are PackageManager.PERMISSION_GRANTED for both permissions, and the activity
        // then shows its granted message.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0, 0});
        assertEquals(activity.getString(R.string.permissiion_granted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void legacyBusinessSourceTakesOnlyABusinessStatusesFolderAndAsksBeforeSaving() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        String business = "WhatsApp Business/Media/.Statuses";
        TestSupport.write(new File(root, business + "/only.mp4"), "o", 1000);
        // Writes currentstatussource 1 and a wabfolder naming the plain WhatsApp tree into the
        // statussaver preferences. With these stored, the tab still shows its permission layout.
        TestSupport.app().getSharedPreferences("statussaver", 0).edit().putInt("currentstatussource", 1)
                .putString("wabfolder", TestSupport.treeUri(OLD_STATUSES).toString()).apply();
        WhatsappRecentVideosFragment tab = openTab(WhatsappRecentVideosFragment.class);
        assertTrue(tab.permissionLayout.isShown());
        tab.allowButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow_access).performClick();
        // WhatsApp Business/Media is refused. Try again closes that dialog and opens a picker at
        // the business .Statuses folder.
        TestSupport.pickTree(activity, TestSupport.treeUri("WhatsApp Business/Media"));
        Dialog invalid = ShadowDialog.getLatestDialog();
        invalid.findViewById(R.id.btn_try_again).performClick();
        assertFalse(invalid.isShowing());
        assertTrue(initialFolder().endsWith("primary%3AWhatsApp Business%2FMedia%2F.Statuses"));
        TestSupport.pickTree(activity, TestSupport.treeUri(business));
        loaded(tab, 1);

        TestSupport.touchItem(tab.recyclerView, 0, true);
        activity.findViewById(R.id.btn_download).performClick();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertFalse(new File(StatusPaths.getSavedStatusPath(), "only.mp4").exists());

        // the save folder's picker: after a wrong pick, retry reopens it at that folder
        tab.waMediaLauncher.launch(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
        // Download is refused as a save folder, and the retry opens a picker at
        // Download/statusSaverAM/WA_MEDIA.
        TestSupport.pickTree(activity, TestSupport.treeUri("Download"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_try_again).performClick();
        assertTrue(initialFolder().endsWith("primary%3ADownload%2FstatusSaverAM%2FWA_MEDIA"));
        // picking it saves the selected video
        TestSupport.pickTree(activity, TestSupport.treeUri("Download/statusSaverAM/WA_MEDIA"));
        // The toast counts the one selected video.
        assertEquals(" 1 images downloaded", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(StatusPaths.getSavedStatusPath(), "only.mp4").exists());
    }
}
