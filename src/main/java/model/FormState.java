/*
 * Parcelable record of one peer. writeToParcel and CREATOR.createFromParcel must agree on one
 * order: the int type, five strings, then the device and info names. Each Device is flattened to
 * its deviceName alone and rebuilt from that name.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/** A peer found by the scan, the QR code or a device tile: its name, hotspot SSID and password. */
public final class FormState implements Parcelable {
    public static final Parcelable.Creator<FormState> CREATOR = new Parcelable.Creator<FormState>() {
        @Override
        public FormState createFromParcel(Parcel parcel) {
            // Reads in exactly the write order. Adding a field means adding it at the same
            // position on both sides; otherwise every later string shifts by one.
            FormState state = new FormState(parcel.readInt());
            state.name = parcel.readString();
            state.ssid = parcel.readString();
            state.password = parcel.readString();
            state.identifier = parcel.readString();
            state.value = parcel.readString();
            String deviceName = parcel.readString();
            // A null name means no Device, so a Device whose deviceName was null comes back as a
            // null device, not an empty one.
            if (deviceName != null) {
                state.device = new Device();
                state.device.deviceName = deviceName;
            }
            String infoName = parcel.readString();
            if (infoName != null) {
                state.info = new Device();
                state.info.deviceName = infoName;
            }
            return state;
        }

        @Override
        public FormState[] newArray(int size) {
            return new FormState[size];
        }
    };

    /** A peer's device as the Bluetooth name tells it. */
    public static final class Device {
        public String deviceName;
    }

    public int type;
    public String name;
    public String ssid;
    public String password;
    public String identifier;
    public String value;
    public Device device;
    public Device info;

    /**
     * Leaves type at 0 and every reference null.
     */
    public FormState() {
    }

    public FormState(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.type);
        parcel.writeString(this.name);
        parcel.writeString(this.ssid);
        parcel.writeString(this.password);
        parcel.writeString(this.identifier);
        parcel.writeString(this.value);
        // Only the name is written, so a null Device and a Device with a null name both become a
        // null string here.
        parcel.writeString(this.device == null ? null : this.device.deviceName);
        parcel.writeString(this.info == null ? null : this.info.deviceName);
    }
}
