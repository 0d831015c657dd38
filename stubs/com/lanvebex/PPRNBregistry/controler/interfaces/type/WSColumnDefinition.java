package com.lanvebex.PPRNBregistry.controler.interfaces.type;

/* Stand-in for the platform's web-service column type. */
public interface WSColumnDefinition {

    String getName();
}
