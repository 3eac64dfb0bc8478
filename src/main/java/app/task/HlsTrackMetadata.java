package app.task;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import media.MediaInfo;
import media.TaskRegistry;
import media.TrackFormat;
import text.BuilderUtils;
import util.StringUtils;

public final class HlsTrackMetadata implements TaskRegistry.Entry {
    public static final Parcelable.Creator<HlsTrackMetadata> CREATOR = new Parcelable.Creator<HlsTrackMetadata>() {
        @Override
        public final HlsTrackMetadata createFromParcel(Parcel parcel) {
            return new HlsTrackMetadata(parcel);
        }

        @Override
        public final HlsTrackMetadata[] newArray(int size) {
            return new HlsTrackMetadata[size];
        }
    };
    public final List<HlsTrackInfo> entries;
    public final String label;
    public final String language;

    public HlsTrackMetadata(String language, String label, List<HlsTrackInfo> entries) {
        this.language = language;
        this.label = label;
        this.entries = Collections.unmodifiableList(new ArrayList(entries));
    }

    @Override
    public final void populate(MediaInfo.Builder builder) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || HlsTrackMetadata.class != obj.getClass()) {
            return false;
        }
        HlsTrackMetadata hlsTrackMetadata = (HlsTrackMetadata) obj;
        if (!(TextUtils.equals(this.language, hlsTrackMetadata.language) && TextUtils.equals(this.label, hlsTrackMetadata.label) && this.entries.equals(hlsTrackMetadata.entries))) {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int labelHash = 0;
        String language = this.language;
        int hashCode = (language != null ? language.hashCode() : 0) * 31;
        String label = this.label;
        if (label != null) {
            labelHash = label.hashCode();
        }
        return this.entries.hashCode() + ((hashCode + labelHash) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HlsTrackMetadataEntry");
        String str = "";
        if (this.language != null) {
            str = StringUtils.appendAndBuild(BuilderUtils.newBuilder(" [", this.language, ", "), this.label, "]");
        }
        sb.append(str);
        return sb.toString();
    }

    @Override
    public final TrackFormat getWrappedFormat() {
        return null;
    }

    @Override
    public final byte[] getWrappedData() {
        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.language);
        parcel.writeString(this.label);
        List<HlsTrackInfo> list = this.entries;
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            parcel.writeParcelable(list.get(index), 0);
        }
    }

    public HlsTrackMetadata(Parcel parcel) {
        this.language = parcel.readString();
        this.label = parcel.readString();
        int count = parcel.readInt();
        ArrayList arrayList = new ArrayList(count);
        for (int index = 0; index < count; index++) {
            arrayList.add((HlsTrackInfo) parcel.readParcelable(HlsTrackInfo.class.getClassLoader()));
        }
        this.entries = Collections.unmodifiableList(arrayList);
    }

    public static final class HlsTrackInfo implements Parcelable {
        public static final Parcelable.Creator<HlsTrackInfo> CREATOR = new Parcelable.Creator<HlsTrackInfo>() {
            @Override
            public final HlsTrackInfo createFromParcel(Parcel parcel) {
                return new HlsTrackInfo(parcel);
            }

            @Override
            public final HlsTrackInfo[] newArray(int size) {
                return new HlsTrackInfo[size];
            }
        };
        public final String codecs;
        public final String groupId;
        public final int height;
        public final String mimeType;
        public final String name;
        public final int width;

        public HlsTrackInfo(int width, int height, String codecs, String mimeType, String groupId, String name) {
            this.width = width;
            this.height = height;
            this.codecs = codecs;
            this.mimeType = mimeType;
            this.groupId = groupId;
            this.name = name;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || HlsTrackInfo.class != obj.getClass()) {
                return false;
            }
            HlsTrackInfo hlsTrackInfo = (HlsTrackInfo) obj;
            return this.width == hlsTrackInfo.width && this.height == hlsTrackInfo.height && TextUtils.equals(this.codecs, hlsTrackInfo.codecs) && TextUtils.equals(this.mimeType, hlsTrackInfo.mimeType) && TextUtils.equals(this.groupId, hlsTrackInfo.groupId) && TextUtils.equals(this.name, hlsTrackInfo.name);
        }

        @Override
        public final int hashCode() {
            int codecsHash;
            int mimeTypeHash;
            int groupIdHash;
            int result = ((this.width * 31) + this.height) * 31;
            int nameHash = 0;
            String codecs = this.codecs;
            if (codecs != null) {
                codecsHash = codecs.hashCode();
            } else {
                codecsHash = 0;
            }
            result = (result + codecsHash) * 31;
            String mimeType = this.mimeType;
            if (mimeType != null) {
                mimeTypeHash = mimeType.hashCode();
            } else {
                mimeTypeHash = 0;
            }
            result = (result + mimeTypeHash) * 31;
            String groupId = this.groupId;
            if (groupId != null) {
                groupIdHash = groupId.hashCode();
            } else {
                groupIdHash = 0;
            }
            result = (result + groupIdHash) * 31;
            String name = this.name;
            if (name != null) {
                nameHash = name.hashCode();
            }
            return result + nameHash;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.width);
            parcel.writeInt(this.height);
            parcel.writeString(this.codecs);
            parcel.writeString(this.mimeType);
            parcel.writeString(this.groupId);
            parcel.writeString(this.name);
        }

        public HlsTrackInfo(Parcel parcel) {
            this.width = parcel.readInt();
            this.height = parcel.readInt();
            this.codecs = parcel.readString();
            this.mimeType = parcel.readString();
            this.groupId = parcel.readString();
            this.name = parcel.readString();
        }
    }
}
