// Stand-in for a Firebase internal reached only by a branch no app code builds; see README.
package androidx.appcompat.widget;

import android.content.Context;

public class a0_2 {

    public static a0_2 a(Context context, String name) {
        return null;
    }

    public void c() {
    }
}
