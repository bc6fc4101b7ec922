/*
 * Builds one Google API client set up for Google Sign-In, asking for an ID token for the given
 * server client id along with email and profile, and signs the user out through it. If sign-out is
 * requested while the client is disconnected, the request is held in a flag and a connection is
 * started. The connection callback then runs sign-out again once the client is connected.
 */
package com.eldelin.expressions.data.authorization;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleApiProviderImpl implements GoogleApiProvider,
        GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient mGoogleApiClient;
    /**
     * Set when signOut finds the client disconnected, and cleared in onConnected before the retry
     * so that the retry runs only once.
     */
    private boolean mPendingSignOut = false;

    public GoogleApiProviderImpl(Application application, String serverClientId) {
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestEmail()
                .requestProfile()
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(application)
                .addOnConnectionFailedListener(this)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        if (mPendingSignOut) {
                            mPendingSignOut = false;
                            signOut();
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    @Override
    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    @Override
    public void signOut() {
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient);
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            return;
        }
        // When not connected, record the request and connect; onConnected then calls signOut
        // again, and this time it takes the connected path above.
        mPendingSignOut = true;
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
