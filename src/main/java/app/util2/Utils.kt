/*
 * Groups static helpers with an instance that serves several interfaces, its behaviour picked by
 * kind. Byte helpers come in pairs: readLittleEndianLong builds on readFully, and
 * writeShortLittleEndian builds on writeLittleEndian with the same byte order. zipFile opens the
 * streams and hands them to addToZip, which walks a directory tree recursively into one archive.
 * The Opus helpers read the same header layout, and the rest are independent checks, rounding and
 * compression. Only appContext is shared state.
 */
package app.util2

import app.core.AppContextHolder
import app.core.Analytics
import app.core.ProcessInfoHolder
import app.install.Installer
import app.report.ErrorReporter
import app.logging.LogManager
import app.logging.CrashHandler
import app.logging.LogWriter
import app.config.AdUtils
import app.ads.ItemEntry
import app.dispatch2.StartupTask
import app.mediation.vk.VkAdapterClassNames
import app.util.AppHelpers
import app.ui.FlagsBuilder
import androidx.activity.A_2
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.util.Log
import android.view.View
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * kind is fixed at construction; construct and accept are the only members that read it.
 */
class Utils(@JvmField val kind: Int) : F7.i_2, a4.a_2, W3.d_2, S9.b_2 {


    companion object {
        /**
         * Starts null, and no method in this class assigns or reads it, so whoever needs it must
         * set it before use.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Reads exactly byteCount bytes via readFully and assembles them least significant first:
         * bytes 0x34, 0x12 give 0x1234 = 4660. Each byte is masked with 255 so negative bytes
         * don't sign-extend; above 8 bytes the shift distance wraps, since Long shifts use only
         * its low 6 bits.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readLittleEndianLong(stream: InputStream, byteCount: Int): Long {
            val bytes = readFully(stream, byteCount)
            var value: Long = 0
            for (index in 0 until byteCount) {
                value += ((bytes[index].toInt() and 255).toLong()) shl (index * 8)
            }
            return value
        }

        /**
         * Clamps to the Int range before rounding, because Math.round(Double) returns a Long whose
         * toInt would wrap: 3.0e9 gives Int.MAX_VALUE, not a negative number. Infinities clamp the
         * same way; halves round up, so -2.5 gives -2.
         */
        @JvmStatic
        fun roundDoubleToInt(d: Double): Int {
            if (java.lang.Double.isNaN(d)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return if (d > 2147483647.0) {
                Integer.MAX_VALUE
            } else if (d < -2147483648.0) {
                Integer.MIN_VALUE
            } else Math.round(d).toInt()
        }

        /**
         * Math.round(Float) already saturates at the Int bounds, so only NaN needs the explicit
         * check; it would otherwise come back as 0.
         */
        @JvmStatic
        fun roundFloatToInt(f: Float): Int {
            if (java.lang.Float.isNaN(f)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(f)
        }

        /**
         * Binary-searches f, using e.size as its length, for pos + 1; f must be ascending. An
         * exact match returns its index. Otherwise result is -lo - 1, always negative, and inv()
         * turns it back into lo, the insertion point. Example: f = [0, 10, 20] and pos 14 searches
         * for 15 and ends with lo = 2, returning 2, while pos 9 matches 10 and returns 1.
         */
        @JvmStatic
        fun binarySearchIndex(chunkIndex: bb.z_2, pos: Int): Int {
            val long = pos + 1
            val chunkCount = chunkIndex.e.size
            val offsets = chunkIndex.f

            var lo = 0
            var hi = chunkCount - 1

            var mid: Int
            var result: Int
            var value: Int

            while (lo <= hi) {
                // ushr 1 halves the sum as unsigned, so even when lo + hi passes Int.MAX_VALUE the
                // midpoint is right.
                mid = (lo + hi) ushr 1
                value = offsets[mid]

                if (value < long) {
                    lo = mid + 1
                } else if (value > long) {
                    hi = mid - 1
                } else {
                    return mid
                }
            }
            result = -lo - 1
            return if (result < 0) {
                result.inv()
            } else {
                result
            }
        }

        /**
         * Stores the object under a fixed resource-id key, so getTag with the same id reads it
         * back; a later call replaces the earlier value.
         */
        @JvmStatic
        fun setViewLifecycleTag(view: View, lifecycleTag: A_2) {
            view.setTag(2131231786, lifecycleTag)
        }

        /**
         * Emits the low byteCount bytes of value, least significant first, the inverse of
         * readLittleEndianLong: 0x1234 with byteCount 2 writes 0x34 then 0x12. Higher bytes are
         * dropped.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeLittleEndian(outputStream: ByteArrayOutputStream, value: Long, byteCount: Int) {
            val bytes = ByteArray(byteCount)
            for (index in 0 until byteCount) {
                bytes[index] = (255 and (value shr (index * 8)).toInt()).toByte()
            }
            outputStream.write(bytes)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeShortLittleEndian(outputStream: ByteArrayOutputStream, value: Int) {
            writeLittleEndian(outputStream, value.toLong(), 2)
        }

        /**
         * Skips hidden files and hidden directories along with everything under them. A directory
         * gets its own entry ending in '/', and each child is then added under entryName + '/' +
         * name. If listFiles returns null, that branch simply ends. A regular file is copied in
         * 2048-byte chunks and its entry is left open; the next putNextEntry or the stream's close
         * ends it.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun addToZip(zipOutputStream: ZipOutputStream, file: File, entryName: String) {
            if (file.isHidden) {
                return
            }
            if (file.isDirectory) {
                if (entryName.endsWith("/")) {
                    zipOutputStream.putNextEntry(ZipEntry(entryName))
                } else {
                    zipOutputStream.putNextEntry(ZipEntry(entryName + "/"))
                }
                zipOutputStream.closeEntry()
                val listFiles = file.listFiles()
                if (listFiles != null) {
                    for (child in listFiles) {
                        addToZip(zipOutputStream, child, entryName + "/" + child.name)
                    }
                    return
                }
                return
            }
            val fileInputStream = FileInputStream(file)
            zipOutputStream.putNextEntry(ZipEntry(entryName))
            val buffer = ByteArray(2048)
            while (true) {
                val read = fileInputStream.read(buffer)
                if (read < 0) {
                    break
                }
                zipOutputStream.write(buffer, 0, read)
            }
            fileInputStream.close()
        }

        /**
         * Makes sure dirPath is a directory: a plain file at that path is deleted first, then any
         * missing directories are created. The returned File is only a path, and the file itself
         * is not created.
         */
        @JvmStatic
        fun getOrCreateFile(dirPath: String, fileName: String): File {
            val dir = File(dirPath)
            if (dir.isFile) {
                dir.delete()
            }
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return File(dir, fileName)
        }

        /**
         * The bare keys vk, vk-nbn and vk-b look up with "r", while the prefixed forms pass the
         * whole key. Any other key, or a lookup that returns null, leaves sources unchanged.
         * Branch order matters: "vk-nbn-x" fails the "vk-nb-" test, since that prefix needs a dash
         * right after nb, and so reaches the last branch.
         */
        @JvmStatic
        fun addVkSources(key: String, candidates: ArrayList<Any?>, sources: ArrayList<Any?>) {
            val itemEntry: ItemEntry?
            if (key == "vk") {
                itemEntry = AppHelpers.findMatchingConfig(VkAdapterClassNames.VK_NB, "r", candidates)
            } else if (key == "vk-nbn") {
                itemEntry = AppHelpers.findMatchingConfig(VkAdapterClassNames.VK_NBN, "r", candidates)
            } else if (key == "vk-b") {
                itemEntry = AppHelpers.findMatchingConfig(VkAdapterClassNames.VK_B, "r", candidates)
            } else if (key.startsWith("vk-nb-")) {
                itemEntry = AppHelpers.findMatchingConfig(VkAdapterClassNames.VK_NB, key, candidates)
            } else if (key.startsWith("vk-b-")) {
                itemEntry = AppHelpers.findMatchingConfig(VkAdapterClassNames.VK_B, key, candidates)
            } else {
                itemEntry = if (key.startsWith("vk-nbn-")) {
                    AppHelpers.findMatchingConfig(VkAdapterClassNames.VK_NBN, key, candidates)
                } else {
                    null
                }
            }
            if (itemEntry != null) {
                sources.add(itemEntry)
            }
        }

        /**
         * Returns three buffers: the header unchanged, then pre-skip and seek pre-roll as 8-byte
         * native-order longs in nanoseconds. Pre-skip is the 16-bit little-endian value at header
         * bytes 10 and 11, counted in 48 kHz samples: 312 samples gives 312 * 1e9 / 48000 =
         * 6,500,000 ns. The header needs at least 12 bytes.
         */
        @JvmStatic
        fun buildOpusPackets(header: ByteArray): java.util.ArrayList<ByteArray> {
            val read16BitLe = (header[10].toInt() and 255) or ((header[11].toInt() and 255) shl 8)
            val preSkipNs = (((read16BitLe.toLong() * 1000000000).toLong() / 48000).toLong())

            val packets = ArrayList<ByteArray>(3)
            packets.add(header)
            packets.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNs).array())
            // Seek Pre-roll should be 80ms in nanoseconds
            packets.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array())
            return packets
        }

