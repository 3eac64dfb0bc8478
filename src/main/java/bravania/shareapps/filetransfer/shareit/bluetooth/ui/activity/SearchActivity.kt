package bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity

import actions.ClearSelectionEvent
import app.adapter.AppItemAdapter
import ads.AdHelper
import analytics.Analytics
import analytics.EventLog
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.StrictMode
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.widget.PinnedHeaderRecyclerView
import appearance.ThemeMode
import base.BaseActivity
import app.callbacks.ActionCallback
import app.callbacks.CallbackAdapter
import app.callbacks.CallbackDispatcher
import callbacks.ConsumerBridge
import app.callbacks.DispatchRunnable
import callbacks.ErrorBridge
import callbacks.FailureBridge
import callbacks.ResultBridge
import app.callbacks.SwitchCallback
import cleanup.RemovedAppCleanup
import clicks.ClickGuard
import common.AppUtilsCheck
import common.ListAccumulator
import consumers.SelectionResultHandler
import decoration.PinnedHeaderDecoration
import di.RepositoryProvider
import dialog.ConfirmDialog
import events.AppSelectionEvent
import events.ContentEvent
import events.CurrentItemEvent
import events.DismissEvent
import events.SelectGuideClosedEvent
import events.ShareGuideClosedEvent
import events.ShareStartedEvent
import video.listeners.AppListFilter
import flows.PrepareResultHandler
import grouping.ResultGrouper
import handlers.ErrorLogger
import handlers.PrepareErrorHandler
import handlers.SilentErrorHandler
import integrity.SignatureCheck
import keyboard.KeyboardLayoutListener
import keyboard.KeyboardWatcher
import app.applist.AppFilter
import media.AppListCallable
import media.LoaderMapper
import media.ResultListFactory
import model.TransferProgress
import org.greenrobot.eventbus.ThreadMode
import popups.NonAppItemsDialog
import popups.ShareMethodDialog
import prompts.SharePromptDialog
import query.QueryFilter
import receiver.AppRemovedReceiver
import refresh.PresenterRefreshTask
import results.PhotoAdapter
import app.search.callbacks.AppErrorHandlerFull
import search.DelayedPositionCallback
import app.search.callbacks.HideKeyboardEditorListener
import search.NonAppItemsListener
import app.search.callbacks.ProgressDialogCallback
import search.ResumeResultHandler
import app.search.callbacks.SearchActionHandler
import app.search.callbacks.SearchActivityRef
import search.SearchErrorHandler
import app.search.callbacks.SearchItemClickHandler
import app.search.callbacks.SearchSpanSizeLookup
import app.search.callbacks.SearchTextWatcher
import search.ShareConfirmListener
import app.search.callbacks.ShareStrings
import security.CertificateCheck
import selection.SelectionHelper
import app.share.AppActionDialog
import startup.SearchPreloadTask
import state.AppSearchState
import support.ScreenLog
import support.Toasts
import app.appitem.AppShareTask
import tasks.RemovalResultHandler
import tasks.ResumeErrorHandler
import strings.StringDecoder
import app.theme.ThemeManager
import app.filetransfer.util.AppUtils
import app.filetransfer.util.DelayedRunner
import app.filetransfer.util.FileUtils
import app.filetransfer.util.NotificationUtils
import app.filetransfer.util.PrefsUtil
import utils.ShareUtils
import app.filetransfer.util.StorageUtils
import work.SelectionTask
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.concurrent.TimeUnit

