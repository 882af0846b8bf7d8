package com.app.nativex.statussaver.fragments;

import android.content.DialogInterface;
import android.net.Uri;

import com.app.nativex.statussaver.models.VideoModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows one saved status in a bottom sheet, as MediaSliderBottomsheetFragment does for the recent
 * tabs: its str_path is a file path in the saved folder.
 */
public class MediaSliderSavedFragment extends MediaSliderBottomsheetFragment {

    public static MediaSliderSavedFragment newInstance(ArrayList<? extends VideoModel> items, int position) {
        MediaSliderSavedFragment fragment = new MediaSliderSavedFragment();
        fragment.item = items.get(position);
        return fragment;
    }

    @Override
    protected DialogInterface.OnShowListener showListener(BottomSheetDialog dialog) {
        return new MediaSavedSheetShowListener(dialog);
    }

    @Override
    protected Uri uriOf(VideoModel status) {
        return Uri.fromFile(new File(status.getStr_path()));
    }
}
