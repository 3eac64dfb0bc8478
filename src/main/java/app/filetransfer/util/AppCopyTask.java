package app.filetransfer.util;

import android.os.Environment;
import android.text.TextUtils;

import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;

import app.fenmevik.MathUtil;
import strings.StringDecoder;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AppCopyTask implements ObservableOnSubscribe<Integer> {
    /** The share folder under the storage root. */
    static final String APP_DIR = "/BravaNiaCatalog";

    public final ArrayList<AppItemBean> items;

    public AppCopyTask(ArrayList<AppItemBean> arrayList) {
        this.items = arrayList;
    }

    @Override
    public final void subscribe(ObservableEmitter<Integer> emitterCallback) throws IOException {

        int size = items.size();
        String suffix;
        StringBuilder builder;
        if (this.items.size() > 0) {
            for (int i = 0; i < size; i++) {
                AppItemBean item = this.items.get(i);
                if (item == null) {
                    emitterCallback.onNext(1);
                } else {
                    File file = new File(item.getSourceDir());
                    String storageRoot = Environment.getExternalStorageDirectory().toString();
                    String appDir = APP_DIR;
                    File FW = new File(storageRoot + appDir);
                    if (!FW.exists()) {
                        FW.mkdirs();
                    }
                    //文件重命名

                    String fileName;
                    if (3 == item.getContentItemType() ||
                            2 == item.getContentItemType()) {
                        if (!TextUtils.isEmpty(item.getSourceDir())) {
                            String s = String.valueOf(item.getSourceDir().hashCode());

                            String[] split = item.getSourceDir().split(StringDecoder.decode("", ""));
                            fileName = MathUtil.builderOf(s).append(StringDecoder.decode("", ""))
                                    .append(split[split.length - 1]).toString();
                        } else {
                            fileName = item.getAppVersion().replace(StringDecoder.decode("", ""), StringDecoder.decode("", "")) + UUID.randomUUID();
                            if (3 == item.getContentItemType()) {
                                builder = MathUtil.builderOf(fileName);
                                suffix = StringDecoder.decode("", "");
                            } else {
                                builder = MathUtil.builderOf(fileName);
                                suffix = StringDecoder.decode("", "");
                            }
                            fileName = builder.append(suffix).toString();
                        }
                    } else {
                        String name = item.getName();
                        fileName = name + item.getAppVersion();
                        String pattern = StringDecoder.decode("", "");
                        String replacement = StringDecoder.decode("", "");
                        String replaced = fileName.replace(pattern, replacement);
                        fileName = replaced + StringDecoder.decode("", "");
                    }

                    //覆蓋重複的文件
                    if (3 == item.getContentItemType() ||
                            2 == item.getContentItemType()) {
                        File oldFile = new File(fileName);
                        boolean exists = oldFile.exists();
                        if (exists) {
                            oldFile.delete();
                        }
                    }

                    String safeName = fileName.replace(" ", StringDecoder.decode("", ""));
                    String targetName = safeName.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    //存放的路径
                    StringBuilder pathBuilder = new StringBuilder();
                    pathBuilder.append(Environment.getExternalStorageDirectory().toString());
                    pathBuilder.append(appDir);
                    pathBuilder.append(StringDecoder.decode("", ""));
                    pathBuilder.append(targetName);
                    File targetFile = new File(pathBuilder.toString());
                    if (!targetFile.exists()) {
                        targetFile.createNewFile();
                    }
                    InputStream inputStream = new FileInputStream(file);
                    // the target must be a writable regular file, creating missing parent folders if needed
                    boolean canWrite;
                    if (targetFile.exists()) {
                        canWrite = targetFile.isFile();
                    } else {
                        File parentFile = targetFile.getParentFile();
                        if (parentFile != null && (parentFile.exists() ? parentFile.isDirectory() : parentFile.mkdirs())) {
                            try {
                                canWrite = targetFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                canWrite = false;
                            }
                        } else {
                            canWrite = false;
                        }
                    }
                    BufferedOutputStream bufferedOutputStream = null;
                    if (canWrite) {
                        try {
                            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(targetFile), 8192);
                            byte[] buffer = new byte[8192];
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                bufferedOutputStream.write(buffer, 0, read);
                            }
                            bufferedOutputStream.flush();
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                bufferedOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            try {
                                inputStream.close();
                            } catch (IOException closeError) {
                                closeError.printStackTrace();
                            }
                            if (bufferedOutputStream != null) {
                                try {
                                    bufferedOutputStream.close();
                                } catch (IOException closeError) {
                                    closeError.printStackTrace();
                                }
                            }
                            targetFile.delete();
                            throw e;
                        } catch (Throwable th) {
                            try {
                                inputStream.close();
                            } catch (IOException closeError) {
                                closeError.printStackTrace();
                            }
                            if (bufferedOutputStream != null) {
                                try {
                                    bufferedOutputStream.close();
                                } catch (IOException closeError) {
                                    closeError.printStackTrace();
                                }
                            }
                            throw th;
                        }
                    }
                    emitterCallback.onNext(1);
                }
            }
            emitterCallback.onComplete();
            return;
        }
        emitterCallback.onComplete();
    }
}
