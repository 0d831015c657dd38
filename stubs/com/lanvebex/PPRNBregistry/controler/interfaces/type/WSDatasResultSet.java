package com.lanvebex.PPRNBregistry.controler.interfaces.type;

import com.lanvebex.PPRNBregistry.controler.defaultkit.DefaultWSMetaData;
import com.lanvebex.PPRNBregistry.controler.defaultkit.DefaultWSResultSet;

/* Stand-in for the platform's web-service result type: columns and rows. */
public interface WSDatasResultSet {

    DefaultWSMetaData getMetaData();

    DefaultWSResultSet getResultSet();
}
