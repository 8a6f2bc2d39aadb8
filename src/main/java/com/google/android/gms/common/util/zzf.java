/*
 * Public overloads fill a fresh mutable collection from one of the two private factories, then
 * wrap it with Collections.unmodifiableMap or unmodifiableSet so callers cannot change it. Before
 * that, the array and varargs entry points return the shared Collections empty or singleton
 * instances for zero or one entry. The boolean argument to both factories is passed but never
 * read. Keys or elements that repeat collapse, so a result can hold fewer entries than were
 * passed.
 */
package com.google.android.gms.common.util;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.ArraySet;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Builders for unmodifiable maps and sets. Up to 256 entries they use the support ArrayMap and
 * ArraySet. Larger ones use hash tables with load factor 1.0.
 */
public final class zzf {
    /**
     * Copies the parallel arrays pair by pair into a map sized for i entries; the public caller
     * has already checked that the lengths match, and it does the wrapping. A repeated key keeps
     * its last value.
     */
    private static <K, V> Map<K, V> zza(int i, boolean z, K[] keys, V[] values) {
        Map map = zzb(i, false);
        for (int i2 = 0; i2 < keys.length; i2++) {
            map.put(keys[i2], values[i2]);
        }
        return map;
    }

    /**
     * Later puts overwrite earlier ones, so zza("a", 1, "a", 2, "b", 3) yields {a=2, b=3} with
     * size 2.
     */
    public static <K, V> Map<K, V> zza(K k, V v, K k2, V v2, K k3, V v3) {
        Map map = zzb(3, false);
        map.put(k, v);
        map.put(k2, v2);
        map.put(k3, v3);
        return Collections.unmodifiableMap(map);
    }

    public static <K, V> Map<K, V> zza(K k, V v, K k2, V v2, K k3, V v3, K k4, V v4, K k5, V v5, K k6, V v6) {
        Map map = zzb(6, false);
        map.put(k, v);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
        map.put(k5, v5);
        map.put(k6, v6);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Mismatched lengths fail before anything is built; for example, 3 keys and 2 values throw
     * "Key and values array lengths not equal: 3 != 2".
     */
    public static <K, V> Map<K, V> zza(K[] keys, V[] values) {
        if (keys.length != values.length) {
            int length = keys.length;
            int length2 = values.length;
            // The 66 passed to StringBuilder is only its starting capacity and does not limit the
            // message.
            throw new IllegalArgumentException(new StringBuilder(66).append("Key and values array lengths not equal: ").append(length).append(" != ").append(length2).toString());
        }
        switch (keys.length) {
            case 0:
                return Collections.emptyMap();
            case 1:
                return Collections.singletonMap(keys[0], values[0]);
            default:
                // Two or more pairs go through the private copier with the array length as the
                // size hint.
                return Collections.unmodifiableMap(zza(keys.length, false, keys, values));
        }
    }

    private static <T> Set<T> zza(int i, boolean z) {
        if (i <= 256) {
            return new ArraySet(i);
        }
        return new HashSet(i, 1.0f);
    }

    /**
     * Equal elements collapse, so zza(x, x, y) returns a set of size 2.
     */
    public static <T> Set<T> zza(T t, T t2, T t3) {
        Set set = zza(3, false);
        set.add(t);
        set.add(t2);
        set.add(t3);
        return Collections.unmodifiableSet(set);
    }

    /**
     * Sizes 2 and 4 are filled inline, size 3 reuses the three-argument overload, and larger
     * arrays use Collections.addAll, so every branch of two or more ends up unmodifiable.
     */
    public static <T> Set<T> zza(T... elements) {
        Set<T> set;
        switch (elements.length) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Collections.singleton(elements[0]);
            case 2:
                T t = elements[0];
                T t2 = elements[1];
                set = zza(2, false);
                set.add(t);
                set.add(t2);
                set = Collections.unmodifiableSet(set);
                break;
            case 3:
                set = zza(elements[0], elements[1], elements[2]);
                break;
            case 4:
                t = elements[0];
                t2 = elements[1];
                T t3 = elements[2];
                T t4 = elements[3];
                set = zza(4, false);
                set.add(t);
                set.add(t2);
                set.add(t3);
                set.add(t4);
                set = Collections.unmodifiableSet(set);
                break;
            default:
                set = zza(elements.length, false);
                Collections.addAll(set, elements);
                set = Collections.unmodifiableSet(set);
                break;
        }
        return set;
    }

    /**
     * Size hints up to 256 give an ArrayMap; a hint of 300 gives a HashMap with capacity 300 and
     * load factor 1.0.
     */
    private static <K, V> Map<K, V> zzb(int i, boolean z) {
        if (i <= 256) {
            return new ArrayMap(i);
        }
        return new HashMap(i, 1.0f);
    }
}
