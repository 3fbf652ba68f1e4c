// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceIdService).
// Firebase is not served on Maven Central for this build. Starting the service tells it the token is
// (re)issued.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        return START_NOT_STICKY;
    }

    public void onTokenRefresh() {
    }
}
