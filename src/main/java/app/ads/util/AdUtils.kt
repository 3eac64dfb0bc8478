/*
 * Gathers unrelated static helpers in the companion of an RxJava Consumer whose accept discards
 * its argument: number and text formatting, a run-length penalty over a zxing ByteMatrix, argument
 * checks, ad-unit filtering and selection, and storage of TransferFile records. Transfer records
 * use two stores. One is SQLite through DatabaseHelper, where saveRecord first calls
 * loadRecordByKey so that a row with the same thumbPath is replaced instead of duplicated. The
 * other is a Room database that getDatabase builds once and shares through
 * TransferredDatabase.INSTANCE. The database helpers read the context from AppContextHolder, so it
 * must be set before they run.
 */
package app.ads.util

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.datastore.preferences.protobuf.ByteString
import androidx.room.Room
import app.ads.ItemEntry
import app.transfer.share.TransferFile
import app.util.AppHelpers
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data.TransferredDatabase
import com.google.zxing.qrcode.encoder.ByteMatrix
import database.DatabaseHelper
import database.TransferColumns
import adconfig.AdTypes as ItemKind
import app.core.AppContextHolder
import strings.StringDecoder
import app.language.LanguageUtil
import records.TransferDao
import io.reactivex.functions.Consumer
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.json.JSONArray
import org.json.JSONException
import kotlinx.coroutines.flow.FlowCollector

/**
 * An instance can be passed wherever an RxJava Consumer is expected; every other helper is in the
 * companion object and needs no instance.
 */
class AdUtils(val type: Int) : Consumer<Any?> {
    override fun accept(error: Any?) {
        // Errors delivered here are ignored for every type.
    }

companion object {

    /**
     * Adding ±0.5 and then truncating toward zero rounds halves away from zero: 2.5 becomes 3.0
     * and then 3, -2.5 becomes -3, and -2.4 becomes -2.9, which truncates to -2.
     */
    fun roundHalfAwayFromZero(value: Float): Int {
        return (value + if (value < 0.0f) -0.5f else 0.5f).toInt()
    }

    fun sum(values: IntArray): Int {
        // Int overflow wraps around silently instead of throwing.
        var total = 0
        for (value in values) {
            total += value
        }
        return total
    }

    fun durationOf(value: Int, unit: DurationUnit): Duration {
        return value.toDuration(unit)
    }

    fun durationOf(value: Long, unit: DurationUnit): Duration {
        return value.toDuration(unit)
    }

    /**
     * Runs a completion action with the upstream cause; the cause is not rethrown if the action
     * finishes normally.
     */
    suspend fun runCompletionAction(collector: FlowCollector<Any?>, action: suspend FlowCollector<Any?>.(Throwable?) -> Unit, cause: Throwable?) {
        try {
            action(collector, cause)
        } catch (e: Throwable) {
            // If the action throws something other than the cause, the cause is kept as a
            // suppressed exception so neither is lost; the identity check avoids suppressing an
            // exception into itself.
            if (cause != null && cause !== e) {
                e.addSuppressed(cause)
            }
            throw e
        }
    }

    fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
        when {
            // A given transform always wins, even for null or CharSequence elements.
            transform != null -> builder.append(transform(element))
            // A null element goes through the CharSequence overload, which appends "null".
            element == null || element is CharSequence -> builder.append(element as CharSequence?)
            element is Char -> builder.append(element)
            else -> builder.append(element.toString())
        }
    }

    // Adds a penalty for every run of five or more equal cells in a row (or column).
    fun countRunPenalty(matrix: ByteMatrix, isHorizontal: Boolean): Int {
        val width = matrix.width
        val height = matrix.height
        val outerLimit = if (isHorizontal) height else width
        val innerLimit = if (isHorizontal) width else height
        var penalty = 0
        // The outer loop walks rows when isHorizontal is set and columns otherwise; cells are read
        // as array[row][column] in both cases.
        for (i in 0 until outerLimit) {
            // previous starts at -1, so the first cell of each line always starts a new run of
            // length 1.
            var previous: Byte = -1
            var runLength = 0
            for (j in 0 until innerLimit) {
                val cell = if (isHorizontal) matrix.array[i][j] else matrix.array[j][i]
                if (cell == previous) {
                    runLength++
                } else {
                    if (runLength >= 5) {
                        // A run scores its length minus 2. In row 0000011 the run of five zeros
                        // adds 3 and the run of two ones adds nothing; a run of 7 adds 5.
                        penalty += runLength - 2
                    }
                    runLength = 1
                    previous = cell
                }
            }
            // A run that reaches the end of the line is never closed inside the loop, so it is
            // scored here.
            if (runLength >= 5) {
                penalty += runLength - 2
            }
        }
        return penalty
    }

    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Example: checkNonNegative(-3, "count") throws with the message "count cannot be negative but
     * was: -3"; zero passes.
     */
    fun checkNonNegative(value: Int, name: String) {
        if (value < 0) {
            throw IllegalArgumentException("$name cannot be negative but was: $value")
        }
    }

