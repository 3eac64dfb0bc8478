package app.fenmevik

import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.view.View
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPanelActivity
import com.inmobi.ads.InMobiNative
import com.my.target.A_2
import com.my.target.n_2
import com.my.target.s0_2
import com.my.target.t_2
import feedback.FeedbackDialog
import fileinfo.FileInfoDialog

class DebugClickHandler(private val host: Any?, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> { // DebugPanelActivity: close input dialog
                (host as DebugPanelActivity).dismiss()
            }
            1 -> {
                (host as InMobiNative).reportAdClickAndOpenLandingPage()
            }
            2 -> { // FeedbackDialog: pick image or video from the gallery
                val gallery = host as FeedbackDialog
                val config = gallery.dialogConfig
                val index = config!!.index
                val act = config.context

                try {
                    val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    var intent = Intent(Intent.ACTION_PICK, imageUri)

                    // Fall back to the document picker when no gallery app can handle the pick intent
                    val apps = act.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    if (apps.isNotEmpty()) {
                        intent = Intent(Intent.ACTION_PICK, imageUri)
                    } else {
                        intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                    }

                    intent.setType("image/* video/*")
                    act.startActivityForResult(intent, if (act.C(index)) 1004 else 1002)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                gallery.dismiss()
            }
            3 -> {
                (host as FileInfoDialog).dismiss()
            }
            4 -> {
                val listener = (host as n_2).p
                if (listener != null) {
                    (listener as A_2.b_2).a(2)
                }
            }
            5 -> {
                val banner = host as t_2
                banner.e.a(2, v!!)
            }
            else -> {
                val slot = host as s0_2
                slot.g.a(1, v!!)
            }
        }
    }
}
