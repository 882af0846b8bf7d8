/*
 * Lists the status files of a folder tree the user picked and lets them be selected, shared,
 * deleted or copied to the saved folder. reloadFiles checks whether the app still holds read
 * access to the tree stored for the current source: if so, loadImages runs LoadImagesTask on a new
 * thread, and if not, the permission layout replaces the list. The tree picker's result is checked
 * and stored per source, then this tab and the Videos tab both reload. Selection state lives in
 * each VideoModel of imageModels, plus the multiselectMode flag. The host activity drives that
 * state through the two listeners this fragment installs on it in onCreateView.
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
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import callbacks.ActionCallback;
import callbacks.SelectionListener;
import dialogs.ProgressDialog;
import listeners.RecyclerItemTouchListener;
import adapters.PermissionState;
import utils.AppPreferences;
import utils.FileDeleter;
import utils.PermissionChecker;
import utils.ShareHelper;
import utils.StatusPaths;

import java.util.ArrayList;

/**
 * The Images tab: lists the status images (.jpg, .jpeg, .png) of a document tree the user picked
 * for the current status source: source 0 reads the "watreeuri" preference, source 1 reads
 * "wabfolder". The host context must be a WhatsappActivity.
 */
public class WhatsappRecentImagesFragment extends Fragment implements SelectionListener
{
    /** The tree the WA_MEDIA picker opens at: the folder saved statuses go to. */
    private static final String WA_MEDIA_TREE_URI = "content://com.android.externalstorage.documents/tree/primary%3ADownload%2FstatusSaverAM%2FWA_MEDIA";

    /**
     * The grid's adapter over imageModels. Each use (setGranted, notifyAdapter) checks it for null
     * first, since nothing in this class assigns it.
     */
    public PermissionState permissionState;
    public RelativeLayout permissionLayout;
    public TextView allowButton;
    public ArrayList<UriFileModel> uriFiles;
    /**
     * The models the grid shows and that selection, delete, share and download walk. Touch
     * positions index straight into it, which is why toggleSelection bounds-checks.
     */
    public ArrayList<VideoModel> imageModels = new ArrayList<>();
    public SwipeRefreshLayout swipeRefreshLayout;
    public CustomRecyclerView recyclerView;
    public TextView noResultText;
    public LinearLayout progressLayout;
    public LinearLayout notificationsLayout;
    public Animation fadeOutAnimation;
    public ActionCallback host;
    public ActivityResultLauncher<Intent> storageTreeLauncher;
    public ActivityResultLauncher<Intent> pickFolderLauncher;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment. Here it delays the download report.
     */
    public final Handler handler = new Handler();
    /**
     * Decides whether a tap toggles an item. A long press sets it, and so does the host's
     * setImagesSelectionMode; each item's own multiselect flag is kept in step with it.
     */
    public boolean multiselectMode = false;
    /**
     * Reloads the visible Videos tab. Static, so the most recently created videos view owns it;
     * null until a videos view has been created.
     */
    public static ReloadVideos reloadVideosCallback;
    /** Reloads the Saved tab after a download; null until a saved view has been created. */
    public static ReloadSaved reloadSavedListener;
    /**
     * Launched by requestStoragePermission and so also by onRetryPermissionClicked;
     * ImagesPermissionResult handles the answer.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Launched by the download action when PermissionChecker says permission is needed;
     * PermissionAndRefreshCallbacks handles the answer.
     */
    public final ActivityResultLauncher<String[]> mediaPermissionLauncher;


