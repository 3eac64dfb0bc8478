/*
 * Two mutable strings, both null until a caller assigns them.
 */
package model;

/** The parts of a peer's Bluetooth name: its hotspot SSID and the second field ("password"). */
public final class ShareInfo {
    public String ssid;
    public String password;
}
