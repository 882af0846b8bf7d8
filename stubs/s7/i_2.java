// Stand-in for the Play Billing library's bundle and logging helper: reads answers out of a Bundle and logs; see README.
package s7;

import android.os.Bundle;
import android.util.Log;

public final class i_2 {

    private i_2() {
    }

    /**
     * The response code under "RESPONSE_CODE": 0 (OK) when the key is absent, 6 (ERROR) for a null
     * bundle or a value that is not an int.
     */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        if (!bundle.containsKey("RESPONSE_CODE")) {
            return 0;
        }
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    /** The debug message under "DEBUG_MESSAGE"; "" for a null bundle or an absent message. */
    public static String d(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received!");
            return "";
        }
        return bundle.getString("DEBUG_MESSAGE", "");
    }

    /** Logs a warning. */
    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    /** Logs a warning with its cause. */
    public static void g(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
