package com.app.nativex.statussaver.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.nativex.statussaver.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The sheet the statuses screen opens on back: its exit button finishes the host activity
 * (ExitDialogClickListener, type 1), its cancel button closes the sheet (ExitSheetClickListener).
 */
public class ExitBottomSheetFragment extends BottomSheetDialogFragment {

    /** The host; ExitDialogClickListener finishes it. */
    public Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = requireActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Once shown, the sheet gets its rounded background and opens expanded.
        dialog.setOnShowListener(new ExitSheetShowListener(dialog));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_exit_sheet, container, false);
        rootView.findViewById(R.id.btn_exit).setOnClickListener(new ExitDialogClickListener(this, 1));
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(new ExitSheetClickListener(this));
        return rootView;
    }
}