        /**
         * The message comes first and the condition second, and the message string is built even
         * when the check passes.
         */
        @JvmStatic
        fun checkArgument(message: String, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Zero passes; only negatives throw, and the exception carries no message.
         */
        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun requireNonNull(obj: Any?, message: String) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        // Rolls against the rate (out of 10000) configured for the key in "ad_config_rate"
        @JvmStatic
        fun isRateAllowed(context: Activity, group: String, key: String): Boolean {
            // The default of 10000 means always allowed, because Math.random() is below 1 and so
            // random * 10000 < 10000 always holds. A configured 2500 passes about one call in
            // four, and 0 or less never passes. A missing group or key, malformed JSON or a
            // non-integer value all leave the default in place.
            var intValue = 10000
            try {
                val configJson = AdUtils.getString("ad_config_rate", "{}")
                if (configJson.length != 0) {
                    val config = JSONObject(configJson)
                    if (config.has(group)) {
                        val groupConfig = config.getJSONObject(group)
                        if (groupConfig.has(key)) {
                            intValue = groupConfig.getInt(key)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Math.random() * 10000.0 < intValue.toDouble()
        }

        /**
         * require throws IllegalArgumentException for zero and for negative values.
         */
        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
        }

        /**
         * Orders null before any value: (null, x) gives -1 and (x, null) gives 1. Two nulls or the
         * same reference give 0 without calling compareTo.
         */
        @JvmStatic
        fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int {
            if (a === b) {
                return 0
            }
            if (a == null) {
                return -1
            }
            if (b == null) {
                return 1
            }
            return a.compareTo(b)
        }

        /**
         * Zips sourcePath, whether a single file or a whole tree, into zipPath, with the source's
         * own name as the root entry. A FileNotFoundException or other IOException closes the
         * streams and returns normally, so the caller cannot tell the archive is missing or
         * partial; any other Throwable is rethrown after the same cleanup.
         */
        @JvmStatic
        fun zipFile(sourcePath: String, zipPath: String) {
            val file = File(sourcePath)
            val target = File(zipPath)
            var fileOutputStream: FileOutputStream? = null
            var bufferedOutputStream: BufferedOutputStream? = null
            var zipOutputStream: ZipOutputStream? = null
            try {
                if (!target.exists()) {
                    target.createNewFile()
                }
                val fileOut = FileOutputStream(target)
                fileOutputStream = fileOut
                bufferedOutputStream = BufferedOutputStream(fileOut)
                val zipOut = ZipOutputStream(bufferedOutputStream)
                zipOutputStream = zipOut
                addToZip(zipOut, file, file.name)
            } catch (e: FileNotFoundException) {
                try {
                    zipOutputStream?.close()
                    bufferedOutputStream?.close()
                    fileOutputStream?.close()
                } catch (closeError: IOException) {
                }
                return
            } catch (e: IOException) {
                try {
                    zipOutputStream?.close()
                    bufferedOutputStream?.close()
                    fileOutputStream?.close()
                } catch (closeError: IOException) {
                }
                return
            } catch (e: Throwable) {
                try {
                    zipOutputStream?.close()
                    bufferedOutputStream?.close()
                    fileOutputStream?.close()
                } catch (closeError: IOException) {
                }
                throw e
            }
            // Closing the zip stream first writes its central directory, without which the archive
            // cannot be read.
            try {
                zipOutputStream?.close()
                bufferedOutputStream?.close()
                fileOutputStream?.close()
            } catch (e: IOException) {
            }
        }

        /**
         * Compresses at level 1, the fastest, in zlib format. use closes the DeflaterOutputStream,
         * which finishes the stream so the trailer is written before toByteArray. Because the
         * Deflater is passed in, closing the stream does not end it, so the explicit end() frees
         * its native memory.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun deflate(bytes: ByteArray): ByteArray {
            val deflater = Deflater(1)
            return try {
                val byteArrayOutputStream = ByteArrayOutputStream()
                DeflaterOutputStream(byteArrayOutputStream, deflater).use { deflaterOutputStream ->
                    deflaterOutputStream.write(bytes)
                }
                byteArrayOutputStream.toByteArray()
            } finally {
                deflater.end()
            }
        }

        @JvmStatic
        fun convertTimeUnit(value: Long, sourceUnit: Ea.c_2, targetUnit: Ea.c_2): Long {
            return targetUnit.a.convert(value, sourceUnit.a)
        }

        /**
         * Matches Objects.equals: two nulls give true, a null a with a non-null b gives false, and
         * otherwise the result is a.equals(b).
         */
        @JvmStatic
        fun objectsEqual(a: Any?, b: Any?): Boolean {
            return a === b || a != null && a == b
        }

        /**
         * Prepares the directory the same way as getOrCreateFile, but appends ".temp" to the name:
         * "clip.mp4" becomes "clip.mp4.temp".
         */
        @JvmStatic
        fun getTempFile(dirPath: String, fileName: String): File {
            val dir = File(dirPath)
            if (dir.isFile) {
                dir.delete()
            }
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return File(dir, fileName + ".temp")
        }

        /**
         * Returns the packet length in microseconds from the TOC byte b0 and, for code 3 packets,
         * the count byte b1. Example: b0 = 0xFC gives config 31 and code 0, so 2500 << 3 = 20000
         * us times one frame gives 20000.
         */
        @JvmStatic
        fun getOpusPacketDuration(b0: Byte, b1: Byte): Long {
            val bValue = b0.toInt() and 0xFF

            // Number of frames from the low two bits of the first byte
            val c = bValue and 3
            // Code 0 holds one frame and codes 1 and 2 hold two. Code 3 takes its count from b1,
            // so a count of 0 gives a duration of 0.
            val frames = when (c) {
                3 -> b1.toInt() and 0x3F // m is the last 6 bits of the second byte
                0 -> 1
                1, 2 -> 2
                else -> 1
            }

            // Frame duration in microseconds from the configuration value
            val config = bValue shr 3 // Configuration is the first 5 bits (0-31)
            // Example for the lowest range: config 9 has low bits 1, giving 10000 << 1 = 20000 us.
            val durationMicros = when {
                config >= 16 -> // Durations: 2.5, 5, 10, 20 ms
                    2500L shl (config and 3)
                config >= 12 -> // Durations: 10, 20 ms
                    10000L shl (config and 1)
                else -> // Durations: 10, 20, 40, 60 ms
                    if ((config and 3) == 3) 60000L else (10000L shl (config and 3))
            }

            return durationMicros * frames
        }

        /**
         * Loops because a single read may return fewer bytes than asked for. A stream that ends
         * before byteCount bytes throws IllegalStateException rather than EOFException, and
         * byteCount 0 returns an empty array without reading.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(stream: InputStream, byteCount: Int): ByteArray {
            var offset = 0
            val bytes = ByteArray(byteCount)
            while (offset < byteCount) {
                val read = stream.read(bytes, offset, byteCount - offset)
                if (read >= 0) {
                    offset += read
                } else {
                    throw IllegalStateException("Not enough bytes to read: $byteCount")
                }
            }
            return bytes
        }

        /**
         * Works with no varargs at all: maxOf(7) returns 7, and maxOf(3, 9, 4) returns 9.
         */
        @JvmStatic
        fun maxOf(first: Int, vararg values: Int): Int {
            var max = first
            var index = 0
            val length = values.size
            while (index < length) {
                val value = values[index]
                max = max.coerceAtLeast(value)
                index++
            }
            return max
        }

        /**
         * Merges alternate characters back into one string: a holds positions 0, 2, 4 and so on,
         * and b holds 1, 3, 5, so a must be as long as b or one longer. Example: "hlo" and "el"
         * give "hello", while "ab" and "xyz" throw.
         */
        @JvmStatic
        fun interleaveStrings(a: String, b: String): String {
            if (a.length - b.length !in 0..1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val builder = StringBuilder(a.length + b.length)

            for (i in a.indices) {
                builder.append(a[i])  // Append character from 'a'
                if (b.length > i) {  // Check that 'b' has a character at this index
                    builder.append(b[i])  // Append character from 'b'
                }
            }

            return builder.toString()
        }

        /**
         * Inflates exactly byteCount compressed zlib bytes from the stream into a buffer of
         * newSize. Input is fed at most 2048 bytes at a time and never past byteCount, which
         * leaves the stream just after the compressed data. It throws if the stream ends early,
         * the data is malformed, the compressed data finishes before byteCount bytes are consumed,
         * or byteCount is reached before the inflater reports completion.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun inflateToSize(fileInputStream: FileInputStream, byteCount: Int, newSize: Int): ByteArray {
            val inflater = Inflater()
            try {
                val result = ByteArray(newSize)
                var totalBytesRead = 0
                val buffer = ByteArray(2048)
                var bytesConsumed = 0
                while (!inflater.finished() && !inflater.needsDictionary() && bytesConsumed < byteCount) {
                    val read = fileInputStream.read(buffer, 0, Math.min(buffer.size, byteCount - bytesConsumed))
                    if (read < 0) {
                        throw IllegalStateException("Invalid zip data. Stream ended after \$totalBytesRead bytes. Expected $byteCount bytes")
                    }
                    inflater.setInput(buffer, 0, read)
                    try {
                        totalBytesRead += inflater.inflate(result, totalBytesRead, newSize - totalBytesRead)
                        bytesConsumed += read
                    } catch (e: DataFormatException) {
                        throw IllegalStateException(e.message)
                    }
                }
                if (bytesConsumed != byteCount) {
                    throw IllegalStateException("Didn't read enough bytes during decompression. expected=$byteCount actual=$bytesConsumed")
                } else if (!inflater.finished()) {
                    throw IllegalStateException("Inflater did not finish")
                } else {
                    return result
                }
            } finally {
                // The Inflater holds native memory, so end() runs on success and on every throw.
                inflater.end()
            }
        }
    }

    /**
     * Writing is a no-op and c always returns null, so nothing is stored or found through these
     * two overrides.
     */
    override fun a(key: W3.f_2?, writer: J0.c_2?) {
    }

    override fun c(key: W3.f_2?): File? {
        return null
    }

    /**
     * kind 4 yields an empty ConcurrentHashMap, and every other kind yields an empty
     * insertion-ordered LinkedHashSet.
     */
    override fun construct(): Any {
        if (kind == 4) {
            return ConcurrentHashMap<Any, Any>()
        }
        return LinkedHashSet<Any?>()
    }

    /**
     * Clears three flags, each keyed by a resource id; kind plays no part.
     */
    fun setDefaultFlags(flags: FlagsBuilder) {
        flags.setFlag(2131231213, false)
        flags.setFlag(2131231212, false)
        flags.setFlag(2131231211, false)
    }

    /**
     * Casts data to ByteBuffer, so data of any other type fails with ClassCastException, and
     * passes it with file to r4.a_2.d. Only an IOException is caught, and it turns into false.
     */
    override fun v(data: Any?, file: File?, options: W3.h?): Boolean {
        return try {
            r4.a_2.d(data as ByteBuffer?, file)
            true
        } catch (e: IOException) {
            Log.isLoggable("ByteBufferEncoder", 3)
            false
        }
    }

    /**
     * Both branches are empty, so every kind ignores the value.
     */
    override fun accept(value: Any?) {
        when (kind) {
            21 -> {
            }
            else -> {
            }
        }
    }

    /**
     * Always throws NullPointerException, whatever the arguments.
     */
    fun throwNullPointer(shape: t6.l_2, first: Float, second: Float) {
        throw NullPointerException()
    }
}
