/*
 * Contract for signing out and for reaching a shared Google API client.
 */
package com.eldelin.expressions.data.authorization;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleApiProvider {

    void signOut();

    GoogleApiClient getGoogleApiClient();
}
