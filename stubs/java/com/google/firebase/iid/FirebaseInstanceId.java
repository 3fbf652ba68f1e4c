// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId).
// Firebase is not served on Maven Central for this build. The token is made on the device
// (a random UUID, made once and kept for the process).
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;
    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null)
            instance = new FirebaseInstanceId();
        return instance;
    }

    /**
     * Never null here, unlike Firebase's getToken.
     */
    public synchronized String getToken() {
        if (token == null)
            token = UUID.randomUUID().toString();
        return token;
    }
}
