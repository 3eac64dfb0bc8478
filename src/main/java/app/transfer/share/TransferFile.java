package app.transfer.share;

import android.os.Parcel;
import android.os.Parcelable;

import app.shareutil.FileTypeClassifier;

import java.io.File;
import java.util.ArrayList;

import strings.StringDecoder;
public final class TransferFile implements Parcelable, Cloneable {
    public static final Parcelable.Creator<TransferFile> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            TransferFile transferFile = new TransferFile();
            transferFile.groupName = parcel.readString();
            transferFile.bytesDone = parcel.readLong();
            transferFile.totalBytes = parcel.readLong();
            transferFile.path = parcel.readString();
            transferFile.fileName = parcel.readString();
            transferFile.mediaType = parcel.readInt();
            transferFile.status = parcel.readInt();
            transferFile.errorCode = parcel.readInt();
            transferFile.progress = parcel.readInt();
            transferFile.filePaths = parcel.createStringArrayList();
            transferFile.sessionName = parcel.readString();
            transferFile.items = parcel.createTypedArrayList(ShareItem.CREATOR);
            transferFile.owner = parcel.readString();
            transferFile.sourceUrl = parcel.readString();
            transferFile.target = parcel.readString();
            return transferFile;
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new TransferFile[i];
        }
    };
    public long bytesDone;
    public boolean computed;
    public int errorCode;
    public String fileName;
    public ArrayList<String> filePaths;
    public String thumbPath;
    public String groupName;
    public ArrayList<ShareItem> items;
    public int mediaType;
    public String sessionName;
    public String owner;
    public String path;
    public int progress;
    public String sourceUrl;
    public int status;
    public String target;
    public long totalBytes;

    public TransferFile(String groupName, String path) {
        this.computed = true;
        this.errorCode = 0;
        this.groupName = groupName;
        this.path = path;
        if (this.fileName == null) {
            this.fileName = new File(path).getName();
        }
        this.mediaType = FileTypeClassifier.classify(path);
    }

    public final long getBytesDone() {
        return this.bytesDone;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final boolean isFailed() {
        int i = this.errorCode;
        return i == -1 || i == -3;
    }

    public final void setErrorCode(int i) {
        this.errorCode = i;
    }

    public final String getPath() {
        return this.path;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.groupName);
        parcel.writeLong(this.bytesDone);
        parcel.writeLong(this.totalBytes);
        parcel.writeString(this.path);
        parcel.writeString(this.fileName);
        parcel.writeInt(this.mediaType);
        parcel.writeInt(this.status);
        parcel.writeInt(this.errorCode);
        parcel.writeInt(this.progress);
        parcel.writeStringList(this.filePaths);
        parcel.writeString(this.sessionName);
        parcel.writeTypedList(this.items);
        parcel.writeString(this.owner);
        parcel.writeString(this.sourceUrl);
        parcel.writeString(this.target);
    }

    public final String getThumbPath() {
        return this.thumbPath;
    }

    public final void setPath(String path) {
        this.path = path;
        if (this.fileName == null) {
            this.fileName = new File(path).getName();
        }
        this.mediaType = FileTypeClassifier.classify(this.path);
    }

    public final void setItems(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer(StringDecoder.decode("", ""));
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(this.groupName);
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(this.fileName);
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(this.path);
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(this.totalBytes);
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(this.bytesDone);
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(this.mediaType);
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(this.status);
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(this.progress);
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(this.errorCode);
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(this.filePaths);
        buffer.append(StringDecoder.decode("", ""));
        buffer.append(this.sessionName);
        buffer.append(StringDecoder.decode("", ""));
        return buffer.toString();
    }

    public TransferFile() {
        this.computed = true;
        this.path = "";
        this.errorCode = 0;
    }

    // Leaves all fields at their defaults.
    public TransferFile(int i) {
    }
}
