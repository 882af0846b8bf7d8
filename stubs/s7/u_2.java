// Stand-in for the immutable list bundled in the Play Billing library: a fixed, read-only list; see README.
package s7;

import java.util.AbstractList;

/** A read-only list of the items it was built with. */
public class u_2 extends AbstractList<Object> {

    private final Object[] items;

    public u_2(Object... items) {
        this.items = items.clone();
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= items.length) {
            throw new IndexOutOfBoundsException("Index: " + index + ", size: " + items.length);
        }
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
