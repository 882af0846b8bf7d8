// Stand-in for a media player internal reached only by a branch no app code builds; see README.
package f4;

public class t0_2 {
    public static int m0;
}
