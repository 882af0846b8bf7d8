// Thin view of libphonenumber's Phonemetadata.NumberFormat under the name the app's code uses; hands on to the real library.
package ua;

import com.google.i18n.phonenumbers.Phonemetadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class e_2 {
    /** Pattern the national number must match (getPattern). */
    public final String r;
    /** Replacement format (getFormat). */
    public final String s;
    /** Leading digits patterns, in the library's order (getLeadingDigitsPattern). */
    public final List<String> t;

    public e_2(Phonemetadata.NumberFormat format) {
        this.r = format.getPattern();
        this.s = format.getFormat();
        List<String> patterns = new ArrayList<>(format.getLeadingDigitsPatternCount());
        for (int i = 0; i < format.getLeadingDigitsPatternCount(); i++) {
            patterns.add(format.getLeadingDigitsPattern(i));
        }
        this.t = Collections.unmodifiableList(patterns);
    }
}
