/*
 * Shows one status in a bottom sheet. newInstance keeps only the chosen item in a field, and the
 * field is not saved in arguments, so a system re-creation finds it null and dismisses.
 * onCreateView picks a VideoView or an ImageView by mime type, reading the location through uriOf.
 * onDestroyView stops playback. showListener and uriOf are protected so that a subclass can
 * override them.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.models.VideoModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Shows one status of a recent tab in a bottom sheet: an image, or a video that plays.
 */
public class MediaSliderBottomsheetFragment extends BottomSheetDialogFragment {
    public static int classInit = 0;

    /** The status shown. */
    public VideoModel item;

    public ImageView ivMedia;
    public VideoView vvMedia;

    public MediaSliderBottomsheetFragment() {
    }

    public static MediaSliderBottomsheetFragment newInstance(ArrayList<? extends VideoModel> items, int position) {
        MediaSliderBottomsheetFragment fragment = new MediaSliderBottomsheetFragment();
        // Only this item is kept; the list itself is not.
        fragment.item = items.get(position);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without its status (the list is not saved): nothing to show.
        if (item == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Once shown, the sheet opens expanded.
        dialog.setOnShowListener(showListener(dialog));
        return dialog;
    }

    protected DialogInterface.OnShowListener showListener(BottomSheetDialog dialog) {
        return new MediaSliderSheetShowListener(dialog);
    }

    /** Where the status is: its str_path is a content URI string. */
    protected Uri uriOf(VideoModel status) {
        return Uri.parse(status.getStr_path());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_media_sheet, container, false);
        ivMedia = rootView.findViewById(R.id.iv_media);
        vvMedia = rootView.findViewById(R.id.vv_media);
        // After the dismissal in onCreate, the plain layout is returned with both views left as
        // inflated.
        if (item == null) {
            return rootView;
        }
        Uri uri = uriOf(item);
        String mimeType = item.getMimeType();
        // Any type starting with "video", such as "video" or "video/mp4", plays; a null or any
        // other type is shown as an image.
        if (mimeType != null && mimeType.startsWith("video")) {
            vvMedia.setVisibility(View.VISIBLE);
            vvMedia.setVideoURI(uri);
            vvMedia.start();
        } else {
            ivMedia.setVisibility(View.VISIBLE);
            ivMedia.setImageURI(uri);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Playback stops with the view, so a video does not keep running after the sheet closes;
        // the null check covers a view that was never created.
        if (vvMedia != null) {
            vvMedia.stopPlayback();
        }
        super.onDestroyView();
    }
}
