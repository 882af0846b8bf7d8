/*
 * Activity-result callback for WhatsappSavedFragment that shows a short "deleted" toast only when
 * the launched activity returns RESULT_OK; a cancel or any other code shows nothing.
 */
package com.app.nativex.statussaver.fragments;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class SavedDeleteResult implements ActivityResultCallback {
    public final WhatsappSavedFragment fragment;

    public SavedDeleteResult(WhatsappSavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        WhatsappSavedFragment whatsAppFragmentNotWorkSaved = this.fragment;
        ActivityResult result = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK. The toast length 0 is Toast.LENGTH_SHORT.
        if (result.getResultCode() == -1) {
            Toast.makeText(whatsAppFragmentNotWorkSaved.getActivity(), "deleted", 0).show();
        }
    }
}
