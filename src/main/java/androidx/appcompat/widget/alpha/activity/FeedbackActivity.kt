/*
 * The screen's views and helpers are created lazily through invoker objects and first touched in
 * onCreate. onCreate sets the theme before super.onCreate, loads any passed photo URIs, then wires
 * the reason list, text field and three-column photo grid. updateHintVisibility turns the helper's
 * SubmitButtonState into the submit button's enabled flag and the hint's visibility. It runs at
 * start, after a photo removal and after a failed submit. Picked photos live in o, which the
 * nested class b edits together with photoIndex, and new picks return through onActivityResult and
 * onPhotoPicked.
 */
package androidx.appcompat.widget.alpha.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fenmevik.LazyTextInitD
import app.fenmevik.LazyViewProvider
import app.fenmevik.ViewFinder
import app.feedback.FeedbackHelper
import app.feedback.PhotoAdapter
import app.feedback.ReasonAdapter
import app.feedback.ReasonType
import app.feedback2.ActivityInvoker
import app.feedback2.AdapterProvider
import app.feedback2.FeedbackHintAction
import app.feedback2.FeedbackPhotosAction
import app.feedback2.FeedbackSubmitCallback
import app.feedback2.FeedbackTextWatcher
import app.feedback2.PhotoSizeCheck
import app.feedback2.ReasonResultHandler
import app.feedback2.SpacingDecoration
import app.search.callbacks.ViewBase
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import feedbackstate.FeedbackSource
import feedbackstate.SubmitButtonState
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref
import report.FeedbackHandler

/**
 * Feedback screen, built from its helpers in app/feedback and app/feedback2. Extras: "isDark",
 * "reasonList" (ArrayList<ReasonType>), "adapter" (the FeedbackHelper class that decides the submit
 * state and sends), "picUriList". The user toggles reasons, types a text, adds up to six photos
 * (20 MiB in all) and submits; a sent feedback closes the screen with result [RESULT_SENT].
 */
@Suppress("UNCHECKED_CAST")
class FeedbackActivity : AppCompatActivity() {

    /** Picked photos. */
    @JvmField
    val o = ArrayList<Uri>()

    /**
     * Returns the same list object as o, not a copy.
     */
    val photoUris: ArrayList<Uri>
        get() = o

    /** Set once the user has started on the text: from then on the hint shows what submit still needs. */
    @JvmField
    var n = false

    /** Slot being replaced by the next picked photo; -1 adds one. */
    var photoIndex = -1

    private val helper: Lazy<FeedbackHelper> = lazy(AdapterProvider(this, 0) as () -> FeedbackHelper)
    private val reasonList: Lazy<RecyclerView> = lazy(AdapterProvider(this, 1) as () -> RecyclerView)
    private val reasonAdapter: Lazy<ReasonAdapter> = lazy(ActivityInvoker(this, 1) as () -> ReasonAdapter)
    val photoAdapter: Lazy<PhotoAdapter?> = lazy(FeedbackPhotosAction(this, 0) as () -> PhotoAdapter?)
    @JvmField
    val g: Lazy<RecyclerView> = lazy(FeedbackPhotosAction(this, 2) as () -> RecyclerView)
    val gridDisabled: Lazy<Boolean> = lazy(ActivityInvoker(this, 0) as () -> Boolean)
    private val editText: Lazy<EditText> = lazy(LazyTextInitD(this, 5) as () -> EditText)
    private val hint: Lazy<TextView> = lazy(FeedbackHintAction(this, 1) as () -> TextView)
    /**
     * findViewById works only after setContentView; these values are first read in onCreate after
     * the layout is set, so being lazy keeps them valid.
     */
    private val submit: Lazy<View> = lazy { findViewById<View>(R.id.feedback_submit) }

    fun x(): FeedbackHelper = helper.value

    fun y(): Boolean = LazyViewProvider(this, 5).invoke() as Boolean

    /** The screen uses the list rows, not the grid ones. */
    fun z(): Boolean = false

    fun useGridLayout(): Boolean = z()

    /** Whether the app lays out right-to-left at all (the photo spacing then follows the language). */
    fun isCameraEnabled(): Boolean = ViewFinder(this, 4).invoke() as Boolean

