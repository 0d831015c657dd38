package com.lanvebex.catjsystem.catjsyreplica;

/* Stand-in for the platform's replica model: the classes of a replica, in order of creation. */
public class ClassDefSet extends ItemList<ClassDef> {

    /** @return the class of that name, or null when there is none */
    public ClassDef getItem(String name) {
        for (ClassDef classDef : _items) {
            if (classDef.getName().equals(name))
                return classDef;
        }
        return null;
    }
}
