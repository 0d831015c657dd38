package com.lanvebex.BOInterfaces.BODataInterfaces.type;

/* Stand-in for the BO engine's renderer type: what the engine asks to show a form. */
public interface BORenderer {

    Object getRepresentation(String repType, Object parent);

    boolean isRepTypeSupported(String repType);
}
