package app.filetransfer.util

import app.strings.StringDecoder

object LogTags {
    val TAG = StringDecoder.decode("", "")
}
