package app.feedback

import android.content.Context
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import app.feedback2.FeedbackSubmitCallback
import app.filetransfer.util.PrefsUtil
import app.logging.LogManager
import app.search.callbacks.ViewBase
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import com.bumptech.glide.Glide
import strings.StringDecoder
import feedbackstate.FeedbackSource
import feedbackstate.SubmitButtonState
import feedbacksubmit.FeedbackSubmitTask
import org.json.JSONArray

open class FeedbackHelper {
    open fun onAttach(context: Context) {

    }

    open fun getSubmitButtonState(
        feedbackActivity: FeedbackActivity,
        reasonList: ArrayList<ReasonType>,
        uriList: ArrayList<Uri>,
        editText: EditText
    ): SubmitButtonState {
        val hasPhotos = uriList.isNotEmpty()  // 是否有照片
        val textLength = editText.text.trim().length  // 获取输入文本的内容的长度
        onPageEntered(feedbackActivity)  // 入口

        // 如果有照片 或 文本长度大于等于6，返回可点击状态；否则返回不可点击状态
        return if (hasPhotos || textLength >= 6) SubmitButtonState.VISIBLE else SubmitButtonState.VISIBLE_NOCLICK
    }

    open fun onPageEntered(feedbackActivity: FeedbackActivity) {

    }

    open fun closeFeedback(feedbackActivity: FeedbackActivity, feedbackSource: FeedbackSource) {
        feedbackActivity.finish()  // 关闭反馈界面
    }

    open fun loadImage(context: Context, photoUri: Uri, imageView: ImageView) {
        Glide
            .get(context)
            .requestManagerRetriever.get(context)
            .load(photoUri)
            .placeholder(R.drawable.dt_ui_string_adv_d)
            .into(imageView)
    }

    open fun onPageResumed(feedbackActivity: FeedbackActivity) {

    }

    open fun submitFeedback(feedbackActivity: FeedbackActivity, reasonList: ArrayList<ReasonType>, uriList: ArrayList<Uri>, editText: EditText, feedbackListener: ViewBase, submitCallback: FeedbackSubmitCallback) {
        val selectedReasons = JSONArray()
        for (reason in reasonList) {
            selectedReasons.put(if (reason.selected) 1 else 0)
        }
        val feedbackContent = editText.text.toString()
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        val tag = LogManager.logConfig?.appTag ?: ""

        val userId: String? = PrefsUtil.getInstance(feedbackActivity)
            .prefs.getString(StringDecoder.decode("", ""), "")
        val title = StringBuilder().append("UserId ").append(userId).toString()
        val res = feedbackActivity.getString(R.string.t_d)
        val decodedParam = StringDecoder.decode("", "")
        val photoListCopy = ArrayList<Uri>(uriList)

        // 创建反馈提交任务
        val submitTask = FeedbackSubmitTask(title, tag, feedbackActivity, photoListCopy, feedbackListener, res, feedbackContent, selectedReasons.toString(), decodedParam, submitCallback)

        // 启动线程提交反馈
        Thread(submitTask).start()  // 通过线程执行提交任务
    }
}
