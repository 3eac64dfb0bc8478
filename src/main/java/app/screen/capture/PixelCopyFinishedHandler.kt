/*
 * Passes each PixelCopy result code, with both stored objects, to Qa_2.a unchanged.
 */
package app.screen.capture

import android.view.PixelCopy
import com.inmobi.media.Qa_2
import kotlin.jvm.internal.r_2

class PixelCopyFinishedHandler(val ref: r_2, val bridge: Qa_2) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        Qa_2.a(ref, bridge, copyResult)
    }
}
