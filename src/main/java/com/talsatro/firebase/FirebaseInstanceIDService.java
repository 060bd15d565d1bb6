/*
 * Saves each refreshed Firebase instance ID token to private shared preferences and broadcasts it
 * within the app, while the server step only logs. The steps run in the order store, send,
 * broadcast. A receiver woken by the "registrationComplete" action can therefore read the token
 * back from preferences as well as from the "token" extra.
 */
package com.talsatro.firebase;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = FirebaseInstanceIDService.class
            .getSimpleName();

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.w("sbg1", "token refreshed");

        storeRegIdInPref(refreshedToken);
        sendRegistrationToServer(refreshedToken);

        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", refreshedToken);
        // Only receivers registered through LocalBroadcastManager in this process hear this
        // broadcast.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void sendRegistrationToServer(String token) {
        Log.e(TAG, "sendRegistrationToServer");
    }

    private void storeRegIdInPref(String token) {
        // The "ah_firebase" file and the "regId" key must match whatever reads
        // the token back.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        editor.apply();
    }
}
