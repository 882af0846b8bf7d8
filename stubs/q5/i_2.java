// Stand-in for a media player internal reached only by a branch no app code builds; see README.
package q5;

import f4.h1_2;

public class i_2 {
    public static final i_2 a = new i_2();

    public boolean b(h1_2 input) {
        return false;
    }

    public Object a(h1_2 input) {
        return null;
    }
}
