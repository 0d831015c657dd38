package com.lanvebex.catjwsinfra.catjwsitype;

import com.lanvebex.catjsystem.catjsyreplica.Replica;

/* Stand-in for the platform's web-service holder type: holds one replica. */
public class ReplicaHolder {

    private Replica _value;

    public Replica getValue() {
        return _value;
    }

    public void setValue(Replica value) {
        _value = value;
    }
}
