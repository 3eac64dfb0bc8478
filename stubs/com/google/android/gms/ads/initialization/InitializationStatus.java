// Stand-in for the Google Mobile Ads SDK InitializationStatus (no adapters here).
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
