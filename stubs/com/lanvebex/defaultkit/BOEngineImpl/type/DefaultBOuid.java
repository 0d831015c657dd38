package com.lanvebex.defaultkit.BOEngineImpl.type;

import com.lanvebex.BOInterfaces.BODataInterfaces.type.BOuid;

import java.util.UUID;

/* Stand-in for the BO engine's generated identifier: a fresh unique id for each instance. */
public class DefaultBOuid implements BOuid {

    private final String _id = UUID.randomUUID().toString();

    public String getAsString() {
        return _id;
    }
}
