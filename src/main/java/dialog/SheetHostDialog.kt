/*
 * Bottom sheet built in onCreate from the privacy sheet layout. The consent row is hidden unless
 * consentEnabled is true, and each row dismisses the sheet before acting. The consent row asks the
 * ConsentManager singleton to show its form on the host activity. The policy row opens the policy
 * page with the privacy title and a highlight color.
 */
package dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.filetransfer.util.AppUtils
import app.systembar.ThemedDialog
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import consent.ConsentManager
import strings.StringDecoder

/**
 * Privacy sheet of PrivacyActivity: "manage consent" (shown when consent applies) opens the consent
 * form again; "privacy policy" opens the policy page.
 */
class SheetHostDialog(private val consentEnabled: Boolean, private val activity: Activity) :
    ThemedDialog.BottomDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy_sheet)
        val consentRow = findViewById<View>(R.id.sheet_consent)
        // GONE removes the row's space too, so the policy row moves up when consent does not
        // apply.
        consentRow.visibility = if (consentEnabled) View.VISIBLE else View.GONE
        consentRow.setOnClickListener {
            // Dismissing first keeps the sheet from staying over the consent form.
            dismiss()
            ConsentManager.getInstance().showConsentForm(activity)
        }
        findViewById<View>(R.id.sheet_policy).setOnClickListener {
            dismiss()
            AppUtils.openPolicy(
                activity,
                activity.getString(R.string.setting_item_privacy),
                StringDecoder.decode("", ""),
                activity.resources.getColor(R.color.color_ff0091ff)
            )
        }
    }
}
