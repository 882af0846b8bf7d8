package adapters;

/**
 * Holds the hook through which a recent tab, after saving statuses, has the Saved list reload.
 */
public class StatusAdapter {

    /** Set by the Saved tab; the most recently created view owns it. */
    public static ReloadListener reloadListener;

    public interface ReloadListener {
        void onReload();
    }
}
