// Stand-in for the ads SDK's banner size: no ad is drawn, so it holds nothing; see README.
package g6;

import android.content.Context;

public class AdSize {

    /** An adaptive banner size for a width in dp. */
    public static AdSize a(Context context, int widthDp) {
        return new AdSize();
    }
}
