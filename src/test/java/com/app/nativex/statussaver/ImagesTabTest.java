/*
 * Robolectric tests of the Images tab, WhatsappRecentImagesFragment, inside WhatsappActivity.
 * setUp writes four status files with rising modification times and puts a copy of old.jpg in the
 * saved folder. It then serves external storage through the fake documents provider and installs a
 * com.whatsapp package before launching. Each test grants folder access through the allow dialog
 * and a faked tree pick, and waits for the list. It then drives selection with long presses and
 * taps and checks share, delete, download, the refusal of a wrong folder and the media sheet.
 */
package com.app.nativex.statussaver;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.app.nativex.statussaver.fragments.MediaSliderBottomsheetFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;
import com.app.nativex.statussaver.fragments.WhatsappSavedFragment;
import com.app.nativex.statussaver.models.VideoModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import utils.AppPreferences;
import utils.StatusPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImagesTabTest {
    /**
     * The status folder under emulated external storage; setUp fills it and the delete check looks
     * in it.
     */
    private final File statuses = new File(Environment.getExternalStorageDirectory(), TestSupport.WA_STATUSES);
    private File saved;
    private WhatsappActivity activity;
    private WhatsappRecentImagesFragment tab;

    @Before
    public void setUp() throws Exception {
        TestSupport.phoneStorage();
        saved = new File(StatusPaths.getSavedStatusPath());
        // Each file's time is 1000 * (i + 1), giving old.jpg 1000, mid.jpeg 2000, new.png 3000 and
        // clip.mp4 4000. The listed order new.png, mid.jpeg, old.jpg is newest first and leaves
        // clip.mp4 out, so 3 items are awaited. Each file's content is its own name, so new.png
        // and old.jpg are 7 bytes long.
        String[] names = {"old.jpg", "mid.jpeg", "new.png", "clip.mp4"};
        for (int i = 0; i < names.length; i++) {
            TestSupport.write(new File(statuses, names[i]), names[i], 1000 * (i + 1));
        }
        // This one-byte saved copy makes old.jpg show as downloaded. The later download writes
        // over it rather than adding a second file.
        TestSupport.write(new File(saved, "old.jpg"), "a", 1000);
        TestSupport.registerStorage(Environment.getExternalStorageDirectory());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(TestSupport.app().getPackageManager()).installPackage(whatsapp);
        activity = TestSupport.launchStatuses().get();
        // Index 0 of the fragment manager's list is taken as the images tab.
        tab = (WhatsappRecentImagesFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** Allow, the access dialog's button, the picker's answer; then waits for count items (none: -1). */
    private void pick(String path, int count) {
        click(R.id.tv_allow);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow_access).performClick();
        TestSupport.pickTree(activity, TestSupport.treeUri(path));
        // A negative count makes the condition true at the first check, for picks that are
        // expected to load nothing.
        TestSupport.waitFor(() -> count < 0 || tab.permissionState != null && tab.permissionState.getItemCount() == count);
    }

    private String names() {
        ArrayList<String> names = new ArrayList<>();
        for (VideoModel m : tab.imageModels) {
            // The last segment of a document URI is the whole document id, for example
            // primary:Android/media/.../new.png, so everything up to the last slash is removed. A
            // trailing * marks a selected item.
            names.add(Uri.parse(m.getStr_path()).getLastPathSegment().replaceAll(".*/", "") + (m.isSelected() ? "*" : ""));
        }
        // The counter text follows the list's toString directly, e.g. "[new.png, mid.jpeg*,
        // old.jpg]1 selected". Outside selection mode the counter adds nothing, as in "[new.png]".
        return names + ((TextView) activity.findViewById(R.id.tv_selected_count)).getText().toString();
    }

    private String pref(String key) {
        // An absent key reads as "", which the refused-folder test compares against.
        return AppPreferences.getInstance(activity).preferences.getString(key, "");
    }

    private void tap(int position, boolean hold) {
        TestSupport.touchItem(tab.recyclerView, position, hold);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void picksTheStatusesFolderAndSharesAndDeletesImages() {
        assertTrue(tab.permissionLayout.isShown());
        pick(TestSupport.WA_STATUSES, 3);
        assertEquals(TestSupport.treeUri(TestSupport.WA_STATUSES).toString(), pref("watreeuri"));
        assertEquals("[new.png, mid.jpeg, old.jpg]", names());
        // Only old.jpg, at index 2, has a copy in the saved folder; new.png at index 0 does not.
        assertTrue(tab.imageModels.get(2).isDownloaded() && !tab.imageModels.get(0).isDownloaded());

        // The long press on mid.jpeg starts selection mode, so the following short tap on old.jpg
        // adds it instead of opening it. Share and delete then act on two items.
        tap(1, true);
        assertEquals("[new.png, mid.jpeg*, old.jpg]1 selected", names());
        tap(2, false);
        click(R.id.btn_share);
        // The started intent carries the send intent in its EXTRA_INTENT extra, and the two
        // streams are read from there.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        click(R.id.btn_delete);
        // Delete removes the files from the status folder on disk, not only from the list.
        assertFalse(new File(statuses, "mid.jpeg").exists() || new File(statuses, "old.jpg").exists());
        assertEquals("[new.png]", names());
    }

    @Test
    public void aFolderNotEndingInStatusesIsRefused() {
        // Download does not end in .Statuses, so no list is awaited (-1). The tab shows a
        // try-again dialog, keeps the permission layout and stores no tree URI.
        pick("Download", -1);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_try_again).isShown());
        assertTrue(tab.permissionLayout.isShown());
        assertEquals("", pref("watreeuri"));
    }

    @Test
    public void selectAllTogglesAndDownloadNeedsThePermission() {
        pick(TestSupport.WA_STATUSES, 3);
        tap(0, true);
        // Select all toggles: the first press selects all three items, and the second clears them,
        // leaving "0 selected".
        click(R.id.btn_select_all);
        assertEquals("[new.png*, mid.jpeg*, old.jpg*]3 selected", names());
        click(R.id.btn_select_all);
        assertEquals("[new.png, mid.jpeg, old.jpg]0 selected", names());

        tap(0, false);
        // Without storage permission the download saves nothing and leaves a request, which
        // grantRequested answers. The wait ends once the tab has replaced its permissionState
        // object.
        click(R.id.btn_download);
        assertFalse(new File(saved, "new.png").exists());
        Object before = tab.permissionState;
        TestSupport.grantRequested(activity);
        TestSupport.waitFor(() -> tab.permissionState != before);

        tap(0, false);
        tap(2, false);
        click(R.id.btn_download);
        // Both saved files are 7 bytes because their content is their own name. old.jpg has
        // therefore been written over, since its earlier copy held one byte.
        assertTrue(new File(saved, "new.png").length() == 7 && new File(saved, "old.jpg").length() == 7);
        // One second of main-looper time lets the toast posted after the copy appear.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(" 2 images downloaded", ShadowToast.getTextOfLatestToast());
        // Index 2 is the saved tab, which now lists 2 files, new.png and old.jpg. The overwrite of
        // old.jpg did not add an entry.
        assertEquals(2, ((WhatsappSavedFragment) activity.getSupportFragmentManager().getFragments().get(2)).savedFiles.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingAnImageOpensItInTheSheetOutsideMultiSelectOnly() {
        pick(TestSupport.WA_STATUSES, 3);
        // Outside selection mode, a tap opens the tapped model, mid.jpeg, in
        // MediaSliderBottomsheetFragment with the sheet expanded.
        tap(1, false);
        MediaSliderBottomsheetFragment sheet = (MediaSliderBottomsheetFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("MediaSliderBottomsheetFragment");
        assertSame(tab.imageModels.get(1), sheet.item);
        assertTrue(sheet.ivMedia.isShown());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.from(sheet.getDialog().findViewById(R.id.design_bottom_sheet)).getState());
        sheet.dismiss();

        // Once a long press has started selection, a tap only adds to it, and no sheet fragment is
        // added.
        tap(0, true);
        tap(1, false);
        assertEquals("[new.png*, mid.jpeg*, old.jpg]2 selected", names());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MediaSliderBottomsheetFragment"));
    }
}
