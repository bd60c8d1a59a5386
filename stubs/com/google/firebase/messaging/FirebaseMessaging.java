// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, not served here):
// there is no registration service; the token is the one a test sets, else the task fails.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static volatile String registeredToken;

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        String token = registeredToken;
        return token != null ? Tasks.forResult(token) : Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
