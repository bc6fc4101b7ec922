// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (named in the README).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
