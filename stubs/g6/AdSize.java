// Stand-in for the ads SDK's banner size: it only keeps the width asked for; see README.
package g6;

import android.content.Context;

public class AdSize {
    public final int widthDp;

    private AdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    /** An adaptive banner size for a width in dp. */
    public static AdSize a(Context context, int widthDp) {
        return new AdSize(widthDp);
    }
}
