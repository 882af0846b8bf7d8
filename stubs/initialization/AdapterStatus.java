// Stand-in for the ads SDK's adapter status: no adapters exist here; see README.
package initialization;

public class AdapterStatus {

    public String getDescription() {
        return "";
    }

    public int getLatency() {
        return 0;
    }
}
