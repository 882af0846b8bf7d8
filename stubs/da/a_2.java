// Stand-in for a Firebase internal reached only by a branch no app code builds; see README.
package da;

public class a_2 implements Runnable {

    public a_2(b_2 installations, boolean value) {
    }

    @Override
    public void run() {
    }
}
