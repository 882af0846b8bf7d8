// Stand-in for a Firebase internal reached only by a branch no app code builds; see README.
package fa;

public class d_2 {

    public boolean i() {
        return false;
    }

    public Object j() {
        return null;
    }
}
