package com.lanvebex.catjsystem.catjsyreplica;

import java.util.HashMap;

/* Stand-in for the platform's replica model: a row, its values by column position; a cell never
 * set reads null. */
public class Instance {

    private final ClassDef _classDef;
    private final HashMap<Integer, Object> _values = new HashMap<Integer, Object>();

    Instance(ClassDef classDef) {
        _classDef = classDef;
    }

    public Object getValue(int index) {
        return _values.get(index);
    }

    public void setValue(int index, Object value) {
        _values.put(index, value);
    }

    public ClassDef getClassDef() {
        return _classDef;
    }
}
