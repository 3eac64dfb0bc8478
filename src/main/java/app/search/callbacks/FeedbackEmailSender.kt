package app.search.callbacks

import android.content.Intent
import android.os.Build
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import app.dialog.InputDialogFragment
import app.filetransfer.util.AppUtils
import app.filetransfer.util.PrefsUtil
import strings.StringDecoder
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import java.util.TimeZone

class FeedbackEmailSender(private val activity: MainActivity) : InputDialogFragment.Listener {

  override fun onResult(message: String?) {
    StringDecoder.decode("", "")
    val messageStringBuilder = StringBuilder(message)
    messageStringBuilder.append("\n\n").append(activity.getString(R.string.feedback))
      .append(StringDecoder.decode("", ""))
    val userId =
      PrefsUtil.getInstance(activity).prefs.getString(StringDecoder.decode("", ""), "")
    messageStringBuilder.append(", UserId ").append(userId)
    messageStringBuilder.append(", Model ").append(Build.MODEL)
    messageStringBuilder.append(", OS v").append(Build.VERSION.RELEASE)
    messageStringBuilder.append(StringDecoder.decode("", ""))
    messageStringBuilder.append(
      activity.resources.displayMetrics.widthPixels.toString() + "x"
          + activity.resources.displayMetrics.heightPixels
    )
    messageStringBuilder.append(StringDecoder.decode("", ""))
    val locale = activity.resources.configuration.locale
    messageStringBuilder.append(locale.language + " _ " + locale.country)
    messageStringBuilder.append(StringDecoder.decode("", ""))
    messageStringBuilder.append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))
    messageStringBuilder.append(StringDecoder.decode("", ""))
    val subject =
      activity.getString(R.string.app_name_send_feedback, activity.getString(R.string.app_title))
    lateinit var intent: Intent
    try {
      intent = Intent(
        StringDecoder.decode(
          "",
          ""
        )
      )
      intent.type = StringDecoder.decode(
        "",
        ""
      )
      intent.putExtra(
        StringDecoder.decode("", ""),
        arrayOf(StringDecoder.decode("", ""))
      )
      intent.putExtra(
        StringDecoder.decode("", ""),
        subject
      )
      intent.putExtra(
        StringDecoder.decode("", ""),
        messageStringBuilder.toString()
      )
      // prefer a specific mail app when one is installed
      if (AppUtils.isPackageInstalled(
          activity,
          StringDecoder.decode("", "")
        )
      ) {
        intent.setPackage(StringDecoder.decode("", ""))
      } else if (AppUtils.isPackageInstalled(
          activity,
          StringDecoder.decode("", "")
        )
      ) {
        intent.setPackage(StringDecoder.decode("", ""))
      }
      activity.startActivity(intent)
    } catch (e: Exception) {
      e.printStackTrace()
      try {
        intent = Intent(
          StringDecoder.decode(
            "",
            ""
          )
        )
        intent.type = StringDecoder.decode(
          "",
          ""
        )
        intent.putExtra(
          StringDecoder.decode("", ""),
          arrayOf(StringDecoder.decode("", ""))
        )
        intent.putExtra(
          StringDecoder.decode("", ""),
          subject
        )
        intent.putExtra(
          StringDecoder.decode("", ""),
          messageStringBuilder.toString()
        )
        activity.startActivity(intent)
      } catch (e1: Exception) {
        e1.printStackTrace()
      } catch (ex: Error) {
        ex.printStackTrace()
      }
    } catch (e: Error) {
      e.printStackTrace()
    }
  }

  override fun onDismiss() {
    val code = 9
    val key = StringDecoder.decode("", "")
    PrefsUtil.getInstance(activity).putInt2(code, key)
  }

}
