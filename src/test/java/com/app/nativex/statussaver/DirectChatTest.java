/*
 * Drives the direct-chat page of WhatsappActivity through its Send and Contacts buttons, with fake
 * installed apps deciding what the page may open. Each test starts the page fresh, and any default
 * locale a test changes is put back afterwards. The expected results are these: a typed number
 * becomes a chat link of bare international digits. That link goes to the com.whatsapp activity
 * inside an "Open with" chooser, with other handlers offered as initial intents. Bad or empty
 * input sets an error and starts nothing.
 */
package com.app.nativex.statussaver;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DirectChatTest {
    private static final String WHATSAPP = "com.whatsapp";

    private WhatsappActivity activity;
    private EditText phone;
    /**
     * Captured when the test object is built, before any test changes the locale, so restoreLocale
     * can put it back.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void openDirectChatPage() {
        activity = TestSupport.launchStatuses().get();
        // Page 3 of the pager holds the phone input and the Send and Contacts buttons used below.
        activity.viewPager.setCurrentItem(3);
        TestSupport.idle();
        phone = activity.findViewById(R.id.et_phone);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void typedNumberOpensWhatsappChat() throws Exception {
        install(WHATSAPP, true);
        install("com.whatsapp.w4b", true);

        Intent chooser = send("+1 201-555-0123");

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Open with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent chat = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The typed "+1 201-555-0123" loses its plus sign, spaces and dash, so 1, 201, 555 and
        // 0123 become 12015550123.
        assertEquals(Uri.parse("https://wa.me/12015550123"), chat.getData());
        assertEquals(new ComponentName(WHATSAPP, WHATSAPP + ".Main"), chat.getComponent());
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        // Only the second app appears here, because the first is already the chooser's main
        // target.
        assertEquals(1, others.length);
        assertEquals("com.whatsapp.w4b", ((Intent) others[0]).getComponent().getPackageName());
        assertNull(phone.getError());
    }

    @Test
    public void pickedContactFillsTheInputAndOpensItsChat() throws Exception {
        install(WHATSAPP, true);
        activity.findViewById(R.id.btn_contacts).performClick();

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, picker.intent.getData());
        Uri contact = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(ContactsContract.CommonDataKinds.Phone.NUMBER));
        cursor.setResults(new Object[][]{{"+44 20 7946 0958"}});
        // The page is expected to query the returned contact URI for the NUMBER column, so the
        // cursor is registered for exactly that URI.
        shadowOf(activity.getContentResolver()).setCursor(contact, cursor);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(contact));
        TestSupport.idle();
        assertEquals("+44 20 7946 0958", phone.getText().toString());

        // Focus is given to the input first, so the assertion below shows that Send takes it away.
        phone.requestFocus();
        activity.findViewById(R.id.btn_send).performClick();
        Intent chat = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("https://wa.me/442079460958"), chat.getData());
        assertFalse(phone.hasFocus());
    }

    @Test
    public void sendChecksTheNumberAndTheInstalledApps() throws Exception {
        String error = activity.getString(R.string.enter_a_val_number);
        // only a browser opens the link: no chat, no error
        install("com.android.chrome", true);
        // The browser package also handles the link, yet the page is expected to start nothing for
        // it.
        assertNull(send("+1 201-555-0123"));
        assertNull(phone.getError());

        install(WHATSAPP, false);
        // a number too short for its region, and no number at all
        for (String text : new String[]{"12", ""}) {
            // The input text is used as the assertion message, so a failure names the case.
            assertNull(text, send(text));
            assertEquals(text, error, phone.getError().toString());
            // Cleared so the next case proves that the page sets the error anew.
            phone.setError(null);
        }

        // no app takes a text share: the chat still opens, with a note
        Intent chooser = send("+1 201-555-0123");
        assertEquals(Uri.parse("https://wa.me/12015550123"),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
        assertNull(chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS));
        assertEquals(activity.getString(R.string.no_apps_to_share), ShadowToast.getTextOfLatestToast());

        // a number without "+" is read in the phone's own region
        Locale.setDefault(Locale.UK);
        // In the UK locale the leading 0 of 020 is dropped and country code 44 is added, giving
        // 442079460958.
        chooser = send("020 7946 0958");
        assertEquals(Uri.parse("https://wa.me/442079460958"),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
        assertNull(phone.getError());
    }

    /** Types the text, taps Send, and gives back what the page started (null for nothing). */
    private Intent send(String text) {
        phone.setText(text);
        activity.findViewById(R.id.btn_send).performClick();
        TestSupport.idle();
        // getNextStartedActivity removes what it returns, so each send sees only its own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** An app whose activity opens https://wa.me links and, if shares, takes text/plain SEND. */
    private void install(String pkg, boolean shares) throws Exception {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // addActivityIfNotPresent lets the same package be installed again without adding a second
        // activity.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        // CATEGORY_DEFAULT is needed for implicit intents started by startActivity to resolve to
        // this activity; BROWSABLE matches links opened from a browser.
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addDataScheme("https");
        view.addDataAuthority("wa.me", null);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, view);
        if (shares) {
            IntentFilter share = new IntentFilter(Intent.ACTION_SEND);
            share.addCategory(Intent.CATEGORY_DEFAULT);
            share.addDataType("text/plain");
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, share);
        }
    }
}
