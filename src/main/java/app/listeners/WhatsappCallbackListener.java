/*
 * ProgressDialog callback that adds no methods of its own and keeps only the activity reference.
 */
package app.listeners;

import com.app.nativex.statussaver.WhatsappActivity;

import dialogs.ProgressDialog;

public class WhatsappCallbackListener implements ProgressDialog.Callback {
    public final WhatsappActivity activity;

    public WhatsappCallbackListener(WhatsappActivity activity) {
        this.activity = activity;
    }

}
