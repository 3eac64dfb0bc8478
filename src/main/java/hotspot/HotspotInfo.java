package hotspot;

import android.os.Parcel;
import android.os.Parcelable;

public final class HotspotInfo implements Parcelable {
    public static final Parcelable.Creator<HotspotInfo> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            HotspotInfo hotspotInfo = new HotspotInfo(0);
            hotspotInfo.ssid = parcel.readString();
            hotspotInfo.passphrase = parcel.readString();
            hotspotInfo.address = parcel.readString();
            return hotspotInfo;
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new HotspotInfo[i];
        }
    };
    public String address;
    public String passphrase;
    public String ssid;

    public HotspotInfo() {}

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.ssid);
        parcel.writeString(this.passphrase);
        parcel.writeString(this.address);
    }

    public HotspotInfo(int i) {}
}
