// Thin view of libphonenumber's Phonenumber.PhoneNumber under the name the app's code uses; hands on to the real library.
package ua;

import com.google.i18n.phonenumbers.Phonenumber;

public final class h {
    /** The wrapped number, for {@link d_2#f(h)}. */
    final Phonenumber.PhoneNumber number;

    /** Country calling code (getCountryCode). */
    public final int r;
    /** National number (getNationalNumber); 0 when unset. */
    public final long s;
    /** hasExtension. */
    public final boolean t_3;
    /** Extension (getExtension); "" when unset. */
    public final String u;
    /** hasRawInput. */
    public final boolean z;
    /** Raw input (getRawInput); "" when unset. */
    public final String A;

    public h(Phonenumber.PhoneNumber number) {
        this.number = number;
        this.r = number.getCountryCode();
        this.s = number.getNationalNumber();
        this.t_3 = number.hasExtension();
        this.u = number.getExtension();
        this.z = number.hasRawInput();
        this.A = number.getRawInput();
    }
}
