package com.lanvebex.catjsystem;

import java.util.Arrays;

/* Stand-in for the platform's sort services: a stable sort in place, either way. */
public class CATSortServices {

    public static void sort(Object[] items, CATIComparator comparator, boolean ascending) {
        Arrays.sort(items, (o1, o2) -> ascending ? comparator.compare(o1, o2) : comparator.compare(o2, o1));
    }
}
