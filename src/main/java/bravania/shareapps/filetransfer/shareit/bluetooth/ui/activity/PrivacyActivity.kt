/*
 * Privacy settings screen. Its layout comes from getLayoutId through ThemedActivity, and onCreate
 * wires the back button, the privacy-sheet row and the consent switch. A switch click hands
 * consentToggle to ConsentConfig.resetConsent, which calls onStart to lock the switch and later
 * setEnabled to unlock it and set its checked state.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.base.ThemedActivity
import app.callbacks2.ToggleCallback
import app.consent.ConsentConfig
import app.dialog.CloseClickListener
import app.systembar2.ConsentState
import bravania.shareapps.filetransfer.shareit.bluetooth.R

/**
 * Privacy settings, opened from Settings when GDPR consent applies (consent status 2 or 3): back,
 * a row that opens the privacy sheet (consent form and privacy policy), and the consent toggle,
 * which resets the consent (ConsentConfig.resetConsent) and asks for it again: it waits while the
 * reset runs and shows its result.
 */
class PrivacyActivity : ThemedActivity() {

    /**
     * Lazy, so the lookup waits until first use in onCreate, after the layout is in place.
     */
    private val consentSwitch by lazy { findViewById<SwitchCompat>(R.id.privacy_consent_switch) }

    override fun getLayoutId(): Int = R.layout.activity_privacy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.privacy_back).setOnClickListener { finish() }
        findViewById<View>(R.id.privacy_settings).setOnClickListener(CloseClickListener(this, 2))
        // Status 3 shows the switch on; any other status, including 2, shows it off.
        consentSwitch.isChecked = ConsentState.consentStatus == 3
        consentSwitch.setOnClickListener { ConsentConfig.resetConsent(consentToggle, this) }
    }

    /** The consent toggle as the reset reports to it. */
    val consentToggle = object : ToggleCallback {
        /** The reset is under way: the toggle waits. */
        override fun onStart() {
            consentSwitch.isEnabled = false
        }

        /** The reset is over: the toggle shows whether the consent form comes up. */
        override fun setEnabled(enabled: Boolean) {
            // The switch is re-enabled whatever the result, so it is usable again for another
            // reset.
            consentSwitch.isEnabled = true
            consentSwitch.isChecked = enabled
        }
    }

    companion object {
        @JvmField
        var DEFAULT_VALUE = 0

        /** Request code of the consent form started from this screen. */
        @JvmField
        var requestCode = 0
    }
}
