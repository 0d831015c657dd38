package com.lanvebex.BOInterfaces.exception;

/* Stand-in for the BO engine's exception: a checked error of a business object. */
public class BOException extends Exception {

    public BOException(String message) {
        super(message);
    }
}
