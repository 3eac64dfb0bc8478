package bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug

import app.fenmevik.DebugClickHandler
import app.fenmevik.DebugViewClickListener
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.Insets
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import app.systembar.ThemedDialog
import app.filetransfer.util.PrefsUtil
import strings.StringDecoder
class DebugPanelActivity(context: Context) : ThemedDialog.BottomDialog(context) {
    private val saveButton: TextView by lazy { findViewById(2131230885) }
    private val backButton: ImageView by lazy { findViewById(2131231177) }
    val inputField = lazy { findViewById<EditText>(2131231048) }
    private val baseBottomMargin: Number by lazy {
        val mar = context.resources.getDimension(R.dimen.y8)
        mar
    }

    override fun applyPadding(root: View, i: Insets) {
        root.setPadding(i.left, 0, i.right, root.getPaddingBottom())
        val it = saveButton.layoutParams as ViewGroup.MarginLayoutParams
        it.bottomMargin = this@DebugPanelActivity.baseBottomMargin.toInt() + i.bottom
        saveButton.layoutParams = it
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this@DebugPanelActivity.requestWindowFeature(1)
        setContentView(2131427427)
        backButton.setOnClickListener(
            DebugClickHandler(
                this@DebugPanelActivity,
                0
            )
        )
        inputField.value.hint = StringDecoder.decode(
            "",
            ""
        )

        DebugPrefs.getInstance(this@DebugPanelActivity.context)
        val prefsUtil = PrefsUtil.getInstance(App.instance!!.applicationContext)
        val sharedPreferences = prefsUtil.prefs

        // Restore the previously saved value into the input field
        val editTextToVisibilityMap =
            sharedPreferences.getString(StringDecoder.decode("", ""), "")
        val it = editTextToVisibilityMap
        if (it!!.length != 0) {
            inputField.value.setText(it)
            inputField.value.setSelection(it.length)
        }

        saveButton.setOnClickListener(
            DebugViewClickListener(
                this@DebugPanelActivity,
                0
            )
        )
    }

}
