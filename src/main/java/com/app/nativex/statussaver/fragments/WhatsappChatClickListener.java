package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import com.app.nativex.statussaver.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;

/**
 * Shared click handler. Type 0 expects a Dialog as the target and dismisses it. Any other type
 * expects a DirectChatFragment and runs the direct-chat flow. A target that does not match its
 * type throws ClassCastException at the cast.
 */
public final class WhatsappChatClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public WhatsappChatClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((Dialog) this.target).dismiss();
                return;
            default:
                DirectChatFragment fragment = (DirectChatFragment) this.target;
                int i = DirectChatFragment.requestToken;
                fragment.clearFocus();
                // A null parse result skips formatting and validation and goes straight to the
                // error on the phone input.
                ua.h parsed = fragment.parsePhoneNumber();
                if (parsed != null) {
                    ua.d_2 phoneUtil = fragment.phoneUtil;
                    Objects.requireNonNull(phoneUtil);
                    String format;
                    // The raw text in A is kept only when s is 0, z is set and A is non-empty.
                    // Every other case builds the text from the national number below.
                    if (parsed.s == 0 && parsed.z && (format = parsed.A).length() > 0) {
                        // the raw input is used as entered
                    } else {
                        StringBuilder phoneNumberBuilder = new StringBuilder(20);
                        phoneNumberBuilder.setLength(0);
                        int countryCode = parsed.r;
                        String nationalNumber = phoneUtil.f(parsed);
                        // Only calling codes listed in phoneUtil.b get pattern formatting. Any
                        // other code keeps the bare national number.
                        if (phoneUtil.b.containsKey(countryCode)) {
                            ua.f_2 metadata = phoneUtil.e(countryCode, phoneUtil.i(countryCode));
                            ua.e_2 chosenFormat = null;
                            // The o0 list takes precedence whenever it is non-empty. Otherwise n0
                            // is searched.
                            List<ua.e_2> list = metadata.o0.size() != 0 ? metadata.o0 : metadata.n0;
                            Iterator<ua.e_2> it = list.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                ua.e_2 next = it.next();
                                // An entry with a non-empty t list is considered only when the
                                // last pattern in t matches the start of the number. The first
                                // entry whose r pattern matches the whole number wins, so list
                                // order decides ties.
                                if (next.t.size() != 0) {
                                    if (!phoneUtil.e.a(next.t.get(next.t.size() - 1)).matcher(nationalNumber).lookingAt()) {
                                        continue;
                                    }
                                }
                                if (phoneUtil.e.a(next.r).matcher(nationalNumber).matches()) {
                                    chosenFormat = next;
                                    break;
                                }
                            }
                            if (chosenFormat != null) {
                                // With no matching entry the national number is appended
                                // unformatted.
                                nationalNumber = phoneUtil.e.a(chosenFormat.r).matcher(nationalNumber).replaceAll(chosenFormat.s);
                            }
                            phoneNumberBuilder.append(nationalNumber);
                            // An extension is appended only when t_3 is set and u is non-empty.
                            // The separator is h0 when g0 is set, else " ext. ".
                            if (parsed.t_3 && parsed.u.length() > 0) {
                                phoneNumberBuilder.append(metadata.g0 ? metadata.h0 : " ext. ");
                                phoneNumberBuilder.append(parsed.u);
                            }
                            // Runs after the national part and the extension are in the builder,
                            // so q sees the whole text.
                            phoneUtil.q(countryCode, 2, phoneNumberBuilder);
                        } else {
                            phoneNumberBuilder.append(nationalNumber);
                        }
                        format = phoneNumberBuilder.toString();
                    }
                    // Check that the number is valid for the region of its calling code
                    ua.h parsed2 = fragment.parsePhoneNumber();
                    // Stays false on a null second parse, on missing region metadata, or when the
                    // check below fails.
                    boolean valid = false;
                    if (parsed2 != null) {
                        ua.d_2 util = fragment.phoneUtil;
                        Objects.requireNonNull(util);
                        int callingCode = parsed2.r;
                        List<String> regionCodes = util.b.get(callingCode);
                        String regionCode = null;
                        if (regionCodes != null) {
                            // With several regions, the first candidate that passes its r0 or h
                            // test is taken. If none passes, regionCode stays null.
                            if (regionCodes.size() == 1) {
                                regionCode = regionCodes.get(0);
                            } else {
                                String significantNumber = util.f(parsed2);
                                for (String candidate : regionCodes) {
                                    ua.f_2 candidateMetadata = util.d(candidate);
                                    if (candidateMetadata.q0
                                            ? util.e.a(candidateMetadata.r0).matcher(significantNumber).lookingAt()
                                            : util.h(significantNumber, candidateMetadata) != 12) {
                                        regionCode = candidate;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // An unknown calling code is only logged. regionCode stays null and
                            // e(callingCode, null) decides whether validation goes on.
                            ua.d_2.h.log(Level.INFO, "Missing/invalid country_code (" + callingCode + ")");
                        }
                        ua.f_2 regionMetadata = util.e(callingCode, regionCode);
                        if (regionMetadata != null) {
                            boolean regionMatches = true;
                            // Region "001" skips the calling-code comparison. Any other region
                            // must have metadata, or IllegalArgumentException is thrown out of the
                            // click handler.
                            if (!"001".equals(regionCode)) {
                                ua.f_2 regionCheck = util.d(regionCode);
                                if (regionCheck == null) {
                                    throw new IllegalArgumentException("Invalid region code: " + regionCode);
                                }
                                regionMatches = callingCode == regionCheck.a0;
                            }
                            valid = regionMatches && util.h(util.f(parsed2), regionMetadata) != 12;
                        }
                    }
                    if (valid) {
                        String replace = format.replace("-", "").replace(" ", "");
                        Context context = fragment.getActivity();
                        String url = "https://wa.me/" + replace.replace("+", "");
                        ArrayList arrayList = new ArrayList();
                        new Intent("android.intent.action.VIEW", Uri.parse(url));
                        Intent intent2 = new Intent("android.intent.action.SEND");
                        intent2.setType("text/plain");
                        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent2, 0);
                        ArrayList arrayList2 = new ArrayList();
                        Iterator<ResolveInfo> sendIterator = queryIntentActivities.iterator();
                        while (sendIterator.hasNext()) {
                            ActivityInfo sendInfo = sendIterator.next().activityInfo;
                            String packageName = sendInfo.packageName;
                            // Any package name containing "com.whatsapp" matches, and that
                            // includes "com.whatsapp.w4b".
                            if (packageName.contains("com.whatsapp") || packageName.contains("com.whatsapp.w4b")) {
                                Intent intent3 = new Intent("android.intent.action.SEND");
                                intent3.setComponent(new ComponentName(packageName, sendInfo.name));
                                intent3.setType("text/plain");
                                arrayList2.add(intent3);
                            }
                        }
                        // The SEND matches only decide below whether the toast is shown.
                        Intent[] intentArr = (Intent[]) arrayList2.toArray(new Intent[0]);
                        Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        Iterator<ResolveInfo> viewIterator = fragment.getActivity().getPackageManager().queryIntentActivities(intent4, 0).iterator();
                        while (viewIterator.hasNext()) {
                            ActivityInfo activityInfo = viewIterator.next().activityInfo;
                            String packageName = activityInfo.packageName;
                            String activityName = activityInfo.name;
                            // Each matching VIEW handler gets its own intent pinned to its
                            // component.
                            if (packageName.contains("com.whatsapp") || packageName.contains("com.whatsapp.w4b")) {
                                Intent intent5 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                intent5.setComponent(new ComponentName(packageName, activityName));
                                arrayList.add(intent5);
                            }
                        }
                        try {
                            // The first VIEW intent becomes the chooser base and the rest become
                            // initial intents. If no WhatsApp package handles the URL, remove(0)
                            // throws, the catch logs it, and nothing opens.
                            Intent createChooser = Intent.createChooser((Intent) arrayList.remove(0), "Open with");
                            // When no SEND target exists, a toast is shown but the chooser is
                            // still started.
                            if (intentArr.length > 0) {
                                createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) arrayList.toArray(new Parcelable[0]));
                            } else {
                                Toast.makeText(context, R.string.no_apps_to_share, 0).show();
                            }
                            fragment.startActivity(createChooser);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
                // Reached when parsing fails or the number is not valid.
                fragment.phoneInput.setError(fragment.getString(R.string.enter_a_val_number));
                return;
        }
    }
}
