// Stand-in for the ads SDK's configuration: holds nothing; see README.
package common;

import android.content.Context;

public class AdConfig {
    public static final String bgInitKey = "bg_init";

    public static void init(Context context) {
    }
}
