// Stand-in for the Google Mobile Ads SDK AdInspectorError.
package com.google.android.gms.ads;

/**
 * Unlike the SDK class, this stub does not extend AdError and exposes public fields instead of
 * getters.
 */
public final class AdInspectorError {
    public final int code;
    public final String message;
    public final String domain;
    public final Object cause;

    public AdInspectorError(int code, String message, String domain, Object cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }
}