class SearchActivity : BaseActivity(), View.OnClickListener, AppRemovedReceiver.Listener,
    DialogInterface.OnClickListener {

    lateinit var uninstallReceiver: AppRemovedReceiver
    lateinit var appAdapter: AppItemAdapter
    var extraText: String? = null
    lateinit var totalSizeText: String
    var progressDialog: ProgressDialog? = null
    lateinit var pendingPackageName: String
    var footerView: View? = null
    var presenter: AppSearchState? = null
    var loadingDialog: ProgressDialog? = null
    var pendingObserver: W9.f_2<*>? = null
    var searchDisposable: Q9.b_2? = null
    var resultAdapter: PhotoAdapter? = null
    var keepBottomBarHidden = false
    val appList = ArrayList<AppItemBean>()
    val filteredAppList = ArrayList<AppItemBean>()
    val appQueue = ArrayList<AppItemBean>()
    val otherItems = ArrayList<AppItemBean>()
    var shareMode = 100
    val disposables = Q9.a_2()
    val delayedRunner = DelayedRunner(400L)
    var launchAction: String? = ""

    val searchInputView by lazy { findViewById<EditText>(R.id.ix) }
    val backView by lazy { findViewById<View>(R.id.it) }
    val clearIcon by lazy { findViewById<ImageView>(R.id.ii) }
    val filterToggle by lazy { findViewById<FrameLayout>(R.id.iu) }
    val resetIcon by lazy { findViewById<ImageView>(R.id.ij) }
    val shareView by lazy { findViewById<View>(R.id.iq) }
    val selectIcon by lazy { findViewById<ImageView>(R.id.il) }
    val firstFilterOption by lazy { findViewById<LinearLayout>(R.id.iy) }
    val secondFilterOption by lazy { findViewById<LinearLayout>(R.id.iz) }
    val thirdFilterOption by lazy { findViewById<LinearLayout>(R.id.j2) }
    val moreIcon by lazy { findViewById<ImageView>(R.id.j3) }
    val closeIcon by lazy { findViewById<ImageView>(R.id.im) }
    val swipeRefresh by lazy { findViewById<SwipeRefreshLayout>(R.id.jh) }
    val resultRecyclerView by lazy { findViewById<PinnedHeaderRecyclerView>(R.id.jk) }
    val appRecyclerView by lazy { findViewById<RecyclerView>(R.id.io) }
    val filterBar by lazy { findViewById<View>(R.id.`in`) }
    val bottomBar by lazy { findViewById<View>(R.id.iw) }
    val filterHintText by lazy { findViewById<TextView>(R.id.iv) }
    val resultContainer by lazy { findViewById<View>(R.id.ia) }
    val filterPanelView by lazy { findViewById<View>(R.id.jg) }
    val filterLabel by lazy { findViewById<TextView>(R.id.jf) }
    val filterIcon by lazy { findViewById<ImageView>(R.id.jd) }
    val loadingView by lazy { findViewById<View>(R.id.j9) }
    val shareGuide by lazy { findViewById<View>(R.id.j8) }
    val selectGuide by lazy { findViewById<View>(R.id.j7) }
    val selectedCountText by lazy { findViewById<TextView>(R.id.j6) }
    val selectedSizeText by lazy { findViewById<TextView>(R.id.j5) }

    val progressHandler: Handler = object : Handler() {
        override fun handleMessage(message: Message) {
            if (message.what == 101) {
                val info = message.obj as TransferProgress
                val dialog = progressDialog
                if (dialog != null) {
                    dialog.progress = info.percent
                }
            }
        }
    }

    override fun onStoragePermissionGranted() {
        startShare()
    }

    fun checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            requestManageStoragePermission()
        } else {
            val permissions = ShareStrings.values
            if (gb.a_2.a(this, *permissions)) {
                startShare()
            } else if (gb.a_2.b(this, *permissions)) {
                StringDecoder.decode("", "")
                val activity = WeakReference(this).get()
                if (activity != null) {
                    H.a_2.a(activity, permissions, 7)
                }
            } else {
                H.a_2.a(this, permissions, 7)
            }
        }
    }

    fun refreshSelection(selectAll: Boolean?) {
        val source = Y9.c_2<Any?>(SelectionTask(3, this, selectAll)).c(P9.a_2.a())
        val observer = W9.f_2<Any?>(
            CallbackAdapter(SelectionResultHandler(this, 1), 12),
            ErrorBridge(AppErrorHandlerFull(2), 9),
            U9.a_2.c
        )
        source.a(observer)
        disposables.a(observer)
    }

    fun clearResultsIfIdle() {
        val category = presenter?.category
        val query = queryText()
        if (category == -1 || TextUtils.isEmpty(query)) {
            resultAdapter?.setItems(ArrayList())
            resultAdapter?.notifyDataSetChanged()
        }
    }

    fun cancelSearch() {
        val disposable = searchDisposable
        if (disposable != null && !disposable.e()) {
            searchDisposable?.b()
        }
    }

    fun selectCategory(category: Int) {
        presenter?.category = category
        filterPanel().visibility = View.GONE
        filterHintText.visibility = View.GONE
        filterBar.visibility = View.VISIBLE
        val appFilter: AppFilter = when (presenter!!.category) {
            1000 -> AppFilter(getString(2131755070), 2131165602, I.a_2.getColor(this, 2131035204))
            1001 -> AppFilter(getString(2131755408), 2131165607, I.a_2.getColor(this, 2131035205))
            1002 -> AppFilter(getString(2131755617), 2131165608, I.a_2.getColor(this, 2131035206))
            else -> AppFilter("", -1, 0)
        }
        val iconRes = appFilter.contentType
        if (iconRes != -1) {
            filterLabel.text = appFilter.owner
            filterLabel.setTextColor(appFilter.color)
            filterIcon.setImageResource(iconRes)
        }
        updateResultVisibility()
        clearResultsIfIdle()
        queryText()
        search(this)
    }

    fun confirmShare() {
        val now = System.currentTimeMillis()
        val tooFast = Math.abs(now - ClickGuard.lastClickTime) <= 1000L
        ClickGuard.lastClickTime = now
        if (tooFast) {
            return
        }
        if (!isDestroyed && !isFinishing) {
            val needsConfirm: Boolean? = if (presenter != null) SelectionHelper.shouldConfirmShare(this) else null
            if (needsConfirm!!) {
                val title = getString(2131755453)
                val message = getString(2131755452)
                val listener = ShareConfirmListener(this)
                val fragmentManager: FragmentManager = supportFragmentManager
                val tag = StringDecoder.decode("", "")
                val dialog = ConfirmDialog(0)
                dialog.title = title
                dialog.message = message
                dialog.confirmListener = listener
                dialog.cancelListener = null
                dialog.i0(fragmentManager, tag)
            } else {
                proceedShare()
            }
        }
    }

    fun dismissLoadingDialog() {
        if (!isDestroyed && !isFinishing) {
            val dialog = loadingDialog
            if (dialog != null) {
                if (dialog.isShowing) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
            }
        }
    }

    fun dismissProgressDialog() {
        if (!isDestroyed && !isFinishing) {
            val dialog = progressDialog
            if (dialog != null) {
                if (dialog.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
        }
    }

    fun searchInput(): EditText {
        return searchInputView
    }

    fun filterPanel(): View {
        return filterPanelView
    }

    fun refreshLayout(): SwipeRefreshLayout {
        return swipeRefresh
    }

    fun queryText(): String {
        val text = searchInput().text
        return text?.toString() ?: ""
    }

    fun prepareSendItems() {
        val items = ArrayList<AppItemBean>()
        items.clear()
        if (App.isSingleShare) {
            items.add(App.singleItem!!)
        } else {
            val selected = App.selectedItems
            if (selected != null) {
                items.addAll(selected)
            }
        }
        loadingDialog = ProgressDialog(this)
        runOnUiThread(DispatchRunnable(12, this, items))
        val state = presenter
        if (state != null) {
            val source = ShareUtils.prepareItems(items).c(P9.a_2.a())
            val observer = W9.f_2<Any?>(
                PrepareResultHandler(state, 14),
                PrepareErrorHandler(state, 14),
                eb.f_2(state)
            )
            source.a(observer)
            state.prepareObserver = observer
        }
    }

    @SuppressLint("StringFormatMatches")
    fun updateSelectionBar() {
        val selected = App.selectedItems!!
        val size = selected.size
        if (size <= 0) {
            if (!keepBottomBarHidden) {
                bottomBar.visibility = View.GONE
            }
            return
        }
        if (!keepBottomBarHidden) {
            bottomBar.visibility = View.VISIBLE
        }
        val selectGuideSeen = PrefsUtil.get(this).getBoolean(StringDecoder.decode("", ""))
        val shareGuideSeen = PrefsUtil.get(this).getBoolean(StringDecoder.decode("", ""))
        if (selectGuideSeen) {
            selectGuide.visibility = View.GONE
        } else {
            selectGuide.visibility = View.VISIBLE
        }
        if (shareGuideSeen) {
            shareGuide.visibility = View.GONE
        } else {
            shareGuide.visibility = View.VISIBLE
        }
        val count = selected.size
        var totalSize = 0L
        for (index in 0 until count) {
            totalSize += App.selectedItems!![index].contentSize
        }
        App.totalSelectedSize = totalSize
        totalSizeText = AppUtils.formatSize(totalSize).toString()
        selectedCountText.text = resources!!.getString(2131755449, App.selectedItems!!.size)
        selectedSizeText.text = totalSizeText
    }

    fun updateResultVisibility() {
        val category = presenter?.category
        val query = queryText()
        if (category != -1 || !TextUtils.isEmpty(query)) {
            resultContainer.visibility = View.VISIBLE
            filterPanel().visibility = View.GONE
        } else {
            resultContainer.visibility = View.GONE
            filterPanel().visibility = View.VISIBLE
        }
    }

    fun showSearchPlacement() {
        if (!isDestroyed && !isFinishing) {
            AdHelper.show(this, StringDecoder.decode("", ""))
        }
    }

    fun startShare() {
        eb.b_2.b().e(ShareStartedEvent())
        val selected = App.selectedItems!!
        if (selected.size <= 0) {
            Toasts.show(this, resources?.getString(2131755455))
            return
        }
        if (!StorageUtils.isAvailable()) {
            Toasts.show(this, resources?.getString(2131755471))
            return
        }
        when (shareMode) {
            100 -> {
                try {
                    prepareSendItems()
                } catch (e: Exception) {
                }
            }
            101 -> {
                if (StringDecoder.decode("", "") == launchAction) {
                    Y9.c_2<Any?>(AppShareTask(2, 1)).g(da.a_2.b).d()
                    startActivity(Intent(this, SendActivity::class.java))
                    finish()
                } else if (StringDecoder.decode("", "") == launchAction) {
                    Y9.c_2<Any?>(AppShareTask(2, 1)).g(da.a_2.b).d()
                    startActivity(Intent(this, ReceiveActivity::class.java))
                    finish()
                } else if (!isDestroyed && !isFinishing) {
                    val callback = ProgressDialogCallback(this)
                    val dialog = ShareMethodDialog(this)
                    dialog.disposables = Q9.a_2()
                    dialog.host = this
                    dialog.callback = callback
                    dialog.show()
                }
            }
        }
    }

    fun search(context: Context) {
        refreshLayout().isRefreshing = true
        clearResultsIfIdle()
        updateResultVisibility()
        var source: O9.c_2<*>? = null
        val category = presenter?.category
        val query = queryText()
        if (category != -1 || !TextUtils.isEmpty(query)) {
            val state = presenter
            if (state != null) {
                val type = state.category
                val loader = state.loader
                if (type > 0) {
                    val categorySource: O9.c_2<*> = when (type) {
                        1000 -> Y9.h(Y9.c_2(AppListCallable()), LoaderMapper(loader, 1))
                        1001 -> loader.queryFiles(context, false)
                        1002 -> loader.queryMedia()
                        else -> Y9.e_2.a
                    }
                    val filtered = Y9.h(categorySource, QueryFilter(query, 1))
                    source = Y9.h(filtered, AppListFilter(loader, 2)).g(da.a_2.b)
                } else {
                    val combined: O9.c_2<*>
                    if (TextUtils.isEmpty(query)) {
                        combined = Y9.e_2.a
                    } else {
                        val sources = arrayOf<O9.e_2<*>>(
                            Y9.h(Y9.c_2(AppListCallable()), LoaderMapper(loader, 1)),
                            loader.queryFiles(context, false),
                            loader.queryMedia()
                        )
                        val merged = Y9.g_2(sources).b(U9.a_2.a, 3)
                        val collected = Y9.b_2(merged, ResultListFactory(), ListAccumulator(22))
                        val filtered = Y9.h(collected, QueryFilter(query, 1))
                        combined = Y9.h(filtered, ResultGrouper(loader, context)).g(da.a_2.b)
                    }
                    source = combined.g(da.a_2.b)
                }
            }
            val disposable = source!!.c(P9.a_2.a()).e(
                ResultBridge(SearchActionHandler(this), 9),
                ActionCallback(SearchErrorHandler(this, 0), 11),
                U9.a_2.c
            )
            disposables.a(disposable)
            return
        }
        loadingView.visibility = View.GONE
    }

    fun proceedShare() {
        val selected = App.selectedItems!!
        if (selected.size <= 0) {
            Toasts.show(this, resources?.getString(2131755455))
            return
        }
        if (AppUtilsCheck.shouldPrompt() && !isDestroyed && !isFinishing) {
            val dialog = SharePromptDialog(this)
            dialog.disposables = Q9.a_2()
            dialog.listener = this
            dialog.show()
        } else {
            shareMode = 101
            checkStoragePermission()
        }
    }

    fun processNextQueuedApp() {
        val queue = appQueue
        if (queue.size > 0) {
            FileUtils.prepareUninstall(this, queue[0].apkName)
            val apkName = queue[0].apkName
            pendingPackageName = apkName
            queue.removeAt(0)
            val packageName = pendingPackageName
            // Opens the system screen for the next queued package
            try {
                val intent = Intent(StringDecoder.decode("", ""))
                intent.data = Uri.parse("package:" + packageName)
                startActivityForResult(intent, 102)
            } catch (e: Exception) {
            }
        } else {
            val items = otherItems
            if (!items.isEmpty() && !isDestroyed && !isFinishing) {
                val listener = NonAppItemsListener(this)
                val dialog = NonAppItemsDialog(this)
                dialog.disposables = Q9.a_2()
                dialog.listener = listener
                dialog.host = this
                dialog.items = items
                dialog.show()
            }
        }
    }

    override fun onAppRemoved(data: String?) {
        // Drops the "package:" prefix of the broadcast data
        val packageName = data!!.substring(8, data.length)
        val iterator = appList.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            if (bean.apkName == packageName) {
                iterator.remove()
            }
        }
        val filteredIterator = filteredAppList.iterator()
        while (filteredIterator.hasNext()) {
            val bean = filteredIterator.next()
            if (bean.apkName == packageName) {
                filteredIterator.remove()
            }
        }
        appAdapter.notifyDataSetChanged()
        val source = Y9.c_2<Any?>(RemovedAppCleanup(this, packageName)).c(P9.a_2.a())
        val observer = W9.f_2<Any?>(
            CallbackAdapter(RemovalResultHandler(this, 1), 10),
            FailureBridge(SilentErrorHandler(3), 7),
            U9.a_2.c
        )
        source.a(observer)
        disposables.a(observer)
        updateSelectionBar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 102) {
            processNextQueuedApp()
        } else if (requestCode == 103) {
            showSearchPlacement()
        }
    }

    @SuppressLint("StringFormatMatches")
    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            2131230853 -> {
                finish()
            }
            2131231513 -> {
                presenter?.category = -1
                searchInput().setText("")
            }
            2131231542 -> {
                if (!AppUtils.checkReady(this)) {
                    return
                }
                cancelSearch()
                EventLog.log(
                    Analytics.tracker,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                PrefsUtil.get(this).putBoolean(StringDecoder.decode("", ""), true)
                eb.b_2.b().e(ShareGuideClosedEvent)
                shareGuide.visibility = View.GONE
                App.singleItem = null
                App.isSingleShare = false
                val selected = App.selectedItems!!
                if (selected.size == 1) {
                    val bean = selected[0]
                    val imgPath = bean.imgPath
                    val sizeText = AppUtils.formatSize(bean.contentSize).toString()
                    val name = bean.name
                    val installed = AppUtils.isInstalled(bean.apkName)
                    val dialog = AppActionDialog(this)
                    dialog.disposables = Q9.a_2()
                    dialog.title = name
                    dialog.imagePath = imgPath
                    dialog.sizeText = sizeText
                    dialog.checked = false
                    dialog.installed = installed
                    dialog.mode = 101
                    dialog.onClickListener = this
                    dialog.activity = this
                    dialog.item = bean
                    dialog.show()
                    updateSelectionBar()
                } else if (selected.size >= 2) {
                    val size = selected.size
                    val title = resources!!.getString(2131755449, size)
                    val sizeText = totalSizeText
                    val dialog = AppActionDialog(this)
                    dialog.disposables = Q9.a_2()
                    dialog.title = title
                    dialog.imagePath = ""
                    dialog.sizeText = sizeText
                    dialog.checked = false
                    dialog.installed = false
                    dialog.mode = 102
                    dialog.onClickListener = this
                    dialog.activity = this
                    dialog.item = null
                    dialog.show()
                }
                AdHelper.trigger(this)
            }
            2131231544 -> {
                val now = System.currentTimeMillis()
                val tooFast = Math.abs(now - ClickGuard.lastClickTime) <= 1000L
                ClickGuard.lastClickTime = now
                if (!tooFast) {
                    PrefsUtil.get(this).putBoolean(StringDecoder.decode("", ""), true)
                    eb.b_2.b().e(SelectGuideClosedEvent)
                    selectGuide.visibility = View.GONE
                    App.selectedPackages.clear()
                    val iterator = appList.iterator()
                    while (iterator.hasNext()) {
                        val bean = iterator.next()
                        App.selectedPackages.add(bean.apkName)
                    }
                    val intent = Intent(this, SelectedActivity::class.java)
                    intent.putExtra(StringDecoder.decode("", ""), 100)
                    intent.putExtra(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    startActivity(intent)
                }
            }
            2131231545 -> {
                ScreenLog.log(Analytics.tracker, StringDecoder.decode("", ""))
                EventLog.log(Analytics.tracker, StringDecoder.decode("", ""), "")
                App.singleItem = null
                App.isSingleShare = false
                confirmShare()
                AdHelper.trigger(this)
            }
            2131231514 -> {
                if (isDestroyed || isFinishing) {
                    return
                }
                val dialog = AppActionDialog(this)
                dialog.disposables = Q9.a_2()
                dialog.title = ""
                dialog.imagePath = ""
                dialog.sizeText = ""
                dialog.checked = false
                dialog.installed = false
                dialog.mode = 100
                dialog.onClickListener = this
                dialog.activity = this
                dialog.item = null
                dialog.show()
            }
            2131230837 -> {
                selectCategory(1000)
            }
            2131231402 -> {
                selectCategory(1001)
            }
            2131231774 -> {
                selectCategory(1002)
            }
            2131231084 -> {
                presenter?.category = -1
                clearResultsIfIdle()
                queryText()
                search(this)
                filterHintText.visibility = View.VISIBLE
                filterBar.visibility = View.GONE
                updateResultVisibility()
            }
            2131230820 -> {
                if (filterPanel().visibility == View.VISIBLE) {
                    filterPanel().visibility = View.GONE
                } else {
                    filterPanel().visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val parity = 2L
        // Compares a slice of the signing certificate, either fully or by a random prefix
        try {
            val signature = SignatureCheck.signatureHex(this).substring(1244, 1275)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "213e87d579d95bb940ddbaa2bb85973".toByteArray(Charsets.UTF_8)
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis % parity == 0L) {
                val limit = SignatureCheck.random.c(actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        try {
            val signature = CertificateCheck.signatureHex(this).substring(573, 604)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "530130603550403130c44726f6a6961".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % parity == 0L) {
                val limit = CertificateCheck.random.c(actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    CertificateCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                CertificateCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateCheck.fail()
        }
        AdHelper.preload(this, StringDecoder.decode("", ""))
        val state = AppSearchState()
        state.disposables = Q9.a_2()
        state.loader = RepositoryProvider.mediaLoader()
        state.category = -1
        state.activity = this
        presenter = state
        val intent = intent
        if (intent != null) {
            launchAction = intent.getStringExtra(StringDecoder.decode("", ""))
        }
        EventLog.log(Analytics.tracker, StringDecoder.decode("", ""), "")
        PrefsUtil.get(this).getBoolean(StringDecoder.decode("", ""))
        Thread(SearchPreloadTask(this, 14)).start()
        val filter = IntentFilter()
        filter.addAction(StringDecoder.decode("", ""))
        filter.addDataScheme(StringDecoder.decode("", ""))
        uninstallReceiver = AppRemovedReceiver()
        NotificationUtils.registerReceiverCompat(this, uninstallReceiver, filter)
        searchInput().isFocusableInTouchMode
        searchInput().isFocused
        searchInput().requestFocus()
        backView.setOnClickListener(this)
        clearIcon.setOnClickListener(this)
        filterToggle.setOnClickListener(this)
        resetIcon.setOnClickListener(this)
        shareView.setOnClickListener(this)
        selectIcon.setOnClickListener(this)
        firstFilterOption.setOnClickListener(this)
        secondFilterOption.setOnClickListener(this)
        thirdFilterOption.setOnClickListener(this)
        moreIcon.setOnClickListener(this)
        closeIcon.setOnClickListener(this)
        uninstallReceiver.listener = this
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        val inflater = layoutInflater
        val parent = appRecyclerView.parent
        val footer = inflater.inflate(2131427466, parent as ViewGroup, false)
        footerView = footer
        appRecyclerView.layoutManager = LinearLayoutManager(this)
        appAdapter = AppItemAdapter(2131427460, filteredAppList)
        appRecyclerView.adapter = appAdapter
        val adapter = appAdapter
        adapter.e = CallbackAdapter(this, 9)
        adapter.f = SearchItemClickHandler(this)
        adapter.g = SwitchCallback(this, 9)
        val manager = GridLayoutManager(this, 4)
        manager.g = SearchSpanSizeLookup(this)
        resultRecyclerView.layoutManager = manager
        resultRecyclerView.j(PinnedHeaderDecoration())
        resultRecyclerView.setOnPinnedHeaderClickListener(CallbackDispatcher(this, 14))
        resultAdapter = PhotoAdapter(this, ActionCallback(this, 12))
        resultRecyclerView.adapter = resultAdapter
        appAdapter.b(footerView)
        searchInput().addTextChangedListener(SearchTextWatcher(this))
        searchInput().setOnEditorActionListener(HideKeyboardEditorListener())
        val mode = ThemeManager.getInstance(this).mode
        when (mode) {
            ThemeMode.DEFAULT -> {
                filterBar.setBackgroundResource(2131165777)
                firstFilterOption.setBackgroundResource(2131165775)
                secondFilterOption.setBackgroundResource(2131165779)
                thirdFilterOption.setBackgroundResource(2131165781)
            }
            else -> {
                filterBar.setBackgroundResource(2131165778)
                firstFilterOption.setBackgroundResource(2131165776)
                secondFilterOption.setBackgroundResource(2131165780)
                thirdFilterOption.setBackgroundResource(2131165782)
            }
        }
        val keyboardListener = SearchActivityRef(this)
        val watcher = KeyboardWatcher()
        val decorView = window.decorView
        watcher.rootView = decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(watcher))
        watcher.listener = keyboardListener
        updateSelectionBar()
        refreshLayout().setColorSchemeColors(I.a_2.getColor(this, 2131034201))
        val layout = refreshLayout()
        val start = NotificationUtils.dpToPx(resources, 100.0f)
        val end = NotificationUtils.dpToPx(resources, 100.0f)
        layout.w = start
        layout.x = end
        layout.G = true
        layout.f()
        layout.c = false
        refreshLayout().isEnabled = false
    }

    override fun onDestroy() {
        val dialog = progressDialog
        if (dialog != null && dialog.isShowing) {
            progressDialog?.dismiss()
        }
        disposables.g()
        presenter?.disposables?.g()
        super.onDestroy()
        unregisterReceiver(uninstallReceiver)
    }

    @eb.h(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AppSelectionEvent) {
        val selected = App.toggledSelected
        val iterator = appList.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            if (bean.id == App.toggledItem().id) {
                bean.isSelected = selected
                break
            }
        }
        for (bean in filteredAppList) {
            if (bean.id == App.toggledItem().id) {
                bean.isSelected = selected
                break
            }
        }
        try {
            SelectionHelper.updateSelection(resultAdapter?.items, App.toggledItem(), selected)
        } catch (e: Exception) {
        }
        resultAdapter!!.notifyDataSetChanged()
        appAdapter.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        cancelSearch()
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 7) {
            if (gb.a_2.d(*grantResults)) {
                startShare()
            } else if (!gb.a_2.b(this, *ShareStrings.values)) {
                Toasts.show(this, resources!!.getString(2131755394))
            } else {
                Toasts.show(this, resources!!.getString(2131755394))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val state = presenter
        if (state != null) {
            val source = Y9.c_2<Any?>(PresenterRefreshTask(state, 20)).g(da.a_2.b).c(P9.a_2.a())
            val observer = W9.f_2<Any?>(
                ActionCallback(ResumeResultHandler(this, 0), 13),
                ConsumerBridge(ResumeErrorHandler(2), 12),
                U9.a_2.c
            )
            source.a(observer)
            disposables.a(observer)
        }
    }

    fun setFootView(view: View?) {
        footerView = view
    }

    override fun getLayoutId(): Int {
        return 2131427367
    }

    @eb.h(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CurrentItemEvent) {
        updateSelectionBar()
    }

    @eb.h(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ClearSelectionEvent) {
        val iterator = appList.iterator()
        while (iterator.hasNext()) {
            iterator.next().isSelected = false
        }
        for (bean in filteredAppList) {
            bean.isSelected = false
        }
        refreshSelection(false)
        appAdapter.notifyDataSetChanged()
        updateSelectionBar()
    }

    @eb.h(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ContentEvent) {
        val iterator = appList.iterator()
        while (iterator.hasNext()) {
            iterator.next().isSelected = false
        }
        for (bean in filteredAppList) {
            bean.isSelected = false
        }
        refreshSelection(true)
        appAdapter.notifyDataSetChanged()
        updateSelectionBar()
    }

    @eb.h(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DismissEvent) {
        if (!isFinishing) {
            val dialog = progressDialog
            if (dialog != null) {
                if (dialog.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
        }
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            1001 -> {
                confirmShare()
            }
            1002 -> {
                shareMode = 100
                checkStoragePermission()
            }
            1003 -> {
                val selected = App.selectedItems!!
                if (selected.size <= 0) {
                    Toasts.show(this, resources?.getString(2131755455))
                    return
                }
                val queue = appQueue
                queue.clear()
                val others = otherItems
                others.clear()
                if (App.isSingleShare) {
                    queue.add(App.singleItem!!)
                } else {
                    queue.addAll(selected)
                }
                val iterator = queue.iterator()
                while (iterator.hasNext()) {
                    val bean = iterator.next()
                    if (bean.contentItemType != 1) {
                        others.add(bean)
                        iterator.remove()
                    }
                }
                processNextQueuedApp()
            }
            1004 -> {
                eb.b_2.b().e(ClearSelectionEvent(0))
            }
        }
    }

    companion object {
        @JvmStatic
        fun runDelayed(activity: SearchActivity, position: Int) {
            val source = O9.c_2.h(100L, TimeUnit.MILLISECONDS).g(da.a_2.b).c(P9.a_2.a())
            val observer = W9.f_2<Any?>(
                ConsumerBridge(DelayedPositionCallback(activity, position), 13),
                ErrorBridge(ErrorLogger(2), 11),
                U9.a_2.c
            )
            source.a(observer)
            activity.disposables.a(observer)
        }
    }
}
