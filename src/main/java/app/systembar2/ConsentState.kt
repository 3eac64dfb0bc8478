/*
 * Keeps process-wide consent state in a singleton object and drives one consent request at a time
 * through ConsentManager. initConsent runs only while neither consentStatusUpdated nor
 * consentFormShowing is set. It marks the request as started and passes a ConsentCallbackHolder,
 * plus a test-device config when the listener reports debug mode. If the form fails to load, the
 * holder refreshes the stored status and clears the flags and the manager's fields so initConsent
 * can run again. It then reports false to formCallback unless consentChanged is set. The latest
 * status is mirrored into GdprPrefs under "k_ics".
 */
package app.systembar2

import android.app.Activity
import android.content.Context
import android.provider.Settings
import app.consent.ConsentConfig
import com.google.android.gms.internal.consent_sdk.zza
import consent.ConsentManager
import java.security.MessageDigest
import java.util.Locale

object ConsentState {

    var consentStatusUpdated = false
    var consentFormShowing = false
    var consentChanged = false

    /**
     * -1000 marks that updateCurrentConsentStatus has not run yet in this process; after it runs,
     * the field holds the status that was read, or 0.
     */
    var consentStatus = -1000
    var formCallback: ConsentConfig.ConsentCallback? = null

    /**
     * Reads the status through zza.zza(context).zzb(), using 0 when that chain yields null or
     * throws, then stores it both here and in GdprPrefs so it outlives the process; apply() writes
     * to disk asynchronously.
     */
    fun updateCurrentConsentStatus(context: Context) {
            ConsentManager.getInstance()
            val status = try {
                zza.zza(context).zzb()?.consentStatus ?: 0
            } catch (e: Throwable) {
                e.printStackTrace()
                0
            }
            log(context, "gdpr updateCurrentConsentStatus:$status")
            consentStatus = status

            GdprPrefs.provider.getInstance(context).prefs.edit()
                .putInt("k_ics", consentStatus).apply()
    }
    /**
     * Copies each entry of the spFrom file into spTo, overwriting equal keys and leaving other
     * keys in spTo untouched; only String, Int, Boolean, Float and Long values are copied, so a
     * string-set entry is skipped.
     */
    fun copyPreferences(context: Activity, spFrom: String, spTo: String) { //src,dst
        val preferences = context.getSharedPreferences(spFrom, Context.MODE_PRIVATE)
        val preferences1 = context.getSharedPreferences(spTo, Context.MODE_PRIVATE)
        val all = preferences.all
        val edit = preferences1.edit()
        for ((key, value) in all) {
            if (value is String) {
                edit.putString(key, value)
            } else if (value is Int) {
                edit.putInt(key, value)
            } else if (value is Boolean) {
                edit.putBoolean(key, value)
            } else if (value is Float) {
                edit.putFloat(key, value)
            } else if (value is Long) {
                edit.putLong(key, value)
            }
        }
        edit.apply()
    }

    /**
     * Setting consentStatusUpdated before the request turns later calls into no-ops until
     * onFormLoadFailed clears it; consentChanged is reset so the failure path reports to
     * formCallback unless something sets it again.
     */
    fun initConsent(activity: Activity) {

        if (!consentStatusUpdated) {
            if (!consentFormShowing) {
                consentChanged = false
                consentStatusUpdated = true

                val context = activity.applicationContext
                val callback = ConsentCallbackHolder(context)
                // config stays null when there is no listener or the listener reports debug off,
                // which selects the plain request below; otherwise a debug config with
                // testDeviceIndex 1 and one test device id is built.
                val config =
                    ConsentConfig.listener?.let { if (it.isDebugEnabled(activity)) consent2.ConsentConfig.ConfigBuilder(activity).apply {
                        testDeviceIndex = 1
                        // Test device id: upper-case MD5 hex of ANDROID_ID
                        testDevices.add( (try {
                            Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID).let {
                                val instance = MessageDigest.getInstance("MD5")
                                val byteArray = it.toByteArray(Charsets.UTF_8)
                                instance.update(byteArray)
                                val digest = instance.digest()
                                val sb = StringBuffer()
                                for (b in digest) {
                                    // Masking with 255 maps the signed byte to 0..255, so byte -1
                                    // gives 255 and "ff"; the loop pads a single digit such as 10
                                    // ("a") to "0a", so each byte yields exactly two characters.
                                    var hexString: String = Integer.toHexString(b.toInt() and 255)
                                    while (hexString.length < 2) {
                                        hexString = "0$hexString"
                                    }
                                    sb.append(hexString)
                                }
                                val hexValue = sb.toString()

                                val ignoreCaseValue = hexValue.uppercase(Locale.ROOT)
                                println(ignoreCaseValue)
                                ignoreCaseValue
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        })
                        )
                    }.build() else null
                    }

                // Both branches call requestConsent on the same manager and differ only in whether
                // the debug config is passed.
                if (config == null) {
                    log(activity, "gdpr init")
                    ConsentManager.getInstance().requestConsent(activity, callback, null)
                } else {
                    log(activity, "gdpr init DEBUG")
                    ConsentManager.getInstance().requestConsent(activity, callback, config)
                }


            }
        }

    }
    /**
     * Logging goes only through the listener, so nothing is logged while ConsentConfig.listener is
     * null.
     */
    fun log(context: Context, msg: String) {
        ConsentConfig.listener?.logDebugTag(context, msg)
    }

    /**
     * Receives the application context from initConsent, so the failure callback can refresh the
     * status and log without holding the activity.
     */
    class ConsentCallbackHolder(val context: Context){
        fun onFormLoadFailed(str: String) {
            updateCurrentConsentStatus(context)
            log(context, "gdpr onFormLoadFailed? $str")

            // Clearing both flags reopens the guard in initConsent. Nulling the manager's fields
            // and its static instance drops the failed request's state before a retry.
            consentFormShowing = false
            consentStatusUpdated = false
            val manager = ConsentManager.getInstance()
            manager.consentInformation = null
            manager.consentForm = null
            manager.consentCallback = null
            ConsentManager.instance = null

            // formCallback hears false only when nothing marked the consent as changed during this
            // attempt.
            if (!consentChanged) {
                formCallback?.onResult(false)
            }
        }
    }

}
