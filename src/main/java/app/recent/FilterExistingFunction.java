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
            File apkFile = new File(entity.apkPath);

            if (apkFile.exists()) {
                // ✔ File exists → convert to bean

                AppItemBean bean = new AppItemBean();

                // Fields are copied positionally between differently named members; keep the pairs
                // together when changing either class.
                bean.setApkName(entity.storeId);
                bean.setName(entity.packageName);
                bean.setApkSize(entity.fileSize);
                bean.setApkDate(entity.installTime);
                bean.setAppVersion(entity.appName);
                bean.setSelected(entity.isSystem);
                bean.setImgPath(entity.versionName);
                bean.setSourceDir(entity.apkPath);
                bean.setPermissionsList(entity.tags);
                bean.setBravaNiaDate(entity.firstOpenTime);
                bean.setSize(entity.lastOpenTime);
                bean.setDuration(entity.lastUpdateTime);
                bean.setDate(entity.usedTime);
                bean.setContentId(entity.shareId);
                bean.setWidth(entity.sortIndex);
                bean.setHeight(entity.shareCount);
                bean.setOrientation(entity.iconPath);
                bean.setContentItemType(entity.shareStatus);
                bean.setShareType(entity.shareType);
                bean.setShareStatus(entity.rank);
                bean.setTransferSize(entity.totalSize);
                bean.setContentType(entity.flags);

                result.add(bean);

            } else {
                // ❌ File missing → remove from Room DB

                AppDatabase instance = AppDatabase.instance;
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
