// Stand-in for a media player internal reached only by a branch no app code builds; see README.
package f4;

public class h1_2 {
}
