/*
 * Draws a Drawable into a bitmap and writes it as a PNG under the cache's icons folder. It returns
 * the file's path, so lists can load the icon later.
 */
package helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.File
import java.io.FileOutputStream

/** Saves app icons as PNG files in the app's cache, so lists can load them by path. */
object IconHelper {
    /** Writes [icon] to `<cache>/icons/<name>.png` and returns the file's path ("" if it cannot be written). */
    @JvmStatic
    fun saveIcon(context: Context, icon: Drawable, name: String): String {
        return try {
            val dir = File(context.cacheDir, "icons")
            // The result of mkdirs is not checked. If the folder cannot be made, opening the
            // stream throws and the method returns "".
            if (!dir.exists()) dir.mkdirs()
            // A name that was saved before overwrites the earlier file.
            val file = File(dir, "$name.png")
            val bitmap = toBitmap(icon)
            // use closes the stream even when compress throws. The quality of 100 has no effect on
            // lossless PNG.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun toBitmap(icon: Drawable): Bitmap {
        // A BitmapDrawable's own bitmap is returned as is; nothing is copied or redrawn.
        if (icon is BitmapDrawable && icon.bitmap != null) return icon.bitmap
        // A drawable with no intrinsic size reports -1, and such a drawable is drawn at 96x96.
        val width = if (icon.intrinsicWidth > 0) icon.intrinsicWidth else 96
        val height = if (icon.intrinsicHeight > 0) icon.intrinsicHeight else 96
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        icon.setBounds(0, 0, width, height)
        icon.draw(canvas)
        return bitmap
    }
}
