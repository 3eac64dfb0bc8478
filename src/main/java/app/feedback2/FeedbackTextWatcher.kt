/*
 * Text watcher that asks the FeedbackActivity to refresh its hint visibility after each edit; the
 * before-change and on-change callbacks do nothing.
 */
package app.feedback2

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.alpha.activity.FeedbackActivity

class FeedbackTextWatcher(
    private val activity: FeedbackActivity
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        activity.updateHintVisibility()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
