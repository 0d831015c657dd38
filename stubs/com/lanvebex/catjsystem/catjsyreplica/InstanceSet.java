package com.lanvebex.catjsystem.catjsyreplica;

/* Stand-in for the platform's replica model: the rows of a table, in order of creation. */
public class InstanceSet extends ItemList<Instance> {

    public void removeAll() {
        _items.removeAllElements();
    }
}
