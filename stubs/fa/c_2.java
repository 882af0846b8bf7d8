// Stand-in for a Firebase internal reached only by a branch no app code builds; see README.
package fa;

public class c_2 {

    public d_2 c() {
        return null;
    }

    public void b(d_2 entry) {
    }
}
