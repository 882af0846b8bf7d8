// Stand-in for the ads SDK's internal logger: writes to the Android log; see README.
package m7;

import android.util.Log;

public class b60 {

    public static void e(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
