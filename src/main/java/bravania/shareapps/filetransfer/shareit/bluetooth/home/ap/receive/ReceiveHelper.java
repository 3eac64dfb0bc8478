package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive;

import android.content.Context;

import strings.StringDecoder;
import java.util.ArrayList;

public final class ReceiveHelper {
    public static final String firstKey = StringDecoder.decode("", "");
    public static final String secondKey = StringDecoder.decode("", "");
    public static final String thirdKey = StringDecoder.decode("", "");
    public static final String fourthKey = StringDecoder.decode("", "");
    public static final String fifthKey = StringDecoder.decode("", "");
    public static final String sixthKey = StringDecoder.decode("", "");
    public static final String seventhKey = StringDecoder.decode("", "");
    public static final String eighthKey = StringDecoder.decode("", "");
    public static final String ninthKey = StringDecoder.decode("", "");
    public static final String tenthKey = StringDecoder.decode("", "");
    public static final String eleventhKey = StringDecoder.decode("", "");
    public static final String twelfthKey = StringDecoder.decode("", "");
    public final Context context;

    public static final class TransferItem {
        public String name;
        public int count;
        public String deviceName;
        public String address;
        public String path;
        public String mimeType;
        public boolean selected;
        public boolean complete;
        public int state;
        public long totalBytes;
        public ArrayList items;
    }

    public ReceiveHelper(ReceiveActivity receiveActivity) {
        this.context = receiveActivity.getApplicationContext();
    }
}
