package com.lanvebex.catjsystem.catjsyreplica;

/* Stand-in for the platform's replica model: a column, with its type and the table it was added
 * to. */
public class AttributeDef extends Element {

    private final AttributeType _type;
    ClassDef _classDef;

    public AttributeDef(String name, AttributeType type) {
        super(name);
        _type = type;
    }

    public AttributeType getAttributeType() {
        return _type;
    }

    public ClassDef getClassDef() {
        return _classDef;
    }
}
