/*
 * Lists status video files from a folder tree the user picked and drives multi-select, share,
 * select-all, delete and download-copy actions from the host activity's toolbar. The preference
 * "currentstatussource" (0 or 1) chooses which stored tree URI is active, "watreeuri" or
 * "wabfolder". updatePermissionView checks that URI and either starts loadVideosAsync on a
 * background thread or shows the permission panel. The folder picker stores the chosen tree and
 * runs that check again. Listeners installed on the activity in onCreateView act on the shared
 * videoModels list and adapter, and each selection change refreshes the context bar with the
 * selected count.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.WhatsappActivity;
import com.app.nativex.statussaver.models.UriFileModel;
import com.app.nativex.statussaver.models.VideoModel;
import com.app.nativex.statussaver.views.CustomRecyclerView;

import java.util.ArrayList;

import adapters.PermissionState;
import callbacks.ActionCallback;
import callbacks.SelectionListener;
import dialogs.ProgressDialog;
import listeners.RecyclerItemTouchListener;
import utils.AppPreferences;
import utils.ConnectivityUtils;
import utils.FileDeleter;
import utils.PermissionChecker;
import utils.ShareHelper;
import utils.StatusPaths;

/**
 * videoModels and adapter are shared by every selection and action handler below, and each
 * VideoModel carries its own selected and multiselect flags.
 */
public class WhatsappRecentVideosFragmentNew extends Fragment implements SelectionListener {

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * fragment.
     */
    public final Handler handler = new Handler();
    public LinearLayout progressLayout;
    public LinearLayout notificationsLayout;
    public TextView noResultText;
    public CustomRecyclerView recyclerView;
    public ArrayList<VideoModel> videoModels;
    /**
     * Turned on by a long press or by the activity's selection listener; while it is true, a plain
     * tap toggles an item.
     */
    public boolean multiselectMode = false;
    public ActionCallback host;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Animation fadeOutAnimation;
    public TextView messageText;
    public RelativeLayout permissionLayout;
    public TextView allowTextView;
    public PermissionState adapter;
    /**
     * Static, so it outlives any single instance; when non-null it is invoked after a folder is
     * picked and after a download copy.
     */
    public static ReloadSaved reloadSaved;

    public ArrayList<UriFileModel> uriFiles;
    /**
     * Used by requestStoragePermission; its result goes to VideosNewPermissionCallbacks.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;

    public ActivityResultLauncher<Uri> pickFolderLauncher;

    /**
     * Every launcher is registered in the constructor because registerForActivityResult must be
     * called before the fragment is created; registering later throws.
     */
    public WhatsappRecentVideosFragmentNew() {
        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> {
                    // A cancelled result hides the permission panel, shows the list and runs the
                    // access check again.
                    if (result.getResultCode() == Activity.RESULT_CANCELED) {
                        permissionLayout.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        updatePermissionView();
                    }
                });

