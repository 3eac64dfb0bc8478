/*
 * Holds static helpers in the companion; the kind field is only stored. show() guards against null
 * input and uses the application context. The ad-source helpers always return empty lists, so
 * callers that iterate them do nothing.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.core.content.ContextCompat

/**
 * Toast helpers and small shared helpers of the app (lazy view lookups, drawables). The ad-source
 * list of the ad loaders belongs to the ads stand-ins.
 */
open class ToastUtil(@JvmField val kind: Int) {

    companion object {
        @JvmStatic
        fun show(context: Context?, text: CharSequence?) {
            // A null context or null text shows nothing instead of throwing.
            if (context == null || text == null) return
            // The application context is used so the toast keeps no reference to an activity that
            // may be finishing.
            Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
        }

        /**
         * Alias of show for callers that use this name; it behaves the same.
         */
        @JvmStatic
        fun showToast(context: Context?, text: CharSequence?) = show(context, text)

        /** A lazy value (the view lookups of the dialogs use it). */
        @JvmStatic
        fun <T> provide(initializer: () -> T): Lazy<T> = lazy(initializer)

        /** The ad sources the full-screen ad loaders try; none here, ads never load. */
        @JvmStatic
        fun getAdSources(context: Context): List<app.ads.ItemEntry> = emptyList()

        /** The banner ad sources for a layout, placement and units; none here, ads never load. */
        @JvmStatic
        fun buildAdList(context: Context, layoutId: Int, vararg units: Any): ArrayList<app.ads.ItemEntry> = ArrayList()

        /**
         * ContextCompat chooses the right getDrawable variant for the device's API level.
         */
        @JvmStatic
        fun loadDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
    }
}
