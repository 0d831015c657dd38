package com.lanvebex.catjsystem.catjsyreplica;

/* Stand-in for the platform's replica model: a named set of tables (classes). */
public class Replica extends Element {

    private final ClassDefSet _classes = new ClassDefSet();

    public Replica(String name) {
        super(name);
    }

    public ClassDefSet getClasses() {
        return _classes;
    }

    public ClassDef createClassDef(String name) {
        ClassDef classDef = new ClassDef(name);
        _classes._items.addElement(classDef);
        return classDef;
    }
}
