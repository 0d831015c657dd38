package com.lanvebex.defaultkit.BOEngineImpl.type;

import com.lanvebex.BOInterfaces.BODataInterfaces.type.BOuid;

/* Stand-in for the BO engine's named identifier: the id is the name, the prefix only says where
 * the name comes from. */
public class StringBOuid implements BOuid {

    private final String _name;

    public StringBOuid(String prefix, String name) {
        _name = name;
    }

    public String getAsString() {
        return _name;
    }
}
