// Stand-in for the ads SDK's logger: writes to the Android log; see README.
package common;

import android.util.Log;

public class Logger {

    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }
}
