/*
 * Copies the APKs of chosen apps into a BravaNiaCatalog folder on external storage and collects
 * file URIs for them in App.shareUriList. onHandleIntent clears that list and sharedCount. It then
 * copies App.selectedItem alone when App.isSelecting is true, or every entry of App.appItems
 * otherwise. sharedCount goes up for each attempt, whether or not the copy worked. Once copying
 * ends, a ShareCompleteEvent is posted on the default EventBus.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.service

import android.app.IntentService
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.common.ShareCompleteEvent

import org.greenrobot.eventbus.EventBus

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

/**
 * ShareIntentService
 *
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class ShareIntentService : IntentService("ShareIntentService") {
    /**
     * Returns a file URI for <targetFilename>.apk in the folder, or null when storage is removed,
     * when an IOException occurs, or when fewer bytes were transferred than the source holds.
     */
    fun copyApkToSdcard(targetFilename: String?, sourceApkPath: String?): Uri? {
        // Check status of sdcard
        val sdcardState = Environment.getExternalStorageState()
        if (sdcardState == Environment.MEDIA_REMOVED) {
            return null
        }

        val sdcard = Environment.getExternalStorageDirectory()
        // Joining parent and name rebuilds the storage root path, so the folder sits directly
        // under it.
        val targetFolderPath = sdcard.parent + "/" + sdcard.name + "/BravaNiaCatalog"
        val sdcardFolder = File(targetFolderPath)
        // A failure to create the folder is only logged; opening the output file then throws an
        // IOException, and the method returns null.
        if (!sdcardFolder.exists() && !sdcardFolder.mkdirs()) {
            Log.e("ShareIntentService", "Failed to create dir path: " + sdcardFolder.absolutePath)
        }

        var inStream: FileInputStream? = null
        var outStream: FileOutputStream? = null
        var targetFolder: FileChannel? = null
        var srcFolder: FileChannel? = null
        return try {
            val sourceApkFile = File(sourceApkPath)
            val targetFilePath = sdcardFolder.parent + "/" + sdcardFolder.name + "/" + targetFilename + ".apk"

            val targetFile = File(targetFilePath)
            // An existing file with the same name is deleted so that the new copy replaces it.
            if (targetFile.exists()) { // Remove old file
                targetFile.delete()
            }
            inStream = FileInputStream(sourceApkFile)
            outStream = FileOutputStream(targetFile)
            srcFolder = inStream.channel
            targetFolder = outStream.channel
            // transferFrom can move fewer bytes than requested, and the size check below treats a
            // short copy as a failure.
            val transferApkSize = targetFolder.transferFrom(srcFolder, 0, srcFolder.size())

            var fileUri: Uri? = null
            if (transferApkSize == srcFolder.size()) {
                fileUri = Uri.fromFile(targetFile)
            }
            fileUri
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("ShareIntentService", "Error when copy apk to sdcard, $e")
            null
        } finally {
            // Channels are closed before their streams, and each only if it was opened; the output
            // stream is flushed before closing.
            targetFolder?.close()
            if (srcFolder != null) {
                srcFolder.close()
            }
            if (outStream != null) {
                outStream.flush()
                outStream.close()
            }
            inStream?.close()
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val sTime = System.currentTimeMillis()
            App.shareUriList.clear()
            sharedCount = 0
            // In single-app mode selectedItem must be non-null, or the !! throws.
            val isSingleApp = App.isSelecting
            if (isSingleApp) {
                val fileUri = copyApkToSdcard(App.selectedItem!!.apkName, App.selectedItem!!.sourceDir)
                if (fileUri != null) {
                    App.shareUriList.add(fileUri)
                }
                ShareIntentService.sharedCount++
            } else {
                // An exception partway through stops the remaining copies but keeps the URIs
                // already added.
                try {
                    for (i in 0 until App.appItems.size) {
                        val mApkFile = App.appItems[i]
                        val fileUri = copyApkToSdcard(mApkFile.apkName, mApkFile.sourceDir)
                        if (fileUri != null) {
                            App.shareUriList.add(fileUri)
                        }
                        ShareIntentService.sharedCount++
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The event is posted only after every copy attempt has finished.
            EventBus.getDefault().post(ShareCompleteEvent())
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.type = "x-mixmedia/*"
            intent.putExtra(Intent.EXTRA_SUBJECT, "分享内容")
            intent.putExtra(Intent.EXTRA_STREAM, App.shareUriList)
            Intent.createChooser(intent, "对话框标题")
        }
    }

    companion object {
        var sharedCount = 0
    }
}
