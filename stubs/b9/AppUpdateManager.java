// Stand-in for the in-app update library's manager: no store is reached; it says no update is available and only counts the flows it starts; see README.
package b9;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import m9.Task;

public class AppUpdateManager {
    private final Context context;
    /** How many update flows startUpdateFlowForResult has started. */
    public int flowsStarted;

    private AppUpdateManager(Context context) {
        this.context = context;
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context.getApplicationContext());
    }

    /** A task whose result is an AppUpdateInfo saying no update is available (availability 1). */
    public Task getAppUpdateInfo() {
        return new Task(new AppUpdateInfo(context, 1, false));
    }

    /**
     * Nothing is shown. As with the store, a flow starts (and is counted in flowsStarted) only for
     * an update type the info allows; the info here knows only the flexible type (0).
     */
    public void startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int updateType, Activity activity,
            int requestCode) throws IntentSender.SendIntentException {
        if (updateType == 0 && appUpdateInfo.a(c_2.c(updateType)) != null) {
            flowsStarted++;
        }
    }
}
