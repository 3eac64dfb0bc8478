package app.filetransfer.util

import strings.StringDecoder
object LogTags {
    val TAG = StringDecoder.decode("", "")
}
