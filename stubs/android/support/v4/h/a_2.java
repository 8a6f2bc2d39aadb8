package android.support.v4.h;

import java.util.HashMap;

/**
 * Stand-in for the support library's ArrayMap, sized for its expected entries.
 */
public class a_2<K, V> extends HashMap<K, V> {

    public a_2(int capacity) {
        super(capacity);
    }
}
