/*
 * Success callback of an app update info query: when an update is available and flexible updates
 * are allowed, it starts the flexible update flow on the activity's appUpdateManager with request
 * code 130.
 */
package app.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.app.nativex.statussaver.HomeActivity;

import b9.AppUpdateInfo;
import m9.OnSuccessListener;

public class InAppUpdateListener implements OnSuccessListener {
    public final HomeActivity activity;

    public InAppUpdateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast expects the task result to be an AppUpdateInfo; any other type throws
        // ClassCastException.
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        // 2: an update is available; options for update type 0 (flexible) must be allowed
        boolean isUpdateFound = updateInfo.a == 2
                && updateInfo.a(b9.c_2.c(0)) != null;

        if (isUpdateFound) {
            Log.d("InAppUpdate", "Update available ");
            // If the flow cannot be started, the SendIntentException is printed and the app
            // carries on without updating.
            try {
                // update type 0 (flexible), the type checked above; request code 130
                activity.appUpdateManager.startUpdateFlowForResult(
                        updateInfo,
                        0,
                        activity,
                        130);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
