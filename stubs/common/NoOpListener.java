// Stand-in for the ads SDK's empty adapter listener; see README.
package common;

public class NoOpListener {
}
