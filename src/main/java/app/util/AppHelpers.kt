package app.util

import adconfig.AdTypes

import android.app.Activity
import android.bluetooth.BluetoothServerSocket
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.text.TextUtils
import android.util.Log

import app.ads.ItemEntry
import app.transfer.share.ShareItem

import app.core.AppContextHolder
import androidx.emoji2.text.flatbuffer.MetadataList
import io.reactivex.functions.Consumer
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.util.ByteBufferUtil
import org.greenrobot.eventbus.EventBus

import database.DatabaseHelper

import events.AppsUpdatedEvent
import events.ScanCompletedEvent

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter
import java.nio.Buffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.TreeSet

import strings.StringDecoder
class AppHelpers(
    @JvmField val kind: Int,
) : Consumer<Any?>,
    ResourceEncoder<GifDrawable> {
    companion object {
        @JvmStatic
        fun equalsIgnoreCaseAscii(a: String, b: String): Boolean {
            val n = a.length
            if (a === b) {
                return true
            } else if (n != b.length
            ) {
                return false
            } else {
                for (i in 0 until n) {
                    val a1 = a[i]
                    val b1 = b[i]
                    if (a1 != b1) {
                        // offset from 'a' after folding to lower case; values >= 26 are not letters
                        val aLower = ((a1.code or 0x20) - 97).toChar()
                        if (aLower >= '\u001a' ||
                            aLower != ((b1.code or 0x20) - 97).toChar()
                        ) {
                            return false
                        }
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun toLowerAscii(string: String): String {
            val n = string.length
            for (i in 0 until n) {
                val ch = string[i]
                if (ch >= 'A'.toChar() && ch <= 'Z'.toChar()) {
                    val chars = string.toCharArray()
                    for (j in i until n) {
                        val char = chars[j]
                        if (char >= 'A'.toChar() && char <= 'Z'.toChar()) {
                            chars[j] = (char.toInt() xor 0x20).toChar()
                        }
                    }
                    return String(chars)
                }
            }
            return string
        }

        @JvmStatic
        fun toUpperAscii(string: String): String {
            val n = string.length
            for (i in 0 until n) {
                val ch = string[i]
                if (ch >= 'a'.toChar() && ch <= 'z'.toChar()) {
                    val chars = string.toCharArray()
                    for (j in i until n) {
                        val char = chars[j]
                        if (char >= 'a'.toChar() && char <= 'z'.toChar()) {
                            chars[j] = (char.toInt() xor 0x20).toChar()
                        }
                    }
                    return String(chars)
                }
            }
            return string
        }

        @JvmStatic
        fun startsWithKnownPrefix(localUrl: String?): Boolean {
            return if (localUrl != null &&
                (localUrl.startsWith(StringDecoder.decode("", "")) ||
                        localUrl.startsWith(StringDecoder.decode("", "")))
            ) {
                true
            } else {
                false
            }
        }

        /** Whether an SSID is a direct (peer-to-peer) network name of the app. */
        @JvmStatic
        fun isDirectSsid(ssid: String?): Boolean = startsWithKnownPrefix(ssid)

        @JvmField
        var socket: BluetoothServerSocket? = null

        @JvmStatic
        fun queryCachedRows(selection: String?, selectionArgs: Array<String>?): ArrayList<ShareItem>? {
            return try {
                val dbHelper = DatabaseHelper(AppContextHolder.context)
                val readableDatabase: SQLiteDatabase = dbHelper.getReadableDatabase()
                readableDatabase.beginTransaction()
                val query: Cursor? = readableDatabase.query(
                    StringDecoder.decode("", ""), null, selection, selectionArgs, null, null, null,
                )
                val arrayList = ArrayList<ShareItem>()
                while (query != null && query.moveToNext()) {
                    val item = ShareItem()
                    item.thumbnail = query.getString(query.getColumnIndex(StringDecoder.decode("", "")))
                    item.name = query.getString(query.getColumnIndex(StringDecoder.decode("", "")))
                    item.itemId =
                        query.getString(query.getColumnIndex(StringDecoder.decode("", "")))
                    item.title = query.getString(query.getColumnIndex(StringDecoder.decode("", "")))
                    item.timestamp = query.getLong(query.getColumnIndex(StringDecoder.decode("", "")))
                    item.size = query.getLong(query.getColumnIndex(StringDecoder.decode("", "")))
                    item.status = query.getInt(query.getColumnIndex(StringDecoder.decode("", "")))
                    item.author = query.getString(query.getColumnIndex(StringDecoder.decode("", "")))
                    item.path = query.getString(query.getColumnIndex(StringDecoder.decode("", "")))
                    arrayList.add(item)
                }
                readableDatabase.setTransactionSuccessful()
                query!!.close()
                if (readableDatabase.inTransaction()) readableDatabase.endTransaction()
                readableDatabase.close()
                arrayList
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun saveItems(items: List<ShareItem>?) = insertAdRecords(items)

        @JvmStatic
        fun insertAdRecords(items: List<ShareItem>?) {
            var writableDatabase: SQLiteDatabase? = null
            if (items == null) return
            try {
                val dbHelper = DatabaseHelper(AppContextHolder.context)
                writableDatabase = dbHelper.getWritableDatabase()
                if (!writableDatabase.isOpen) return
                writableDatabase.beginTransaction()
                for (item in items) {
                    val cv = ContentValues()
                    cv.put(StringDecoder.decode("", ""), item.itemId)
                    cv.put(StringDecoder.decode("", ""), item.name)
                    cv.put(StringDecoder.decode("", ""), item.title)
                    cv.put(StringDecoder.decode("", ""), item.timestamp)
                    cv.put(StringDecoder.decode("", ""), item.size)
                    cv.put(StringDecoder.decode("", ""), item.status)
                    cv.put(StringDecoder.decode("", ""), item.author)
                    cv.put(StringDecoder.decode("", ""), item.path)
                    cv.put(StringDecoder.decode("", ""), item.thumbnail)
                    writableDatabase.insert(StringDecoder.decode("", ""), null, cv)
                }
                writableDatabase.setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (writableDatabase != null) {
                    if (writableDatabase.inTransaction()) writableDatabase.endTransaction()
                    writableDatabase.close()
                }
            }
        }

        @JvmStatic
        fun getColumnIndexOrThrow(stmt: Cursor, name: String): Int {
            val index: Int = findColumnIndex(stmt, name)
            if (index >= 0) {
                return index
            }
            val columnCount: Int = stmt.getColumnCount()
            val availableColumns: MutableList<String> = ArrayList(columnCount)
            for (i in 0 until columnCount) {
                availableColumns.add(stmt.getColumnName(i))
            }
            val sb = StringBuilder("Column '").append(name).append("' does not exist. Available columns: [")
            sb.append(availableColumns.joinToString()).append("]")
            throw IllegalArgumentException(sb.toString())
        }

        @JvmStatic
        fun requirePositive(value: Int, name: String) {
            require(value > 0) { "$name > 0 required but it was $value" }
        }

        @JvmStatic
        fun hashLong(value: Long): Int {
            return (value xor (value ushr 32)).toInt()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFileToString(file: File): String {
            InputStreamReader(FileInputStream(file), Charsets.UTF_8).use { reader ->
                val writer = StringWriter()
                var count: Int
                val arr = CharArray(8192)
                while (reader.read(arr).also { count = it } >= 0) {
                    writer.write(arr, 0, count)
                }
                return writer.toString()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: MappedByteBuffer): MetadataList {
            val buff = buffer.duplicate()
            buff.order(ByteOrder.BIG_ENDIAN)
            (buff as Buffer).position(buff.position() + 4)
            val count: Int = buff.short.toInt() and 0xffff
            if (count > 100) {
                throw IOException("Cannot read metadata.")
            }
            (buff as Buffer).position(buff.position() + 6)
            var itemOffset: Long = -1
            for (i in 0 until count) {
                val tag: Int = buff.int
                (buff as Buffer).position(buff.position() + 4)
                val offset: Long = buff.int.toLong() and 0xffffffffL
                (buff as Buffer).position(buff.position() + 4)
                // "meta" table
                if (1835365473 == tag) {
                    itemOffset = offset
                    break
                }
            }
            if (itemOffset != -1L) {
                val numItems: Int = (itemOffset - buff.position()).toInt()
                (buff as Buffer).position(buff.position() + numItems)
                (buff as Buffer).position(buff.position() + 12)
                val itemCount: Long = buff.int.toLong() and 0xffffffffL
                for (i in 0 until itemCount) {
                    val tag: Int = buff.int
                    val offset: Long = buff.int.toLong() and 0xffffffffL
                    buff.int
                    // "Emji" or "emji" entry
                    if (1164798569 == tag || 1701669481 == tag) {
                        val offset2 = offset + itemOffset
                        (buff as Buffer).position(offset2.toInt())
                        buff.order(ByteOrder.LITTLE_ENDIAN)
                        val headerSize: Int = buff.getInt(buff.position())
                        val pos2: Int = buff.position() + headerSize
                        // The metadata table starts at pos2; its vtable is found from there.
                        return MetadataList().__assign(pos2, buff)
                    }
                }
            }
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun isLicenseValid(context: Activity): Boolean {
            var listTime: Long = 0
            var currentTime: Long = 0
            try {
                val time: Int = context.resources.getInteger(2131296260)
                listTime = 10000L * time
                currentTime = System.currentTimeMillis()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return listTime > currentTime
        }

        @JvmStatic
        fun findColumnIndexExact(db: Cursor, name: String): Int {
            val count: Int = db.getColumnCount()
            for (i in 0 until count) {
                if (name == db.getColumnName(i)) {
                    return i
                }
            }
            return -1
        }

        @JvmStatic
        fun findColumnIndex(db: Cursor, name: String): Int {
            var index: Int = findColumnIndexExact(db, name)
            if (index >= 0) {
                return index
            }
            index = findColumnIndexExact(db, "`" + name + "`")
            if (index >= 0) {
                return index
            }
            return if (Build.VERSION.SDK_INT <= 25 && name.length != 0) {
                val suffix = "." + name
                val altSuffix = "." + name + "`"
                val colCount: Int = db.getColumnCount()
                for (j in 0 until colCount) {
                    val colName: String = db.getColumnName(j)
                    if (colName.length < name.length + 2) {
                        continue
                    }
                    if (colName.endsWith(suffix) || (colName[0] == '`' && colName.endsWith(altSuffix))) {
                        return j
                    }
                }
                -1
            } else {
                -1
            }
        }

        @JvmStatic
        fun findMatchingConfig(key: String?, placement: String, list: ArrayList<ItemEntry>): ItemEntry? {
            for (entry in list) {
                if (entry.type == key) {
                    if (TextUtils.isEmpty(placement) && TextUtils.isEmpty(entry.level)) {
                        return entry
                    }
                    if (!TextUtils.isEmpty(placement) &&
                        !TextUtils.isEmpty(entry.level) &&
                        (placement == entry.level || "n" == entry.level)
                    ) {
                        return entry
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun addBannerConfig(placement: String, list: ArrayList<ItemEntry>, adItems: ArrayList<ItemEntry>) {
            var entry: ItemEntry? = null
            if (placement == "am-b-h") {
                entry = findMatchingConfig(AdTypes.BANNER, "h", list)
            } else if (placement == "am-b-m") {
                entry = findMatchingConfig(AdTypes.BANNER, "m", list)
            } else if (placement == "am-b-r") {
                entry = findMatchingConfig(AdTypes.BANNER, "r", list)
            } else if (placement == "am-n-h") {
                entry = findMatchingConfig(AdTypes.NATIVE, "h", list)
            } else if (placement == "am-n-m") {
                entry = findMatchingConfig(AdTypes.NATIVE, "m", list)
            } else if (placement == "am-n-r") {
                entry = findMatchingConfig(AdTypes.NATIVE, "r", list)
            } else if (placement.startsWith("ad_m-b-", false)) {
                entry = findMatchingConfig(AdTypes.BANNER, placement, list)
            } else if (placement.startsWith("ad_m-nb-", false)) {
                entry = findMatchingConfig(AdTypes.NATIVE, placement, list)
            }
            entry?.let(adItems::add)
        }

        @JvmStatic
        fun addInterstitialConfig(placement: String, list: ArrayList<ItemEntry>, adItems: ArrayList<ItemEntry>) {
            var entry: ItemEntry? = null
            if (placement == "am-i-h") {
                entry = findMatchingConfig(AdTypes.INTERSTITIAL, "h", list)
            } else if (placement == "am-i-m") {
                entry = findMatchingConfig(AdTypes.INTERSTITIAL, "m", list)
            } else if (placement == "am-i-r") {
                entry = findMatchingConfig(AdTypes.INTERSTITIAL, "r", list)
            } else if (placement.startsWith("ad_m-i-", false)) {
                entry = findMatchingConfig(AdTypes.INTERSTITIAL, placement, list)
            }
            entry?.let(adItems::add)
        }

        @JvmStatic
        fun md5Hex(input: String): String {
            var result = ""
            try {
                val digest: MessageDigest = MessageDigest.getInstance("MD5")
                val byteInput: ByteArray = input.toByteArray()
                digest.update(byteInput, 0, byteInput.size)
                val hash: ByteArray = digest.digest()
                if (hash != null) {
                    val builder = StringBuffer(hash.size * 2)
                    for (i in hash.indices) {
                        builder.append("0123456789abcdef"[hash[i].toInt() shr 4 and 15])
                        builder.append("0123456789abcdef"[hash[i].toInt() and 15])
                    }
                    result = builder.toString()
                }
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return result
        }

        @JvmStatic
        fun closeWithSuppression(closeable: Cursor?, th: Throwable?) {
            if (closeable != null) {
                if (th == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeError: Throwable) {
                        th.addSuppressed(closeError)
                    }
                }
            }
        }

        @JvmStatic
        fun requireNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun fromOrdinal(value: Int): Int {
            for (option in intArrayOf(1, 2, 3, 4, 5, 6)) {
                if ((option - 1) == value) {
                    return option
                }
            }
            return 1
        }
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    override fun encode(resource: Resource<GifDrawable>, fileOut: File, options: Options): Boolean {
        val drawable: GifDrawable = resource.get()
        try {
            ByteBufferUtil.toFile(drawable.buffer.asReadOnlyBuffer(), fileOut)
            return true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            return false
        }
    }

    override fun accept(t: Any?) {
        when (kind) {
            22 -> {
            }

            24 -> {
            }

            25 -> {
                EventBus.getDefault().post(AppsUpdatedEvent())
                EventBus.getDefault().post(ScanCompletedEvent())
            }

            else -> {
            }
        }
    }

    fun setFlag(enabled: Boolean) {
    }

    fun setEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    fun reset() {
        throw NullPointerException()
    }

    fun setValue(value: Int) {
        throw NullPointerException()
    }

    fun select(index: Int) {
        throw NullPointerException()
    }

    fun isReady(): Boolean {
        throw NullPointerException()
    }
}
