/*
 * Lists status files from a document-tree folder the user granted for the status source stored in
 * preferences, and lets the user select, share, delete and copy them. The constructor registers
 * the activity-result launchers, and picker and permission results feed into
 * updatePermissionState. That method either calls showLoading to start a background load or shows
 * the permission screen. onCreateView binds the views and installs this fragment's handlers into
 * the host activity's listener fields and into a static callback on the images fragment.
 * videoList, isMultiselectMode and adapter are shared by the touch handler, the toolbar actions
 * and the save and delete paths.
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
import callbacks.ActionCallback;
import callbacks.SelectionListener;
import app.listeners.WhatsappOpenClickListener;
import listeners.RecyclerItemTouchListener;
import adapters.PermissionState;
import adapters.StatusAdapter;
import utils.AppPreferences;
import utils.FileDeleter;
import utils.PermissionChecker;
import utils.ShareHelper;
import utils.StatusPaths;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

/**
 * Its SelectionListener callbacks, onRetryPermissionClicked and requestStoragePermission, both
 * launch the storage permission request.
 */
public class WhatsappRecentVideosFragment extends Fragment implements SelectionListener
{
    /**
     * Must be assigned before any selection, delete or WA_MEDIA picker result, since those paths
     * call notifyDataSetChanged or setGranted on it directly.
     */
    public PermissionState adapter;
    public RelativeLayout permissionLayout;
    public TextView allowButton;
    public ArrayList<UriFileModel> uriFileList;
    /**
     * Recycler positions index directly into this list, and deleteFiles removes entries from it.
     */
    public ArrayList<VideoModel> videoList;
    public SwipeRefreshLayout swipeRefreshLayout;
    public CustomRecyclerView recyclerView;
    public TextView noResultText;
    public LinearLayout progressLayout;
    public LinearLayout notificationsLayout;
    public TextView messageText;
    public Animation fadeOutAnimation;
    public ActionCallback host;
    public ActivityResultLauncher<Intent> storageTreeLauncher;
    /**
     * Bound to the looper of the thread that constructs the fragment. saveSelectedFiles posts its
     * report through it, so the report runs after that method returns.
     */
    public final Handler handler = new Handler();
    /**
     * Taps toggle selection only while this is true, and a long press turns it on.
     */
    public boolean isMultiselectMode = false;
    /**
     * Static, so every instance shares it. It must be set before a valid .Statuses folder is
     * picked, because that result calls reload() on it.
     */
    public static ReloadImages reloadImagesCallback;
    /**
     * Its result re-runs updatePermissionState when at least one requested permission was granted.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * The download action launches this request. A grant only re-runs updatePermissionState and
     * does not save the selection, so the user has to press download again.
     */
    public final ActivityResultLauncher<String[]> mediaPermissionLauncher;
    public ActivityResultLauncher<Intent> waMediaLauncher;


    /**
     * Launchers are registered in the constructor because the Activity Result API accepts
     * registration only before the fragment is created. The callbacks run later, once the views
     * exist.
     */
    public WhatsappRecentVideosFragment()
    {
        // On a cancelled result it hides the permission screen and re-checks access, and that
        // check may bring the screen back.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), o ->
        {
            ActivityResult result = (ActivityResult) o;
            if (result.getResultCode() == Activity.RESULT_CANCELED)
            {
                permissionLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                updatePermissionState();
            }
        });

