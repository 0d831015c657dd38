package com.lanvebex.catjsystem.catjsyreplica;

import java.util.Vector;

/* Stand-in for the platform's replica model: the ordered list behind ClassDefSet, AttributeDefList
 * and InstanceSet. */
class ItemList<T> {

    protected final Vector<T> _items = new Vector<T>();

    public int getCount() {
        return _items.size();
    }

    public T getItem(int index) {
        return _items.elementAt(index);
    }

    public void remove(int index) {
        _items.removeElementAt(index);
    }
}
