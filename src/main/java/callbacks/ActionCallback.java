package callbacks;

import androidx.fragment.app.Fragment;

/**
 * What a status tab asks of its host activity: the selection bar, and the dialogs shown after an
 * action ends.
 */
public interface ActionCallback {

    /** Shows (visible true) or hides the context bar, with text such as "3 selected". */
    void updateContextBar(boolean visible, String text, Fragment fragment);

    void showActionCompleteDialog(String text, Fragment fragment);

    void onFilesDeleted(String text, Fragment fragment);
}
