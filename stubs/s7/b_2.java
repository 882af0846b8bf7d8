// Stand-in for the regular immutable list bundled in the Play Billing library: holds the shared empty list; see README.
package s7;

/** The list implementation behind {@link u_2}; {@link #v} is the empty one. */
public class b_2 extends u_2 {

    public static final b_2 v = new b_2();

    public b_2(Object... items) {
        super(items);
    }
}
