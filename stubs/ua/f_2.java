// Thin view of libphonenumber's Phonemetadata.PhoneMetadata under the name the app's code uses; hands on to the real library.
package ua;

import com.google.i18n.phonenumbers.Phonemetadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class f_2 {
    /** The wrapped metadata, for {@link d_2#h(String, f_2)}. */
    final Phonemetadata.PhoneMetadata metadata;

    /** Country calling code (getCountryCode). */
    public final int a0;
    /** hasPreferredExtnPrefix. */
    public final boolean g0;
    /** Preferred extension prefix (getPreferredExtnPrefix). */
    public final String h0;
    /** Number formats (getNumberFormatList). */
    public final List<e_2> n0;
    /** International number formats (getIntlNumberFormatList). */
    public final List<e_2> o0;
    /** hasLeadingDigits. */
    public final boolean q0;
    /** Leading digits (getLeadingDigits). */
    public final String r0;

    public f_2(Phonemetadata.PhoneMetadata metadata) {
        this.metadata = metadata;
        this.a0 = metadata.getCountryCode();
        this.g0 = metadata.hasPreferredExtnPrefix();
        this.h0 = metadata.getPreferredExtnPrefix();
        this.n0 = wrap(metadata.getNumberFormatList());
        this.o0 = wrap(metadata.getIntlNumberFormatList());
        this.q0 = metadata.hasLeadingDigits();
        this.r0 = metadata.getLeadingDigits();
    }

    private static List<e_2> wrap(List<Phonemetadata.NumberFormat> formats) {
        List<e_2> wrapped = new ArrayList<>(formats.size());
        for (Phonemetadata.NumberFormat format : formats) {
            wrapped.add(new e_2(format));
        }
        return Collections.unmodifiableList(wrapped);
    }
}
