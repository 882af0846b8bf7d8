package callbacks;

/**
 * Lets a status list ask its fragment for the storage permission.
 */
public interface SelectionListener {

    void requestStoragePermission();

    void onRetryPermissionClicked();
}
