package com.lanvebex.catjdialog;

import java.security.Principal;

/* Stand-in for the platform's user session: the user that a frame is opened for. */
public class CATSession {

    private final Principal _user;

    public CATSession(String userName) {
        _user = () -> userName;
    }

    public Principal getUser() {
        return _user;
    }
}
