// Stand-in for the in-app update library's update options: the app asks only for the flexible type; see README.
package b9;

public class c_2 {

    /** Options for an update type: 0 flexible, 1 immediate. */
    public static c_2 c(int updateType) {
        return new c_2();
    }
}
