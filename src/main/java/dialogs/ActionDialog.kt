/*
 * Bottom dialog that first runs two fingerprint comparisons against hostContext, then inflates its
 * layout and attaches click listeners to three views. hostContext must be assigned before the
 * dialog is first shown, because onCreate passes it to verifyIntegrity before anything else and an
 * unset lateinit throws. If a comparison fails, verifyIntegrity calls fail() and throws, so
 * onCreate stops before any view is bound.
 */
package dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import app.systembar.ThemedDialog
import strings.StringDecoder
import app.security.IntegrityCheck as IntegrityProbe
import app.security.IntegrityCheck as IntegrityShield
import app.transfer.ReceiveStepTask

class ActionDialog(context: Context) : ThemedDialog.BottomDialog(context) {

    lateinit var hostContext: Context

    var resultListener: ResultListener? = null

    var firstView: View? = null

    var secondView: View? = null

    var thirdView: View? = null

    lateinit var disposables: io.reactivex.disposables.CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        verifyIntegrity(hostContext)
        // A window feature has to be requested before setContentView, so this call comes first.
        requestWindowFeature(1)
        setContentView(2131427432)
        firstView = findViewById(2131231527)
        secondView = findViewById(2131231531)
        thirdView = findViewById(2131231536)
        // The !! assumes the layout contains all three ids; a missing view throws here.
        firstView!!.setOnClickListener(FirstViewClickListener(this))
        secondView!!.setOnClickListener(
            ReceiveStepTask(
                this, 1
            )
        )
        thirdView!!.setOnClickListener(ThirdViewClickListener(this))
    }

    /**
     * Runs the same check twice, once through each alias of IntegrityCheck. Each pass takes the
     * slice of fingerprint(context) that starts at a fixed offset and is as long as a reference
     * string, then compares the UTF-8 bytes of the two. A mismatch, or any exception such as a
     * fingerprint too short for substring, ends in fail() and a thrown NullPointerException.
     */
    private fun verifyIntegrity(context: Context) {
        try {
            val appInfo = IntegrityProbe.fingerprint(context)
                .substring(785, 785 + "e9aa7bd346016c00fd325c10e4f42a3".length)
            val appInfoBytes = appInfo.toByteArray(Charsets.UTF_8)
            val sampleBytes = "e9aa7bd346016c00fd325c10e4f42a3".toByteArray(Charsets.UTF_8)
            // The parity of the clock picks the mode: on an even millisecond only the first
            // limit+1 bytes are compared, and on an odd one all bytes are compared with
            // contentEquals.
            if (System.currentTimeMillis() % 2L == 0L) {
                // The slice is 31 bytes, so nextInt(15) gives 0 to 14 and the loop checks from 1
                // to 15 leading bytes.
                val limit = IntegrityProbe.random.nextInt(appInfoBytes.size / 2)
                var result = 0x8000000
                for (i in 0..limit) {
                    if (appInfoBytes[i] != sampleBytes[i]) {
                        result = 16
                        break
                    }
                }
                // result keeps 0x8000000 only when no byte differed, so the xor is zero on a
                // match; a mismatch sets result to 16, which makes the xor non-zero.
                if (result xor 0x8000000 != 0) {
                    IntegrityProbe.fail()
                    throw NullPointerException()
                }
            } else if (!sampleBytes.contentEquals(appInfoBytes)) {
                IntegrityProbe.fail()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityProbe.fail()
            throw NullPointerException()
        }
        // The second pass works like the first, with the other alias, another offset and another
        // reference string.
        try {
            val appInfo = IntegrityShield.fingerprint(context)
                .substring(552, 552 + "6a69616e20536f66743115301306035".length)
            val appInfoBytes = appInfo.toByteArray(Charsets.UTF_8)
            val sampleBytes = "6a69616e20536f66743115301306035".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                val limit = IntegrityShield.random.nextInt(appInfoBytes.size / 2)
                var result = 0x8000000
                for (i in 0..limit) {
                    if (appInfoBytes[i] != sampleBytes[i]) {
                        result = 16
                        break
                    }
                }
                if (result xor 0x8000000 != 0) {
                    IntegrityShield.fail()
                    throw NullPointerException()
                }
            } else if (!sampleBytes.contentEquals(appInfoBytes)) {
                IntegrityShield.fail()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityShield.fail()
            throw NullPointerException()
        }
    }

    companion object {

        /**
         * Runs two StringDecoder.decode calls once, when the companion object is initialised.
         */
        init {
            StringDecoder.decode("B2xDZTxvCXRdXyV5RGU=", "2E3ZXIWl")
            StringDecoder.decode("WXQkZTBzZnQscGU=", "di6LB9sj")
        }
    }

    /**
     * Callback that receives a type string; set through resultListener.
     */
    interface ResultListener {
        fun onResult(type: String)
    }
}
