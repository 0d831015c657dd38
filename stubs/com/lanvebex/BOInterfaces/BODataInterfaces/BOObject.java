package com.lanvebex.BOInterfaces.BODataInterfaces;

import com.lanvebex.BOInterfaces.BODataInterfaces.context.BOUserExeContext;
import com.lanvebex.BOInterfaces.BODataInterfaces.type.BOuid;
import com.lanvebex.BOInterfaces.exception.BOException;

/* Stand-in for the BO engine's business object type: what the engine copies into a run and asks
 * for its interfaces. */
public interface BOObject {

    BOObject newInstance(BOUserExeContext context, BOuid boUid, String typeName) throws BOException;

    boolean isInterfaceSupported(String interfaceName);
}
