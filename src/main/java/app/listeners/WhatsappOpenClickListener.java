package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.fragments.ReloadDialogClickListener;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;

/**
 * The allow button of the videos tab before Android 11: shows the dialog that explains the
 * folder access, whose button opens the folder picker of the current source. The target is the
 * WhatsappRecentVideosFragment.
 */
public class WhatsappOpenClickListener implements View.OnClickListener {
    public final Object target;

    public WhatsappOpenClickListener(Object target, int type) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(((WhatsappRecentVideosFragment) target).getActivity(), R.style.AppThemeDialogWide);
        dialog.setContentView(R.layout.dialog_allow_access);
        dialog.findViewById(R.id.btn_allow_access).setOnClickListener(new ReloadDialogClickListener(this, dialog));
        dialog.show();
    }
}
