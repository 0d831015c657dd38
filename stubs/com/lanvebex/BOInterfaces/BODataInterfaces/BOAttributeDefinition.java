package com.lanvebex.BOInterfaces.BODataInterfaces;

/* Stand-in for the BO engine's attribute definition: the data type, a fully qualified class name. */
public interface BOAttributeDefinition {

    String getDataType();
}
