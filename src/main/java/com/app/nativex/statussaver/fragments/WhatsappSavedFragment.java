/*
 * Lists the media files in the saved-status folder as VideoModelSaved items and lets the user
 * select, share and delete them through the host WhatsappActivity. loadFiles builds savedFiles and
 * a fresh SavedMediaAdapter, and the other handlers read or change savedFiles and then redraw
 * through that adapter. Selection state lives in the models: a long press turns on multi-select,
 * taps toggle items through toggleSelection, and each change sends a new "N selected" text to the
 * activity's context bar. View setup also installs this fragment into static reload hooks and into
 * listener fields on the activity.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.documentfile.provider.DocumentFile;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.WhatsappActivity;
import com.app.nativex.statussaver.models.VideoModelSaved;
import com.app.nativex.statussaver.views.CustomRecyclerViewSaved;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import adapters.SavedMediaAdapter;
import adapters.StatusAdapter;
import callbacks.ActionCallback;
import listeners.RecyclerItemTouchListener;
import utils.PermissionChecker;
import utils.ShareHelper;
import utils.StatusPaths;

/**
 * Shows the saved statuses from StatusPaths.getSavedStatusPath() and handles multi-select share, select-all
 * and delete for the host WhatsappActivity.
 */
public class WhatsappSavedFragment extends Fragment {
    /**
     * Rebuilt by each loadFiles call and null until the first one; the share, select-all and
     * delete handlers read it, and delete removes items from it.
     */
    public ArrayList<VideoModelSaved> savedFiles;
    /**
     * Replaced on every loadFiles; handlers call notifyDataSetChanged on it after changing
     * savedFiles or its items.
     */
    public SavedMediaAdapter adapter;
    public Activity ioactivity;
    /**
     * The host activity, set in onAttach; handlers cast it back to WhatsappActivity to update the
     * context bar.
     */
    public ActionCallback iofragmentToActivity;
    public SwipeRefreshLayout iofileListSwipeRefreshLayout;
    public CustomRecyclerViewSaved iorvfileList;

    public Animation iofadeOutAnimation;

    public TextView iotvNoResult;
    public LinearLayout iollNotifications;
    public static final int DEFAULT_POSITION = 0;
    public LinearLayout iollGuide;
    public RelativeLayout llPermissionNeeded;
    public TextView tvAllow;
    public ImageView ivTop;
    /**
     * True while items show selection state; a plain tap toggles an item only when this is set.
     */
    public boolean mMultiSelectMode = false;
    /**
     * Launcher for a multiple-permission request whose result goes to SavedPermissionResult.
     */
    public final ActivityResultLauncher<String[]> filePickerLauncher;

