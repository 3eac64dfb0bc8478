package app.appitem

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.db.AppDatabase
import app.event.AppShareEvent
import app.core.AppContextHolder
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.greenrobot.eventbus.EventBus
import java.util.UUID

class AppShareTask(val shareStatus: Int, val shareType: Int): ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // 收集要分享的app
        val selectedApps = mutableListOf<AppItemBean>()
        if(App.isSelecting){
            App.selectedItem?.let {
                selectedApps.add(it)
            }
        }else{
            App.appItems.let {
                if(it.isNotEmpty()){
                    selectedApps.addAll(it)
                }
            }
        }
        val appItems = mutableListOf<AppItemEntity>()
        val nowTime = System.currentTimeMillis()
        selectedApps.forEach { appItemBean ->
            appItemBean.shareStatus = shareStatus
            appItemBean.shareType = shareType
            appItemBean.bravaNiaDate = nowTime
            val appItemEntity = appItemBean.toAppItemEntity()
            appItemEntity.flags = 1
            appItemEntity.shareId = appItemEntity.storeId
            appItemEntity.storeId = UUID.randomUUID().toString()
            appItemBean.storeId = appItemEntity.storeId
            appItems.add(appItemEntity)
        }
        if (appItems.isNotEmpty()) {
            val appDatabase = AppDatabase.getDatabase(AppContextHolder.context)!!
            appDatabase.appItemDao().insert(appItems)
            EventBus.getDefault().post(AppShareEvent(0))
        }
    }

}
