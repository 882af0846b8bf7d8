// Stand-in for the tab-strip library's pager adapter base: empty; see README.
package ab;

public abstract class a_2 {

    public a_2() {
    }
}
