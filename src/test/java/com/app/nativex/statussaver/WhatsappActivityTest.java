/*
 * Robolectric tests that drive WhatsappActivity through its tab strip, its selection bar and its
 * back handling. launchWithStatuses builds a statuses folder with two .jpg files and one .mp4 and
 * stores its tree URI before starting the screen. tab switches pages and finds each page's
 * fragment, tap clicks a control and reads the selection count, and back opens the exit sheet.
 * Each test must set activity before calling these helpers, because all of them read that field.
 */
package com.app.nativex.statussaver;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.fragments.DirectChatFragment;
import com.app.nativex.statussaver.fragments.ExitBottomSheetFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragmentNew;
import com.app.nativex.statussaver.fragments.WhatsappSavedFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import utils.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WhatsappActivityTest {
    /**
     * Set by launchWithStatuses or directly in a test before any helper runs, since tab, tap, back
     * and message all go through it.
     */
    private WhatsappActivity activity;

    /** A statuses folder with two images and a video, picked for source 0, then the screen. */
    private void launchWithStatuses() throws Exception {
        File root = new File(TestSupport.app().getFilesDir(), "sd");
        File statuses = new File(root, TestSupport.WA_STATUSES);
        // The file mix fixes later counts: the images page waits for 2 models and each videos page
        // for 1.
        TestSupport.write(new File(statuses, "a.jpg"), "a", 1000000L);
        TestSupport.write(new File(statuses, "b.jpg"), "b", 2000000L);
        TestSupport.write(new File(statuses, "c.mp4"), "c", 3000000L);
        TestSupport.registerStorage(root);
        // commit writes synchronously, so the tree URI is stored before the activity starts and
        // reads it.
        AppPreferences.getInstance(TestSupport.app()).preferences.edit()
                .putString("watreeuri", TestSupport.treeUri(TestSupport.WA_STATUSES).toString()).commit();
        activity = TestSupport.launchStatuses().get();
    }

    /**
     * Clicks a tab and idles so the pager settles, then checks the page index. The tag follows
     * FragmentPagerAdapter's scheme, "android:switcher:" plus the pager id plus the position, so
     * it finds the fragment that adapter created. It returns null if that page was never
     * instantiated.
     */
    private Fragment tab(int id, int page) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
        assertEquals(page, activity.viewPager.getCurrentItem());
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + activity.viewPager.getId() + ":" + page);
    }

    /**
     * An id of 0 skips the click, so the caller only reads the current count label.
     */
    private String tap(int id) {
        if (id != 0) {
            activity.findViewById(id).performClick();
            TestSupport.idle();
        }
        return ((TextView) activity.findViewById(R.id.tv_selected_count)).getText().toString();
    }

    @Test
    public void tabsShowTheirPagesAndTheSelectionBarActsOnTheVisibleTab() throws Exception {
        // Both setup calls come before launch, so they are in effect when the activity starts.
        TestSupport.phoneStorage();
        TestSupport.grantStorage();
        launchWithStatuses();
        assertTrue(activity.bannerLayout.isShown());
        assertEquals(activity.bannerAdView, activity.bannerContainer.getChildAt(0));
        assertTrue(tab(R.id.tab_videos, 1) instanceof WhatsappRecentVideosFragmentNew);
        WhatsappSavedFragment saved = (WhatsappSavedFragment) tab(R.id.tab_saved, 2);
        assertTrue(tab(R.id.tab_chat, 3) instanceof DirectChatFragment);
        WhatsappRecentImagesFragment images = (WhatsappRecentImagesFragment) tab(R.id.tab_images, 0);
        // The list fills after launch, so the test waits until both .jpg files are modeled before
        // touching one.
        TestSupport.waitFor(() -> images.imageModels.size() == 2);

        TestSupport.touchItem(images.recyclerView, 0, true);
        assertEquals("1 selected", tap(0));
        assertTrue(activity.contextBar.isShown() && activity.findViewById(R.id.btn_download).isShown());
        tap(R.id.btn_download);
        // Advances the main looper 1100 ms so the delayed result dialog is shown; the expected
        // message keeps its leading space.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(" 1 images downloaded", message());
        assertFalse(activity.contextBar.isShown() || images.multiselectMode);

        tab(R.id.tab_saved, 2);
        TestSupport.touchItem(saved.iorvfileList, 0, true);
        assertEquals("1 selected", tap(0));
        // Selecting on the saved tab shows the bar without the download button.
        assertFalse(activity.findViewById(R.id.btn_download).isShown());
        tap(R.id.btn_close_selection);
        assertFalse(activity.contextBar.isShown() || saved.mMultiSelectMode);

        WhatsappRecentVideosFragmentNew videos = (WhatsappRecentVideosFragmentNew) tab(R.id.tab_videos, 1);
        TestSupport.waitFor(() -> videos.videoModels.size() == 1);
        // Select all marks the single .mp4, giving "1 selected".
        assertEquals("1 selected", tap(R.id.btn_select_all));
        // back leaves selection on the visible tab instead of opening the exit sheet
        activity.onBackPressed();
        TestSupport.idle();
        assertFalse(activity.contextBar.isShown() || videos.multiselectMode || videos.videoModels.get(0).isSelected());
        // A null lookup shows the exit sheet was never added, because back only cleared the
        // selection.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ExitBottomSheetFragment"));
    }

    private String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void videosBeforeAndroid11AreTheLegacyPage() throws Exception {
        // The real SDK level is saved and then forced to 29 (Android 10), so the activity builds
        // the legacy videos fragment. The finally block restores it, because the static field
        // outlives the test.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            launchWithStatuses();
            WhatsappRecentVideosFragment videos = (WhatsappRecentVideosFragment) tab(R.id.tab_videos, 1);
            // The legacy fragment keeps its items in videoList rather than videoModels.
            TestSupport.waitFor(() -> videos.videoList.size() == 1);
            assertEquals("1 selected", tap(R.id.btn_select_all));
            tap(R.id.btn_close_selection);
            assertFalse(activity.contextBar.isShown() || videos.isMultiselectMode || videos.videoList.get(0).isSelected());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void backOpensTheExitSheetWhoseButtonsCancelAndExit() {
        // No statuses are prepared here, because the exit sheet does not depend on them.
        activity = TestSupport.launchStatuses().get();
        ExitBottomSheetFragment sheet = back();
        // The sheet's content sits in Material's design_bottom_sheet container, and its
        // BottomSheetBehavior holds the expanded state and skipCollapsed.
        View bottomSheet = sheet.getDialog().findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
        assertTrue(behavior.getSkipCollapsed());
        assertEquals(R.drawable.bg_exit_bt, shadowOf(bottomSheet.getBackground()).getCreatedFromResId());
        sheet.getView().findViewById(R.id.btn_cancel).performClick();
        TestSupport.idle();
        // Cancel must dismiss the sheet and leave the activity running.
        assertFalse(sheet.isAdded() || activity.isFinishing());

        // A second back press adds a new sheet, and its exit button finishes the activity.
        back().getView().findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Idles after back so the sheet's fragment transaction runs before the lookup, then asserts
     * its dialog is showing.
     */
    private ExitBottomSheetFragment back() {
        activity.onBackPressed();
        TestSupport.idle();
        ExitBottomSheetFragment sheet = (ExitBottomSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("ExitBottomSheetFragment");
        assertTrue(sheet.getDialog().isShowing());
        return sheet;
    }
}
