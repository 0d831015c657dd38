package com.lanvebex.PPRNBbase.interfaces;

/* Stand-in for the platform's activation type: a view started once its properties are set. */
public interface PPRActivateIF {

    void activate();
}
