package app.logging

import java.io.PrintWriter
import java.io.StringWriter

class CrashHandler(val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        // 获取线程名和ID
        val threadName: String = t.getName()
        val threadId: Long = t.getId()

        // 获取异常的堆栈跟踪信息
        val sw = StringWriter()  // 创建一个字符串写入器来存储堆栈信息
        val pw = PrintWriter(sw)  // 将异常堆栈信息写入字符串写入器
        e.printStackTrace(pw)  // 打印堆栈信息到字符串写入器
        val stackTrace = sw.toString()  // 获取完整的堆栈跟踪信息

        // 构造日志信息，记录线程名称、ID和堆栈信息
        val logMessage = "Thread:${threadName}_${threadId}==>${stackTrace}"

        // 调用 LogWriter 记录该日志
        LogWriter.writeLog(logMessage, LogWriter.currentTimestamp(), "activity")  // 写入日志文件

        // 将异常信息传递给默认的异常处理器（如果有）
        previousHandler?.uncaughtException(t, e)  // 如果有默认处理器，调用它
    }
}
