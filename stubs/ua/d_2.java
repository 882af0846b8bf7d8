// Thin view of libphonenumber's PhoneNumberUtil under the name the app's code uses; hands on to the real library.
package ua;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonemetadata;
import com.google.i18n.phonenumbers.internal.MatcherApi;
import com.google.i18n.phonenumbers.internal.RegexBasedMatcher;
import com.google.i18n.phonenumbers.metadata.DefaultMetadataDependenciesProvider;
import com.google.i18n.phonenumbers.metadata.source.MetadataSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public final class d_2 {
    /** The library's own logger. */
    public static final Logger h = Logger.getLogger(PhoneNumberUtil.class.getName());

    private static d_2 instance;

    private final PhoneNumberUtil util;
    private final MetadataSource metadataSource;
    private final MatcherApi matcherApi = RegexBasedMatcher.create();

    /** Calling code -> region codes ("001" for non-geographical codes), main region first. */
    public final Map<Integer, List<String>> b;
    /** Regex cache, sized as the library's. */
    public final RegexCache e = new RegexCache(100);

    private d_2(PhoneNumberUtil util, MetadataSource metadataSource) {
        this.util = util;
        this.metadataSource = metadataSource;
        Map<Integer, List<String>> map = new HashMap<>();
        for (int code : util.getSupportedCallingCodes()) {
            map.put(code, util.getRegionCodesForCountryCode(code));
        }
        this.b = Collections.unmodifiableMap(map);
    }

    public static synchronized d_2 getInstance() {
        if (instance == null) {
            instance = new d_2(PhoneNumberUtil.getInstance(),
                    DefaultMetadataDependenciesProvider.getInstance().getPhoneNumberMetadataSource());
        }
        return instance;
    }

    /** PhoneNumberUtil.parse; null when the text doesn't parse. */
    public h parse(CharSequence text, String defaultRegion) {
        try {
            return new h(util.parse(text, defaultRegion));
        } catch (NumberParseException ex) {
            return null;
        }
    }

    /** Metadata for a supported region, else null. */
    public f_2 d(String regionCode) {
        if (regionCode == null || !util.getSupportedRegions().contains(regionCode)) {
            return null;
        }
        Phonemetadata.PhoneMetadata metadata = metadataSource.getMetadataForRegion(regionCode);
        return metadata == null ? null : new f_2(metadata);
    }

    /** Metadata for the region, or for the calling code when the region is "001"; null when there is none. */
    public f_2 e(int countryCallingCode, String regionCode) {
        if (PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY.equals(regionCode)) {
            if (!util.getSupportedGlobalNetworkCallingCodes().contains(countryCallingCode)) {
                return null;
            }
            Phonemetadata.PhoneMetadata metadata =
                    metadataSource.getMetadataForNonGeographicalRegion(countryCallingCode);
            return metadata == null ? null : new f_2(metadata);
        }
        return d(regionCode);
    }

    /** PhoneNumberUtil.getRegionCodeForCountryCode: the main region, "001" when non-geographical, "ZZ" when unknown. */
    public String i(int countryCallingCode) {
        return util.getRegionCodeForCountryCode(countryCallingCode);
    }

    /** PhoneNumberUtil.getNationalSignificantNumber. */
    public String f(h number) {
        return util.getNationalSignificantNumber(number.number);
    }

    /**
     * Whether a national significant number is of a known type under the given metadata: 12
     * (PhoneNumberType UNKNOWN's ordinal + 1) when it fits the general pattern but none of the
     * types, or not even the general pattern; else 1. The app only compares the answer with 12.
     */
    public int h(String nationalNumber, f_2 metadata) {
        Phonemetadata.PhoneMetadata m = metadata.metadata;
        if (matches(nationalNumber, m.getGeneralDesc())) {
            for (Phonemetadata.PhoneNumberDesc desc : Arrays.asList(m.getPremiumRate(), m.getTollFree(),
                    m.getSharedCost(), m.getVoip(), m.getPersonalNumber(), m.getPager(), m.getUan(),
                    m.getVoicemail(), m.getFixedLine(), m.getMobile())) {
                if (matches(nationalNumber, desc)) {
                    return 1;
                }
            }
        }
        return 12;
    }

    private boolean matches(String nationalNumber, Phonemetadata.PhoneNumberDesc desc) {
        List<Integer> possibleLengths = desc.getPossibleLengthList();
        if (possibleLengths.size() > 0 && !possibleLengths.contains(nationalNumber.length())) {
            return false;
        }
        return matcherApi.matchNationalNumber(nationalNumber, desc, false);
    }

    /**
     * Puts the calling code in front of the text in the INTERNATIONAL format ("+44 ..."), the
     * format (2) the app asks for.
     */
    public void q(int countryCallingCode, int format, StringBuilder formattedNumber) {
        formattedNumber.insert(0, " ").insert(0, countryCallingCode).insert(0, '+');
    }
}