    /** Opens the system picker for a photo. */
    fun D() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        // When no app handles the intent, startActivityForResult throws; the exception is printed
        // and no pick happens.
        try {
            startActivityForResult(intent, REQUEST_PHOTO)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Submit is enabled as the helper decides; the hint shows while it is not, once the user started. */
    fun updateHintVisibility() {
        val reasons = reasonAdapter.value.items
        val state = x().getSubmitButtonState(this, reasons, o, editText.value)
        submit.value.isEnabled = state == SubmitButtonState.VISIBLE
        // Example: while n is false the hint stays hidden even with submit disabled; with n true
        // and a state other than VISIBLE it shows.
        hint.value.visibility = if (n && state != SubmitButtonState.VISIBLE) View.VISIBLE else View.GONE
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it; y() true selects Theme_MyApplication, false the Light one.
        setTheme(if (y()) R.style.Theme_MyApplication else R.style.Theme_MyApplication_Light)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        (intent.getSerializableExtra("picUriList") as? ArrayList<*>)?.forEach { if (it is Uri) o.add(it) }
        // onAttach runs before any other helper call on this screen.
        x().onAttach(this)
        // The content is padded by the system bars and the keyboard (mask 143).
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.feedback_root)) { v, insets ->
            insets.getInsets(143).also { v.setPadding(it.left, it.top, it.right, it.bottom) }
            insets
        }

        // useGridLayout always returns false, so the reasons always get a one-column
        // LinearLayoutManager.
        reasonList.value.layoutManager =
            if (useGridLayout()) GridLayoutManager(this, 2) else LinearLayoutManager(this)
        reasonList.value.adapter = reasonAdapter.value

        editText.value.addTextChangedListener(FeedbackTextWatcher(this))
        editText.value.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) FeedbackHintAction(this, 0).invoke()
        }

        g.value.layoutManager = GridLayoutManager(this, 3)
        g.value.addItemDecoration(SpacingDecoration(this))
        g.value.adapter = photoAdapter.value

        submit.value.setOnClickListener { submitFeedback() }
        // The final updateHintVisibility sets the first submit state, which already counts any
        // photos passed in the intent.
        x().onPageEntered(this)
        updateHintVisibility()
    }

    override fun onResume() {
        super.onResume()
        x().onPageResumed(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Results of other requests, a cancelled pick and a result without a URI are all ignored.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || uri == null) return
        onPhotoPicked(uri)
    }

    /** Adds (or puts in slot [photoIndex]) the picked photo if the photos stay within 20 MiB; the sizes are read off the main thread. */
    fun onPhotoPicked(uri: Uri) {
        val picked = Ref.ObjectRef<Any>()
        picked.element = uri
        // With 3 photos, photoIndex 1 is a replacement, while -1 or 3 falls outside o.indices and
        // adds a new photo.
        val isEdit = photoIndex in o.indices
        val handler = ReasonResultHandler(isEdit, this, picked)
        // The size check gets a copy of o without the slot being replaced, so the old photo's size
        // is not counted; the background thread also reads only this copy, not o.
        val current = ArrayList<Uri>(o)
        if (isEdit) current.removeAt(photoIndex)
        // Reading sizes can block on the content provider, so PhotoSizeCheck runs on a new thread
        // with the result handler passed in.
        thread { PhotoSizeCheck(this, current, uri, handler).invoke() }
    }

    private fun submitFeedback() {
        // Disabled at once so a second tap cannot send twice; it comes back only through
        // updateHintVisibility after a failure.
        submit.value.isEnabled = false
        val callback = object : FeedbackSubmitCallback {
            override fun onSubmitted(success: Boolean) {
                if (success) {
                    setResult(RESULT_SENT)
                    x().closeFeedback(this@FeedbackActivity, FeedbackSource.SUBMIT)
                } else {
                    updateHintVisibility()
                }
            }
        }
        // p is the opener's listener; when none is set, a new FeedbackHandler is passed instead.
        x().submitFeedback(this, reasonAdapter.value.items, o, editText.value, p ?: FeedbackHandler(), callback)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only if closeFeedback finishes
        // it.
        x().closeFeedback(this, FeedbackSource.BACK)
    }

    /** Click listener of the photo list (PhotoAdapter). */
    class b(private val activity: FeedbackActivity) {
        fun onAddClick() {
            // Reset here so an earlier photo click does not make this pick replace that slot.
            activity.photoIndex = -1
            FeedbackPhotosAction(activity, 1).invoke()
        }

        fun onPhotoClick(index: Int) {
            activity.photoIndex = index
            activity.D()
        }

        fun onRemoveClick(index: Int) {
            // Out-of-range indexes, such as a stale click after a removal, are ignored.
            if (index !in activity.o.indices) return
            activity.o.removeAt(index)
            activity.photoAdapter.value?.notifyDataSetChanged()
            // The photo list is an input of getSubmitButtonState, so the submit state is
            // recomputed after the removal.
            activity.updateHintVisibility()
        }
    }

    companion object {
        /** Result code of a sent feedback. */
        const val RESULT_SENT = 602

        /**
         * Matched in onActivityResult to recognise the picker's result.
         */
        private const val REQUEST_PHOTO = 603

        /** Listener of the screen that opened the feedback. */
        @JvmField
        var p: ViewBase? = null

        /** Dialog theme for the "thanks" dialog shown after a sent feedback. */
        @JvmField
        val q: Int = R.style.ThemedDialog
    }
}
