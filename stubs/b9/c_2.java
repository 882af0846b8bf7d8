// Stand-in for the in-app update library's update options: only the update type; see README.
package b9;

public class c_2 {
    final int updateType;

    private c_2(int updateType) {
        this.updateType = updateType;
    }

    /** Options for an update type: 0 flexible, 1 immediate. */
    public static c_2 c(int updateType) {
        return new c_2(updateType);
    }
}
