package bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity

import selection.ClearSelectionEvent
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
import app.theme.ThemeMode
import base.BaseActivity
import app.callbacks.ActionCallback
import app.callbacks.CallbackAdapter
import app.callbacks.CallbackDispatcher
import callbacks.ConsumerBridge
import app.callbacks.SwitchCallback
import listeners.SearchKeyListener
import cleanup.RemovedAppCleanup
import clicks.ClickGuard
import config.WarningConfig
import common.ListAccumulator
import consumers.SelectionResultHandler
import decoration.PinnedHeaderDecoration
import app.applist.AppListLoader
import common.TwoButtonDialog
import install.ApkInstallHelper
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
import app.security.IntegrityCheck
import keyboard.KeyboardLayoutListener
import keyboard.KeyboardWatcher
import app.applist.VisibleAppsLoader
import app.applist.AppFilter
import media.ResultListFactory
import model.CountItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.permissions.PermissionUtils
import flows.PrepareCompleteAction
import dialogs.ActionDialog
import dialogs.ReasonDialog
import warning.AppsWarningDialog
import query.QueryFilter
import app.receiver2.PackageChangeReceiver
import refresh.PresenterRefreshTask
import app.adapter.PhotoAdapter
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
import app.filetransfer.util.PermissionUtil
import search.CategoryFilter
import selection.SelectionHelper
import app.share.AppActionDialog
import startup.SearchPreloadTask
import state.AppSearchState
import support.ScreenLog
import app.util.ToastUtil
import app.appitem.AppShareTask
import tasks.RemovalResultHandler
import strings.StringDecoder
import app.theme.ThemeManager
import app.filetransfer.util.AppUtils
import app.filetransfer.util.DelayedRunner
import app.filetransfer.util.FileUtils
import app.filetransfer.util.NotificationUtils
import app.filetransfer.util.PrefsUtil
import app.filetransfer.util.StorageUtils
import work.SelectionTask
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.concurrent.TimeUnit

