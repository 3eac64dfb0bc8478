/*
 * Turns the bean's source path into a Uri suited to the API level and wraps it in an intent with
 * read permission. It then starts the intent. Any failure along the way is logged and swallowed,
 * so callers never see an exception.
 */
package viewer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import bravania.shareapps.filetransfer.shareit.bluetooth.base.ShareFileProvider
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean
import strings.StringDecoder
import java.io.File

/** Opens a video of the lists in the user's player through the app's file provider, as the Videos tab's
 * BravaNiaConsumer does: the action and type are its hidden strings. */
object MediaOpener {
    @JvmStatic
    fun open(activity: Activity, bean: ContentBean?) {
        if (bean == null) {
            return
        }
        val file = File(bean.info().sourceDir)
        try {
            val uri: Uri = if (Build.VERSION.SDK_INT >= 24) {
                // lookupKey serves as the provider authority. A file outside the provider's
                // configured paths makes getUriForFile throw IllegalArgumentException, which the
                // catch below absorbs.
                FileProvider.getUriForFile(
                    ShareFileProvider.StorageContextHelper.toDeviceProtectedContext(activity),
                    ShareFileProvider.lookupKey,
                    file
                )
            } else {
                Uri.fromFile(file)
            }
            val intent = Intent(StringDecoder.decode("", ""))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Without this grant, the receiving app cannot read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, StringDecoder.decode("", ""))
            activity.startActivity(intent)
        } catch (e: Exception) {
            // A file outside the provider's paths, or no player installed: nothing to open with.
            e.printStackTrace()
        }
    }
}
