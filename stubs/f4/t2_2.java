// Stand-in for a media player internal reached only by a branch no app code builds; see README.
package f4;

public class t2_2 {

    public void d() {
    }

    public static class c_2 {
        public static int b;
    }
}
