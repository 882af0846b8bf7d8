/*
 * Click handler on the saved-files screen that fades out the notifications view, with a
 * FadeOutEndListener attached, and reloads the saved files.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;

public final class SavedAnimateClick implements View.OnClickListener {
    public final WhatsappSavedFragment fragment;

    public SavedAnimateClick(WhatsappSavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WhatsappSavedFragment whatsAppFragmentNotWorkSaved = this.fragment;
        // The listener is set before startAnimation so it is in place when the fade ends.
        // loadFiles starts without waiting for the fade to finish.
        whatsAppFragmentNotWorkSaved.iofadeOutAnimation.setAnimationListener(new FadeOutEndListener(whatsAppFragmentNotWorkSaved));
        whatsAppFragmentNotWorkSaved.iollNotifications.startAnimation(whatsAppFragmentNotWorkSaved.iofadeOutAnimation);
        whatsAppFragmentNotWorkSaved.loadFiles();
    }
}
