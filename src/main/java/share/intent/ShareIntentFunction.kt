package share.intent

import android.content.Intent
import androidx.sqlite.SQLiteConnection
import strings.StringDecoder
import util.DbUtil

// Flag 0 runs a bound statement on the connection; any other flag builds a share intent for the list
class ShareIntentFunction(private val action: String?, val flag: Int) : (Any) -> Any? {
    override fun invoke(i: Any): Any? {
        when (flag) {
            0 -> {
                val connection = i as SQLiteConnection
                val sqliteStatement =
                    connection.prepare(StringDecoder.decode("", ""))
                try {
                    if (action == null) {
                        sqliteStatement.bindNull(1)
                    } else {
                        sqliteStatement.bindText(1, action)
                    }
                    sqliteStatement.step()
                    return DbUtil.readResult(connection)
                } finally {
                    sqliteStatement.close()
                }
            }
        }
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
