/*
 * Robolectric tests of the Saved tab, WhatsappSavedFragment. setUp writes three media files and a
 * text file with distinct times into the saved-status folder. open() launches WhatsappActivity,
 * switches to the saved tab and takes the fragment at index 2. The tests check the newest-first
 * listing that leaves notes.txt out, selection with share and delete, the storage permission
 * prompt, select-all toggling, an empty folder, and a video opened in MediaSliderSavedFragment.
 */
package com.app.nativex.statussaver;

import android.content.Intent;
import android.widget.TextView;

import com.app.nativex.statussaver.fragments.MediaSliderSavedFragment;
import com.app.nativex.statussaver.fragments.WhatsappSavedFragment;
import com.app.nativex.statussaver.models.VideoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;

import utils.StatusPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedTabTest {
    private File saved;
    private WhatsappActivity activity;
    private WhatsappSavedFragment tab;

    @Before
    public void setUp() throws Exception {
        TestSupport.phoneStorage();
        saved = new File(StatusPaths.getSavedStatusPath());
        // Times of 1000, 3000, 2000 and 4000 give the listed order b.png, c.mp4, a.jpg. notes.txt
        // is the newest, yet it never appears in the list.
        TestSupport.write(new File(saved, "a.jpg"), "a", 1000);
        TestSupport.write(new File(saved, "b.png"), "b", 3000);
        TestSupport.write(new File(saved, "c.mp4"), "c", 2000);
        TestSupport.write(new File(saved, "notes.txt"), "d", 4000);
    }

    private void open() {
        activity = TestSupport.launchStatuses().get();
        // Idling after the tab click lets the switch run before the fragment is looked up at index
        // 2.
        activity.findViewById(R.id.tab_saved).performClick();
        TestSupport.idle();
        tab = (WhatsappSavedFragment) activity.getSupportFragmentManager().getFragments().get(2);
    }

    private String names() {
        ArrayList<String> names = new ArrayList<>();
        for (VideoModel m : tab.savedFiles) {
            // Saved items hold file paths, so the plain file name is enough here; a trailing *
            // marks a selected item.
            names.add(new File(m.getStr_path()).getName() + (m.isSelected() ? "*" : ""));
        }
        return names + ((TextView) activity.findViewById(R.id.tv_selected_count)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void listsTheSavedStatusesAndSharesAndDeletesThem() {
        // With storage granted before open, the list loads at once. The permission test instead
        // opens without a grant and sees llPermissionNeeded.
        TestSupport.grantStorage();
        open();
        assertEquals("[b.png, c.mp4, a.jpg]", names());
        TestSupport.touchItem(tab.iorvfileList, 0, true);
        assertEquals("[b.png*, c.mp4, a.jpg]1 selected", names());
        // b.png is selected by long press and a.jpg by tap, giving the two items that share and
        // delete act on.
        TestSupport.touchItem(tab.iorvfileList, 2, false);

        click(R.id.btn_share);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        click(R.id.btn_delete);
        assertEquals(activity.getString(R.string.successfully_deleted), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(saved, "b.png").exists() || new File(saved, "a.jpg").exists());
        assertEquals("[c.mp4]", names());
    }

    @Test
    public void asksForThePermissionThenSelectAllTogglesAndDeleteCountsDeletedFiles() {
        open();
        assertTrue(tab.llPermissionNeeded.isShown());
        // tvAllow makes the activity request storage, and grantRequested grants and answers that
        // request, which hides the prompt.
        tab.tvAllow.performClick();
        TestSupport.grantRequested(activity);
        assertFalse(tab.llPermissionNeeded.isShown());

        TestSupport.touchItem(tab.iorvfileList, 1, true);
        click(R.id.btn_select_all);
        assertEquals("[b.png*, c.mp4*, a.jpg*]3 selected", names());
        click(R.id.btn_select_all);
        assertEquals("[b.png, c.mp4, a.jpg]0 selected", names());

        // a.jpg is selected, then removed from disk behind the tab. Delete then shows "Select
        // videos to delete" instead of the success message.
        TestSupport.touchItem(tab.iorvfileList, 2, false);
        new File(saved, "a.jpg").delete();
        click(R.id.btn_delete);
        assertEquals("Select videos to delete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptySavedFolderListsNothingAndASelectionCanStillEnd() {
        // Every file, notes.txt included, is removed, and each removal must succeed.
        for (File file : saved.listFiles()) {
            assertTrue(file.delete());
        }
        TestSupport.grantStorage();
        open();
        // endSelection is called with nothing selected and an empty list; the test passes only if
        // it does not throw.
        activity.endSelection();
        assertEquals("[]", names());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingASavedVideoOpensItInTheSheet() {
        TestSupport.grantStorage();
        open();
        // Index 1 is c.mp4, so the sheet holds that model and its video view has started on a URI
        // ending in /c.mp4.
        TestSupport.touchItem(tab.iorvfileList, 1, false);
        MediaSliderSavedFragment sheet = (MediaSliderSavedFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("MediaSliderSavedFragment");
        assertSame(tab.savedFiles.get(1), sheet.item);
        assertEquals(ShadowVideoView.START, shadowOf(sheet.vvMedia).getCurrentVideoState());
        assertTrue(shadowOf(sheet.vvMedia).getVideoURIString().endsWith("/c.mp4"));
    }
}
