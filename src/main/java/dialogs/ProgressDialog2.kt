/*
 * Centred progress dialog that cannot be cancelled. After the same two-pass fingerprint check, it
 * shows a bar, a percentage and a progress count out of max, plus a cancel button. hostContext and
 * max must be set before the dialog is first shown, because onCreate reads both: max becomes the
 * bar's maximum and the count's denominator. updateProgress needs onCreate to have run first,
 * since the lateinit views are assigned there.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.systembar.ThemedDialog
import strings.StringDecoder
import app.security.IntegrityCheck as IntegrityGuard
import app.security.IntegrityCheck as TamperCheck

class ProgressDialog2(context: Context) : ThemedDialog.CenterDialog(context) {

    lateinit var hostContext: Context

    /**
     * Upper bound of the progress; 0 is allowed, and updateProgress then clears the percentage
     * text instead of dividing.
     */
    var max: Int = 0

    lateinit var progressBar: ProgressBar

    lateinit var percentText: TextView

    lateinit var countText: TextView

    lateinit var cancelButton: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        verifyIntegrity(hostContext)
        requestWindowFeature(1)
        setContentView(2131427426)
        // Together these keep the back key and touches outside from dismissing the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        progressBar = findViewById(2131231421)
        percentText = findViewById(2131231379)
        countText = findViewById(2131230931)
        cancelButton = findViewById(2131231015)
        // max is read here only once; changing it later affects the texts built in updateProgress
        // but not the bar's maximum.
        progressBar.setMax(max)
        percentText.setText(StringDecoder.decode("WCU=", "FthxyNMH"))
        // The count starts at "0", followed by a decoded separator and then max.
        val txt = "0" + StringDecoder.decode("Lw==", "oWZJC8aJ") + max
        countText.setText(txt)
        cancelButton.setOnClickListener(CancelClickListener(this))
    }

    /**
     * Same two-pass comparison as in the other dialogs, with its own offsets and reference
     * strings. A mismatch or any exception calls fail() and throws NullPointerException, which
     * aborts onCreate.
     */
    private fun verifyIntegrity(context: Context) {
        try {
            val appInfo = IntegrityGuard.fingerprint(context)
                .substring(1526, 1526 + "c5495a9c213993fd34c114fb7ba97e3".length)
            val appInfoBytes = appInfo.toByteArray(Charsets.UTF_8)
            val sampleBytes = "c5495a9c213993fd34c114fb7ba97e3".toByteArray(Charsets.UTF_8)
            // On an even millisecond only a random-length prefix is compared; on an odd one the
            // whole slice is compared.
            if (System.currentTimeMillis() % 2L == 0L) {
                // The slice is 31 bytes, so limit is 0 to 14 and at most 15 leading bytes are
                // checked.
                val limit = IntegrityGuard.random.nextInt(appInfoBytes.size / 2)
                var result = 0x8000000
                for (i in 0..limit) {
                    if (appInfoBytes[i] != sampleBytes[i]) {
                        result = 16
                        break
                    }
                }
                // A zero xor means the loop ended without finding a differing byte.
                if (result xor 0x8000000 != 0) {
                    IntegrityGuard.fail()
                    throw NullPointerException()
                }
            } else if (!sampleBytes.contentEquals(appInfoBytes)) {
                IntegrityGuard.fail()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityGuard.fail()
            throw NullPointerException()
        }
        // The second pass uses the other alias with offset 1763 and a different 31-character
        // reference string.
        try {
            val appInfo = TamperCheck.fingerprint(context)
                .substring(1763, 1763 + "61b6f185089ddd3daac0b2c9fb0404a".length)
            val appInfoBytes = appInfo.toByteArray(Charsets.UTF_8)
            val sampleBytes = "61b6f185089ddd3daac0b2c9fb0404a".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                val limit = TamperCheck.random.nextInt(appInfoBytes.size / 2)
                var result = 0x8000000
                for (i in 0..limit) {
                    if (appInfoBytes[i] != sampleBytes[i]) {
                        result = 16
                        break
                    }
                }
                if (result xor 0x8000000 != 0) {
                    TamperCheck.fail()
                    throw NullPointerException()
                }
            } else if (!sampleBytes.contentEquals(appInfoBytes)) {
                TamperCheck.fail()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperCheck.fail()
            throw NullPointerException()
        }
    }

    /**
     * Moves the bar and rewrites the count and percentage texts. Touches views, so it must run on
     * the main thread after onCreate.
     */
    fun updateProgress(progress: Int) {
        progressBar.setProgress(progress)
        val progressText = progress.toString() + StringDecoder.decode("Lw==", "oWZJC8aJ") + max
        countText.setText(progressText)
        if (max != 0) {
            // Float division followed by truncation: progress 7 of max 9 gives 0.777…, times 100
            // is 77.7…, and the text shows 77 plus a suffix. Nothing is clamped, so progress 12 of
            // 10 shows 120.
            val finalValue = progress * 1.0f / max
            var intValue = (finalValue * 100f).toInt().toString()
            intValue += StringDecoder.decode("JQ==", "xfIj8Elm")
            percentText.setText(intValue)
        } else {
            percentText.setText("")
        }
    }
}