    /**
     * Every registerForActivityResult call sits in the constructor because the AndroidX API only
     * allows registering before the fragment is created.
     */
    public WhatsappRecentImagesFragment()
    {
        // A cancelled pick, or a result with no data URI, falls through both branches and does
        // nothing.
        this.storageTreeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->
        {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null)
            {
                Uri treeUri = result.getData().getData();
                // Only a tree whose URI ends in ".Statuses" is accepted. Any other pick opens the
                // invalid-path dialog, whose retry reopens the picker of the current source.
                if (treeUri.toString().endsWith(".Statuses"))
                {
                    Log.e("onActivityResult: ", String.valueOf(treeUri));
                    try
                    {
                        // A persistable grant keeps access across restarts. If taking it fails,
                        // the trace is printed and the URI is still stored; reloadFiles then finds
                        // no grant and shows the permission layout.
                        requireActivity().getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // Source 0 stores the tree under "watreeuri" and source 1 under "wabfolder".
                    // Any other source stores nothing, though both tabs still reload.
                    int sourceid = AppPreferences.getInstance(MyApp.instance).preferences.getInt("currentstatussource", 0);
                    if (sourceid == 0)
                    {
                        AppPreferences.getInstance(MyApp.instance).preferences.edit().putString("watreeuri", treeUri.toString()).apply();
                    }
                    else if (sourceid == 1)
                    {
                        AppPreferences.getInstance(MyApp.instance).preferences.edit().putString("wabfolder", treeUri.toString()).apply();
                    }

                    reloadFiles();
                    if (reloadVideosCallback != null)
                    {
                        reloadVideosCallback.reload();
                    }
                } else
                {
                    showInvalidPath(this::pickStatusFolder);
                }
            }
        });

