// Stand-in for a Cast session: connected from its start until it ends.
package com.google.android.gms.cast.framework;

public abstract class Session {

    private static int count;

    private final String sessionId = "session-" + (++count);
    private boolean connected = true;

    public String getSessionId() {
        return sessionId;
    }

    public boolean isConnected() {
        return connected;
    }

    void end() {
        connected = false;
    }
}
