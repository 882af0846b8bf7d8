// Stand-in for a Firebase internal reached only by a branch no app code builds; see README.
package da;

import java.util.concurrent.Executor;

public class b_2 {
    public static final Object m = new Object();

    public s9.d_2 a;
    public fa.c_2 c;
    public Executor i;

    public String g(fa.d_2 entry) {
        return null;
    }

    public void j(fa.d_2 entry) {
    }
}