        // Receives the picker opened by openFolderPicker and by the retry buttons below.
        this.storageTreeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), o ->
        {
            ActivityResult result = (ActivityResult) o;
            if (result.getResultCode() == Activity.RESULT_OK)
            {
                Intent data = result.getData();
                Uri treeUri = data.getData();
                // Only a tree whose URI ends in ".Statuses" is accepted. Any other pick opens the
                // invalid-path dialog, whose retry reopens the picker of the current source.
                if (treeUri.toString().endsWith(".Statuses"))
                {
                    Log.e("onActivityResult: ", String.valueOf(treeUri));
                    try
                    {
                        // Persisting the grant keeps access after a restart. A failure here is
                        // only logged, and the URI is still saved.
                        requireActivity().getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // The URI is stored under the key of the current source: 0 writes watreeuri, 1
                    // writes wabfolder, and any other id stores nothing.
                    int sourceid = AppPreferences.getInstance(MyApp.instance).preferences.getInt("currentstatussource", 0);
                    if (sourceid == 0)
                    {
                        AppPreferences.getInstance(MyApp.instance).preferences.edit().putString("watreeuri", treeUri.toString()).apply();
                    }
                    else if (sourceid == 1)
                    {
                        AppPreferences.getInstance(MyApp.instance).preferences.edit().putString("wabfolder", treeUri.toString()).apply();
                    }

                    // Re-checking access starts the load if the grant holds, and then the static
                    // reload callback is notified.
                    updatePermissionState();
                    reloadImagesCallback.reload();
                } else
                {
                    Dialog dialog = new Dialog(getActivity(), R.style.AppThemeDialogWide);
                    dialog.setContentView(R.layout.dialog_invalid_path);
                    ImageView iv_close_dialog = dialog.findViewById(R.id.iv_close_dialog);
                    TextView btn_try_again = dialog.findViewById(R.id.btn_try_again);
                    iv_close_dialog.setOnClickListener(view -> dialog.dismiss());
                    btn_try_again.setOnClickListener(view ->
                    {
                        dialog.dismiss();
                        new ReloadDialogClickListener(new WhatsappOpenClickListener(this, 1), dialog).onClick(view);
                    });
                    dialog.show();
                }
            }
        });

        registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {

        });

        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted ->
        {
            // containsValue(true) means one granted permission out of the set is enough.
            if (((Map<?, ?>) isGranted).containsValue(true))
            {
                updatePermissionState();
            }
        });

        this.mediaPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted ->
        {
            if (((Map<?, ?>) isGranted).containsValue(true))
            {
                updatePermissionState();
            }
        });

        // Accepts only a tree whose URI ends in WA_MEDIA. A result other than OK marks the adapter
        // not granted and toasts a denial.
        this.waMediaLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), o ->
        {
            ActivityResult result = (ActivityResult) o;
            if (result.getResultCode() == Activity.RESULT_OK)
            {
                Intent data = result.getData();
                Uri treeUri = data.getData();
                if (treeUri.toString().endsWith("WA_MEDIA"))
                {
                    try
                    {
                        requireActivity().getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // Copying runs only after the grant has been taken, or after the attempt to
                    // take it failed and was logged.
                    saveSelectedFiles();

                } else
                {
                    Dialog dialog = new Dialog(getActivity(), R.style.AppThemeDialogWide);
                    dialog.setContentView(R.layout.dialog_invalid_path);
                    ImageView iv_close_dialog = dialog.findViewById(R.id.iv_close_dialog);
                    TextView btn_try_again = dialog.findViewById(R.id.btn_try_again);
                    iv_close_dialog.setOnClickListener(view -> dialog.dismiss());
                    btn_try_again.setOnClickListener(view ->
                    {
                        dialog.dismiss();
                        // Retry reopens the fixed WA_MEDIA tree with this same launcher, so the
                        // check repeats until a matching folder is picked or the picker is
                        // cancelled.
                        WhatsappRecentVideosFragment.openDocumentTree(this, "content://com.android.externalstorage.documents/tree/primary%3ADownload%2FstatusSaverAM%2FWA_MEDIA", waMediaLauncher);
                    });

                    dialog.show();
                }
            } else
            {
                adapter.setGranted(false);
                Toast.makeText(getActivity(), getResources().getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
            }
        });

        // Applies the same WA_MEDIA check, but on success it only marks the adapter granted and
        // toasts; no files are copied.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), o ->
        {
            ActivityResult result = (ActivityResult) o;
            if (result.getResultCode() == Activity.RESULT_OK)
            {
                Intent data = result.getData();
                Uri treeUri = data.getData();

                if (treeUri.toString().endsWith("WA_MEDIA"))
                {
                    try
                    {
                        requireActivity().getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    adapter.setGranted(true);

                    Toast.makeText(getActivity(), getResources().getString(R.string.permissiion_granted), Toast.LENGTH_LONG).show();
                } else
                {
                    Dialog dialog = new Dialog(getActivity(), R.style.AppThemeDialogWide);
                    dialog.setContentView(R.layout.dialog_invalid_path);
                    ImageView iv_close_dialog = dialog.findViewById(R.id.iv_close_dialog);
                    TextView btn_try_again = dialog.findViewById(R.id.btn_try_again);
                    iv_close_dialog.setOnClickListener(view -> dialog.dismiss());
                    btn_try_again.setOnClickListener(view ->
                    {
                        dialog.dismiss();
                        // Retry here goes to storageTreeLauncher, so the next pick is judged by
                        // the .Statuses rule rather than the WA_MEDIA one.
                        WhatsappRecentVideosFragment.openDocumentTree(this, "content://com.android.externalstorage.documents/tree/primary%3ADownload%2FstatusSaverAM%2FWA_MEDIA", storageTreeLauncher);
                    });
                    dialog.show();
                }
            } else
            {
                adapter.setGranted(false);
                Toast.makeText(getActivity(), getResources().getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
            }
        });

        registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {

        });
    }

    /**
     * The host must be a WhatsappActivity. Any other context fails at attach with a
     * ClassCastException that names the context.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            host = (WhatsappActivity) context;
        } catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString() + " must implement FragmentToActivity");
        }
    }

    /**
     * Views are bound before updatePermissionState runs, because that call toggles
     * permissionLayout and swipeRefreshLayout and may call showLoading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_whatsapp_image, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        noResultText = view.findViewById(R.id.tv_NoResult);
        recyclerView = view.findViewById(R.id.rv_fileList);
        progressLayout = view.findViewById(R.id.ll_progress);
        recyclerView.setEmptyView(view.findViewById(R.id.ll_no_content));
        notificationsLayout = view.findViewById(R.id.ll_notifications_images);
        messageText = view.findViewById(R.id.tv_message);
        permissionLayout = view.findViewById(R.id.ll_permission_needed);
        allowButton = view.findViewById(R.id.tv_allow);

        notificationsLayout.setOnClickListener(new BillingOrAnimationClickListener(this, 1));

        updatePermissionState();

        swipeRefreshLayout.setOnRefreshListener(new WhatsappRecentVideosListener(this));

        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);

        // Assigns a static field, so the fragment whose view was created last receives the images
        // fragment's reload calls, which re-check access.
        WhatsappRecentImagesFragment.reloadVideosCallback = new WhatsappRecentImagesFragment.ReloadVideos()
        {
            @Override
            public void reload()
            {
                updatePermissionState();
            }
        };

        ((WhatsappActivity) getActivity()).imagesSelectionListener = new WhatsappActivity.ImagesSelectionListener()
        {
            @Override
            public void setImagesSelectionMode(boolean multiselect)
            {
                // Switching mode in either direction clears every item's selection, so no earlier
                // picks carry over.
                isMultiselectMode = multiselect;
                for (VideoModel videoModel : videoList)
                {
                    videoModel.setMultiselectMode(multiselect);
                    videoModel.setSelected(false);
                }
                adapter.notifyDataSetChanged();
            }
        };

        WhatsappActivity whatsappActivity = (WhatsappActivity) getActivity();
        // requireNonNull fails at once if no activity is attached. The download listener only
        // re-checks access.
        Objects.requireNonNull(whatsappActivity).downloadListener = new WhatsappActivity.DownloadListener()
        {
            @Override
            public void onDownload()
            {
                updatePermissionState();
            }
        };

        WhatsappActivity whatsappActivity2 = (WhatsappActivity) getActivity();
        whatsappActivity2.toolbarActionListener = new WhatsappActivity.ToolbarActionListener()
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
                // Selected items are collected first because deleteFiles removes entries from
                // videoList, which would break a loop over that same list.
                ArrayList<VideoModel> videos = new ArrayList<>();
                for (VideoModel videoModel : videoList)
                {
                    if (videoModel.isSelected())
                    {
                        videos.add(videoModel);
                    }
                }
                adapter.notifyDataSetChanged();
                if (videos.size() < 1)
                {
                    Toast.makeText(getActivity(), "Select images to delete", Toast.LENGTH_SHORT).show();
                } else
                {
                    // deleteCount counts only files actually removed: with 3 selected and one file
                    // missing it is 2, which still takes the success branch.
                    int deleteCount = deleteFiles(videos, getActivity());
                    if (deleteCount > 0)
                    {
                        Toast.makeText(getActivity(), getResources().getString(R.string.successfully_deleted), Toast.LENGTH_SHORT).show();
                        ((WhatsappActivity) host).updateContextBar(true, "", WhatsappRecentVideosFragment.this);
                        ((WhatsappActivity) host).showActionCompleteDialog(getResources().getString(R.string.successfully_deleted), WhatsappRecentVideosFragment.this);
                    } else
                    {
                        // Reached when none of the selected files could be deleted.
                        Toast.makeText(getActivity(), "Cannot delete status images. Try again later", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onDownloadAction()
            {
                // When permission is required, the request takes the place of the save, and this
                // call ends without copying anything.
                if (PermissionChecker.isPermissionRequired())
                {
                    // Below Android 11 the launch is not wrapped in a try. From Android 11 on, a
                    // launch that throws falls through to saving.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                    {
                        mediaPermissionLauncher.launch(StatusPaths.STORAGE_PERMISSIONS, null);
                        return;
                    }
                    try
                    {
                        // If the request throws, execution falls through to saveSelectedFiles
                        // without the permission.
                        mediaPermissionLauncher.launch(StatusPaths.STORAGE_PERMISSIONS, null);
                        return;
                    } catch (Exception e2)
                    {
                        e2.printStackTrace();
                    }
                }
                // Reached directly when no permission is required.
                saveSelectedFiles();
            }
        };

        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), recyclerView, new RecyclerItemTouchListener.ItemClickCallback()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // A tap outside multiselect mode does nothing here.
                if (isMultiselectMode)
                {
                    toggleSelection(WhatsappRecentVideosFragment.this, position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position)
            {
                // A long press turns multiselect on for every item and then toggles the pressed
                // one. Once in multiselect mode it only toggles.
                if (!isMultiselectMode)
                {
                    isMultiselectMode = true;
                    for (VideoModel videoModel : videoList)
                    {
                        videoModel.setMultiselectMode(isMultiselectMode);
                    }
                }
                toggleSelection(WhatsappRecentVideosFragment.this, position);
            }
        }));
        allowButton.setOnClickListener(new WhatsappOpenClickListener(this, 1));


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
        // A grant comes back through permissionLauncher's callback, which re-runs
        // updatePermissionState.
        permissionLauncher.launch(StatusPaths.STORAGE_PERMISSIONS, null);
    }

    public interface ReloadSaved
    {
    }

    /**
     * Copies each selected item with FileDeleter.copyFile, then posts a report and refreshes. A
     * copy that throws is logged and skipped but stays in the list, so with 3 selected and 1
     * failure the report still says 3.
     */
    public void saveSelectedFiles()
    {
        ArrayList<VideoModel> videos = new ArrayList<>();
        try
        {
            for (VideoModel videoModel : videoList)
            {
                if (videoModel.isSelected())
                {
                    videos.add(videoModel);
                    String str_path = videoModel.getStr_path();
                    try
                    {
                        // str_path holds a URI string, which is parsed back to a Uri for the copy.
                        Uri uri = Uri.parse(str_path);
                        FileDeleter.copyFile(getActivity(), uri);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            DownloadResultRunnable report = new DownloadResultRunnable();
            report.videos = videos;
            report.fragment = this;
            handler.post(report);
            // reloadListener is a static field on StatusAdapter and may be unset, so it is checked
            // for null first.
            if (StatusAdapter.reloadListener != null)
            {
                StatusAdapter.reloadListener.onReload();
            }
            updatePermissionState();
        } catch (Exception e)
        {
            e.printStackTrace();
            // The screen is refreshed even when the loop fails.
            updatePermissionState();
        }

    }

    /**
     * Shows the progress row and the list, then starts a new VideoLoadRunnable thread. Each
     * successful access check calls this, and each call starts another thread.
     */
    public void showLoading()
    {
        progressLayout.setVisibility(View.VISIBLE);
        permissionLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        Thread thread = new Thread(new VideoLoadRunnable(this, 0));
        thread.start();
    }

    /**
     * Returns null rather than an empty list when no URI is saved, when the source id is neither 0
     * nor 1, or when the folder is missing, is not a directory, or lacks read or write access.
     */
    public final ArrayList<UriFileModel> loadStatusFiles()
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

        // fromTreeUri needs a tree URI, like those the picker stores in preferences.
        DocumentFile folder = DocumentFile.fromTreeUri(requireActivity().getApplicationContext(), Uri.parse(uri));

        if (folder.exists())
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

            // One UriFileModel is added per child, in the order listFiles returns them, with no
            // filtering by type.
            for (int i = 0; i < list.length; i++)
            {
                DocumentFile file = list[i];
                Uri fileUri = file.getUri();
                fileList.add(new UriFileModel(file, fileUri, file.getName()));
            }

            // The showappopenad flag goes back to true only after a successful listing;
            // openFolderPicker is what clears it.
            AppPreferences.getInstance(MyApp.instance).putBoolean("showappopenad", true);
        } else
        {
            return null;
        }

        return fileList;
    }

    // shows the list while the saved folder of the current source is still readable, else asks for access
    public final void updatePermissionState()
    {
        // Both saved URIs are read up front, but only the one for the current source is checked.
        String uri = AppPreferences.getInstance(MyApp.instance).preferences.getString("watreeuri", "");
        String businessUri = AppPreferences.getInstance(MyApp.instance).preferences.getString("wabfolder", "");

        // Only the read grant is tested, even though the pickers request write access too.
        int accessMode = Intent.FLAG_GRANT_READ_URI_PERMISSION;

        int sourceid = AppPreferences.getInstance(MyApp.instance).preferences.getInt("currentstatussource", 0);
        if (sourceid == 0)
        {
            if (!uri.equals(""))
            {
                boolean fullAccess = true;
                Uri treeUri = Uri.parse(uri);

                // Outside a binder call, Binder's calling pid and uid are this process's own, so
                // this tests the app's own grant on the tree.
                int granted = getActivity().checkUriPermission(treeUri, Binder.getCallingPid(), Binder.getCallingUid(), accessMode);

                if (granted != PackageManager.PERMISSION_GRANTED)
                {
                    fullAccess = false;
                }

                if (fullAccess)
                {
                    showLoading();
                    return;
                }
            }
        } else if (sourceid == 1)
        {
            // The business source also requires the saved URI to contain Business; otherwise
            // control falls through to the permission screen.
            if (!businessUri.equals("") && businessUri.contains("Business"))
            {
                boolean fullAccess = true;
                Uri treeUri = Uri.parse(businessUri);

                int granted = getActivity().checkUriPermission(treeUri, Binder.getCallingPid(), Binder.getCallingUid(), accessMode);

                if (granted != PackageManager.PERMISSION_GRANTED)
                {
                    fullAccess = false;
                }

                if (fullAccess)
                {
                    showLoading();
                    return;
                }
            }
        } else
        {
            // An unknown source id leaves both layouts as they are.
            return;
        }
        // Reached for source 0 or 1 when no saved URI passes the checks or the grant is missing.
        permissionLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    public final void openFolderPicker(String folderName)
    {
        // Clears showappopenad while the picker is open, and a successful load sets it again.
        AppPreferences.getInstance(MyApp.instance).putBoolean("showappopenad", false);
        StorageManager sm = (StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            // From Android 10 on, the system intent's initial URI is rewritten from /root/ to
            // /document/ and gets %3A plus folderName appended; for example, base/root/X becomes
            // base/document/X%3A followed by folderName.
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            String uriStr = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString();
            Uri uri = Uri.parse(uriStr.replace("/root/", "/document/") + "%3A" + folderName);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        } else
        {
            // Older versions build the document URI on primary storage directly.
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            String uriStr = "content://com.android.externalstorage.documents/document/primary" + "%3A" + folderName;
            Uri uri = Uri.parse(uriStr);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        }

        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);

        // The picked tree comes back through storageTreeLauncher, which applies the .Statuses
        // rule.
        storageTreeLauncher.launch(intent, null);
    }

    /**
     * Opens a tree picker whose result goes to the given launcher. treeUri must be a whole tree
     * URI: it is parsed to build the starting location.
     */
    public static void openDocumentTree(WhatsappRecentVideosFragment fragment, String treeUri, ActivityResultLauncher<Intent> launcher)
    {
        Uri uri = Uri.parse(treeUri);
        // getUri() on the tree DocumentFile gives the tree's document URI, the form
        // EXTRA_INITIAL_URI takes.
        DocumentFile tree = DocumentFile.fromTreeUri(fragment.getActivity(), uri);

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);

        // EXTRA_INITIAL_URI is only supported from Android 8.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, tree.getUri());
        }

        launcher.launch(intent, null);
    }

    /**
     * Positions past the end are ignored. Otherwise the item is toggled and the selected items are
     * recounted for the context bar; for example, 2 selected out of 5 shows "2 selected".
     */
    public static void toggleSelection(WhatsappRecentVideosFragment fragment, int position)
    {
        if (position >= fragment.videoList.size())
        {
            return;
        }
        VideoModel videoModel = fragment.videoList.get(position);
        ArrayList<VideoModel> selectedVideoModels = new ArrayList<>();
        // A null item or a null host skips the toggle as well.
        if (videoModel == null || fragment.host == null)
        {
            return;
        }

        videoModel.toggle();

        for (VideoModel v : fragment.videoList)
        {
            if (v.isSelected())
            {
                selectedVideoModels.add(v);
            }
        }
        ((WhatsappActivity) fragment.host).updateContextBar(true, selectedVideoModels.size() + " selected", fragment);
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Only when delete() returns true does deleteCount go up and the entry leave videoList.
     */
    private int deleteFiles(ArrayList<VideoModel> videos, Context context)
    {
        int deleteCount = 0;
        for (VideoModel videoModel : videos)
        {
            // The index is looked up again for each item, so removals earlier in this loop do not
            // shift it.
            int index = videoList.indexOf(videoModel);
            DocumentFile file = DocumentFile.fromSingleUri(context, Uri.parse(videoModel.getStr_path()));
            // Files that no longer exist are skipped and stay in videoList.
            if (file.exists())
            {
                try
                {
                    if (file.delete())
                    {
                        deleteCount++;
                        videoList.remove(index);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return deleteCount;
    }

    /**
     * Toggles every item: with none selected all become selected, and with all selected all are
     * cleared. With 2 of 5 selected, the two are cleared first, and the toggle then selects all 5.
     */
    private void performSelectAllAction() {
        ArrayList<VideoModel> videos = new ArrayList<>();
        for (VideoModel videoModel : videoList) {
            if (videoModel.isSelected()) {
                videos.add(videoModel);
            }
        }
        int selectedCount = 0;
        // a partial selection is cleared first, so the toggle below selects everything
        if (videos.size() > 0 && videos.size() < videoList.size()) {
            for (VideoModel videoModel : videos) {
                videoModel.setSelected(false);
            }
        }
        for (VideoModel videoModel : videoList) {
            videoModel.toggle();
            if (videoModel.isSelected()) {
                selectedCount++;
            }
        }
        adapter.notifyDataSetChanged();
        ((WhatsappActivity) host).updateContextBar(true, selectedCount + " selected", WhatsappRecentVideosFragment.this);
    }

    /**
     * Hands every selected item to ShareHelper. With none selected it asks the user to select
     * items, and a failure while sharing is only logged.
     */
    private void performShareAction() {
        ArrayList<VideoModel> videos = new ArrayList<>();
        for (VideoModel videoModel : videoList) {
            if (videoModel.isSelected()) {
                videos.add(videoModel);
            }
        }
        if (videos.size() < 1) {
            Toast.makeText(getActivity(), "Select images to share", Toast.LENGTH_SHORT).show();
        } else {
            try
            {
                ShareHelper.shareFiles(videos, getActivity());
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called once a valid .Statuses folder has been saved, through the static
     * reloadImagesCallback.
     */
    public interface ReloadImages
    {
        void reload();
    }
}