class SearchActivity : BaseActivity(), View.OnClickListener, PackageChangeReceiver.DataStringListener,
    DialogInterface.OnClickListener {

    lateinit var uninstallReceiver: PackageChangeReceiver
    lateinit var appAdapter: AppItemAdapter
    var extraText: String? = null
    lateinit var totalSizeText: String
    var progressDialog: ProgressDialog? = null
    lateinit var pendingPackageName: String
    var footerView: View? = null
    var presenter: AppSearchState? = null
    var loadingDialog: ProgressDialog? = null
    var pendingObserver: LambdaObserver<*>? = null
    var searchDisposable: Disposable? = null
    var resultAdapter: PhotoAdapter? = null
    var keepBottomBarHidden = false
    val appList = ArrayList<AppItemBean>()
    val filteredAppList = ArrayList<AppItemBean>()
    val appQueue = ArrayList<AppItemBean>()
    val otherItems = ArrayList<AppItemBean>()
    var shareMode = 100
    val disposables = CompositeDisposable()
    val delayedRunner = DelayedRunner(400L)
    var launchAction: String? = ""

    val searchInputView by lazy { findViewById<EditText>(R.id.ix) }
    val backView by lazy { findViewById<View>(R.id.detail_back) }
    val clearIcon by lazy { findViewById<ImageView>(R.id.search_clear) }
    val filterToggle by lazy { findViewById<FrameLayout>(R.id.search_filter_toggle) }
    val resetIcon by lazy { findViewById<ImageView>(R.id.search_filter_reset) }
    val shareView by lazy { findViewById<View>(R.id.main_bottom_selected) }
    val selectIcon by lazy { findViewById<ImageView>(R.id.main_bottom_share) }
    val firstFilterOption by lazy { findViewById<LinearLayout>(R.id.search_option_apps) }
    val secondFilterOption by lazy { findViewById<LinearLayout>(R.id.search_option_photos) }
    val thirdFilterOption by lazy { findViewById<LinearLayout>(R.id.search_option_videos) }
    val moreIcon by lazy { findViewById<ImageView>(R.id.main_bottom_more) }
    val closeIcon by lazy { findViewById<ImageView>(R.id.main_bottom_send) }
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
                val info = message.obj as CountItem
                val dialog = progressDialog
                if (dialog != null) {
                    dialog.progress = info.item_count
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
            val permissions = PermissionUtil.permissions
            if (PermissionUtils.hasPermissions(this, *permissions)) {
                startShare()
            } else if (PermissionUtils.shouldShowRationale(this, *permissions)) {
                StringDecoder.decode("", "")
                val activity = WeakReference(this).get()
                if (activity != null) {
                    ActivityCompat.requestPermissions(activity, permissions, 7)
                }
            } else {
                ActivityCompat.requestPermissions(this, permissions, 7)
            }
        }
    }

    fun refreshSelection(selectAll: Boolean?) {
        val source = Observable.create<Any?>(SelectionTask(3, this, selectAll)).observeOn(AndroidSchedulers.mainThread())
        val observer = LambdaObserver<Any?>(
            CallbackAdapter(SelectionResultHandler(this, 1), 12),
            ConsumerBridge(AppErrorHandlerFull(2), 9),
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        source.subscribe(observer)
        disposables.add(observer)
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
        if (disposable != null && !disposable.isDisposed) {
            searchDisposable?.dispose()
        }
    }

    fun selectCategory(category: Int) {
        presenter?.category = category
        filterPanel().visibility = View.GONE
        filterHintText.visibility = View.GONE
        filterBar.visibility = View.VISIBLE
        val appFilter: CategoryFilter = when (presenter!!.category) {
            1000 -> CategoryFilter(getString(2131755070), 2131165602, ContextCompat.getColor(this, 2131035204))
            1001 -> CategoryFilter(getString(2131755408), 2131165607, ContextCompat.getColor(this, 2131035205))
            1002 -> CategoryFilter(getString(2131755617), 2131165608, ContextCompat.getColor(this, 2131035206))
            else -> CategoryFilter("", -1, 0)
        }
        val iconRes = appFilter.iconRes
        if (iconRes != -1) {
            filterLabel.text = appFilter.label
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
            val needsConfirm: Boolean? = if (presenter != null) ApkInstallHelper.isOtherVersionInstalled(this) else null
            if (needsConfirm!!) {
                val title = getString(2131755453)
                val message = getString(2131755452)
                val listener = ShareConfirmListener(this)
                val fragmentManager: FragmentManager = supportFragmentManager
                val tag = StringDecoder.decode("", "")
                val dialog = TwoButtonDialog(0)
                dialog.title = title
                dialog.message = message
                dialog.listener = listener
                dialog.cancelListener = null
                dialog.showDialog(fragmentManager, tag)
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
        if (App.isSelecting) {
            items.add(App.selectedItem!!)
        } else {
            val selected = App.appItems
            if (selected != null) {
                items.addAll(selected)
            }
        }
        loadingDialog = ProgressDialog(this)
        runOnUiThread {
            // The progress maximum is the number of items to prepare.
            loadingDialog?.setMessage(resources.getString(R.string.str_search_pg_message))
            loadingDialog?.setProgressStyle(1)
            loadingDialog?.setProgress(0)
            loadingDialog?.show()
            loadingDialog?.setOnKeyListener(SearchKeyListener(this, 0))
            loadingDialog?.setMax(items.size)
        }
        val state = presenter
        if (state != null) {
            val source = FileUtils.copyApps(items).observeOn(AndroidSchedulers.mainThread())
            val observer = LambdaObserver<Any?>(
                PrepareResultHandler(state, 14),
                PrepareErrorHandler(state, 14),
                PrepareCompleteAction(state),
                Functions.emptyConsumer()
            )
            source.subscribe(observer)
            state.prepareObserver = observer
        }
    }

    @SuppressLint("StringFormatMatches")
    fun updateSelectionBar() {
        val selected = App.appItems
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
        val selectGuideSeen = PrefsUtil.getInstance(this).getBoolean(StringDecoder.decode("", ""))
        val shareGuideSeen = PrefsUtil.getInstance(this).getBoolean(StringDecoder.decode("", ""))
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
            totalSize += App.appItems[index].contentSize
        }
        App.lastActiveTime = totalSize
        totalSizeText = AppUtils.formatSize(totalSize).toString()
        selectedCountText.text = resources!!.getString(2131755449, App.appItems.size)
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
        EventBus.getDefault().post(ShareStartedEvent())
        val selected = App.appItems
        if (selected.size <= 0) {
            ToastUtil.show(this, resources?.getString(2131755455))
            return
        }
        if (!StorageUtils.hasFreeSpaceForApp()) {
            ToastUtil.show(this, resources?.getString(2131755471))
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
                    Observable.create<Any?>(AppShareTask(2, 1)).subscribeOn(Schedulers.io()).subscribe()
                    startActivity(Intent(this, SendActivity::class.java))
                    finish()
                } else if (StringDecoder.decode("", "") == launchAction) {
                    Observable.create<Any?>(AppShareTask(2, 1)).subscribeOn(Schedulers.io()).subscribe()
                    startActivity(Intent(this, ReceiveActivity::class.java))
                    finish()
                } else if (!isDestroyed && !isFinishing) {
                    val callback = ProgressDialogCallback(this)
                    val dialog = ActionDialog(this)
                    dialog.disposables = CompositeDisposable()
                    dialog.hostContext = this
                    dialog.resultListener = callback
                    dialog.show()
                }
            }
        }
    }

    fun search(context: Context) {
        refreshLayout().isRefreshing = true
        clearResultsIfIdle()
        updateResultVisibility()
        var source: Observable<*>? = null
        val category = presenter?.category
        val query = queryText()
        if (category != -1 || !TextUtils.isEmpty(query)) {
            val state = presenter
            if (state != null) {
                val type = state.category
                val loader = state.loader
                if (type > 0) {
                    val categorySource: Observable<*> = when (type) {
                        1000 -> Observable.create(VisibleAppsLoader()).map(AppFilter(loader, 1))
                        1001 -> loader.queryFiles(context, false)
                        1002 -> loader.queryMedia()
                        else -> Observable.empty<Any?>()
                    }
                    val filtered = categorySource.map(QueryFilter(query, 1))
                    source = filtered.map(AppListFilter(loader, 2)).subscribeOn(Schedulers.io())
                } else {
                    val combined: Observable<*>
                    if (TextUtils.isEmpty(query)) {
                        combined = Observable.empty<Any?>()
                    } else {
                        val sources = arrayOf<ObservableSource<Any?>>(
                            Observable.create(VisibleAppsLoader()).map(AppFilter(loader, 1)),
                            loader.queryFiles(context, false) as ObservableSource<Any?>,
                            loader.queryMedia() as ObservableSource<Any?>
                        )
                        val merged = Observable.fromArray(*sources).flatMap(Functions.identity<ObservableSource<Any?>>(), 3)
                        val collected = merged.collect(ResultListFactory(), ListAccumulator(22)).toObservable()
                        val filtered = collected.map(QueryFilter(query, 1))
                        combined = filtered.map(ResultGrouper(loader, context)).subscribeOn(Schedulers.io())
                    }
                    source = combined.subscribeOn(Schedulers.io())
                }
            }
            val disposable = source!!.observeOn(AndroidSchedulers.mainThread()).subscribe(
                ConsumerBridge(SearchActionHandler(this), 9),
                ActionCallback(SearchErrorHandler(this, 0), 11),
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
            searchDisposable = disposable
            disposables.add(disposable)
            return
        }
        loadingView.visibility = View.GONE
    }

    fun proceedShare() {
        val selected = App.appItems
        if (selected.size <= 0) {
            ToastUtil.show(this, resources?.getString(2131755455))
            return
        }
        if (WarningConfig.shouldShowWarning() && !isDestroyed && !isFinishing) {
            val dialog = AppsWarningDialog(this)
            dialog.disposables = CompositeDisposable()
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
                val dialog = ReasonDialog(this)
                dialog.disposables = CompositeDisposable()
                dialog.clickListener = listener
                dialog.host = this
                dialog.reasons = items
                dialog.show()
            }
        }
    }

    override fun onDataString(data: String?) {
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
        val source = Observable.create<Any?>(RemovedAppCleanup(this, packageName)).observeOn(AndroidSchedulers.mainThread())
        val observer = LambdaObserver<Any?>(
            CallbackAdapter(RemovalResultHandler(this, 1), 10),
            ConsumerBridge(ErrorLogger(3), 7),
            Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        source.subscribe(observer)
        disposables.add(observer)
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
                if (!AppUtils.isActivityAlive(this)) {
                    return
                }
                cancelSearch()
                EventLog.log(
                    Analytics.tracker,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                PrefsUtil.getInstance(this).putBoolean2(StringDecoder.decode("", ""), true)
                EventBus.getDefault().post(ShareGuideClosedEvent)
                shareGuide.visibility = View.GONE
                App.selectedItem = null
                App.isSelecting = false
                val selected = App.appItems
                if (selected.size == 1) {
                    val bean = selected[0]
                    val imgPath = bean.imgPath
                    val sizeText = AppUtils.formatSize(bean.contentSize).toString()
                    val name = bean.name
                    val installed = AppUtils.matchesFlag(bean.apkName)
                    val dialog = AppActionDialog(this)
                    dialog.host = CompositeDisposable()
                    dialog.title = name
                    dialog.imagePath = imgPath
                    dialog.subtitle = sizeText
                    dialog.showClose = false
                    dialog.hideLaunch = installed
                    dialog.mode = 101
                    dialog.callback = this
                    dialog.activity = this
                    dialog.item = bean
                    dialog.show()
                    updateSelectionBar()
                } else if (selected.size >= 2) {
                    val size = selected.size
                    val title = resources!!.getString(2131755449, size)
                    val sizeText = totalSizeText
                    val dialog = AppActionDialog(this)
                    dialog.host = CompositeDisposable()
                    dialog.title = title
                    dialog.imagePath = ""
                    dialog.subtitle = sizeText
                    dialog.showClose = false
                    dialog.hideLaunch = false
                    dialog.mode = 102
                    dialog.callback = this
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
                    PrefsUtil.getInstance(this).putBoolean2(StringDecoder.decode("", ""), true)
                    EventBus.getDefault().post(SelectGuideClosedEvent)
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
                App.selectedItem = null
                App.isSelecting = false
                confirmShare()
                AdHelper.trigger(this)
            }
            2131231514 -> {
                if (isDestroyed || isFinishing) {
                    return
                }
                val dialog = AppActionDialog(this)
                dialog.host = CompositeDisposable()
                dialog.title = ""
                dialog.imagePath = ""
                dialog.subtitle = ""
                dialog.showClose = false
                dialog.hideLaunch = false
                dialog.mode = 100
                dialog.callback = this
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
            val signature = IntegrityCheck.signatureHex(this).substring(1244, 1275)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "213e87d579d95bb940ddbaa2bb85973".toByteArray(Charsets.UTF_8)
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis % parity == 0L) {
                val limit = IntegrityCheck.random.nextInt(actual.size / 2)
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
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        try {
            val signature = IntegrityCheck.signatureHex(this).substring(573, 604)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "530130603550403130c44726f6a6961".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % parity == 0L) {
                val limit = IntegrityCheck.random.nextInt(actual.size / 2)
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
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        setUpScreen()
    }

    /** The screen's set-up, run by onCreate once its integrity checks have passed. */
    fun setUpScreen() {
        AdHelper.preload(this, StringDecoder.decode("", ""))
        val state = AppSearchState()
        state.disposables = CompositeDisposable()
        state.loader = AppListLoader.getInstance()
        state.category = -1
        state.activity = this
        presenter = state
        val intent = intent
        if (intent != null) {
            launchAction = intent.getStringExtra(StringDecoder.decode("", ""))
        }
        EventLog.log(Analytics.tracker, StringDecoder.decode("", ""), "")
        PrefsUtil.getInstance(this).getBoolean(StringDecoder.decode("", ""))
        Thread(SearchPreloadTask(this, 14)).start()
        val filter = IntentFilter()
        filter.addAction(StringDecoder.decode("", ""))
        filter.addDataScheme(StringDecoder.decode("", ""))
        uninstallReceiver = PackageChangeReceiver()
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
        manager.spanSizeLookup = SearchSpanSizeLookup(this)
        resultRecyclerView.layoutManager = manager
        resultRecyclerView.addItemDecoration(PinnedHeaderDecoration())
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
        refreshLayout().setColorSchemeColors(ContextCompat.getColor(this, 2131034201))
        val layout = refreshLayout()
        val start = NotificationUtils.dpToPx(resources, 100.0f)
        val end = NotificationUtils.dpToPx(resources, 100.0f)
        layout.setProgressViewOffset(false, start, end)
        refreshLayout().isEnabled = false
    }

    override fun onDestroy() {
        val dialog = progressDialog
        if (dialog != null && dialog.isShowing) {
            progressDialog?.dismiss()
        }
        disposables.dispose()
        presenter?.disposables?.dispose()
        super.onDestroy()
        unregisterReceiver(uninstallReceiver)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AppSelectionEvent) {
        val selected = App.isInitialized
        val iterator = appList.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            if (bean.id == App.currentItem.id) {
                bean.isSelected = selected
                break
            }
        }
        for (bean in filteredAppList) {
            if (bean.id == App.currentItem.id) {
                bean.isSelected = selected
                break
            }
        }
        try {
            SelectionHelper.updateSelection(resultAdapter?.items, App.currentItem, selected)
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
            if (PermissionUtils.allGranted(*grantResults)) {
                startShare()
            } else if (!PermissionUtils.shouldShowRationale(this, *PermissionUtil.permissions)) {
                ToastUtil.show(this, resources!!.getString(2131755394))
            } else {
                ToastUtil.show(this, resources!!.getString(2131755394))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val state = presenter
        if (state != null) {
            val source = Observable.create<Any?>(PresenterRefreshTask(state, 20)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val observer = LambdaObserver<Any?>(
                ActionCallback(ResumeResultHandler(this, 0), 13),
                ConsumerBridge(ErrorLogger(2), 12),
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
            source.subscribe(observer)
            disposables.add(observer)
        }
    }

    fun setFootView(view: View?) {
        footerView = view
    }

    override fun getLayoutId(): Int {
        return 2131427367
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CurrentItemEvent) {
        updateSelectionBar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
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

    @Subscribe(threadMode = ThreadMode.MAIN)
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

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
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
            DialogInterface.BUTTON_POSITIVE -> {
                // "continue" of the pre-share warning about apps
                shareMode = 101
                checkStoragePermission()
            }
            1001 -> {
                confirmShare()
            }
            1002 -> {
                shareMode = 100
                checkStoragePermission()
            }
            1003 -> {
                val selected = App.appItems
                if (selected.size <= 0) {
                    ToastUtil.show(this, resources?.getString(2131755455))
                    return
                }
                val queue = appQueue
                queue.clear()
                val others = otherItems
                others.clear()
                if (App.isSelecting) {
                    queue.add(App.selectedItem!!)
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
                EventBus.getDefault().post(ClearSelectionEvent(0))
            }
        }
    }

    companion object {
        const val SEARCH_MODE: Int = 0

        @JvmStatic
        fun runDelayed(activity: SearchActivity, position: Int) {
            val source = Observable.timer(100L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val observer = LambdaObserver<Any?>(
                ConsumerBridge(DelayedPositionCallback(activity, position), 13),
                ConsumerBridge(ErrorLogger(2), 11),
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
            source.subscribe(observer)
            activity.disposables.add(observer)
        }
    }
}
