// Stand-in for the in-app update library's update info: no store is reached, so it says what it was built with; see README.
package b9;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AppUpdateInfo {
    private final Context context;
    /** Update availability: 1 no update available, 2 an update available. */
    public final int a;
    private final boolean flexibleAllowed;

    public AppUpdateInfo(Context context, int availability, boolean flexibleAllowed) {
        this.context = context;
        this.a = availability;
        this.flexibleAllowed = flexibleAllowed;
    }

    /**
     * The intent that would start a flexible update (the only type the app asks about), or null
     * when the info was built without flexibleAllowed.
     */
    public PendingIntent a(c_2 options) {
        if (!flexibleAllowed) {
            return null;
        }
        Intent intent = new Intent().setPackage(context.getPackageName());
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
