package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file: the status source and folders, the subscription flag and the
 * counters the screens keep.
 */
public class AppPreferences {

    public final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("statussaver", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setSubscribed(boolean subscribed) {
        putBoolean("subscribed", subscribed);
    }

    public boolean isSubscribed() {
        return preferences.getBoolean("subscribed", false);
    }
}
