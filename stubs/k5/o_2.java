// Stand-in for a media player internal reached only by a branch no app code builds; see README.
package k5;

import java.util.Set;

public class o_2 {
    public static Set<Integer> p0;

    public void C() {
    }
}
