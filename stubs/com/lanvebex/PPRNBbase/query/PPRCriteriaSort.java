package com.lanvebex.PPRNBbase.query;

/* Stand-in for the platform's sort criterion: an attribute name and an order. */
public class PPRCriteriaSort {

    private final String _attributeName;
    private final boolean _ascending;

    public PPRCriteriaSort(String attributeName, boolean ascending) {
        _attributeName = attributeName;
        _ascending = ascending;
    }

    public String getAttributeName() {
        return _attributeName;
    }

    public boolean getAscending() {
        return _ascending;
    }
}
