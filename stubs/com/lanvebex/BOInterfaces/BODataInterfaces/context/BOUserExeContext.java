package com.lanvebex.BOInterfaces.BODataInterfaces.context;

/* Stand-in for the BO engine's run context type. */
public interface BOUserExeContext {
}
