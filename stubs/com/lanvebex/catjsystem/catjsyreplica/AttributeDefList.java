package com.lanvebex.catjsystem.catjsyreplica;

/* Stand-in for the platform's replica model: the columns of a table, in order. */
public class AttributeDefList extends ItemList<AttributeDef> {

    private final ClassDef _classDef;

    AttributeDefList(ClassDef classDef) {
        _classDef = classDef;
    }

    public void add(AttributeDef attributeDef) {
        attributeDef._classDef = _classDef;
        _items.addElement(attributeDef);
    }
}
