package app.adapter

import android.content.Context
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import app.feedback.FeedbackHelper
import app.feedback.ReasonType
import app.feedback2.FeedbackSubmitCallback
import app.search.callbacks.ViewBase
import com.bumptech.glide.Glide
import feedbackstate.FeedbackSource
import feedbackstate.SubmitButtonState
import java.util.ArrayList

class FeedbackConfig : FeedbackHelper() {
    public override fun getSubmitButtonState(
        activity: FeedbackActivity,
        reasonList: java.util.ArrayList<ReasonType>,
        uriList: java.util.ArrayList<Uri>,
        text: EditText,
    ): SubmitButtonState {
        val b = text.text.trim().length >= 6

        return if (b) {
            SubmitButtonState.VISIBLE
        } else {
            SubmitButtonState.VISIBLE_NOCLICK
        }
    }

    override fun closeFeedback(
        feedbackActivity: FeedbackActivity,
        source: FeedbackSource,
    ) {
        feedbackActivity.finish()
    }

    override fun onAttach(context: Context) {
    }


    override fun onPageEntered(activity: FeedbackActivity) {
    }

    override fun onPageResumed(activity: FeedbackActivity) {
    }

    override fun loadImage(
        context: Context,
        uri: Uri,
        view: ImageView,
    ) {
        Glide.get(context).requestManagerRetriever.get(context).load(uri).into(view)
    }

    override fun submitFeedback(
        activity: FeedbackActivity,
        reasonList: ArrayList<ReasonType>,
        uriList: java.util.ArrayList<Uri>,
        text: EditText,
        feedbackListener: ViewBase,
        submitInfo: FeedbackSubmitCallback,
    ) {
        super.submitFeedback(activity, reasonList, uriList, text, feedbackListener, submitInfo)
    }
}
