package app.logging

import android.text.TextUtils
import reporting.ErrorReporter
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.nio.channels.spi.AbstractInterruptibleChannel
import java.util.Calendar

object LogWriter {
    /** Marker handed to the app's start-up (app.util2.AppInit.initApp): the app writes its own log files. */
    open class Marker

    class LogWriterMarker : Marker()

    @JvmStatic
    fun logDefault(content: String?) {
        logAsync(content, "common")
    }

    fun mapBuffer(channel: FileChannel?, position: Long, extraSize: Int) {
        if (!LogManager.LogFileUtils.hasEnoughSpace()) {
            LogManager.dataBuffer = null
            return
        }
        try {
            val logConfig = LogManager.logConfig
            val map: MappedByteBuffer? = channel?.map(
                FileChannel.MapMode.READ_WRITE,
                8 + position,
                (logConfig?.sizeLimit ?: 0L) + extraSize.toLong()
            )
            LogManager.dataBuffer = map
        } catch (e: Exception) {
            val message = e.message + "\n" + LogTrace.history
            ErrorReporter.getInstance().report(Exception(message))
        }
    }

    @Throws(IOException::class)
    fun initLogFile(file: File?, bytes: ByteArray): Int {
        var result = -2
        if (file != null && file.parentFile != null) {
            if (!file.exists()) {
                if (!file.parentFile!!.exists()) {
                    file.parentFile!!.mkdirs()
                }
                file.createNewFile()
            }
            val rw: RandomAccessFile? = try {
                RandomAccessFile(file, "rw")
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            if (rw == null) {
                return -2
            }
            val channel: FileChannel = rw.channel
            LogManager.sizeBuffer = channel.map(FileChannel.MapMode.READ_WRITE, 0L, 8L)
            val savedSize = LogManager.LogFileUtils.readSavedSize()
            if (bytes.size + savedSize > (LogManager.logConfig?.maxFileSize ?: 1048576)) {
                LogManager.sizeBuffer = null
                return -1
            }
            val beginPosition = savedSize + 8
            mapBuffer(channel, savedSize, bytes.size)
            LogTrace.record("Buffer init success, savedSize = " + savedSize + " ,beginPosition = " + beginPosition)

            val channel2: AbstractInterruptibleChannel? = rw.channel
            channel2?.close()
            rw.close()
            if (LogManager.dataBuffer != null && LogManager.sizeBuffer != null) {
                result = 0
            }
        }
        return result
    }

    fun writeLog(content: String?, time: String?, tag: String?) {
        var logFile: File? = LogManager.logConfig?.currentFile
        if (logFile == null) {
            return
        }
        if (TextUtils.isEmpty(tag)) {
            return
        }
        if (!LogManager.LogFileUtils.hasEnoughSpace()) {
            return
        }
        val sb = "<S " + tag + ">" + (if (!TextUtils.isEmpty(time)) "$time:" else "") + content + "<E>\n"
        val bytes: ByteArray = sb.toByteArray(Charsets.UTF_8)
        if (bytes.size.toLong() > (LogManager.logConfig?.maxFileSize ?: 1048576)) {
            return
        }
        if ((LogManager.dataBuffer == null || LogManager.sizeBuffer == null) && initLogFile(
                logFile,
                bytes
            ) == -1
        ) {
            logFile = switchFile(logFile)
            initLogFile(logFile, bytes)
        }
        if (LogManager.dataBuffer == null || LogManager.sizeBuffer == null) {
            return
        }

        if ((LogManager.dataBuffer?.remaining() ?: 0) < bytes.size) {
            if (bytes.size + LogManager.LogFileUtils.readSavedSize() > (LogManager.logConfig?.maxFileSize ?: 1048576)) {
                LogManager.sizeBuffer = null
                LogManager.dataBuffer = null
                initLogFile(switchFile(logFile), bytes)
            } else {
                val rw: RandomAccessFile? = try {
                    RandomAccessFile(logFile, "rw")
                } catch (th: Throwable) {
                    th.printStackTrace()
                    null
                }
                val savedSize: Long = LogManager.LogFileUtils.readSavedSize()
                mapBuffer(rw?.channel, savedSize, bytes.size)
                if (rw != null) {
                    val channel2: AbstractInterruptibleChannel? = rw.channel
                    channel2?.close()
                }
                rw?.close()
            }
            if (LogManager.sizeBuffer == null || LogManager.dataBuffer == null) {
                return
            }
        }
        val savedSize: Long = LogManager.LogFileUtils.readSavedSize()
        val newSize = bytes.size + savedSize
        try {
            LogManager.sizeBuffer?.putLong(newSize)
            LogManager.dataBuffer?.put(bytes)
        } catch (th: Throwable) {
            try {
                LogManager.sizeBuffer?.clear()
                LogManager.sizeBuffer?.putLong(savedSize)
            } catch (th3: Throwable) {
                th3.printStackTrace()
            }
            th.printStackTrace()
        }
    }

    fun currentTimestamp(): String {
        val calendar: Calendar = LogManager.logConfig?.calendar ?: return System.currentTimeMillis()
            .toString()
        calendar.timeInMillis = System.currentTimeMillis()
        return calendar[Calendar.YEAR]
            .toString() + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(
            Calendar.DAY_OF_MONTH
        ) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(
            Calendar.MINUTE
        ) + ":" + calendar.get(
            Calendar.SECOND
        ) + "." + calendar.get(
            Calendar.MILLISECOND
        )
    }

    @JvmStatic
    fun logAsync(content: String?, tag: String?) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        val currentTimestamp: String = currentTimestamp()
        LogManager.writeExecutor.execute { writeLog(content, currentTimestamp, tag) }
    }

    fun switchFile(file: File?): File? {
        val name = file?.name

        val index = LogManager.LogFileUtils.parseFileIndex(name)
        val createLogFile: File? = LogManager.LogFileUtils.createLogFile(index)
        LogManager.LogFileUtils.deleteOldFiles(LogManager.logConfig?.maxFileCount)
        return createLogFile
    }

}
