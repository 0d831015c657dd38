package com.lanvebex.PPRNBregistry.controler.defaultkit;

import com.lanvebex.PPRNBregistry.controler.interfaces.type.WSColumnDefinition;

/* Stand-in for the platform's web-service column: a name and a value type code. */
public class DefaultWSColumnDef implements WSColumnDefinition {

    private final int _valueType;
    private String _name;

    public DefaultWSColumnDef(int valueType) {
        _valueType = valueType;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public int getValueType() {
        return _valueType;
    }
}
