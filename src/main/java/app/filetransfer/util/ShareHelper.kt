package app.filetransfer.util

import android.app.Activity
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.core.content.FileProvider
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.base.ShareFileProvider
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import app.core.AppContextHolder
import app.consent.ConsentConfig
import app.systembar2.ConsentState
import adsupport.AdUtils
import strings.StringDecoder
import consent.ConsentManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

object ShareHelper {
    @JvmField
    var enabled = true

    @JvmStatic
    @Throws(IOException::class)
    fun toShareUri(bean: AppItemBean?): Uri? = ShareFileHelper.toShareUri(bean)

    object ShareFileHelper {
        @JvmStatic
        @Throws(IOException::class)
        fun toShareUri(bean: AppItemBean?): Uri? {
            return if (bean != null) {
                when (bean.contentItemType) {
                    1 -> {
                        val packName = bean.apkName
                        val srcPath = bean.sourceDir
                        var contentUri: Uri? = null
                        if (Environment.getExternalStorageState() != StringDecoder.decode("", "")) {
                            val catalogPath =
                                Environment.getExternalStorageDirectory()
                            val storePath = File(
                                catalogPath.parent + "/" + catalogPath.name + "/BravaNiaCatalog"
                            )
                            //判断文件目录是否存在
                            if (!storePath.exists() && !storePath.mkdirs()) {
                                Log.e(
                                    StringDecoder.decode("", ""), "Failed to create dir path: "
                                            + storePath.absolutePath
                                )
                            }
                            var inputChannel: FileChannel? = null
                            var outputChannel: FileChannel? = null
                            var fileInputStream: FileInputStream? =null
                            var fileOutputStream: FileOutputStream? =null
                            try {
                                val sourceFile = File(srcPath)
                                val targetFile =
                                    File(storePath.parent + "/" + storePath.name + "/" + packName + ".apk")
                                if (targetFile.exists()) {
                                    targetFile.delete()
                                }
                                fileInputStream = FileInputStream(sourceFile)
                                fileOutputStream = FileOutputStream(targetFile)
                                inputChannel = fileInputStream!!.channel
                                outputChannel = fileOutputStream!!.channel
                                val transferSize = outputChannel.transferFrom(
                                    inputChannel, 0, inputChannel.size()
                                )
                                StringDecoder.decode("", "")
                                if (transferSize == inputChannel.size()) {
                                    val fileProviderAuth = ShareFileProvider.lookupKey
                                    contentUri = FileProvider.getUriForFile(ShareFileProvider.StorageContextHelper.toDeviceProtectedContext(App.instance!!), fileProviderAuth, targetFile)
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } finally {
                                outputChannel?.close()
                                inputChannel?.close()
                                fileOutputStream?.flush()
                                fileOutputStream?.close()
                                fileInputStream?.close()
                            }
                        }
                        contentUri
                    }
                    2, 3 -> {
                        val context = AppContextHolder.context
                        if (context == null || TextUtils.isEmpty(bean.sourceDir)) {
                            return null
                        }

                        val storePath = File(bean.sourceDir)
                        if (!storePath.exists()) {
                            Log.e(
                                StringDecoder.decode("", ""), StringDecoder.decode(
                                    "", ""
                                )
                            )
                            return null
                        }
                        var contentUri: Uri? = null
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            contentUri = Uri.fromFile(storePath)
                        } else {
                            if (bean.contentItemType == 2) {
                                val path = storePath.absolutePath
                                val where = StringDecoder.decode("", "")
                                val selectionArgs = arrayOf(path)
                                val cursor: Cursor?
                                cursor = context.contentResolver
                                    .query(
                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                        arrayOf(StringDecoder.decode("", "")),
                                        where, selectionArgs, null
                                    )
                                if (cursor != null) {
                                    if (cursor.moveToFirst()) {
                                        val index: Int = cursor.getColumnIndex(StringDecoder.decode("", ""))
                                        val id: Int = cursor.getInt(index)
                                        contentUri = Uri.withAppendedPath(
                                            Uri.parse(StringDecoder.decode("", "")),
                                            id.toString() + ""
                                        )
                                    }
                                    cursor.close()
                                }
                                if (contentUri == null) {
                                    val contentValues = ContentValues()
                                    contentValues.put(StringDecoder.decode("", ""), path)
                                    contentUri = context.contentResolver
                                        .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
                                }
                            } else if (bean.contentItemType == 3) {
                                val path = storePath.absolutePath
                                val where = StringDecoder.decode("", "")
                                val selectionArgs = arrayOf(path)
                                val cursor: Cursor?
                                cursor = context.contentResolver
                                    .query(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        arrayOf(StringDecoder.decode("", "")),
                                        where, selectionArgs, null
                                    )
                                if (cursor != null) {
                                    if (cursor.moveToFirst()) {
                                        val index: Int = cursor.getColumnIndex(StringDecoder.decode("", ""))
                                        val id: Int = cursor.getInt(index)
                                        contentUri = Uri.withAppendedPath(
                                            Uri.parse(StringDecoder.decode("", "")),
                                            id.toString() + ""
                                        )
                                    }
                                    cursor.close()
                                }
                                if (contentUri == null) {
                                    val contentValues = ContentValues()
                                    contentValues.put(StringDecoder.decode("", ""), path)
                                    contentUri = context.contentResolver
                                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                                }
                            }
                            if (contentUri == null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    try {
                                        StrictMode::class.java.getDeclaredMethod(StringDecoder.decode("", "")).invoke(null)
                                    } catch (e: Exception) {
                                        Log.e(StringDecoder.decode("", ""), Log.getStackTraceString(e))
                                    }
                                }
                                contentUri = Uri.parse(
                                    StringDecoder.decode("", "") + storePath.absolutePath
                                )
                            }
                        }
                        contentUri
                    }
                    else -> null
                }
            } else {
                null
            }
        }

        @JvmStatic
        fun showGdprIfNeeded(activity: Activity): Boolean {
            // GDPR applies when the consent status is REQUIRED (2) or OBTAINED (3).
            val consentHandler: Boolean = ConsentState.consentStatus == 2 || ConsentState.consentStatus == 3
            var showedConsent = false
            if(consentHandler) {
                ConsentConfig.listener?.clearDebug(activity)
                showedConsent = if(ConsentConfig.listener?.isDebugEnabled(activity) != true){
                    val remoteString = AdUtils.getRemoteConfig("remote_gdpr_show_firebase_open", "1")
                    ConsentConfig.listener?.logDebugTag(activity,"gdpr isShowGDPRFirebaseOpen remote:" + remoteString)
                    !TextUtils.equals(remoteString, "-1")
                }
                else{
                    ConsentConfig.listener?.logDebugTag(activity,"gdpr isShowGDPRFirebaseOpen: DEBUG true")
                    true
                }

                if(showedConsent){
                    val consentManager = ConsentManager.getInstance()
                    consentManager.showConsentForm(activity)
                }
            }
            return showedConsent
        }
    }

}
