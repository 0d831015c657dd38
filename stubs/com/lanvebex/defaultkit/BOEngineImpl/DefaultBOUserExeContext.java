package com.lanvebex.defaultkit.BOEngineImpl;

import com.lanvebex.BOInterfaces.BODataInterfaces.BOObject;
import com.lanvebex.BOInterfaces.BODataInterfaces.context.BOUserExeContext;
import com.lanvebex.BOInterfaces.BODataInterfaces.type.BOuid;

import java.util.Arrays;
import java.util.HashMap;

/* Stand-in for the BO engine's run context: counts the instances made of each object under each
 * father in this run. */
public class DefaultBOUserExeContext implements BOUserExeContext {

    private final HashMap _counts = new HashMap();

    /** @return 1, 2, 3... for each new instance of uid under father */
    public int getNewInstanceNumber(BOuid uid, BOObject father) {
        return (Integer) _counts.merge(Arrays.asList(uid.getAsString(), father), 1,
                (count, one) -> (Integer) count + 1);
    }
}