        pickFolderLauncher = registerForActivityResult(
                new ActivityResultContracts.OpenDocumentTree(), uri -> {
                    // OpenDocumentTree delivers null when the user backs out, and then nothing
                    // happens.
                    if (uri != null) {
                        // Only a tree whose URI ends in ".Statuses" is accepted; any other folder
                        // opens the invalid path dialog instead.
                        if (uri.toString().endsWith(".Statuses")) {
                            Log.e("onActivityResult: ", uri + "");
                            try {
                                // Persisting the grant keeps read and write access after a
                                // restart. If this throws, the URI is still saved, and the grant
                                // check in updatePermissionView decides whether it can be used.
                                requireActivity().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Stores the URI under the key for the active source: 0 writes
                            // "watreeuri", 1 writes "wabfolder", and any other value stores
                            // nothing.
                            int currentSource = AppPreferences.getInstance(MyApp.instance).preferences.getInt("currentstatussource", 0);
                            if (currentSource == 0) {
                                AppPreferences.getInstance(MyApp.instance).preferences.edit().putString("watreeuri", uri.toString()).apply();
                            } else if (currentSource == 1) {
                                AppPreferences.getInstance(MyApp.instance).preferences.edit().putString("wabfolder", uri.toString()).apply();
                            }
                            // Running the check again starts loading if the new tree is readable.
                            updatePermissionView();
                            if (reloadSaved != null) {
                                reloadSaved.reload();
                            }
                        } else {
                            Dialog dialog = new Dialog(getActivity(), R.style.AppThemeDialogWide);
                            dialog.setContentView(R.layout.dialog_invalid_path);
                            ImageView iv_close_dialog = (ImageView) dialog.findViewById(R.id.iv_close_dialog);
                            TextView btn_try_again = (TextView) dialog.findViewById(R.id.btn_try_again);
                            iv_close_dialog.setOnClickListener(v -> dialog.dismiss());
                            btn_try_again.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Try again reopens the picker without dismissing this dialog;
                                    // only the close icon dismisses it.
                                    openStatusFolderPicker();
                                }
                            });
                            dialog.show();
                        }
                    }
                });

        // Permission launchers
        this.permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new VideosNewPermissionCallbacks(this)
        );

        registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new VideosPermissionResult(this)
        );
    }

    @Override
    public void onRetryPermissionClicked() {
        // Retry from the permission UI sends the same storage request that a download uses.
        requestStoragePermission();
    }

    @Override
    public void onAttach(Context context) {
        // Later code casts host to WhatsappActivity, so any other context fails here with a
        // ClassCastException that carries the context's description.
        super.onAttach(context);
        try {
            host = (WhatsappActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement FragmentToActivity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whatsapp_image, container, false);
        // Every view lookup must run before updatePermissionView, because that method changes the
        // visibility of permissionLayout and swipeRefreshLayout.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        noResultText = (TextView) view.findViewById(R.id.tv_NoResult);
        recyclerView = (CustomRecyclerView) view.findViewById(R.id.rv_fileList);
        progressLayout = (LinearLayout) view.findViewById(R.id.ll_progress);
        notificationsLayout = (LinearLayout) view.findViewById(R.id.ll_notifications_images);
        messageText = (TextView) view.findViewById(R.id.tv_message);
        permissionLayout = (RelativeLayout) view.findViewById(R.id.ll_permission_needed);
        allowTextView = (TextView) view.findViewById(R.id.tv_allow);

        notificationsLayout.setOnClickListener(new VideosNewAnimationClickListener(this));

        // Checked each time the view is created, so the list reloads or the permission panel
        // appears at once.
        updatePermissionView();

        swipeRefreshLayout.setOnRefreshListener(new PermissionAndRefreshCallbacks(this));

        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);

        // Lets the images fragment trigger a fresh access check and reload of this list through
        // its static hook.
        WhatsappRecentImagesFragment.reloadVideosCallback = new WhatsappRecentImagesFragment.ReloadVideos() {
            @Override
            public void reload() {
                updatePermissionView();
            }
        };
        ((WhatsappActivity) getActivity()).videosSelectionListener = new WhatsappActivity.VideosSelectionListener() {
            @Override
            public void setVideosSelectionMode(boolean multiselectMode) {
                // When the activity changes the mode, every item takes the new mode and loses its
                // selection, so entering or leaving multiselect always starts with zero selected.
                WhatsappRecentVideosFragmentNew.this.multiselectMode = multiselectMode;
                for (VideoModel imageModel : videoModels) {
                    imageModel.setMultiselectMode(multiselectMode);
                    imageModel.setSelected(false);
                }
                adapter.notifyDataSetChanged();
            }
        };
        ((WhatsappActivity) getActivity()).downloadListener = new WhatsappActivity.DownloadListener() {
            @Override
            public void onDownload() {
                // After a download elsewhere, this list is checked and reloaded.
                updatePermissionView();
            }
        };
        ((WhatsappActivity) getActivity()).toolbarActionListener = new WhatsappActivity.ToolbarActionListener() {
            @Override
            public void onShareAction() {
                ArrayList<VideoModel> imageModels = new ArrayList<>();
                for (VideoModel imageModel : videoModels) {
                    if (imageModel.isSelected()) {
                        imageModels.add(imageModel);
                    }
                }
                // With no selected items the user is prompted instead of sharing; errors from
                // ShareHelper.shareFiles are only logged.
                if (imageModels.size() < 1) {
                    Toast.makeText(getActivity(), "Select videos to share", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        ShareHelper.shareFiles(imageModels, getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onSelectAllAction() {
                int len = 0;


                // Select all works as a toggle. With 5 items and 2 selected, those 2 are cleared
                // and then all 5 flip to selected. With 0 selected, all 5 flip to selected. With
                // all 5 selected, the clearing step is skipped and all 5 flip off, giving "0
                // selected".
                ArrayList<VideoModel> selected = new ArrayList<>();
                for (VideoModel videoModel : videoModels) {
                    if (videoModel.isSelected()) {
                        selected.add(videoModel);
                    }
                }
                if (selected.size() > 0) {
                    if (selected.size() < videoModels.size()) {
                        for (VideoModel videoModel : selected) {
                            videoModel.setSelected(false);
                        }
                    }
                }


                // len counts the items that are selected after the flip, and that count is shown
                // in the context bar.
                for (VideoModel imageModel : videoModels) {
                    imageModel.toggle();
                    if (imageModel.isSelected()) {
                        len++;
                    }
                }
                adapter.notifyDataSetChanged();
                ((WhatsappActivity) host).updateContextBar(true, len + " selected", WhatsappRecentVideosFragmentNew.this);
            }

            @Override
            public void onDeleteAction() {
                int length = 0;
                // Selected items are gathered into a separate list first, so videoModels is not
                // changed while it is being scanned.
                ArrayList<VideoModel> imageModels = new ArrayList<>();
                for (VideoModel videoModel : videoModels) {
                    if (videoModel.isSelected()) {
                        imageModels.add(videoModel);
                    }
                }
                adapter.notifyDataSetChanged();
                if (imageModels.size() < 1) {
                    Toast.makeText(getActivity(), "Select videos to delete", Toast.LENGTH_SHORT).show();
                } else {
                    Context context = getActivity();
                    for (VideoModel imageModel : imageModels) {
                        // The index is looked up just before removal, so it already accounts for
                        // items removed earlier in this loop.
                        int pos = videoModels.indexOf(imageModel);
                        // Each path is parsed as a content URI. Only existing documents whose
                        // delete succeeds are counted and removed from the list; an exception is
                        // logged and that item stays.
                        DocumentFile file =
                                DocumentFile.fromSingleUri(context, Uri.parse(imageModel.getStr_path()));
                        if (file.exists()) {
                            try {
                                if (file.delete()) {
                                    length++;
                                    videoModels.remove(pos);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // If at least one file was deleted, the context bar text is cleared and the
                    // completion dialog is shown; otherwise only an error toast appears.
                    if (length > 0) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.successfully_deleted), Toast.LENGTH_SHORT).show();
                        ((WhatsappActivity) host).updateContextBar(true, "", WhatsappRecentVideosFragmentNew.this);
                        ((WhatsappActivity) host).showActionCompleteDialog(getResources().getString(R.string.successfully_deleted), WhatsappRecentVideosFragmentNew.this);
                    } else {
                        Toast.makeText(getActivity(), "Cannot delete status videos. Try again later", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

            }

            @Override
            public void onDownloadAction() {
                String fileName = "";
                final ArrayList<VideoModel> fileList = new ArrayList<>();
                // While the storage permission is still needed, both SDK branches request it and
                // return without copying, so the user must start the download again after granting
                // it.
                if (PermissionChecker.isPermissionRequired()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        requestStoragePermission();
                        return;
                    } else {
                        try {
                            requestStoragePermission();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    // Each selected item is copied from its content URI through
                    // FileDeleter.copyFile; a failure on one file is logged and the remaining
                    // files are still copied.
                    for (VideoModel imageModel : videoModels) {
                        if (imageModel.isSelected()) {
                            fileList.add(imageModel);
                            // fileName ends up holding the last selected path, which the progress
                            // dialog receives; with nothing selected it stays "".
                            fileName = imageModel.getStr_path();
                            try {
                                Uri uri = Uri.parse(fileName);
                                FileDeleter.copyFile(getActivity(), uri);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (reloadSaved != null) {
                        reloadSaved.reload();
                    }
                    new ProgressDialog(getActivity(), fileName).show();
                    // The result is reported one second later through a new Handler bound to the
                    // calling thread; the toast shows the number of selected items, for example "
                    // 3 videos downloaded".
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (fileList.size() < 1) {
                                Toast.makeText(getActivity(), "Select videos to download", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), " " + fileList.size() + " videos downloaded", Toast.LENGTH_SHORT).show();
                                ((WhatsappActivity) host).showActionCompleteDialog(" " + fileList.size() + " videos downloaded",
                                        WhatsappRecentVideosFragmentNew.this);
                            }
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The access check runs again, which reloads the list while access is still
                // granted.
                updatePermissionView();
            }
        };
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), recyclerView, new RecyclerItemTouchListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                // Outside multiselect mode a tap does nothing.
                if (multiselectMode) {
                    WhatsappRecentVideosFragmentNew.toggleSelection(WhatsappRecentVideosFragmentNew.this, position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long press switches every item into multiselect if needed and then toggles the
                // pressed item.
                if (!multiselectMode) {
                    multiselectMode = true;
                    for (VideoModel imageModel : videoModels) {
                        imageModel.setMultiselectMode(multiselectMode);
                    }
                }
                WhatsappRecentVideosFragmentNew.toggleSelection(WhatsappRecentVideosFragmentNew.this, position);
            }
        }));

        allowTextView.setOnClickListener(new AllowClick(this));
        return view;
    }

    public void loadVideosAsync() {
        // Shows the spinner and list area and hides the permission panel before loading on a new
        // thread through LoadVideosTask; each call starts another thread.
        progressLayout.setVisibility(View.VISIBLE);
        permissionLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        new Thread(new LoadVideosTask(this)).start();
    }

    /**
     * Returns null when no tree URI is stored for the current source, including any source value
     * other than 0 or 1. It also returns null when the tree is missing, is not a directory, or
     * lacks read or write access. Otherwise it returns one UriFileModel per child in listFiles
     * order, so an empty folder gives an empty list.
     */
    public final ArrayList<UriFileModel> getStatusFiles() {
        ArrayList<UriFileModel> videoFiles = new ArrayList<>();
        String statusSavetreeUri = "";
        switch (AppPreferences.getInstance(MyApp.instance).preferences.getInt("currentstatussource", 0)) {
            case 0:
                statusSavetreeUri = AppPreferences.getInstance(MyApp.instance).preferences.getString("watreeuri", "");
                break;
            case 1:
                statusSavetreeUri = AppPreferences.getInstance(MyApp.instance).preferences.getString("wabfolder", "");
                break;
        }
        if (statusSavetreeUri.equals("")) {
            return null;
        }

        Uri whatsAppStatusesLocation = Uri.parse(statusSavetreeUri);
        DocumentFile fromTreeUri = DocumentFile.fromTreeUri(requireActivity().getApplicationContext(), whatsAppStatusesLocation);


        if (fromTreeUri.exists() && fromTreeUri.isDirectory() && fromTreeUri.canRead() && fromTreeUri.canWrite()) {
            DocumentFile[] statusFiles = fromTreeUri.listFiles();
            for (int idx = 0; idx < statusFiles.length; ++idx) {
                DocumentFile singleStatusFile = statusFiles[idx];
                Uri uri = singleStatusFile.getUri();
                videoFiles.add(new UriFileModel(singleStatusFile, uri, singleStatusFile.getName()));
            }
            // After a successful listing the "showappopenad" flag is turned back on;
            // openStatusFolderPicker clears it.
            AppPreferences.getInstance(MyApp.instance).putBoolean("showappopenad", true);
        } else {
            return null;
        }
        return videoFiles;
    }

    /**
     * Source 0 loads only when a tree URI is stored and read permission on it is still granted.
     * Source 1 loads when the stored value is non-empty and contains "w4b", with no grant check.
     * Any other source returns without changing the views. All remaining cases fall through to
     * show the permission panel and hide the list.
     */
    public final void updatePermissionView() {
        int currentSource;
        String watreeUri = AppPreferences.getInstance(MyApp.instance).preferences.getString("watreeuri", "");
        String wabFolder = AppPreferences.getInstance(MyApp.instance).preferences.getString("wabfolder", "");
        currentSource = AppPreferences.getInstance(MyApp.instance).preferences.getInt("currentstatussource", 0);
        if (currentSource == 0) {
            if (!watreeUri.equals("")) {
                Uri uri = Uri.parse(watreeUri);
                int modeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
                // Checks read access only, against the caller pid and uid reported by Binder.
                boolean isStatusFolderPathStillAccessible = (getActivity().checkUriPermission(uri, Binder.getCallingPid(), Binder.getCallingUid(), modeFlags)
                        == PackageManager.PERMISSION_GRANTED);
                if (isStatusFolderPathStillAccessible) {
                    loadVideosAsync();
                    return;
                }
            }
        } else if (currentSource == 1) {
            if (!wabFolder.equals("") && wabFolder.contains("w4b")) {
                loadVideosAsync();
                return;
            }
        } else {
            return;
        }

        permissionLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    public final void openStatusFolderPicker() {
        // The flag is cleared before the system picker opens; getStatusFiles sets it again after a
        // successful listing.
        AppPreferences.getInstance(MyApp.instance).
                putBoolean("showappopenad", false);

        // Used as the picker's starting location; the user can still choose another folder, so the
        // result callback checks the folder name.
        Uri uri = Uri.withAppendedPath(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia"),
                "/document/primary%3AAndroid%2Fmedia%2F");
        // The picker opens only when ConnectivityUtils.isAppInstalled finds that package;
        // otherwise only a toast is shown.
        if (ConnectivityUtils.isAppInstalled(getActivity(), "com.whatsapp")) {
            pickFolderLauncher.launch(uri, null);
        } else {
            Toast.makeText(getActivity(), "Please install WhatsApp For Download Status!", Toast.LENGTH_SHORT).show();
        }
    }

    public interface ReloadImages {
    }

    /**
     * Refresh hook that runs after a folder is picked or a download copy completes.
     */
    public interface ReloadSaved {
        void reload();
    }


    public void requestStoragePermission() {
        permissionLauncher.launch(StatusPaths.STORAGE_PERMISSIONS, null);
    }

    /**
     * Flips the item at position, then counts every selected item for the context bar; for
     * example, 3 selected out of 10 shows "3 selected". A position at or past the list size is
     * ignored, and a null item or host returns before anything changes.
     */
    public static void toggleSelection(WhatsappRecentVideosFragmentNew fragment, int position) {
        if (position < fragment.videoModels.size()) {
            VideoModel imageModel = fragment.videoModels.get(position);
            ArrayList<VideoModel> arrayList = new ArrayList<>();
            if (imageModel == null || fragment.host == null) {
                return;
            }
            int i = 0;
            imageModel.toggle();
            while (i < fragment.videoModels.size()) {
                if (fragment.videoModels.get(i).isSelected()) {
                    arrayList.add(fragment.videoModels.get(i));
                }
                ++i;
            }
            ((WhatsappActivity) fragment.host).updateContextBar(true, arrayList.size() + " selected", fragment);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
