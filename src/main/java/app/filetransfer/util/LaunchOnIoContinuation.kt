package app.filetransfer.util

import bravania.shareapps.filetransfer.shareit.bluetooth.db.RecentDataUpdater
import kotlinx.coroutines.CoroutineScope

/**
 * The suspend block that the transfer events launch from Java: it runs one RecentDataUpdater.
 * The second argument (a continuation in the compiled original) is not used.
 */
class LaunchOnIoContinuation(
    private val updater: RecentDataUpdater,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        updater()
    }
}
