package app.filetransfer.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.launchOnIO(block: suspend CoroutineScope.() -> Unit) = launch(Dispatchers.IO) { block() }
