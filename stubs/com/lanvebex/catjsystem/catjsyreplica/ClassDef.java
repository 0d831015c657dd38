package com.lanvebex.catjsystem.catjsyreplica;

/* Stand-in for the platform's replica model: a table, with its columns (attributes) and rows
 * (instances). */
public class ClassDef extends Element {

    private final AttributeDefList _attributes = new AttributeDefList(this);
    private final InstanceSet _instances = new InstanceSet();

    ClassDef(String name) {
        super(name);
    }

    public AttributeDefList getAttributes() {
        return _attributes;
    }

    public InstanceSet getInstances() {
        return _instances;
    }

    public Instance createInstance() {
        Instance instance = new Instance(this);
        _instances._items.addElement(instance);
        return instance;
    }
}
