// Stand-in for an ads SDK start-up step run after initialization: does nothing; see README.
package helpers;

import android.content.Context;

public class StartupHelper {

    public static void prepare() {
    }

    public static void start(Context context) {
    }
}
