// Stand-in for Firebase's RemoteMessage: a received push message.
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;

    RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    /** The message's data payload. */
    public Map<String, String> getData() {
        // Returns the constructor's map as is, so it may be null; Firebase returns an empty map
        // instead.
        return data;
    }
}
