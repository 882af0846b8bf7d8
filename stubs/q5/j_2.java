// Stand-in for a media player internal reached only by a branch no app code builds; see README.
package q5;

import f4.h1_2;

public class j_2 implements k4.h {

    public j_2(Object value, h1_2 input) {
    }
}
