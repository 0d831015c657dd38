package com.lanvebex.PPRNBregistry.controler.defaultkit;

import java.util.Vector;

/* Stand-in for the platform's web-service rows. */
public class DefaultWSResultSet {

    private final Vector<Object[]> _rows;

    public DefaultWSResultSet(int capacity) {
        _rows = new Vector<Object[]>(capacity);
    }

    public void addRow(Object[] row) {
        _rows.addElement(row);
    }

    public Vector<Object[]> getRows() {
        return _rows;
    }
}
