/*
 * One row of the grouped lists, holding display fields, the wrapped AppItemBean and an optional
 * transfer, and able to pass through a Parcel in bundles and intents. The default and AppItemBean
 * constructors never leave info null, since null input becomes a fresh empty bean. writeToParcel
 * and the Parcel constructor have to write and read the same fields in the same order and with the
 * same types. info travels as a JSON string and task as a nested Parcelable.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.home.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.transfer.share.TransferFile;
import json.JsonConverter;

import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;

/**
 * Row model of the grouped lists (Photos, Videos, Recent, Search, Send/Receive): a group header, a summary
 * or one item. An item row wraps the {@link AppItemBean} it shows ({@link #info()}); transfer rows hold
 * their {@link TransferFile}.
 */
public class ContentBean implements Parcelable {
    /**
     * Parcelable requires this: the platform looks up this static field by name to rebuild rows
     * from a Parcel.
     */
    public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
        @Override
        public ContentBean createFromParcel(Parcel in) {
            return new ContentBean(in);
        }

        @Override
        public ContentBean[] newArray(int size) {
            return new ContentBean[size];
        }
    };

    /**
     * Read through info(). updateInfo replaces it without a null check; writeToParcel writes null
     * when it is null, and the Parcel constructor turns that null back into an empty bean.
     */
    private AppItemBean info;

    /**
     * The string fields start non-null; after unparcelling they hold whatever was written, null
     * included.
     */
    public String groupId = "";
    public String groupContent = "";
    public String imgPath = "";
    public int contentDate;
    public int contentNumber;
    public boolean selected;
    public int contentStyle;
    public boolean isExpandMore;
    public boolean showExpandMore;
    public boolean showHeaderCover;
    public String contentSize = "";
    public String transferSize = "";
    public String contentDuration = "";
    public String fileNumbers = "";
    public String totalSize = "";
    public int transferNumber;
    public int recentCategory;
    public String transferType = "";
    public String transferTitle = "";
    public String showDate = "";
    /**
     * Set only by the TransferFile constructor, otherwise null; writeParcelable writes and reads
     * back null as it is.
     */
    public TransferFile task;

    public ContentBean() {
        this.info = new AppItemBean();
    }

    public ContentBean(AppItemBean info) {
        this.info = info == null ? new AppItemBean() : info;
    }

    /**
     * this() supplies an empty info bean first, then the transfer is attached.
     */
    public ContentBean(TransferFile task) {
        this();
        this.task = task;
    }

    /**
     * Reads in exactly the order writeToParcel writes; each boolean comes back from an int, where
     * any non-zero value is true.
     */
    protected ContentBean(Parcel in) {
        String json = in.readString();
        // A null string stands for a null info at write time and becomes a fresh empty bean here.
        info = json == null ? new AppItemBean() : new JsonConverter().fromJson(json, AppItemBean.class);
        groupId = in.readString();
        groupContent = in.readString();
        imgPath = in.readString();
        contentDate = in.readInt();
        contentNumber = in.readInt();
        selected = in.readInt() != 0;
        contentStyle = in.readInt();
        isExpandMore = in.readInt() != 0;
        showExpandMore = in.readInt() != 0;
        showHeaderCover = in.readInt() != 0;
        contentSize = in.readString();
        transferSize = in.readString();
        contentDuration = in.readString();
        fileNumbers = in.readString();
        totalSize = in.readString();
        transferNumber = in.readInt();
        recentCategory = in.readInt();
        transferType = in.readString();
        transferTitle = in.readString();
        showDate = in.readString();
        // The TransferFile class loader is passed so that the nested Parcelable's class can be
        // resolved while unparcelling.
        task = in.readParcelable(TransferFile.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // info is serialised to JSON with a new converter on each call, rather than written as a
        // Parcelable.
        dest.writeString(info == null ? null : new JsonConverter().toJson(info));
        dest.writeString(groupId);
        dest.writeString(groupContent);
        dest.writeString(imgPath);
        dest.writeInt(contentDate);
        dest.writeInt(contentNumber);
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(contentStyle);
        dest.writeInt(isExpandMore ? 1 : 0);
        dest.writeInt(showExpandMore ? 1 : 0);
        dest.writeInt(showHeaderCover ? 1 : 0);
        dest.writeString(contentSize);
        dest.writeString(transferSize);
        dest.writeString(contentDuration);
        dest.writeString(fileNumbers);
        dest.writeString(totalSize);
        dest.writeInt(transferNumber);
        dest.writeInt(recentCategory);
        dest.writeString(transferType);
        dest.writeString(transferTitle);
        dest.writeString(showDate);
        dest.writeParcelable(task, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AppItemBean info() {
        return info;
    }

    public void updateInfo(AppItemBean info) {
        this.info = info;
    }
}
