/*
 * Handles clicks on the direct chat screen, with the action picked by the type given at
 * construction. Type 0 only dismisses a Dialog. Any other type reads a phone number from a
 * DirectChatFragment, formats it in international form with the fragment's phoneUtil, and checks
 * it is valid for the region of its calling code. It then opens a chat link built from the digits
 * through a chooser limited to activities whose package names contain the target package string.
 * Input that fails to parse or validate sets an error on phoneInput instead.
 */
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
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType;
import com.google.i18n.phonenumbers.Phonemetadata;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

public final class WhatsappChatClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Type 0 expects a Dialog target and any other value a DirectChatFragment; neither is checked
     * until the cast on click.
     */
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
                fragment.clearFocus();
                Phonenumber.PhoneNumber parsed = fragment.parsePhoneNumber();
                // A null result means the input could not be parsed, and control falls through to
                // the error on phoneInput.
                if (parsed != null) {
                    ua.PhoneNumberUtil phoneUtil = fragment.phoneUtil;
                    String format;
                    // The raw input is kept only when the national number is 0 and a non-empty raw input is set.
                    // Every other case builds the text from the national number below.
                    if (parsed.getNationalNumber() == 0 && parsed.hasRawInput() && (format = parsed.getRawInput()).length() > 0) {
                        // the raw input is used as entered
                    } else {
                        // 20 is only the starting capacity, and the builder grows for longer text;
                        // setLength(0) makes sure it starts empty.
                        StringBuilder phoneNumberBuilder = new StringBuilder(20);
                        phoneNumberBuilder.setLength(0);
                        int countryCode = parsed.getCountryCode();
                        // The format patterns below are matched against this value and rewrite it.
                        String nationalNumber = phoneUtil.getNationalSignificantNumber(parsed);
                        // Only calling codes listed in phoneUtil.countryCallingCodeToRegionCodeMap get pattern formatting. Any
                        // other code keeps the bare national number.
                        if (phoneUtil.countryCallingCodeToRegionCodeMap.containsKey(countryCode)) {
                            // The region code passed in comes from the calling code itself, so the
                            // lookup works from the calling code alone.
                            Phonemetadata.PhoneMetadata metadata = phoneUtil.getMetadataForRegionOrCallingCode(countryCode, phoneUtil.getRegionCodeForCountryCode(countryCode));
                            // Stays null when no entry fits, which leaves nationalNumber
                            // unformatted.
                            Phonemetadata.NumberFormat chosenFormat = null;
                            // The international formats take precedence whenever there are any.
                            // Otherwise the national formats are searched.
                            List<Phonemetadata.NumberFormat> list = metadata.getIntlNumberFormatCount() != 0 ? metadata.getIntlNumberFormatList() : metadata.getNumberFormatList();
                            Iterator<Phonemetadata.NumberFormat> it = list.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                Phonemetadata.NumberFormat next = it.next();
                                // An entry with leading digits patterns is considered only when
                                // the last of them matches the start of the number. The first
                                // entry whose pattern matches the whole number wins, so list
                                // order decides ties.
                                if (next.getLeadingDigitsPatternCount() != 0) {
                                    if (!phoneUtil.regexCache.getPatternForRegex(next.getLeadingDigitsPattern(next.getLeadingDigitsPatternCount() - 1)).matcher(nationalNumber).lookingAt()) {
                                        continue;
                                    }
                                }
                                // matches() needs the whole number to fit the pattern, unlike the
                                // lookingAt() prefix test above.
                                if (phoneUtil.regexCache.getPatternForRegex(next.getPattern()).matcher(nationalNumber).matches()) {
                                    chosenFormat = next;
                                    break;
                                }
                            }
                            if (chosenFormat != null) {
                                // replaceAll fills the format's group references from the
                                // pattern's groups; for example pattern (\d{3})(\d{4}) with format
                                // $1 $2 turns 5551234 into 555 1234.
                                nationalNumber = phoneUtil.regexCache.getPatternForRegex(chosenFormat.getPattern()).matcher(nationalNumber).replaceAll(chosenFormat.getFormat());
                            }
                            phoneNumberBuilder.append(nationalNumber);
                            // A non-empty extension is appended after the preferred extension
                            // prefix when the region has one, else after " ext. ".
                            if (parsed.hasExtension() && parsed.getExtension().length() > 0) {
                                phoneNumberBuilder.append(metadata.hasPreferredExtnPrefix() ? metadata.getPreferredExtnPrefix() : " ext. ");
                                phoneNumberBuilder.append(parsed.getExtension());
                            }
                            // Runs after the national part and the extension are in the builder,
                            // so the calling code goes in front of the whole text.
                            phoneUtil.prefixNumberWithCountryCallingCode(countryCode, PhoneNumberFormat.INTERNATIONAL, phoneNumberBuilder);
                        } else {
                            // Calling codes missing from the map get no calling code prefix
                            // either, so the text is just the national digits.
                            phoneNumberBuilder.append(nationalNumber);
                        }
                        // format now holds either the raw input or the built text, and both go
                        // through the same cleanup before the link is built.
                        format = phoneNumberBuilder.toString();
                    }
                    // Check that the number is valid for the region of its calling code
                    Phonenumber.PhoneNumber parsed2 = fragment.parsePhoneNumber();
                    boolean valid = false;
                    if (parsed2 != null) {
                        ua.PhoneNumberUtil util = fragment.phoneUtil;
                        int callingCode = parsed2.getCountryCode();
                        // A calling code shared by several regions maps to more than one region
                        // code; a code with a single region skips the per-region tests.
                        List<String> regionCodes = util.countryCallingCodeToRegionCodeMap.get(callingCode);
                        String regionCode = null;
                        if (regionCodes != null) {
                            // With several regions, the first candidate that passes its leading
                            // digits or number type test is taken. If none passes, regionCode stays null.
                            if (regionCodes.size() == 1) {
                                regionCode = regionCodes.get(0);
                            } else {
                                String significantNumber = util.getNationalSignificantNumber(parsed2);
                                for (String candidate : regionCodes) {
                                    Phonemetadata.PhoneMetadata candidateMetadata = util.getMetadataForRegion(candidate);
                                    if (candidateMetadata.hasLeadingDigits()
                                            ? util.regexCache.getPatternForRegex(candidateMetadata.getLeadingDigits()).matcher(significantNumber).lookingAt()
                                            : util.getNumberTypeHelper(significantNumber, candidateMetadata) != PhoneNumberType.UNKNOWN) {
                                        regionCode = candidate;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // An unknown calling code is only logged. regionCode stays null and
                            // getMetadataForRegionOrCallingCode(callingCode, null) decides whether validation goes on.
                            ua.PhoneNumberUtil.logger.log(Level.INFO, "Missing/invalid country_code (" + callingCode + ")");
                        }
                        // With regionCode null, validation depends on whether the calling code
                        // alone yields metadata; null metadata leaves valid false.
                        Phonemetadata.PhoneMetadata regionMetadata = util.getMetadataForRegionOrCallingCode(callingCode, regionCode);
                        if (regionMetadata != null) {
                            boolean regionMatches = true;
                            // The region code 001 skips the lookup. For any other region code,
                            // region metadata must exist, or the IllegalArgumentException
                            // propagates out of onClick.
                            if (!"001".equals(regionCode)) {
                                Phonemetadata.PhoneMetadata regionCheck = util.getMetadataForRegion(regionCode);
                                if (regionCheck == null) {
                                    throw new IllegalArgumentException("Invalid region code: " + regionCode);
                                }
                                // The region's own calling code must equal the number's; for
                                // example, a region whose metadata has code 44 fails for a number
                                // with calling code 1.
                                regionMatches = callingCode == regionCheck.getCountryCode();
                            }
                            // A number counts as valid only if the region check passed and its
                            // significant number has a known type under that metadata; UNKNOWN
                            // means invalid.
                            valid = regionMatches && util.getNumberTypeHelper(util.getNationalSignificantNumber(parsed2), regionMetadata) != PhoneNumberType.UNKNOWN;
                        }
                    }
                    if (valid) {
                        // Dashes and spaces go here and the plus sign goes when the link is built,
                        // so +1 555 1234 becomes 15551234.
                        String replace = format.replace("-", "").replace(" ", "");
                        Context context = fragment.getActivity();
                        // The digits are appended to a fixed link prefix, and the same string is
                        // used for every view intent below.
                        String url = "https://wa.me/" + replace.replace("+", "");
                        ArrayList arrayList = new ArrayList();
                        Intent intent2 = new Intent(Intent.ACTION_SEND);
                        intent2.setType("text/plain");
                        // Every activity that takes plain text sends is queried, and only those
                        // whose package name contains one of the two package strings become
                        // explicit send intents in arrayList2.
                        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent2, 0);
                        ArrayList arrayList2 = new ArrayList();
                        Iterator<ResolveInfo> sendIterator = queryIntentActivities.iterator();
                        while (sendIterator.hasNext()) {
                            ActivityInfo sendInfo = sendIterator.next().activityInfo;
                            String packageName = sendInfo.packageName;
                            if (packageName.contains("com.whatsapp") || packageName.contains("com.whatsapp.w4b")) {
                                Intent intent3 = new Intent(Intent.ACTION_SEND);
                                intent3.setComponent(new ComponentName(packageName, sendInfo.name));
                                intent3.setType("text/plain");
                                arrayList2.add(intent3);
                            }
                        }
                        // intentArr is only checked for its length below, to choose between adding
                        // extra choices and showing a toast.
                        Intent[] intentArr = (Intent[]) arrayList2.toArray(new Intent[0]);
                        Intent intent4 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // View intents for the link are resolved the same way, and each matching
                        // activity gets its own explicit intent in arrayList, in the order the
                        // package manager returns them.
                        Iterator<ResolveInfo> viewIterator = fragment.getActivity().getPackageManager().queryIntentActivities(intent4, 0).iterator();
                        while (viewIterator.hasNext()) {
                            ActivityInfo activityInfo = viewIterator.next().activityInfo;
                            String packageName = activityInfo.packageName;
                            String activityName = activityInfo.name;
                            if (packageName.contains("com.whatsapp") || packageName.contains("com.whatsapp.w4b")) {
                                Intent intent5 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                intent5.setComponent(new ComponentName(packageName, activityName));
                                arrayList.add(intent5);
                            }
                        }
                        try {
                            // The first matching view intent becomes the chooser's target and is
                            // removed from the list; if none matched, remove(0) throws
                            // IndexOutOfBoundsException, the catch prints it, and the click ends
                            // without showing an error.
                            Intent createChooser = Intent.createChooser((Intent) arrayList.remove(0), "Open with");
                            if (intentArr.length > 0) {
                                // The extra choices are the view intents left after the removal;
                                // they are added only when at least one send target was found.
                                createChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) arrayList.toArray(new Parcelable[0]));
                            } else {
                                // With no send target found, the toast shows and the chooser still
                                // starts, offering only the first view intent.
                                Toast.makeText(context, R.string.no_apps_to_share, Toast.LENGTH_SHORT).show();
                            }
                            fragment.startActivity(createChooser);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
                // Reached when either parse returns null or validation fails; type 0 returns
                // earlier and never gets here.
                fragment.phoneInput.setError(fragment.getString(R.string.enter_a_val_number));
                return;
        }
    }
}
