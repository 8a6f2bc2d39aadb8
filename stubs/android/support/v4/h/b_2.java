package android.support.v4.h;

import java.util.HashSet;

/**
 * Stand-in for the support library's ArraySet, sized for its expected elements.
 */
public class b_2<E> extends HashSet<E> {

    public b_2(int capacity) {
        super(capacity);
    }
}
