// Stand-in for Google Mobile Ads' InitializationStatus (named in the README); the app reads nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
