package com.lanvebex.BOInterfaces.BODataInterfaces.type;

/* Stand-in for the BO engine's identifier type: an object or attribute id read as text. */
public interface BOuid {

    String getAsString();
}
