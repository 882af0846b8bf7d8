// Stand-in for the ads SDK's load error: no ads are served here, so nothing ever makes one; see README.
package g6;

public class LoadAdError {
}
