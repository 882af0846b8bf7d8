// Stand-in for a Firebase internal reached only by a branch no app code builds; see README.
package s9;

import android.content.Context;

public class d_2 {
    public Context a;

    public void a() {
    }
}
