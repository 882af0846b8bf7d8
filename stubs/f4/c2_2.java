// Stand-in for a media player internal reached only by a branch no app code builds; see README.
package f4;

public class c2_2 {
    public Object e;
    public Object f;
    public Object g;
    public Object l;
    public Object m;
}
