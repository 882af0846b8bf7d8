// Stand-in for an ads SDK start-up step run after initialization: does nothing; see README.
package helpers;

import android.content.Context;

public class InitHelper {

    public static void prepare() {
    }

    public static void init(Context context) {
    }
}
