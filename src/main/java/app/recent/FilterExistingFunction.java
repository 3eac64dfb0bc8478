package app.recent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.db.AppDatabase;

import app.appitem.AppItemEntity;
import app.core.AppContextHolder;
import io.reactivex.functions.Function;
/**
 * Converts {@link AppItemEntity} records whose APK file still exists into
 * {@link AppItemBean} and deletes the others from the database.
 *
 * <p>
 * Behavior:
 * <ul>
 *     <li>Skips null entities</li>
 *     <li>If APK file exists → convert to AppItemBean and keep</li>
 *     <li>If APK file does NOT exist → delete from Room DB</li>
 * </ul>
 * </p>
 */
public final class FilterExistingFunction implements Function<Object, Object> {

    @Override
    public Object apply(Object o) {
        List<AppItemEntity> list = (List<AppItemEntity>) o;

        ArrayList<AppItemBean> result = new ArrayList<>();

        int size = list.size();
        for (int i = 0; i < size; i++) {
            AppItemEntity entity = list.get(i);
            if (entity == null) continue; // null safety

            // A null apkPath makes the File constructor throw, which aborts the whole list.
            File apkFile = new File(entity.getApkPath());

            if (apkFile.exists()) {
                // ✔ File exists → convert to bean

                AppItemBean bean = new AppItemBean();

                // Fields are copied positionally between differently named members; keep the pairs
                // together when changing either class.
                bean.setApkName(entity.getStoreId());
                bean.setName(entity.getPackageName());
                bean.setApkSize(entity.getFileSize());
                bean.setApkDate(entity.getInstallTime());
                bean.setAppVersion(entity.getAppName());
                bean.setSelected(entity.isSystem());
                bean.setImgPath(entity.getVersionName());
                bean.setSourceDir(entity.getApkPath());
                bean.setPermissionsList(entity.getTags());
                bean.setBravaNiaDate(entity.getFirstOpenTime());
                bean.setSize(entity.getLastOpenTime());
                bean.setDuration(entity.getLastUpdateTime());
                bean.setDate(entity.getUsedTime());
                bean.setContentId(entity.getShareId());
                bean.setWidth(entity.getSortIndex());
                bean.setHeight(entity.getShareCount());
                bean.setOrientation(entity.getIconPath());
                bean.setContentItemType(entity.getShareStatus());
                bean.setShareType(entity.getShareType());
                bean.setShareStatus(entity.getRank());
                bean.setTransferSize(entity.getTotalSize());
                bean.setContentType(entity.getFlags());

                result.add(bean);

            } else {
                // ❌ File missing → remove from Room DB

                AppDatabase db = AppDatabase.Companion.getDatabase(AppContextHolder.context);

                // The delete is skipped quietly when the database or DAO is null.
                if (db != null && db.appItemDao() != null) {
                    db.appItemDao().delete(entity);
                }
            }
        }

        return result;
    }
}
