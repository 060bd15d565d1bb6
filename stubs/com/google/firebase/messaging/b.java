// Stand-in for Firebase's RemoteMessage (obfuscated b): a received push message.
package com.google.firebase.messaging;

import java.util.Map;

public final class b {

    private final Map<String, String> data;

    b(Map<String, String> data) {
        this.data = data;
    }

    /** The message's data payload. */
    public Map<String, String> a() {
        return data;
    }
}
