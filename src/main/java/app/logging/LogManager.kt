package app.logging

import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import java.io.File
import java.nio.MappedByteBuffer
import java.util.Arrays
import java.util.Comparator
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class LogManager() {

    object LogFileUtils {
        fun createLogFile(oldIndex: Int): File? {
            val logDir: String? = logConfig?.logDirectory
            var logFile: File? = null
            if (logDir != null && hasEnoughSpace()) {
                try {
                    val file = File(logDir)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val newFile = File(logDir + "log_" + (oldIndex + 1) + "_" + System.currentTimeMillis())
                    newFile.createNewFile()
                    logFile = newFile

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val config = logConfig
            if (config != null) {
                config.currentFile = logFile
            }
            return logFile
        }

        fun readSavedSize(): Long {
            sizeBuffer?.flip()
            sizeBuffer?.clear()

            val savedSize = sizeBuffer?.getLong() ?: 0L

            sizeBuffer?.flip()
            sizeBuffer?.clear()
            return savedSize
        }

        fun deleteOldFiles(integer: Int?) {
            val intValue = integer ?: 5  // 如果传入的参数为空，则使用默认值 5

            // 获取日志文件夹路径
            val logDirPath = logConfig?.logDirectory ?: ""
            val folder = File(logDirPath)

            // 如果文件夹存在并且是一个有效的目录
            if (folder.exists() && folder.isDirectory) {
                val files = folder.listFiles()  // 获取文件夹下的所有日志文件

                // 如果文件数较多，按照文件名中的索引排序
                if (files != null && files.size > intValue) {
                    if (files.size > 1) {
                        // 比较文件名中的索引号，进行排序
                        val comparator = Comparator<File> { o1, o2 ->
                            compareValues(parseFileIndex(o1.name), parseFileIndex(o2.name))  // 比较两个文件的索引
                        }
                        if (files.size > 1) {
                            Arrays.sort(files, comparator)  // 排序文件，按照索引排序
                        }
                    }

                    // 删除超出数量限制的旧日志文件
                    for (index in 0 until (files.size - intValue)) {
                        files[index].delete()
                    }
                }
            }
        }


        fun parseFileIndex(s: String?): Int {
            // 如果传入的字符串为空，返回 0
            if (TextUtils.isEmpty(s)) return 0

            // 如果字符串包含下划线 "_"
            return if (s!!.contains("_")) {
                val split = s.split("_")  // 按照下划线分割字符串
                if (split.size == 3) split[1].toInt() else 0  // 如果分割后数组大小为 3，则返回第二个元素作为索引
            } else {
                0  // 如果没有找到下划线，返回 0
            }
        }

        fun hasEnoughSpace(): Boolean {
            var availableBytes = 0L
            try {
                // 获取数据目录
                val dataDirectory = Environment.getDataDirectory()

                // 如果 statFs 为空，则初始化它
                if (statFs == null) {
                    statFs = StatFs(dataDirectory.path)
                }

                // 刷新 statFs
                statFs!!.restat(dataDirectory.path)

                // 获取可用字节数
                availableBytes = statFs!!.availableBytes
            } catch (e: Exception) {
                e.printStackTrace()  // 捕获并打印异常
            } catch (e: Error) {
                e.printStackTrace()  // 捕获并打印错误
            }
            // 判断可用字节数是否超过10MB，如果超过则返回 true，否则返回 false
            return availableBytes > 10485760L  // 10MB 字节数
        }
    }

    companion object {

        var logConfig: LogConfig? = null

        val writeExecutor = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(200000), ThreadPoolExecutor.DiscardPolicy())  // 创建写操作线程池

        var statFs: StatFs? = null  // StatFs 对象，用于获取文件系统信息

        var sizeBuffer: MappedByteBuffer? = null
        var dataBuffer: MappedByteBuffer? = null
    }

}
