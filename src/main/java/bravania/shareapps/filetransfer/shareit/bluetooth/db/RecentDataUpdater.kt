package bravania.shareapps.filetransfer.shareit.bluetooth.db

import app.transfer.share.TransferFile
import app.core.AppContextHolder
/**
 * 协程：更新数据库中的最近数据记录
 * 根据 sourceUrl 查找数据库记录并更新状态
 */
class RecentDataUpdater(
    private val fileInfo: TransferFile?,
    private val status: Int
) {
    suspend operator fun invoke() {
        fileInfo ?: return
        val db = AppDatabase.getDatabase(AppContextHolder.context)!!
        val entity = db.appItemDao()
            .findBySourceUrl(fileInfo.sourceUrl)
        entity?.let {
            it.rank = status
            it.totalSize = if (fileInfo.bytesDone < it.totalSize) it.totalSize else fileInfo.bytesDone
            it.lastOpenTime = if (fileInfo.totalBytes < it.lastOpenTime) it.lastOpenTime else fileInfo.totalBytes
            it.fileSize = it.lastOpenTime
            it.apkPath = fileInfo.path
            if (it.lastOpenTime > 0 && it.lastOpenTime == it.totalSize) {
                it.rank = 1
            }
            AppDatabase.getDatabase(AppContextHolder.context)!!.appItemDao().update(it)
        }
    }
}
