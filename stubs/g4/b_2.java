// Stand-in for a media player internal reached only by a branch no app code builds; see README.
package g4;

public interface b_2 {
    void H();
}
