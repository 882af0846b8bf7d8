// Stand-in for a media player internal reached only by a branch no app code builds; see README.
package d6;

public class o_2 {

    public interface a_2 {
        void c(Object listener);
    }
}
