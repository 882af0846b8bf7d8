// Thin view of libphonenumber's PhoneNumberUtil that opens the members the chat code calls; hands on to the real library.
package ua;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType;
import com.google.i18n.phonenumbers.Phonemetadata;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.internal.MatcherApi;
import com.google.i18n.phonenumbers.internal.RegexBasedMatcher;
import com.google.i18n.phonenumbers.internal.RegexCache;
import com.google.i18n.phonenumbers.metadata.DefaultMetadataDependenciesProvider;
import com.google.i18n.phonenumbers.metadata.source.MetadataSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public final class PhoneNumberUtil {
    /** The library's own logger. */
    public static final Logger logger = Logger.getLogger(com.google.i18n.phonenumbers.PhoneNumberUtil.class.getName());

    private static PhoneNumberUtil instance;

    private final com.google.i18n.phonenumbers.PhoneNumberUtil util;
    private final MetadataSource metadataSource;
    private final MatcherApi matcherApi = RegexBasedMatcher.create();

    /** Calling code -> region codes ("001" for non-geographical codes), main region first. */
    public final Map<Integer, List<String>> countryCallingCodeToRegionCodeMap;
    /** Regex cache, sized as the library's. */
    public final RegexCache regexCache = new RegexCache(100);

    private PhoneNumberUtil(com.google.i18n.phonenumbers.PhoneNumberUtil util, MetadataSource metadataSource) {
        this.util = util;
        this.metadataSource = metadataSource;
        Map<Integer, List<String>> map = new HashMap<>();
        for (int code : util.getSupportedCallingCodes()) {
            map.put(code, util.getRegionCodesForCountryCode(code));
        }
        this.countryCallingCodeToRegionCodeMap = Collections.unmodifiableMap(map);
    }

    public static synchronized PhoneNumberUtil getInstance() {
        if (instance == null) {
            instance = new PhoneNumberUtil(com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance(),
                    DefaultMetadataDependenciesProvider.getInstance().getPhoneNumberMetadataSource());
        }
        return instance;
    }

    /** PhoneNumberUtil.parse; null when the text doesn't parse. */
    public Phonenumber.PhoneNumber parse(CharSequence text, String defaultRegion) {
        try {
            return util.parse(text, defaultRegion);
        } catch (NumberParseException ex) {
            return null;
        }
    }

    /** Metadata for a supported region, else null. */
    public Phonemetadata.PhoneMetadata getMetadataForRegion(String regionCode) {
        if (regionCode == null || !util.getSupportedRegions().contains(regionCode)) {
            return null;
        }
        return metadataSource.getMetadataForRegion(regionCode);
    }

    /** Metadata for the region, or for the calling code when the region is "001"; null when there is none. */
    public Phonemetadata.PhoneMetadata getMetadataForRegionOrCallingCode(int countryCallingCode, String regionCode) {
        if (com.google.i18n.phonenumbers.PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY.equals(regionCode)) {
            if (!util.getSupportedGlobalNetworkCallingCodes().contains(countryCallingCode)) {
                return null;
            }
            return metadataSource.getMetadataForNonGeographicalRegion(countryCallingCode);
        }
        return getMetadataForRegion(regionCode);
    }

    /** The main region of a calling code, "001" when non-geographical, "ZZ" when unknown. */
    public String getRegionCodeForCountryCode(int countryCallingCode) {
        return util.getRegionCodeForCountryCode(countryCallingCode);
    }

    public String getNationalSignificantNumber(Phonenumber.PhoneNumber number) {
        return util.getNationalSignificantNumber(number);
    }

    /**
     * The type of a national significant number under the given metadata: UNKNOWN when it fits the
     * general pattern but none of the types, or not even the general pattern.
     */
    public PhoneNumberType getNumberTypeHelper(String nationalNumber, Phonemetadata.PhoneMetadata metadata) {
        if (matches(nationalNumber, metadata.getGeneralDesc())) {
            Phonemetadata.PhoneNumberDesc[] descs = {metadata.getPremiumRate(), metadata.getTollFree(),
                    metadata.getSharedCost(), metadata.getVoip(), metadata.getPersonalNumber(), metadata.getPager(),
                    metadata.getUan(), metadata.getVoicemail(), metadata.getFixedLine(), metadata.getMobile()};
            PhoneNumberType[] types = {PhoneNumberType.PREMIUM_RATE, PhoneNumberType.TOLL_FREE,
                    PhoneNumberType.SHARED_COST, PhoneNumberType.VOIP, PhoneNumberType.PERSONAL_NUMBER,
                    PhoneNumberType.PAGER, PhoneNumberType.UAN, PhoneNumberType.VOICEMAIL,
                    PhoneNumberType.FIXED_LINE, PhoneNumberType.MOBILE};
            for (int i = 0; i < descs.length; i++) {
                if (matches(nationalNumber, descs[i])) {
                    return types[i];
                }
            }
        }
        return PhoneNumberType.UNKNOWN;
    }

    private boolean matches(String nationalNumber, Phonemetadata.PhoneNumberDesc desc) {
        List<Integer> possibleLengths = desc.getPossibleLengthList();
        if (possibleLengths.size() > 0 && !possibleLengths.contains(nationalNumber.length())) {
            return false;
        }
        return matcherApi.matchNationalNumber(nationalNumber, desc, false);
    }

    /** Puts the calling code in front of the text as the INTERNATIONAL format does ("+44 ..."), the only format the app asks for. */
    public void prefixNumberWithCountryCallingCode(int countryCallingCode, PhoneNumberFormat numberFormat,
                                                   StringBuilder formattedNumber) {
        formattedNumber.insert(0, " ").insert(0, countryCallingCode).insert(0, '+');
    }
}
