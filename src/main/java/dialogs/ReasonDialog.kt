/*
 * Centred dialog that runs a two-pass fingerprint check against host, binds its views, starts two
 * background tasks whose results arrive on the main thread, and shows how many items reasons
 * holds. Both subscriptions are added to disposables, which is cleared when the window detaches.
 * host and disposables are lateinit and must be assigned before the dialog is first shown; reasons
 * may stay null.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.systembar.ThemedDialog
import app.security.IntegrityCheck
import consumers.DialogConsumer
import errors.ErrorConsumer
import errors.ErrorHandler
import handlers.ResultHandler
import tasks.DialogTask
import app.security.IntegrityCheck as IntegrityVerifier
import java.util.ArrayList
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers

class ReasonDialog(context: Context) : ThemedDialog.CenterDialog(context) {

    lateinit var host: Context

    /**
     * A null or empty list counts as zero items in the text set by onCreate.
     */
    var reasons: ArrayList<*>? = null

    var clickListener: DialogInterface.OnClickListener? = null

    var closeView: View? = null

    var cancelView: View? = null

    var submitView: View? = null

    var countText: TextView? = null

    var emptyView: View? = null

    var reasonSubmitView: View? = null

    /**
     * Supplied from outside; cleared rather than disposed on detach, so it can still accept new
     * subscriptions afterwards.
     */
    lateinit var disposables: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        verifyIntegrity(host)
        requestWindowFeature(1)
        setContentView(2131427425)
        closeView = findViewById(2131231408)
        cancelView = findViewById(2131231193)
        submitView = findViewById(2131231776)
        countText = findViewById(2131231256)
        emptyView = findViewById(2131231320)
        reasonSubmitView = findViewById(2131231418)
        // DialogTask with arguments 2 and 1 runs on an io thread; its items pass through
        // ResultMapper and are delivered on the main thread.
        val obs = Observable.create(
                DialogTask(
                    this, 2, 1
                )
            ).map(ResultMapper())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order;
        // completion and subscription need no action here.
        val observer = LambdaObserver(ResultHandler(this, 13), ErrorHandler(28), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        obs.subscribe(observer)
        // Registering the observer lets disposables cancel the work and drop pending results when
        // the dialog detaches.
        disposables.add(observer)
        // The second stream follows the same pattern with arguments 3 and 1, delivering to
        // DialogConsumer and ErrorConsumer.
        val obs2 = Observable.create(
                DialogTask(
                    this, 3, 1
                )
            ).map(ResultMapper())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer2 = LambdaObserver(DialogConsumer(this, 11), ErrorConsumer(26), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        obs2.subscribe(observer2)
        disposables.add(observer2)
        // A null or empty list gives 0; otherwise the list size is used.
        val count = if (!reasons.isNullOrEmpty()) reasons?.size ?: 0 else 0
        // Counts above one use one string resource, and 0 or 1 use the other: 3 items pick the
        // first, 1 item the second.
        if (count > 1) {
            countText!!.text = host.getString(2131755140, count.toString())
        } else {
            countText!!.text = host.getString(2131755138, count.toString())
        }
        // The !! calls assume the layout contains these ids.
        emptyView!!.setOnClickListener(EmptyViewClickListener(this))
        reasonSubmitView!!.setOnClickListener(SubmitClickListener(this))
    }

    /**
     * Same two-pass comparison as in the other dialogs. Each pass slices fingerprint(context) at a
     * fixed offset to the length of its reference string and compares the UTF-8 bytes. A mismatch
     * or any exception calls fail() and throws NullPointerException, so onCreate stops before any
     * view is bound.
     */
    private fun verifyIntegrity(context: Context) {
        try {
            val appInfo = IntegrityVerifier.fingerprint(context)
                .substring(1161, 1161 + "2504d3a9f67d976344726475789ea59".length)
            val appInfoBytes = appInfo.toByteArray(Charsets.UTF_8)
            val sampleBytes = "2504d3a9f67d976344726475789ea59".toByteArray(Charsets.UTF_8)
            // An even millisecond selects a comparison of only a random-length prefix; an odd one
            // compares the whole slice.
            if (System.currentTimeMillis() % 2L == 0L) {
                // The slice is 31 bytes, so limit falls in 0 to 14 and the loop checks 1 to 15
                // leading bytes.
                val limit = IntegrityVerifier.random.nextInt(appInfoBytes.size / 2)
                var result = 0x8000000
                for (i in 0..limit) {
                    if (appInfoBytes[i] != sampleBytes[i]) {
                        result = 16
                        break
                    }
                }
                // result is still 0x8000000 only if no byte differed, which makes the xor zero.
                if (result xor 0x8000000 != 0) {
                    IntegrityVerifier.fail()
                    throw NullPointerException()
                }
            } else if (!sampleBytes.contentEquals(appInfoBytes)) {
                IntegrityVerifier.fail()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityVerifier.fail()
            throw NullPointerException()
        }
        // The second pass repeats the first through the unaliased IntegrityCheck, with offset 487
        // and another reference string.
        try {
            val appInfo = IntegrityCheck.fingerprint(context)
                .substring(487, 487 + "60355040a130c44726f6a69616e2053".length)
            val appInfoBytes = appInfo.toByteArray(Charsets.UTF_8)
            val sampleBytes = "60355040a130c44726f6a69616e2053".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                val limit = IntegrityCheck.random.nextInt(appInfoBytes.size / 2)
                var result = 0x8000000
                for (i in 0..limit) {
                    if (appInfoBytes[i] != sampleBytes[i]) {
                        result = 16
                        break
                    }
                }
                if (result xor 0x8000000 != 0) {
                    IntegrityCheck.fail()
                    throw NullPointerException()
                }
            } else if (!sampleBytes.contentEquals(appInfoBytes)) {
                IntegrityCheck.fail()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
            throw NullPointerException()
        }
    }

    /**
     * Clearing here stops both subscriptions once the window is gone, so their handlers no longer
     * receive results.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }
}