        // The three multiple-permission launchers differ only in the callback object that receives
        // the grant map.
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ImagesPermissionResult(this));

        this.mediaPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionAndRefreshCallbacks(this));

        registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ImagesPermissionResultWithTracker(this));

        // Result of a tree picker aimed at the saved-media folder. Unlike storageTreeLauncher, a
        // cancelled or empty result here is reported as denied.
        this.pickFolderLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->
        {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null)
            {
                Uri treeUri = result.getData().getData();

                if (treeUri.toString().endsWith("WA_MEDIA"))
                {
                    try
                    {
                        requireActivity().getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // Only a tree ending in "WA_MEDIA" marks the permission as granted. The
                    // adapter exists only once a listing has finished.
                    if (permissionState != null)
                    {
                        // setGranted only redraws the grid; its flag is not stored.
                        permissionState.setGranted(true);
                    }

                    Toast.makeText(getActivity(), getResources().getString(R.string.permissiion_granted), Toast.LENGTH_LONG).show();
                } else
                {
                    // The retry reopens the same picker with the same launcher, so this loop lasts
                    // until a matching folder is picked or the picker is cancelled.
                    showInvalidPath(() -> openDocumentTree(this, WA_MEDIA_TREE_URI, pickFolderLauncher));
                }
            } else
            {
                if (permissionState != null)
                {
                    permissionState.setGranted(false);
                }
                Toast.makeText(getActivity(), getResources().getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            // host is used as an ActionCallback, so the cast needs a WhatsappActivity that
            // implements it. Any other context fails at attach with the ClassCastException below.
            host = (WhatsappActivity) context;
        } catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString() + " must implement FragmentToActivity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_whatsapp_image, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        noResultText = view.findViewById(R.id.tv_NoResult);
        recyclerView = view.findViewById(R.id.rv_fileList);
        progressLayout = view.findViewById(R.id.ll_progress);
        // CustomRecyclerView is handed ll_no_content as its empty view for when the list has no
        // items.
        recyclerView.setEmptyView(view.findViewById(R.id.ll_no_content));
        notificationsLayout = view.findViewById(R.id.ll_notifications_images);
        permissionLayout = view.findViewById(R.id.ll_permission_needed);
        allowButton = view.findViewById(R.id.tv_allow);

        notificationsLayout.setOnClickListener(new ImagesAnimationClickListener(this));

        // This already either starts a background load or shows the permission layout, before the
        // refresh and touch listeners below are attached.
        reloadFiles();

        swipeRefreshLayout.setOnRefreshListener(new ImagesRefreshListener(this));

        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);

        // Lets the videos tab before Android 11 reload this list after it stores a new folder.
        WhatsappRecentVideosFragment.reloadImagesCallback = this::reloadFiles;

        ((WhatsappActivity) getActivity()).imagesModeListener = new WhatsappActivity.ImagesSelectionListener()
        {
            @Override
            public void setImagesSelectionMode(boolean multiselect)
            {
                multiselectMode = multiselect;
                for (VideoModel imageModel : imageModels)
                {
                    imageModel.setMultiselectMode(multiselect);
                    imageModel.setSelected(false);
                }
                notifyAdapter();
            }
        };

        ((WhatsappActivity) getActivity()).imagesActionListener = new WhatsappActivity.ToolbarActionListener()
        {
            @Override
            public void onShareAction()
            {
                performShareAction();
            }

            @Override
            public void onSelectAllAction()
            {
                performSelectAllAction();
            }

            @Override
            public void onDeleteAction()
            {
                // The first redraw runs before anything is deleted. The one after deleteFiles
                // shows the shortened list.
                ArrayList<VideoModel> images = getSelectedImages();
                notifyAdapter();
                if (images.size() < 1)
                {
                    Toast.makeText(getActivity(), "Select images to delete", Toast.LENGTH_SHORT).show();
                } else
                {
                    // deleteFiles removes entries from imageModels. That is allowed here because
                    // it loops over the separate images list.
                    int deleteCount = deleteFiles(images, getActivity());
                    notifyAdapter();
                    if (deleteCount > 0)
                    {
                        Toast.makeText(getActivity(), getResources().getString(R.string.successfully_deleted), Toast.LENGTH_SHORT).show();
                        // The context bar stays visible with empty text. The completion dialog
                        // then reports the deletion through the host.
                        host.updateContextBar(true, "", WhatsappRecentImagesFragment.this);
                        host.showActionCompleteDialog(getResources().getString(R.string.successfully_deleted), WhatsappRecentImagesFragment.this);
                    } else
                    {
                        Toast.makeText(getActivity(), "Cannot delete status images. Try again later", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onDownloadAction()
            {
                // Without permission this only requests it and returns; the permission callback
                // reloads the list, so the user taps again once it is held.
                if (PermissionChecker.isPermissionRequired())
                {
                    mediaPermissionLauncher.launch(StatusPaths.STORAGE_PERMISSIONS, null);
                    return;
                }
                downloadSelectedImages();
            }
        };

        // A tap only toggles in multi-select mode. Outside it the adapter's own click listener
        // opens the sheet, so a tap never does both.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), recyclerView, new RecyclerItemTouchListener.ItemClickCallback()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                if (multiselectMode)
                {
                    toggleSelection(WhatsappRecentImagesFragment.this, position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position)
            {
                if (!multiselectMode)
                {
                    // A long press flags every item without clearing earlier selections, then
                    // toggles the pressed one. It does not go through the host's mode listener;
                    // the context bar is updated by toggleSelection.
                    multiselectMode = true;
                    for (VideoModel imageModel : imageModels)
                    {
                        imageModel.setMultiselectMode(multiselectMode);
                    }
                }
                toggleSelection(WhatsappRecentImagesFragment.this, position);
            }
        }));
        allowButton.setOnClickListener(new ImagesWhatsappClickListener(this));

        return view;
    }

    @Override
    public void onRetryPermissionClicked()
    {
        requestStoragePermission();
    }

    @Override
    public void requestStoragePermission()
    {
        // The launcher's result callback decides what follows; nothing here waits for it.
        permissionLauncher.launch(StatusPaths.STORAGE_PERMISSIONS, null);
    }

    /**
     * Implemented through the static reloadVideosCallback. Called after a new tree is stored and
     * from reloadAll.
     */
    public interface ReloadVideos
    {
        void reload();
    }

    public interface ReloadSaved
    {
        void onReload();
    }

    /**
     * Copies each selected image into the saved folder. A failure on one item is logged and the
     * rest still run. The report comes 1000 ms after the progress dialog opens.
     */
    private void downloadSelectedImages()
    {
        // lastPath ends up holding the path of the last selected item and stays empty when
        // nothing is selected.
        String lastPath = "";
        // Collects the selected models only so the delayed report can count them. The copies
        // themselves happen in the same loop.
        final ArrayList<VideoModel> images = new ArrayList<>();
        try
        {
            for (VideoModel imageModel : imageModels)
            {
                if (imageModel.isSelected())
                {
                    images.add(imageModel);
                    lastPath = imageModel.getStr_path();
                    try
                    {
                        // str_path holds a content URI here, so it is parsed rather than turned
                        // into a file. Each copy runs on the calling thread.
                        FileDeleter.copyFile(getActivity(), Uri.parse(imageModel.getStr_path()));
                    } catch (Exception e)
                    {
                        Log.e("downloadSelectedImages", "cannot save " + imageModel.getStr_path(), e);
                    }
                }
            }
            if (reloadSavedListener != null)
            {
                // The Saved tab reloads straight after the copies, before the progress dialog
                // appears.
                reloadSavedListener.onReload();
            }
            // The dialog opens even when nothing was selected; in that case it gets the empty
            // lastPath.
            new ProgressDialog(getActivity(), lastPath).show();
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // A second is long enough for the fragment to be detached, and getActivity
                    // then returns null, so the report is skipped.
                    if (getActivity() == null)
                    {
                        return;
                    }
                    if (images.size() < 1)
                    {
                        Toast.makeText(getActivity(), "Select images to download", Toast.LENGTH_SHORT).show();
                    } else
                    {
                        // For three selected images the message is " 3 images downloaded",
                        // including the leading space. The host shows the same text in its
                        // completion dialog.
                        String message = " " + images.size() + " images downloaded";
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        host.showActionCompleteDialog(message, WhatsappRecentImagesFragment.this);
                    }
                }
            }, 1000);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reloading refreshes the "already saved" marks.
        reloadFiles();
    }

    public void loadImages()
    {
        // The progress bar stays visible while LoadImagesTask runs on its own thread; type 0 is
        // passed to it with this fragment.
        progressLayout.setVisibility(View.VISIBLE);
        permissionLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        Thread thread = new Thread(new LoadImagesTask(this, 0));
        thread.start();
    }

    /** Re-checks this list, then the Videos tab. */
    public void reloadAll()
    {
        reloadFiles();
        if (reloadVideosCallback != null)
        {
            reloadVideosCallback.reload();
        }
    }

    /** Runs as the notifications strip starts fading out: re-checks access and reloads the list. */
    public void hideNotifications()
    {
        reloadFiles();
    }

    /** The picked folder is not the one asked for: says so, and its retry runs again. */
    private void showInvalidPath(Runnable retry)
    {
        Dialog dialog = new Dialog(getActivity(), R.style.AppThemeDialogWide);
        dialog.setContentView(R.layout.dialog_invalid_path);
        dialog.findViewById(R.id.iv_close_dialog).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.btn_try_again).setOnClickListener(view ->
        {
            dialog.dismiss();
            retry.run();
        });
        dialog.show();
    }

    /**
     * Returns null when no tree is stored for the current source, when the tree is missing, is not
     * a directory, or cannot be both read and written. An empty folder gives an empty list, not
     * null, so callers can tell "no access" from "nothing there".
     */
    public final ArrayList<UriFileModel> getStatusFiles()
    {
        ArrayList<UriFileModel> fileList = new ArrayList<>();
        String uri = "";

        int sourceid = AppPreferences.getInstance(MyApp.instance).preferences.getInt("currentstatussource", 0);
        if (sourceid == 0)
        {
            uri = AppPreferences.getInstance(MyApp.instance).preferences.getString("watreeuri", "");
        } else if (sourceid == 1)
        {
            uri = AppPreferences.getInstance(MyApp.instance).preferences.getString("wabfolder", "");
        }

        if (uri.equals(""))
        {
            return null;
        }

        // The stored string is a tree URI, so fromTreeUri resolves it to the folder at the tree's
        // root.
        DocumentFile folder = DocumentFile.fromTreeUri(requireActivity().getApplicationContext(), Uri.parse(uri));

        if (folder != null && folder.exists())
        {
            if (!folder.isDirectory())
            {
                return null;
            }

            if (!(folder.canRead() && folder.canWrite()))
            {
                return null;
            }

            DocumentFile[] list = folder.listFiles();

            // Every child is kept, whatever its type or name, each with its URI and display name.
            for (int i = 0; i < list.length; i++)
            {
                DocumentFile file = list[i];
                Uri fileUri = file.getUri();
                fileList.add(new UriFileModel(file, fileUri, file.getName()));
            }

            // Set back to true only after a successful listing. pickStatusFolder sets it false
            // before the picker opens.
            AppPreferences.getInstance(MyApp.instance).putBoolean("showappopenad", true);
        } else
        {
            return null;
        }

        return fileList;
    }

    // shows the list while the saved folder of the current source is still readable, else asks for access
    public final void reloadFiles()
    {
        // Both stored trees are read up front, but only the one for the current source is checked.
        String uri = AppPreferences.getInstance(MyApp.instance).preferences.getString("watreeuri", "");
        String businessUri = AppPreferences.getInstance(MyApp.instance).preferences.getString("wabfolder", "");

        // Only read access is tested. A folder that is readable but not writable still passes
        // here; getStatusFiles then lists nothing.
        int accessMode = Intent.FLAG_GRANT_READ_URI_PERMISSION;

        int sourceid = AppPreferences.getInstance(MyApp.instance).preferences.getInt("currentstatussource", 0);
        if (sourceid == 0)
        {
            if (!uri.equals(""))
            {
                Uri treeUri = Uri.parse(uri);

                // Outside a binder call, Binder's calling pid and uid are this app's own. So this
                // asks whether the app itself holds a read grant on the tree.
                int granted = getActivity().checkUriPermission(treeUri, Binder.getCallingPid(), Binder.getCallingUid(), accessMode);

                if (granted == PackageManager.PERMISSION_GRANTED)
                {
                    loadImages();
                    return;
                }
            }
        } else if (sourceid == 1)
        {
            // A business tree must also contain "Business" in its URI; otherwise the permission
            // layout is shown even if a grant exists.
            if (!businessUri.equals("") && businessUri.contains("Business"))
            {
                Uri treeUri = Uri.parse(businessUri);

                int granted = getActivity().checkUriPermission(treeUri, Binder.getCallingPid(), Binder.getCallingUid(), accessMode);

                if (granted == PackageManager.PERMISSION_GRANTED)
                {
                    loadImages();
                    return;
                }
            }
        } else
        {
            // An unknown source leaves both layouts exactly as they were.
            return;
        }
        // Reached when the current source has no stored tree or no read grant on it; the list is
        // hidden in favour of the allow prompt.
        permissionLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the dialog that explains the folder access; its button switches to the current source
     * and opens the folder picker.
     */
    public void openWhatsappStatusFolder()
    {
        Dialog dialog = new Dialog(getActivity(), R.style.AppThemeDialogWide);
        dialog.setContentView(R.layout.dialog_allow_access);
        dialog.findViewById(R.id.btn_allow_access).setOnClickListener(new ImagesSourceDialogClick(this, dialog));
        dialog.show();
    }

    /**
     * Opens the system tree picker at the status folder of the current source on primary
     * storage. The result goes to storageTreeLauncher. An unknown source opens nothing.
     */
    public final void pickStatusFolder()
    {
        int sourceid = AppPreferences.getInstance(MyApp.instance).preferences.getInt("currentstatussource", 0);
        String folderName;
        if (sourceid == 0)
        {
            folderName = StatusPaths.getWhatsappPath();
        } else if (sourceid == 1)
        {
            folderName = StatusPaths.getBusinessPath();
        } else
        {
            return;
        }

        // Set false before the picker opens, and set true again only in getStatusFiles after a
        // successful listing.
        AppPreferences.getInstance(MyApp.instance).putBoolean("showappopenad", false);
        StorageManager sm = (StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            // On Android 10 and up the intent comes with the primary volume's root URI. Replacing
            // "/root/" with "/document/" and appending "%3A" (an encoded colon) plus the folder
            // turns ".../root/primary" into ".../document/primary%3A" followed by the folder, the
            // document URI of that folder.
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            String uriStr = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString();
            Uri uri = Uri.parse(uriStr.replace("/root/", "/document/") + "%3A" + folderName);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        } else
        {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            // Before Android 10 the same document URI is built by hand for the primary volume.
            String uriStr = "content://com.android.externalstorage.documents/document/primary" + "%3A" + folderName;
            Uri uri = Uri.parse(uriStr);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        }

        // These flags ask for a persistable read and write grant that covers the whole tree;
        // storageTreeLauncher's result then takes the grant.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);

        storageTreeLauncher.launch(intent, null);
    }

    /**
     * Opens a tree picker whose result goes to the given launcher, starting at initialTreeUri
     * (a tree URI such as the WA_MEDIA one).
     */
    public static void openDocumentTree(WhatsappRecentImagesFragment fragment, String initialTreeUri, ActivityResultLauncher<Intent> launcher)
    {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);

        // The initial-location extra is only honoured from Android 8. On older versions the picker
        // opens wherever the system chooses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // fromTreeUri turns the tree URI into the document URI of the tree's root, the form
            // EXTRA_INITIAL_URI takes.
            DocumentFile f = DocumentFile.fromTreeUri(fragment.getActivity(), Uri.parse(initialTreeUri));
            if (f != null)
            {
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, f.getUri());
            }
        }

        launcher.launch(intent, null);
    }

    /**
     * Static, with the fragment passed in, so code outside this class can call it as well. A
     * position past the end, a null model or a missing host is ignored with no redraw.
     */
    public static void toggleSelection(WhatsappRecentImagesFragment fragment, int position)
    {
        if (position >= fragment.imageModels.size())
        {
            return;
        }
        VideoModel imageModel = fragment.imageModels.get(position);
        if (imageModel == null || fragment.host == null)
        {
            return;
        }

        imageModel.toggle();

        ArrayList<VideoModel> selectedImageModels = fragment.getSelectedImages();
        // The bar always shows the new count; with two items selected after the toggle it reads "2
        // selected".
        fragment.host.updateContextBar(true, selectedImageModels.size() + " selected", fragment);
        fragment.notifyAdapter();
    }

    private ArrayList<VideoModel> getSelectedImages()
    {
        // Builds a fresh list on each call, so callers may change imageModels while walking the
        // result.
        ArrayList<VideoModel> images = new ArrayList<>();
        for (VideoModel imageModel : imageModels)
        {
            if (imageModel.isSelected())
            {
                images.add(imageModel);
            }
        }
        return images;
    }

    /** The adapter exists only once a listing has finished. */
    private void notifyAdapter()
    {
        if (permissionState != null)
        {
            permissionState.notifyDataSetChanged();
        }
    }

    /**
     * Only when delete() returns true does deleteCount go up and the entry leave imageModels.
     */
    private int deleteFiles(ArrayList<VideoModel> images, Context context)
    {
        int deleteCount = 0;
        for (VideoModel imageModel : images)
        {
            // If the model is no longer in imageModels, index is -1 and remove throws. That is
            // caught and logged, and the loop continues.
            int index = imageModels.indexOf(imageModel);
            // str_path is read as a single-document content URI. A file that no longer exists is
            // skipped without changing the count.
            DocumentFile file = DocumentFile.fromSingleUri(context, Uri.parse(imageModel.getStr_path()));
            if (file != null && file.exists())
            {
                try
                {
                    if (file.delete())
                    {
                        deleteCount++;
                        imageModels.remove(index);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return deleteCount;
    }

    private void performSelectAllAction()
    {
        // With 5 items and 2 selected, the 2 are cleared and then all 5 toggle on, giving "5
        // selected". With none selected, all 5 toggle on.
        ArrayList<VideoModel> images = getSelectedImages();
        int selectedCount = 0;
        // a partial selection is cleared first, so the toggle below selects everything
        if (images.size() > 0 && images.size() < imageModels.size())
        {
            for (VideoModel imageModel : images)
            {
                imageModel.setSelected(false);
            }
        }
        for (VideoModel imageModel : imageModels)
        {
            imageModel.toggle();
            if (imageModel.isSelected())
            {
                selectedCount++;
            }
        }
        notifyAdapter();
        host.updateContextBar(true, selectedCount + " selected", this);
    }

    private void performShareAction()
    {
        ArrayList<VideoModel> images = getSelectedImages();
        if (images.size() < 1)
        {
            Toast.makeText(getActivity(), "Select images to share", Toast.LENGTH_SHORT).show();
        } else
        {
            try
            {
                // Only the selected models are passed. An exception from sharing is printed and no
                // message is shown.
                ShareHelper.shareFiles(images, getActivity());
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
