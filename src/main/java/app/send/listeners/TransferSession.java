package app.send.listeners;

import app.ads.util.AdUtils;

import android.text.TextUtils;

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;

import app.filetransfer.util.FileUtils;

import app.shareutil.ApkInspector;
import app.shareutil.FileTypeClassifier;

import app.transfer.share.FileGroup;
import app.transfer.share.GroupManager;
import app.transfer.share.GroupStore;
import app.transfer.share.ShareItem;
import app.transfer.share.TransferFile;

import app.wifi.hotspot.WifiHelper;

import strings.StringDecoder;
import org.greenrobot.eventbus.EventBus;

import events.RefreshEvent;

import selection.ClearSelectionEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public final class TransferSession {
    public final String createTransferSession() {
        ArrayList selected = new ArrayList();
        if (App.isSelecting) {
            AppItemBean selectedItem = App.selectedItem;
            if (selectedItem == null) {
                return null;
            }
            selected.add(selectedItem);
        } else {
            ArrayList<AppItemBean> appItems = App.appItems;
            if (appItems == null || appItems.isEmpty()) {
                return null;
            }
            selected.addAll(appItems);
            appItems.clear();
            EventBus.getDefault().post(new ClearSelectionEvent(0));
            EventBus.getDefault().post(new RefreshEvent());
        }
        ArrayList<TransferFile> transferFiles = new ArrayList<>();
        FileGroup fileGroup = new FileGroup(transferFiles);
        fileGroup.name = StringDecoder.decode("", "") + System.currentTimeMillis();
        int size = selected.size();
        for (int i = 0; i < size; i++) {
            AppItemBean bean = (AppItemBean) selected.get(i);
            if (bean != null) {
                File file = new File(bean.getSourceDir());
                TransferFile transferFile = new TransferFile(UUID.randomUUID().toString(), file.getAbsolutePath());
                transferFile.target = bean.getImgPath();
                transferFile.owner = AdUtils.ipv4ToString(WifiHelper.getInstance().wifiManager.getDhcpInfo().ipAddress);
                transferFile.sourceUrl = bean.getStoreId();
                transferFile.thumbPath = file.getAbsolutePath();
                if (file.isFile()) {
                    transferFile.totalBytes = file.length();
                } else {
                    transferFile.progress = 1;
                    ArrayList filePaths = FileUtils.listFilePaths(file.getAbsolutePath());
                    transferFile.filePaths = filePaths;
                    if (filePaths != null) {
                        ArrayList<ShareItem> shareItems = new ArrayList<>();
                        for (String str : (ArrayList<String>) filePaths) {
                            File childFile = new File(str);
                            ShareItem shareItem = new ShareItem(childFile.length(), str, UUID.randomUUID().toString(), childFile.isDirectory() ? 1 : 0);
                            shareItem.name = str;
                            shareItems.add(shareItem);
                        }
                        transferFile.items = shareItems;
                    }
                    transferFile.totalBytes = FileUtils.getDirSize(file);
                }
                if (FileTypeClassifier.isApk(file.getAbsolutePath())) {
                    String name = !TextUtils.isEmpty(bean.getName()) ? bean.getName() : "";
                    if (name.equals(StringDecoder.decode("", ""))) {
                        name = ApkInspector.getAppLabel(file.getAbsolutePath());
                    }
                    if (name != null && !name.endsWith(StringDecoder.decode("", ""))) {
                        name = name.concat(StringDecoder.decode("", ""));
                    }
                    transferFile.fileName = name;
                } else {
                    transferFile.fileName = "" + bean.getName();
                }
                transferFile.status = 1;
                transferFile.sessionName = fileGroup.name;
                transferFiles.add(transferFile);
            }
        }
        GroupStore.instance.getClass();
        ArrayList groups = GroupStore.groups;
        groups.add(fileGroup);
        GroupManager.addGroup(fileGroup);
        System.currentTimeMillis();
        return fileGroup.name;
    }
}
