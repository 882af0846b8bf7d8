// Stand-in for the ads SDK's initialization task: does nothing; see README.
package ads;

import android.content.Context;

import initialization.InitializationListener;

public class InitTask implements Runnable {

    public InitTask(MobileAdsManager manager, Context context, InitializationListener listener) {
    }

    @Override
    public void run() {
    }
}
