/*
 * Gives every instance created with the same file name the same ReentrantLock. When withCache is
 * true, it also gives the instance a MediationServerParams built from that name and 0.
 */
package app.support

import java.util.concurrent.locks.ReentrantLock

class FileLockCache(filename: String, withCache: Boolean) {

    @JvmField
    val fileLock: ReentrantLock
    @JvmField
    val fileCache: MediationServerParams?

    init {
        // One shared lock per file name
        fileLock = synchronized(Companion) {
            Companion.lockMap.getOrPut(filename) { ReentrantLock() }
        }
        fileCache = if (withCache) MediationServerParams(filename, 0) else null
    }

    companion object {
        /**
         * Reads and writes hold the companion monitor, and no shown code removes entries, so a
         * name keeps its lock for as long as the class is loaded.
         */
        private val lockMap = mutableMapOf<String, ReentrantLock>()
    }
}
