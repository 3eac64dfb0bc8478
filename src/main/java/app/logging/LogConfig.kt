package app.logging

import android.content.Context
import java.io.File
import java.util.Calendar

class LogConfig() {
    var context: Context? = null
    var logDirectory: String? = null
    var subDirectory: String? = "mainP/"
    val calendar: Calendar = Calendar.getInstance()
    var appTag: String? = null
    val sizeLimit = 104857L  // 每次映射日志缓冲区时额外预留的大小（104857字节）
    val maxFileSize = 0x100000  // 设置日志文件的最大大小为 1MB（1048576字节）
    var maxFileCount: Int = 5
    @Volatile
    var currentFile: File? = null
}
