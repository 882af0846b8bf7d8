// Thin view of libphonenumber's internal RegexCache (the type of the app code's phoneUtil.e); hands on to the real library.
package ua;

import java.util.regex.Pattern;

public final class RegexCache {
    private final com.google.i18n.phonenumbers.internal.RegexCache cache;

    public RegexCache(int size) {
        this.cache = new com.google.i18n.phonenumbers.internal.RegexCache(size);
    }

    /** The compiled pattern for a regex (getPatternForRegex). */
    public Pattern a(String regex) {
        return cache.getPatternForRegex(regex);
    }
}
