package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive;

import android.content.Context;

import strings.StringDecoder;
import java.util.ArrayList;

public final class ReceiveHelper {
    public static final String KEY_STATE = StringDecoder.decode("", "");
    public static final String KEY_TITLE = StringDecoder.decode("", "");
    public static final String KEY_PROGRESS = StringDecoder.decode("", "");
    public static final String KEY_TOTAL_SIZE = StringDecoder.decode("", "");
    public static final String KEY_SIZE_UNIT = StringDecoder.decode("", "");
    public static final String KEY_SPEED = StringDecoder.decode("", "");
    public static final String KEY_SPEED_UNIT = StringDecoder.decode("", "");
    public static final String KEY_COMPLETE = StringDecoder.decode("", "");
    public static final String KEY_ALL_DONE = StringDecoder.decode("", "");
    public static final String KEY_COMPLETED_COUNT = StringDecoder.decode("", "");
    public static final String KEY_TOTAL_BYTES = StringDecoder.decode("", "");
    public static final String KEY_ITEMS = StringDecoder.decode("", "");
    public final Context context;

    /** The receive screen's state, kept across process death (ReceiveActivity.saveState/restoreState). */
    public static final class ReceiveSnapshot {
        public String title;
        public int progress;
        public String totalSize;
        public String sizeUnit;
        public String speed;
        public String speedUnit;
        public boolean complete;
        public boolean allDone;
        public int completedCount;
        public long totalBytes;
        public ArrayList items;
    }

    public ReceiveHelper(ReceiveActivity receiveActivity) {
        this.context = receiveActivity.getApplicationContext();
    }
}
