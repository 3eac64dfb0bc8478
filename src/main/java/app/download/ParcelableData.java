package app.download;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppContextHolder;
import info.LocalInfo;
import strings.StringDecoder;

/**
 * What one side of a transfer tells the other in the handshake (port 45312): its device name, addresses,
 * the peer type and the protocol version. Its JSON form has the keys that ReceiveTask.parseInfo reads.
 */
public final class ParcelableData implements Parcelable {
    /** Protocol version this app speaks (peers check >= 4 and >= 9). */
    public static final int VERSION = 9;

    public static final Parcelable.Creator<ParcelableData> CREATOR = new Parcelable.Creator<ParcelableData>() {
        @Override
        public ParcelableData createFromParcel(Parcel parcel) {
            return new ParcelableData(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public ParcelableData[] newArray(int size) {
            return new ParcelableData[size];
        }
    };

    public String name;
    public int code;
    public String address;
    public String host;
    public int type;
    public int version;

    public ParcelableData(String name, int code, String address, String host, int type, int version) {
        this.name = name;
        this.code = code;
        this.address = address;
        this.host = host;
        this.type = type;
        this.version = version;
    }

    public int getVersion() {
        return this.version;
    }

    /** The local device name, as shown to the peer. */
    public static String getName() {
        String name = null;
        if (Build.VERSION.SDK_INT >= 25 && AppContextHolder.context != null) {
            name = Settings.Global.getString(AppContextHolder.context.getContentResolver(), Settings.Global.DEVICE_NAME);
        }
        return TextUtils.isEmpty(name) ? Build.MODEL : name;
    }

    public static String getLocalInfo() {
        return getName();
    }

    /** JSON in the key order of ReceiveTask.parseInfo / ShareClientTask.parseInfo. */
    public String toJson() {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode("", ""), this.name);
            object.put(StringDecoder.decode("", ""), this.code);
            object.put(StringDecoder.decode("", ""), this.address);
            object.put(StringDecoder.decode("", ""), this.host);
            object.put(StringDecoder.decode("", ""), this.type);
            object.put(StringDecoder.decode("", ""), this.version);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The receiver's reply to the handshake: its own info, tagged with the peer's type. */
    public static String buildResponse(int type, LocalInfo local) {
        return new ParcelableData(local.name, 0, local.address, local.address, type, VERSION).toJson();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeInt(this.code);
        parcel.writeString(this.address);
        parcel.writeString(this.host);
        parcel.writeInt(this.type);
        parcel.writeInt(this.version);
    }
}
