package com.lanvebex.catjsystem.catjsyreplica;

/* Stand-in for the platform's replica model (an in-memory set of tables): a named element. */
public class Element {

    private final String _name;

    protected Element(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }
}