    @JvmStatic
    fun isTotalSizeBelow(context: Context, list: ArrayList<Uri>, newUri: Uri, limit: Int): Boolean {
        var total = 0
        for (uri in list) {
            val available = try {
                context.contentResolver.openInputStream(uri)?.use { it.available() } ?: 0
            } catch (e: Throwable) {
                e.printStackTrace()
                0
            }
            total += available
        }
        val available = try {
            context.contentResolver.openInputStream(newUri)?.use { it.available() } ?: 0
        } catch (e: Throwable) {
            e.printStackTrace()
            0
        }
        // The comparison is strict: with 60 bytes listed, a new URI of 40 bytes and a limit of
        // 100, the result is false.
        return available + total < limit
    }

    fun escapeBytes(input: ByteString): String {
        val builder = StringBuilder(input.size())
        for (i in 0 until input.size()) {
            // Bytes are signed, so values from 128 to 255 arrive here as negative Ints and fall
            // through to the octal branch.
            val value = input.byteAt(i).toInt()
            when (value) {
                34 -> builder.append("\\\"")
                39 -> builder.append("\\'")
                92 -> builder.append("\\\\")
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                9 -> builder.append("\\t")
                10 -> builder.append("\\n")
                11 -> builder.append("\\v")
                12 -> builder.append("\\f")
                13 -> builder.append("\\r")
                else -> if (value in 32..126) {
                    builder.append(value.toChar())
                } else {
                    // Other bytes are written as a three-digit octal escape.
                    builder.append('\\')
                    // The masks keep each digit in range even for negative values. For example,
                    // byte 0xFF (-1) yields 3, 7, 7, giving "\377", and 0xC8 yields "\310".
                    builder.append(((value ushr 6 and 3) + 48).toChar())
                    builder.append(((value ushr 3 and 7) + 48).toChar())
                    builder.append(((value and 7) + 48).toChar())
                }
            }
        }
        return builder.toString()
    }

