// Stand-in for the ads SDK's initialization listener; see README.
package initialization;

public interface InitializationListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
