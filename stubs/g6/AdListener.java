// Stand-in for the ads SDK's ad listener: every callback does nothing unless a subclass overrides it; see README.
package g6;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** The ad has loaded. */
    public void e() {
    }

    public void f() {
    }

    public void F() {
    }

    public void b() {
    }
}
