package app.transfer.share;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShareItem implements Parcelable, Cloneable {
    public static final Parcelable.Creator<ShareItem> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            ShareItem shareItem = new ShareItem(0);
            shareItem.name = parcel.readString();
            shareItem.itemId = parcel.readString();
            shareItem.timestamp = parcel.readLong();
            shareItem.size = parcel.readLong();
            shareItem.status = parcel.readInt();
            shareItem.author = parcel.readString();
            shareItem.title = parcel.readString();
            shareItem.path = parcel.readString();
            shareItem.thumbnail = parcel.readString();
            return shareItem;
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new ShareItem[i];
        }
    };
    public String author;
    public String itemId;
    public String name;
    public String path;
    public long size;
    public int status;
    public String thumbnail;
    public String title;
    public long timestamp;

    public ShareItem(long timestamp, String name, String itemId, int status) {
        this.name = name;
        this.itemId = itemId;
        this.timestamp = timestamp;
        this.status = status;
        this.size = 0L;
    }

    public ShareItem() {
    }

    // Leaves all fields at their defaults.
    public ShareItem(int i) {
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.itemId);
        parcel.writeLong(this.timestamp);
        parcel.writeLong(this.size);
        parcel.writeInt(this.status);
        parcel.writeString(this.author);
        parcel.writeString(this.title);
        parcel.writeString(this.path);
        parcel.writeString(this.thumbnail);
    }

    public final String getName() {
        return this.name;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPath() {
        return this.path;
    }

    public final long getSize() {
        return this.size;
    }

    public final int getStatus() {
        return this.status;
    }
}
