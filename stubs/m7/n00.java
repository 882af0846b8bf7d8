// Stand-in for the ads SDK's interstitial ad object: holds a handle that can be released; no ad is shown here; see README.
package m7;

import android.os.RemoteException;

import u6.b_2;

public class n00 extends b_2 {
    public final Handle a = new Handle();

    public static class Handle {
        /** Whether B() has been called. */
        public boolean released;

        /** Releases the ad. */
        public void B() throws RemoteException {
            released = true;
        }
    }
}