    /**
     * Makes sure dirPath exists, then rewrites the fixed file fbT inside it with the UTF-8
     * content. Exceptions and Errors are only printed, never passed to the caller.
     */
    fun writeFile(content: String, dirPath: String) {
        var file: File? = null
        var fileOutputStream: FileOutputStream? = null
        try {
            file = File(dirPath)
            if (!file!!.exists()) {
                file!!.mkdirs()
            }
            file = File(file!!.absolutePath + File.separator + "fbT")
            // The old file is deleted first, so append mode on the new stream still leaves only
            // this content.
            if (file!!.exists()) {
                file!!.delete()
            }
            file!!.createNewFile()
            if (file!!.exists()) {
                fileOutputStream = FileOutputStream(file, true)
                val bytes = content.toByteArray(Charsets.UTF_8)
                fileOutputStream.write(bytes)
                fileOutputStream.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        } finally {
            fileOutputStream?.close()
        }
    }

    @JvmStatic
    fun saveRecord(fileTransfer: TransferFile) {
        // Together with the insert below, this works as an upsert keyed on thumbPath: an existing
        // match is deleted before the new row is written.
        if (loadRecordByKey(fileTransfer.thumbPath) != null) {
            val whereClause = TransferColumns.COLUMN_THUMB_PATH + StringDecoder.decode("WD8=", "OOx2O1cf")
            val whereArgs = arrayOf(fileTransfer.thumbPath)
            try {
                // Each step opens its own DatabaseHelper, so the delete and the insert are
                // separate operations without a shared transaction.
                val db = DatabaseHelper(AppContextHolder.context).writableDatabase
                db.delete(StringDecoder.decode("EWFFaxdpCGZv", "JU6WPNjE"), whereClause, whereArgs)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            val db = DatabaseHelper(AppContextHolder.context).writableDatabase
            if (db.isOpen) {
                val values = ContentValues()
                values.put(TransferColumns.COLUMN_THUMB_PATH, fileTransfer.thumbPath)
                values.put(TransferColumns.COLUMN_PATH, fileTransfer.path)
                values.put(TransferColumns.COLUMN_BYTES_DONE, fileTransfer.bytesDone)
                values.put(TransferColumns.COLUMN_TOTAL_BYTES, fileTransfer.totalBytes)
                values.put(TransferColumns.COLUMN_GROUP_NAME, fileTransfer.groupName)
                // sessionName is stored in the MIME type column, and loadRecordByKey reads it back
                // from there into sessionName.
                values.put(TransferColumns.COLUMN_MIME_TYPE, fileTransfer.sessionName)
                values.put(TransferColumns.COLUMN_MEDIA_TYPE, fileTransfer.mediaType)
                values.put(TransferColumns.COLUMN_PROGRESS, fileTransfer.progress)
                values.put(TransferColumns.COLUMN_ERROR_CODE, fileTransfer.errorCode)
                // The row is written only if the database is open; a failed insert is printed and
                // not reported to the caller.
                db.insert(StringDecoder.decode("A2FEa2dpVmZv", "nOXRxajH"), null, values)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun loadRecordByKey(path: String?): TransferFile? {
        var fileTransfer: TransferFile? = null
        var cursor: Cursor? = null
        try {
            val db = DatabaseHelper(AppContextHolder.context).readableDatabase
            cursor = db.query(StringDecoder.decode("A2FEa2dpVmZv", "JaVqehtM"), null, TransferColumns.COLUMN_THUMB_PATH + StringDecoder.decode("WD8=", "YZQbZjyU"), arrayOf(path), null, null, null)
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    fileTransfer = TransferFile()
                    val thumbPath = cursor.getString(cursor.getColumnIndex(TransferColumns.COLUMN_THUMB_PATH))
                    val filePath = cursor.getString(cursor.getColumnIndex(TransferColumns.COLUMN_PATH))
                    val bytesDone = cursor.getLong(cursor.getColumnIndex(TransferColumns.COLUMN_BYTES_DONE))
                    val totalBytes = cursor.getLong(cursor.getColumnIndex(TransferColumns.COLUMN_TOTAL_BYTES))
                    val groupName = cursor.getString(cursor.getColumnIndex(TransferColumns.COLUMN_GROUP_NAME))
                    val mimeType = cursor.getString(cursor.getColumnIndex(TransferColumns.COLUMN_MIME_TYPE))
                    val mediaType = cursor.getInt(cursor.getColumnIndex(TransferColumns.COLUMN_MEDIA_TYPE))
                    val progress = cursor.getInt(cursor.getColumnIndex(TransferColumns.COLUMN_PROGRESS))
                    val errorCode = cursor.getInt(cursor.getColumnIndex(TransferColumns.COLUMN_ERROR_CODE))
                    fileTransfer.thumbPath = thumbPath
                    fileTransfer.setPath(filePath)
                    fileTransfer.bytesDone = bytesDone
                    fileTransfer.totalBytes = totalBytes
                    fileTransfer.groupName = groupName
                    fileTransfer.sessionName = mimeType
                    fileTransfer.mediaType = mediaType
                    fileTransfer.progress = progress
                    fileTransfer.errorCode = errorCode
                }
            }
            closeQuietly(cursor)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return fileTransfer
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (ignored: IOException) {
                ignored.printStackTrace()
            }
        }
    }

    fun filterJsonArray(jsonString: String): String {
        val filteredArray = JSONArray()
        val jsonInput1 = ""
        try {
            val view4Time = JSONArray(jsonInput1)
            for (i in 0 until view4Time.length()) {
                val time = view4Time.getString(i)
                // Each entry of the parsed array is used as a prefix, and matches for all prefixes
                // accumulate in the one filteredArray.
                filterAdUnitsByPrefix(jsonString, time, filteredArray)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The result is the JSON text of the collected units, or an empty string when nothing
        // matched.
        return if (filteredArray.length() > 0) filteredArray.toString() else ""
    }

    fun filterAdUnitsByPrefix(
        adUnitsJson: String,
        prefix: String,
        filteredArray: JSONArray
    ) {
        // Only these ten exact prefixes are accepted; any other prefix adds nothing. A malformed
        // adUnitsJson throws JSONException to the caller.
        if (prefix == "am1-" || prefix == "admob-" || prefix == "vk-" || prefix == "in_m-" || prefix == "ad_m-" || prefix == "y_-" || prefix == "ma-" || prefix == "pg-" || prefix == "vg-" || prefix == "fan-") {
            val jsonArray = JSONArray(adUnitsJson)

            for (i in 0 until jsonArray.length()) {
                val adUnit = jsonArray.getString(i)
                if (adUnit.startsWith(prefix)) {
                    // The caller's array is mutated, so repeated calls append to it and nothing is
                    // removed or deduplicated.
                    filteredArray.put(adUnit)
                }
            }
        }
    }

    fun collectInterstitialAds(
        id: String,
        itemsList: ArrayList<ItemEntry>,
        adsList: ArrayList<ItemEntry>
    ) {
        // "in-b" and "in-n" look up the fixed key "r", while ids starting with "in_m-nb-" or
        // "in_m-b-" look up the full id. Any other id selects nothing.
        val ad = if (id == "in-b") {
            AppHelpers.findMatchingConfig(
                ItemKind.BANNER,
                "r",
                itemsList
            )
        } else if (id == "in-n") {
            AppHelpers.findMatchingConfig(
                ItemKind.NATIVE,
                "r",
                itemsList
            )
        } else if (id.startsWith("in_m-nb-")) {
            AppHelpers.findMatchingConfig(ItemKind.NATIVE,id, itemsList)
        } else if (id.startsWith("in_m-b-")) {
            AppHelpers.findMatchingConfig(ItemKind.BANNER,id, itemsList)
        } else null
        // A null lookup result leaves adsList unchanged.
        ad?.let { adsList.add(it) }
    }

    fun ensureAppPubPrefix(code: String): String {
        // Example: "1234" becomes "ca-app-pub-1234". An already-prefixed code is returned
        // unchanged, so repeated calls are harmless.
        return if (code.startsWith("ca-app-pub-")) code else "ca-app-pub-$code"
    }

    @JvmStatic
    fun getDatabase(): TransferDao {
        // Double-checked locking: the unlocked check skips synchronization once the instance
        // exists, and the second check under the class lock stops two threads from each building a
        // database.
        if (TransferredDatabase.INSTANCE == null) {
            synchronized(TransferredDatabase::class.java) {
                // The name is hidden ("" at run time) and Room refuses an empty name: the database is kept in memory then.
                if (TransferredDatabase.INSTANCE == null && TransferredDatabase.DATABASE_NAME.isEmpty()) TransferredDatabase.INSTANCE = Room.inMemoryDatabaseBuilder(AppContextHolder.context, TransferredDatabase::class.java).build()
                if (TransferredDatabase.INSTANCE == null) {
                    // fallbackToDestructiveMigration makes Room drop and recreate the tables when
                    // no migration path exists, so stored transfers are lost on such a schema
                    // change.
                    TransferredDatabase.INSTANCE = Room.databaseBuilder(AppContextHolder.context, TransferredDatabase::class.java, TransferredDatabase.DATABASE_NAME)
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
        }
        return TransferredDatabase.INSTANCE!!.transferDao()
    }

        /**
         * Builds a value that grows from a single item into a list. For example,
         * appendToList(null, a) is a, appendToList(a, b) is [a, b], and appendToList([a, b], c)
         * adds c to that same list. If the first value is itself an ArrayList, later values are
         * added into it.
         */
        fun appendToList(curJSON: Any?, json: Any?): Any? {

            var curJSONT: Any? = curJSON

            if (curJSONT == null) {
                curJSONT = json
            } else if (curJSONT is ArrayList<*>) {
                (curJSONT as ArrayList<Any?>).add(json)
            } else {
                val newArray = ArrayList<Any?>(4)
                newArray.add(curJSONT)
                newArray.add(json);
                curJSONT = newArray
            }

            return curJSONT
        }

    @JvmStatic
    fun ipv4ToString(ip: Int): String {
        // The lowest byte comes first. For 0x0100A8C0 the parts are 192, 168, 0, 1, in that order,
        // joined by a decoded separator. Masking with 255 keeps each part between 0 and 255 even
        // for negative ints.
        return (ip and 255).toString() + StringDecoder.decode("Lg==", "ifdCRwiU") + (ip shr 8 and 255) + StringDecoder.decode("Lg==", "FHZF7Us1") + (ip shr 16 and 255) + StringDecoder.decode(
            "Lg==", "Gk1KKZE9"
        ) + (ip shr 24 and 255)
    }

    fun stackTraceToString(throwable: Throwable?): String {
        if (throwable == null) {
            return ""
        } else {
            var t: Throwable? = throwable

            // Walks the cause chain. If any link is an UnknownHostException, the result is empty;
            // otherwise, once the chain ends, the full trace of the original throwable is printed
            // into a string.
            do {
                if (t == null) {
                    val stringWriter = StringWriter()
                    val printWriter = PrintWriter(stringWriter)

                    throwable.printStackTrace(printWriter)
                    printWriter.flush()

                    return stringWriter.toString()
                }

                if (t is UnknownHostException) {
                    return ""
                }

                t = t.cause
            } while (true)
        }
    }


    @JvmStatic
    fun isRtlLanguage(context: Context?): Boolean {
        // Lowercasing with Locale.ENGLISH keeps the comparison independent of the device locale;
        // "iw" is the code Java uses for Hebrew.
        return when (LanguageUtil.getCurValidLanguage(context).locale.language
            .lowercase(Locale.ENGLISH)) {
            "ar", "fa", "ur", "iw" -> true
            else -> false
        }
    }

    fun hasRequestBody(method: String): Boolean {
        // Both checks are case-sensitive and match only upper-case method names.
        return method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" || method == "MOVE"
    }

    /**
     * Every method except GET and HEAD may carry a body, which is a wider set than the methods
     * that hasRequestBody says must carry one.
     */
    fun allowsRequestBody(method: String): Boolean {
        return method != "GET" && method != "HEAD"
    }
}
}
