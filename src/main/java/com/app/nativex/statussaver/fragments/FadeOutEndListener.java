/*
 * Hides the given WhatsappSavedFragment's notification bar (iollNotifications) once an animation
 * ends; start and repeat events do nothing.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;
import android.view.animation.Animation;

class FadeOutEndListener implements Animation.AnimationListener {
    public final WhatsappSavedFragment fragment;

    public FadeOutEndListener(WhatsappSavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the bar no longer takes layout space after the fade.
        fragment.iollNotifications.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
