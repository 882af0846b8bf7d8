// Stand-in for the ads SDK's background initialization task: does nothing; see README.
package ads;

import android.content.Context;

import initialization.InitializationListener;

public class BackgroundInitTask implements Runnable {

    public BackgroundInitTask(MobileAdsManager manager, Context context, InitializationListener listener, int kind) {
    }

    @Override
    public void run() {
    }
}
