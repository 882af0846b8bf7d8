package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

import com.app.nativex.statussaver.R;

/**
 * The allow button of the Android 11+ videos tab: shows the dialog that explains the folder
 * access, whose button switches to the current source and opens the folder picker.
 */
public final class AllowClick implements View.OnClickListener {
    public final WhatsappRecentVideosFragmentNew fragment;

    public AllowClick(WhatsappRecentVideosFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(fragment.getActivity(), R.style.AppThemeDialogWide);
        dialog.setContentView(R.layout.dialog_allow_access);
        dialog.findViewById(R.id.btn_allow_access).setOnClickListener(new VideoSourceDialogClick(this, dialog));
        dialog.show();
    }
}
