// Stand-in for the ad mediation library's ad error.
package aderror;

public final class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
