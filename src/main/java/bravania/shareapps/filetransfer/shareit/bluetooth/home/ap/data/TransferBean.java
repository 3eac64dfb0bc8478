package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data;

import app.transfer.share.TransferFile;

import androidx.annotation.Keep;

import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;

import java.util.Calendar;
import java.util.Date;

@Keep
public class TransferBean {
    public String path;
    public long transferred;
    public long size;
    public long date;
    public String name;
    public int state;
    public String extra1;
    public String extra2;
    public boolean isLast;
    public long zeroDate;
    public long transferId;
    public int type;
    public int mediaType;

    public static TransferBean convert(TransferFile file) {
        if (file == null)
            return null;
        TransferBean fileBean = new TransferBean();
        fileBean.state = file.errorCode;
        fileBean.type = file.status;
        fileBean.path = file.path;
        fileBean.transferred = file.bytesDone;
        fileBean.size = file.totalBytes;
        fileBean.name = file.fileName;
        fileBean.mediaType = file.mediaType;
        fileBean.date = System.currentTimeMillis();
        Date date = new Date(fileBean.date - 3600 * 24 * 1000);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, 1);
        c.set(Calendar.AM_PM, 0);
        c.set(Calendar.HOUR, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        fileBean.zeroDate = c.getTime().getTime() / 1000 * 1000;
        return fileBean;
    }

    public AppItemBean toAppItemBean() {
        AppItemBean bean = new AppItemBean();
        bean.setImgPath(path);
        bean.setSourceDir(path);
        bean.setSize(size);
        bean.setName(name);
        return bean;
    }
}