    public WhatsappSavedFragment() {
        // Launchers are registered in the constructor because registerForActivityResult has to be
        // called before the fragment is created; each callback gets this fragment.
        registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new SavedDeleteResult(this));
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object result) {
                // Only a result code of 0 hides the permission panel, shows the list and reloads;
                // any other code leaves the views as they were.
                if (((ActivityResult) result).getResultCode() == 0) {
                    llPermissionNeeded.setVisibility(View.GONE);
                    iofileListSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    loadFiles();
                }
            }
        });
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new SavedPermissionResult(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The context must be a WhatsappActivity; anything else is rethrown as a
            // ClassCastException with a clearer message, so attaching fails at once.
            this.iofragmentToActivity = (WhatsappActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FragmentToActivity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_whatsapp_saved, container, false);

        this.iofileListSwipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
        iotvNoResult = rootView.findViewById(R.id.tv_NoResult);
        this.iorvfileList = rootView.findViewById(R.id.rv_fileList);
        // With no items, the recycler view shows ll_no_content instead.
        this.iorvfileList.setEmptyView(rootView.findViewById(R.id.ll_no_content));
        this.iollNotifications = rootView.findViewById(R.id.ll_notifications_images);


        TextView tvMessage = rootView.findViewById(R.id.tv_message);
        TextView tvEmptyMessage = rootView.findViewById(R.id.tv_message_empty);
        llPermissionNeeded = rootView.findViewById(R.id.ll_permission_needed);
        tvAllow = rootView.findViewById(R.id.tv_allow);
        iollGuide = rootView.findViewById(R.id.ll_guide);
        ivTop = rootView.findViewById(R.id.image_top_);
        iollGuide.setVisibility(View.GONE);
        ivTop.setVisibility(View.VISIBLE);
        this.ioactivity = getActivity();
        this.iollNotifications.setOnClickListener(new SavedAnimateClick(this));
        ArrayList<File> files = new ArrayList<>();
        // When no permission is required the list is loaded at once; otherwise only the permission
        // panel is shown and savedFiles stays null until loadFiles runs.
        if (!PermissionChecker.isPermissionRequired()) {
            loadFiles();
        } else {
            llPermissionNeeded.setVisibility(View.VISIBLE);
            iofileListSwipeRefreshLayout.setVisibility(View.GONE);
        }
        this.iofileListSwipeRefreshLayout.setOnRefreshListener(new SavedRefreshListener(this));
        this.iofadeOutAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.fade_out);
        AnimationUtils.loadAnimation(this.getActivity(), android.R.anim.fade_in);
        this.iorvfileList.addOnItemTouchListener(new RecyclerItemTouchListener(this.getActivity(), this.iorvfileList, new RecyclerItemTouchListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // A plain tap does nothing outside multi-select mode.
                if (WhatsappSavedFragment.this.mMultiSelectMode) {
                    WhatsappSavedFragment.toggleSelection(WhatsappSavedFragment.this, position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The first long press switches every item into multi-select mode before toggling
                // the pressed item; later long presses only toggle, like taps.
                if (!WhatsappSavedFragment.this.mMultiSelectMode) {
                    WhatsappSavedFragment.this.mMultiSelectMode = true;
                    Iterator<VideoModelSaved> iterator = savedFiles.iterator();
                    while (iterator.hasNext()) {
                        VideoModelSaved file = iterator.next();
                        file.setMultiselectMode(WhatsappSavedFragment.this.mMultiSelectMode);
                    }
                }
                WhatsappSavedFragment.toggleSelection(WhatsappSavedFragment.this, position);
            }

        }));
        // These static hooks are overwritten each time a view is created, so only the fragment
        // that created its view last reloads when those classes fire them.
        StatusAdapter.reloadListener = new StatusAdapter.ReloadListener() {
            @Override
            public void onReload() {
                WhatsappSavedFragment fragment = WhatsappSavedFragment.this;
                int position = WhatsappSavedFragment.DEFAULT_POSITION;
                fragment.loadFiles();
            }
        };
        WhatsappRecentImagesFragment.reloadSavedListener = new WhatsappRecentImagesFragment.ReloadSaved() {
            @Override
            public void onReload() {
                WhatsappSavedFragment fragment = WhatsappSavedFragment.this;
                int position = WhatsappSavedFragment.DEFAULT_POSITION;
                fragment.loadFiles();
            }
        };
        WhatsappRecentVideosFragmentNew.reloadSaved = new WhatsappRecentVideosFragmentNew.ReloadSaved() {
            @Override
            public void reload() {
                WhatsappSavedFragment fragment = WhatsappSavedFragment.this;
                int position = WhatsappSavedFragment.DEFAULT_POSITION;
                fragment.loadFiles();
            }
        };
        ((WhatsappActivity) getActivity()).multiSelectModeListener = new WhatsappActivity.MultiSelectModeListener() {
            @Override
            public void onMultiSelectModeChanged(boolean multiSelectMode) {
                WhatsappSavedFragment fragment = WhatsappSavedFragment.this;
                fragment.mMultiSelectMode = multiSelectMode;
                for (VideoModelSaved saved : fragment.savedFiles) {
                    saved.setMultiselectMode(multiSelectMode);
                    saved.setSelected(false);
                }
                WhatsappSavedFragment.this.adapter.notifyDataSetChanged();
            }
        };
        // Fails with a NullPointerException when the fragment has no activity.
        Objects.requireNonNull((WhatsappActivity) getActivity());
        ((WhatsappActivity) getActivity()).selectionActionListener = new WhatsappActivity.SelectionActionListener() {
            @Override
            public void onShare() {
                ArrayList<VideoModelSaved> selectedFiles = new ArrayList<>();
                for (VideoModelSaved saved : WhatsappSavedFragment.this.savedFiles) {
                    if (saved.isSelected()) {
                        selectedFiles.add(saved);
                    }
                }
                // With nothing selected, the user gets a toast and no share is attempted.
                if (selectedFiles.size() < 1) {
                    Toast.makeText(WhatsappSavedFragment.this.getActivity(), "Select images/videos to share", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    ShareHelper.shareFiles(selectedFiles, WhatsappSavedFragment.this.getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectAll() {
                ArrayList<VideoModelSaved> selectedFiles = new ArrayList<>();
                for (VideoModelSaved saved : WhatsappSavedFragment.this.savedFiles) {
                    if (saved.isSelected()) {
                        selectedFiles.add(saved);
                    }
                }
                int size = selectedFiles.size();
                int selectedCount = 0;
                // With a partial selection, clear it first so the toggle below selects every item
                if (size > 0 && selectedFiles.size() < WhatsappSavedFragment.this.savedFiles.size()) {
                    for (VideoModelSaved saved : selectedFiles) {
                        saved.setSelected(false);
                    }
                }
                // Example with 5 items: with 2 selected, both are cleared and toggling then
                // selects all 5, so the bar reads "5 selected"; with all 5 selected nothing is
                // cleared and toggling deselects them, giving "0 selected"; with none selected,
                // all 5 become selected.
                for (VideoModelSaved saved : WhatsappSavedFragment.this.savedFiles) {
                    saved.toggle();
                    if (saved.isSelected()) {
                        selectedCount++;
                    }
                }
                WhatsappSavedFragment.this.adapter.notifyDataSetChanged();
                // The count sent to the context bar is the number selected after the toggle.
                ActionCallback callback = WhatsappSavedFragment.this.iofragmentToActivity;
                String text = selectedCount + " selected";
                WhatsappSavedFragment fragment = WhatsappSavedFragment.this;
                ((WhatsappActivity) callback).updateContextBar(true, text, fragment);
            }

            @Override
            public void onDelete() {
                ArrayList<VideoModelSaved> selectedFiles = new ArrayList<>();
                for (VideoModelSaved saved : WhatsappSavedFragment.this.savedFiles) {
                    if (saved.isSelected()) {
                        selectedFiles.add(saved);
                    }
                }
                WhatsappSavedFragment.this.adapter.notifyDataSetChanged();
                WhatsappSavedFragment fragment = WhatsappSavedFragment.this;
                Context context = fragment.getActivity();
                Objects.requireNonNull(fragment);
                int deletedCount = 0;
                // Each item's index is looked up in the current list, so earlier removals in this
                // loop do not shift the position that gets removed.
                for (VideoModelSaved saved : selectedFiles) {
                    File file = new File(saved.getStr_path());
                    // FileProvider throws IllegalArgumentException for a file outside its
                    // configured paths; nothing here catches it, so it ends the handler.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                    int indexOf = fragment.savedFiles.indexOf(saved);
                    // A file that no longer exists is skipped: it stays in the list and is not
                    // counted.
                    if (DocumentFile.fromSingleUri(context, uri).exists()) {
                        try {
                            // Only a deleted file leaves the list and is counted.
                            if (file.delete()) {
                                deletedCount++;
                                fragment.savedFiles.remove(indexOf);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                FragmentActivity activity = WhatsappSavedFragment.this.getActivity();
                // A count of zero covers both an empty selection and a selection whose files could
                // not be deleted, and both get the same toast.
                if (deletedCount > 0) {
                    Toast.makeText(activity,
                            WhatsappSavedFragment.this.getResources()
                            .getString(R.string.successfully_deleted), Toast.LENGTH_SHORT).show();
                    // The context bar text is cleared first, and then the activity is told the
                    // delete finished, with the success message.
                    WhatsappSavedFragment fragment1 = WhatsappSavedFragment.this;
                    ((WhatsappActivity) fragment1.iofragmentToActivity).updateContextBar(true, "", fragment1);
                    WhatsappSavedFragment fragment2 = WhatsappSavedFragment.this;
                    ActionCallback callback = fragment2.iofragmentToActivity;
                    String message = fragment2.getResources().getString(R.string.successfully_deleted);
                    WhatsappSavedFragment fragment3 = WhatsappSavedFragment.this;
                    ((WhatsappActivity) callback).onFilesDeleted(message, fragment3);
                } else {
                    Toast.makeText(activity, "Select videos to delete", Toast.LENGTH_SHORT).show();
                }
            }
        };
        this.tvAllow.setOnClickListener(new SavedStoragePermissionClick(this));
        return rootView;
    }

    /**
     * Toggles one item and sends the new selection count to the context bar. A position at or
     * beyond the list size, a null item or a missing activity callback leaves everything
     * unchanged. The count is recomputed over all items rather than adjusted, so it always matches
     * the models; for example, with 3 of 10 selected, toggling an unselected item sets the bar to
     * "4 selected".
     */
    public static void toggleSelection(WhatsappSavedFragment fr, int position) {
        if (position < fr.savedFiles.size()) {
                VideoModelSaved file = fr.savedFiles.get(position);
                ArrayList<VideoModelSaved> selectedFiles = new ArrayList<>();
                if ((file != null) && (fr.iofragmentToActivity != null)) {

                    file.toggle();

                    Iterator<VideoModelSaved> iterator = fr.savedFiles.iterator();

                    while (iterator.hasNext()) {
                        VideoModelSaved file1 = iterator.next();
                        if (file1.isSelected()) {
                            selectedFiles.add(file1);
                        }
                    }

                    ((WhatsappActivity) fr.iofragmentToActivity).updateContextBar(true, String.valueOf(selectedFiles.size()) + " selected", fr);

                    fr.adapter.notifyDataSetChanged();
                }
        }
    }

    /**
     * Rescans the saved-status folder, rebuilds savedFiles and installs a new adapter. It touches
     * views and getActivity(), so it needs the fragment attached and must run on the main thread.
     */
    public final void loadFiles() {
        File[] recentFiles = (new File(StatusPaths.getSavedStatusPath())).listFiles();
        String[] folders = StatusPaths.STORAGE_PERMISSIONS;


        Uri uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload%2FstatusSaverAM%2FWA_MEDIA");
        getActivity().checkUriPermission(uri, Binder.getCallingPid(), Binder.getCallingUid(), Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The permission panel and the list's visibility are refreshed on every load, whatever the
        // scan finds.
        if (!PermissionChecker.isPermissionRequired()) {
            llPermissionNeeded.setVisibility(View.GONE);
            iofileListSwipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            llPermissionNeeded.setVisibility(View.VISIBLE);
            iofileListSwipeRefreshLayout.setVisibility(View.GONE);
        }
        try {

            // If the folder is missing, unreadable or empty, savedFiles stays empty.
            this.savedFiles = new ArrayList<>();
            if ((recentFiles != null) && (recentFiles.length > 0)) {
                // File sorts by path name, so this order sets each item's id below; the display
                // order comes later from the date sort.
                Arrays.sort(recentFiles);

                for (int index = 0; index < recentFiles.length; ++index) {
                    File file = recentFiles[index];
                    // The content URI is built before the extension check, so a FileProvider
                    // failure on any file, even one that would be skipped, jumps to the outer
                    // catch and keeps only the items added so far.
                    Uri fileUri = FileProvider.getUriForFile(ioactivity,
                            ioactivity.getPackageName() + ".provider", file);
                    // Only names ending in .mp4, .png or .jpg are listed; the match is
                    // case-sensitive, so "clip.MP4" is skipped.
                    if (!Uri.fromFile(file).toString().endsWith(".mp4") && !Uri.fromFile(file).toString().endsWith(".png") && !Uri.fromFile(file).toString().endsWith(".jpg")) {
                        continue;
                    }

                    VideoModelSaved modelRecentImages = new VideoModelSaved();
                    long duration = 0L;
                    // Videos take their duration from metadata key 9; a missing or unparsable
                    // value, or a data source that fails, leaves it at 0.
                    if (Uri.fromFile(file).toString().endsWith(".mp4")) {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(fileUri.toString(), new HashMap());
                            String time = retriever.extractMetadata(9);
                            duration = Long.parseLong(time);
                        } catch (RuntimeException e) {
                        } finally {
                            // Released in finally, so the retriever is freed even when reading
                            // fails.
                            retriever.release();
                        }

                        modelRecentImages.setMimeType("video");
                    } else if (!Uri.fromFile(file).toString().endsWith(".png") && !Uri.fromFile(file).toString().endsWith(".jpg")) {
                        continue;
                    } else {
                        modelRecentImages.setMimeType("image");
                    }
                    modelRecentImages.setSelected(false);
                    modelRecentImages.setStr_path(file.getAbsolutePath());
                    modelRecentImages.setStr_thumb("");
                    modelRecentImages.setDuration((int) duration);
                    // The id is the index in the sorted array, skipped files included, so ids can
                    // have gaps: a.jpg, b.txt and c.png give ids 0 and 2.
                    modelRecentImages.setId(index);
                    modelRecentImages.setLastModified(file.lastModified());
                    savedFiles.add(modelRecentImages);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.savedFiles != null) {
            if (this.savedFiles.size() > 0) {
                // Newest first by last-modified time; List.sort is stable, so files with equal
                // times keep their path order.
                savedFiles.sort(Comparator.comparingLong(VideoModelSaved::getLastModified).reversed());

                // A new adapter replaces the old one on each load, and every model starts
                // unselected, so any selection is gone after a reload.
                this.adapter = new SavedMediaAdapter(this.getActivity(), this.savedFiles);
                this.iorvfileList.setAdapter(adapter);
                this.iotvNoResult.setVisibility(View.GONE);
            } else {
                // For an empty list the adapter is still replaced, which lets the empty view show;
                // tv_NoResult keeps its visibility.
                this.adapter = new SavedMediaAdapter(this.getActivity(), this.savedFiles);
                this.iorvfileList.setAdapter(adapter);

            }
        }
    }

}
