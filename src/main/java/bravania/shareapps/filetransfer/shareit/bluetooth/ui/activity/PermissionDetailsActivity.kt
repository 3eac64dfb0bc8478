/*
 * Shows one app's details on a screen built in code instead of from a layout. onCreate builds a
 * scrolling vertical column of views, then show fills it from the launching intent. createIntent
 * writes the icon path, name, size, version, date and permission list into extras. show reads them
 * back with the same decoder keys in the same order, so the two must change together. Any extra
 * that is missing or has another type leaves its view empty.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.filetransfer.util.AppUtils
import app.shareutil.ImageLoader
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import strings.StringDecoder
import java.text.DateFormat
import java.util.ArrayList
import java.util.Date

/**
 * Details of one app of the lists: icon, name, size, version, date and the permissions it asks for,
 * as passed in the extras ([createIntent] writes them as the lists do).
 */
class PermissionDetailsActivity : AppCompatActivity() {

    /**
     * All of these are assigned in onCreate before show is called; reading one earlier throws,
     * since they are lateinit.
     */
    lateinit var iconView: ImageView
    lateinit var nameView: TextView
    lateinit var sizeView: TextView
    lateinit var versionView: TextView
    lateinit var dateView: TextView
    lateinit var permissionsView: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        // Converts 16 dp to pixels: at a density of 2.0 the padding is 32 px, with toInt
        // truncating any fraction.
        val padding = (16 * resources.displayMetrics.density).toInt()
        content.setPadding(padding, padding, padding, padding)
        iconView = ImageView(this)
        val iconSize = (56 * resources.displayMetrics.density).toInt()
        content.addView(iconView, LinearLayout.LayoutParams(iconSize, iconSize))
        nameView = TextView(this)
        sizeView = TextView(this)
        versionView = TextView(this)
        dateView = TextView(this)
        permissionsView = LinearLayout(this)
        permissionsView.orientation = LinearLayout.VERTICAL
        // The order of this list is the order on screen below the icon, with the permission rows
        // last.
        for (view in listOf(nameView, sizeView, versionView, dateView, permissionsView)) {
            content.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val scroll = ScrollView(this)
        scroll.addView(content)
        setContentView(scroll)
        show(intent)
    }

    fun show(intent: Intent?) {
        // With no intent or no extras, nothing is filled and the views keep their empty text.
        val extras = intent?.extras ?: return
        // The keys come from the decoder; each value is shown only when it has the type of its field.
        val imgPath = extras.get(StringDecoder.decode("", "")) as? String
        // A null path skips loading, so the icon stays blank.
        if (imgPath != null) {
            ImageLoader.loadImage(this, imgPath, 0, 0, iconView)
        }
        (extras.get(StringDecoder.decode("", "")) as? String)?.let { nameView.text = it }
        (extras.get(StringDecoder.decode("", "")) as? Long)?.let { sizeView.text = AppUtils.formatSize(it) }
        (extras.get(StringDecoder.decode("", "")) as? String)?.let { versionView.text = it }
        (extras.get(StringDecoder.decode("", "")) as? Long)?.let {
            // The extra is read as milliseconds since the epoch and formatted in the default
            // locale's date style.
            dateView.text = DateFormat.getDateInstance().format(Date(it))
        }
        val permissions = intent.getStringArrayListExtra(StringDecoder.decode("", ""))
        // Rows are cleared first, so calling show again with another intent replaces the list
        // instead of adding to it.
        permissionsView.removeAllViews()
        if (permissions != null) {
            for (permission in permissions) {
                val row = TextView(this)
                row.text = permission
                permissionsView.addView(row)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** The details screen of [bean], with the extras the lists write. */
        @JvmStatic
        fun createIntent(context: Context, bean: AppItemBean): Intent {
            val intent = Intent(context, PermissionDetailsActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), bean.imgPath)
            intent.putExtra(StringDecoder.decode("", ""), bean.name)
            intent.putExtra(StringDecoder.decode("", ""), bean.apkSize)
            intent.putExtra(StringDecoder.decode("", ""), bean.appVersion)
            intent.putExtra(StringDecoder.decode("", ""), bean.apkDate)
            // Copied into an ArrayList because putStringArrayListExtra accepts only that type,
            // whatever collection permissionsList is.
            val permissionsList = ArrayList<String>()
            for (permission in bean.permissionsList) {
                permissionsList.add(permission)
            }
            intent.putStringArrayListExtra(StringDecoder.decode("", ""), permissionsList)
            return intent
        }
    }
}
