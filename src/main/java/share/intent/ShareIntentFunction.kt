package share.intent

import android.content.Intent
import strings.StringDecoder

// Builds a share intent for the list of Uris
class ShareIntentFunction(private val action: String?, val flag: Int) : (Any) -> Any? {
    override fun invoke(i: Any): Any? {
        val paramList = (i as ArrayList<*>)

        val shareIntent: Intent
        if (StringDecoder.decode("", "") == action) {
            shareIntent = Intent(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            shareIntent.addFlags(3)
            shareIntent.type = StringDecoder.decode("", "")
            shareIntent.putExtra(
                StringDecoder.decode(
                    "",
                    ""
                ), paramList
            )
        } else {
            shareIntent = Intent(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            shareIntent.addFlags(3)
            shareIntent.type = StringDecoder.decode("", "")
            shareIntent.putExtra(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            shareIntent.putExtra(
                StringDecoder.decode(
                    "",
                    ""
                ), paramList
            )
            return Intent.createChooser(shareIntent, StringDecoder.decode("", ""))
        }
        return shareIntent
    }

}
