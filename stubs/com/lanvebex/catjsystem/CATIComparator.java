package com.lanvebex.catjsystem;

/* Stand-in for the platform's comparator type. */
public interface CATIComparator {

    int compare(Object o1, Object o2);
}
