// Stand-in for a media player internal reached only by a branch no app code builds; see README.
package f5;

import f4.h1_2;

public class o_2 {

    public static class b_2 implements k4.h {

        public b_2(h1_2 input) {
        }
    }
}
