/*
 * Each click starts the intent given at construction from the DirectChatFragment, asking for a
 * result, so the outcome comes back to that fragment under request code 17.
 */
package com.app.nativex.statussaver.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class StartActivityClickListener implements View.OnClickListener {

    public final DirectChatFragment fragment;
    public final Intent intent;

    public StartActivityClickListener(DirectChatFragment directChatFragment, Intent intent) {
        this.fragment = directChatFragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Intent intent = this.intent;
        fragment.startActivityForResult(intent, 17);
    }
}
