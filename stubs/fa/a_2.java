// Stand-in for a Firebase internal reached only by a branch no app code builds; see README.
package fa;

public class a_2 {

    public static class b_2 {
        public String a;

        public void b(int value) {
        }

        public d_2 a() {
            return null;
        }
    }
}
