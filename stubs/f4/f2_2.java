// Stand-in for a media player internal reached only by a branch no app code builds; see README.
package f4;

import java.util.List;

public class f2_2 {

    public interface d_2 {
        void u(List<?> list);

        void K(Object first, Object second);

        void L(Object value);

        void J(Object value);

        void h0(Object value);
    }
}
