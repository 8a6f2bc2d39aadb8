/*
 * Checks that the zzf builders return unmodifiable maps and sets in which duplicates collapse and
 * a repeated key keeps its last value.
 */
package com.google.android.gms.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class zzfTest {

    @Test
    public void buildsUnmodifiableMapsWhereARepeatedKeyKeepsItsLastValue() {
        // Keys and values pair by index, so the third pair overwrites "a", giving {a=3, b=2}.
        Map<String, Integer> map = zzf.zza(new String[] {"a", "b", "a"}, new Integer[] {1, 2, 3});
        assertEquals(Map.of("a", 3, "b", 2), map);
        // The varargs form takes alternating keys and values and must give the same map.
        assertEquals(map, zzf.zza("a", 1, "b", 2, "a", 3));
        assertThrows(UnsupportedOperationException.class, () -> map.put("c", 4));
    }

    @Test
    public void rejectsKeysAndValuesOfDifferentLengths() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> zzf.zza(new String[] {"a", "b"}, new Integer[] {1}));
        // The message names both lengths, keys first.
        assertEquals("Key and values array lengths not equal: 2 != 1", e.getMessage());
    }

    @Test
    public void setsOfTwoThreeFourAndMoreCollapseDuplicatesAndAreUnmodifiable() {
        // Argument counts from two to five all collapse to the same two elements.
        for (Set<String> set : List.of(zzf.zza("a", "b"), zzf.zza("a", "b", "a"), zzf.zza("a", "b", "a", "b"),
                zzf.zza("a", "b", "a", "b", "a"))) {
            assertEquals(Set.of("a", "b"), set);
            assertThrows(UnsupportedOperationException.class, () -> set.add("c"));
        }
    }
}
