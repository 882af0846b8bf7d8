// Stand-in for the ads SDK's ad request: it carries nothing, since no ads are served here; see README.
package g6;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }
    }
}
