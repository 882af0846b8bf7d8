package com.app.nativex.statussaver.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.R;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

/**
 * The Direct chat page: opens a WhatsApp chat with a typed number, or one picked from the
 * contacts, without saving it first.
 */
public class DirectChatFragment extends Fragment {

    /** The request code of the contact picker. */
    public static int requestToken = 17;

    public EditText phoneInput;
    public ua.PhoneNumberUtil phoneUtil = ua.PhoneNumberUtil.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_direct_chat, container, false);
        phoneInput = view.findViewById(R.id.et_phone);
        view.findViewById(R.id.btn_send).setOnClickListener(new WhatsappChatClickListener(this, 1));
        Intent pickContact = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        view.findViewById(R.id.btn_contacts).setOnClickListener(new StartActivityClickListener(this, pickContact));
        return view;
    }

    public void clearFocus() {
        phoneInput.clearFocus();
    }

    /** The typed number; one without "+" is read in the phone's own region. Null when it doesn't parse. */
    public Phonenumber.PhoneNumber parsePhoneNumber() {
        return phoneUtil.parse(phoneInput.getText(), Locale.getDefault().getCountry());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestToken && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try (Cursor cursor = requireActivity().getContentResolver().query(data.getData(),
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    phoneInput.setText(cursor.getString(0));
                }
            }
        }
    }
}
