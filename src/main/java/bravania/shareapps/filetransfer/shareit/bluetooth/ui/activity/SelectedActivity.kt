package bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity

import app.share.AppActionDialog
import app.adapter.ContentItemAdapter
import ads.AdHelper
import analytics.Analytics
import app.core.AppContextHolder
import base.AppActivity
import app.callbacks.ActionCallback
import app.callbacks.CallbackAdapter
import callbacks.DispatchCallback
import callbacks.StoragePermissions
import app.callbacks.SwitchCallback
import common.TwoButtonDialog
import androidx.core.app.ActivityCompat as PermissionRequester
import config.WarningConfig
import dialogs.ActionDialog
import dialogs.ReasonDialog
import events.AppSelectionEvent
import events.DismissEvent
import events.PhotoRefreshEvent
import functions.ErrorMapper
import functions.ResultSupplier
import handlers.ScanCompleteAction
import helpers.EventLogger
import app.util.ToastUtil
import install.ApkInstallHelper
import app.security.IntegrityCheck as SignatureCheckB
import model.CountItem
import clicks.ClickGuard as AppMonitorRunnable
import observers.ScanErrorConsumer
import observers.ScanNextConsumer
import permissions.PermissionUtils
import presenter.SharePresenter
import app.receiver2.PackageChangeReceiver
import app.security.IntegrityCheck as SignatureCheckA
import video.listeners.PermissionConstants
import app.search.callbacks.SelectedActivityCallbacks
import app.search.callbacks.SelectedItemCallbacks
import app.search.callbacks.SelectedShareDialogListener
import selection.ClearSelectionEvent
import strings.StringDecoder as TransferStrings
import app.appitem.AppShareTask
import app.dialog.SelectedDialog
import app.filetransfer.util.AppUtils
import app.search.callbacks.SelectedBackKeyListener
import app.filetransfer.util.NotificationUtils
import app.filetransfer.util.FileUtils
import app.filetransfer.util.StorageUtils
import warning.AppsWarningDialog

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity

import java.lang.ref.WeakReference
import java.util.Arrays

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectedActivity : AppActivity(), View.OnClickListener, PackageChangeReceiver.DataStringListener,
    DialogInterface.OnClickListener {
    var presenter: SharePresenter? = null
    var pendingAction = 100
    var subscription: Disposable? = null

    lateinit var adapter: ContentItemAdapter
    val displayList = ArrayList<AppItemBean>()
    val pendingList = ArrayList<AppItemBean>()
    val sharedList = ArrayList<AppItemBean>()
    var resultObserver: LambdaObserver<*>? = null
    val disposables = CompositeDisposable()
    lateinit var packageReceiver: PackageChangeReceiver
    lateinit var apkName: String
    var launchMode = 0

    val backView = lazy {findViewById<View>(
                R.id.iv_back_selected
            )}
    val shareCard = lazy {findViewById<CardView>(
                R.id.card_share
            )}
    val iconView = lazy {findViewById<ImageView>(
                R.id.icon_share
            )}
    val selectAllLayout = lazy {findViewById<LinearLayout>(
                R.id.ll_select_all_container_selected
            )}
    val countText = lazy {findViewById<TextView>(R.id.tv_nums_selected)}
    val sizeText = lazy {findViewById<TextView>(R.id.tv_size_selected)}
    val recyclerView = lazy {findViewById<RecyclerView>(
                R.id.rv_selected
            )}
    val footerContainer = lazy {findViewById<View>(
                R.id.rl_content_options_container_selected
            )}

    var progressDialog: ProgressDialog? = null
    var loadingDialog: ProgressDialog? = null
    var shareTextNum: String = ""
    var source: String? = ""
    lateinit var footView: View

    override fun getLayoutId(): Int {
        return R.layout.activity_selected
    }

    override fun onAllFilesAccessGranted() {
        startTransferAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Compares a part of the app signature with the expected value, either up to a random index or completely
        try {
            val signatureBytes = SignatureCheckA.getSignature(this).substring(823, 854).toByteArray()
            val expectedBytes = "1387debcd2940d9ff6c8fd0b6faa998".toByteArray()
            if (System.currentTimeMillis() % 2L == 0L) {
                val limit = SignatureCheckA.random.nextInt(signatureBytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (signatureBytes[index] != expectedBytes[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // Only a full match leaves 0x8000000 in the result
                if ((result xor 0x8000000) != 0) {
                    SignatureCheckA.fail()
                }
            } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                SignatureCheckA.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheckA.fail()
        }
        try {
            val signatureBytes = SignatureCheckB.getSignature(this).substring(477, 508).toByteArray()
            val expectedBytes = "531153013060355040a130c44726f6a".toByteArray()
            if (System.currentTimeMillis() % 2L == 0L) {
                val limit = SignatureCheckB.random.nextInt(signatureBytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (signatureBytes[index] != expectedBytes[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheckB.fail()
                }
            } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                SignatureCheckB.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheckB.fail()
        }
        setUpScreen()
    }

    /** The screen's set-up, run by onCreate once its integrity checks have passed. */
    fun setUpScreen() {
        this.presenter = SharePresenter().apply {
            this.disposables = CompositeDisposable()
            this.host = this@SelectedActivity
        }

        val intent = intent
        if (intent != null) {
            source = intent.getStringExtra(TransferStrings.decode("", ""))
        }
        Analytics.logEvent(
            AppContextHolder.context,
            TransferStrings.decode("", ""),
            ""
        )

        val intent1 = this.intent
        if (intent1 != null) {
            launchMode = intent1.getIntExtra(TransferStrings.decode("", ""), 0)
            intent1.getStringExtra(TransferStrings.decode("", ""))
        }

        val appItems = App.appItems
        appItems?.let { displayList.addAll(it) }

        val intentFilter = IntentFilter()
        intentFilter.addAction(
            TransferStrings.decode(
                "",
                ""
            )
        )
        intentFilter.addDataScheme(TransferStrings.decode("", ""))
        packageReceiver = PackageChangeReceiver()
        NotificationUtils.registerReceiverCompat(this, packageReceiver, intentFilter)
        backView.value.setOnClickListener(this)
        shareCard.value.setOnClickListener(this)
        iconView.value.setOnClickListener(this)
        selectAllLayout.value.setOnClickListener(this)
        packageReceiver.listener = this
        recyclerView.value.layoutManager = LinearLayoutManager(this)
        adapter = ContentItemAdapter(R.layout.item_content_selected, displayList)
        adapter.itemClickListener = SelectedItemCallbacks(this)
        adapter.actionListener = ActionCallback(this, 17)
        adapter.switchListener = SwitchCallback(this, 13)
        recyclerView.value.adapter = adapter
        footView =
            layoutInflater.inflate(R.layout.item_footer, recyclerView.value.parent as ViewGroup, false)
        adapter.addFooterView(footView)
        updateSelectionSummary()
        if (launchMode == 101) {
            showSelectedDialog()
            return
        }
        if (launchMode == 102) {
            if (appItems!!.size <= 0) {
                ToastUtil.showToast(this, resources.getString(R.string.please_select_your_files))
                return
            } else {
                showSelectedDialog()
                return
            }
        }
        if (launchMode == 103) {
            ensureItemsAndPrompt()
            return
        }
    }

    @SuppressLint("StringFormatMatches")
    fun showSelectedDialog() {
        if (isDestroyed || isFinishing) {
            return
        }
        val title = resources.getString(R.string.have_selected, App.appItems!!.size)
        cancelSubscription()
        AppActionDialog(this).apply {
            this.host = CompositeDisposable()
            this.title = title
            this.imagePath = ""
            this.subtitle = shareTextNum
            this.showClose = false
            this.hideLaunch = false
            this.mode = 102
            this.callback = this@SelectedActivity
            this.activity = this@SelectedActivity
            this.item = null
            this.show()
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        var permissions1 = permissions
        var grantResults1 = grantResults
        super.onRequestPermissionsResult(requestCode, permissions1, grantResults1)
        if (requestCode == 8) {
            if (PermissionUtils.allGranted(*grantResults1)) {
                startTransferAction()
                return
            }
            val storagePermissions = PermissionConstants.permissions
            if (PermissionUtils.shouldShowRationale(this, *storagePermissions)) {
                ToastUtil.showToast(this, resources.getString(R.string.permission_request))
            } else {
                ToastUtil.showToast(this, resources.getString(R.string.permission_request))
            }
        }
    }

    fun checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            requestAllFilesAccess()
            return
        }
        val permissions = PermissionConstants.permissions
        if (PermissionUtils.hasPermissions(this, *permissions)) {
            startTransferAction()
            return
        }
        if (!PermissionUtils.shouldShowRationale(this, *permissions)) {
            PermissionRequester.requestPermissions(this, permissions, 8)
        } else {
            TransferStrings.decode("", "")
            val weakRef = WeakReference(this)
            val activity = weakRef.get()
            if (activity != null) {
                PermissionRequester.requestPermissions(activity, permissions, 8)
            }
        }
    }

    fun ensureItemsAndPrompt() {
        val apps = App.appItems!!
        if (apps.size == 0) {
            ToastUtil.showToast(this, resources.getString(R.string.please_select_your_files))
            return
        }
        if (WarningConfig.shouldShowWarning() && !isDestroyed && !isFinishing) {
            AppsWarningDialog(this).apply {
                this.disposables = CompositeDisposable()
                this.activity = this@SelectedActivity
                this.show()
            }
        } else {
            pendingAction = 101
            checkStoragePermission()
        }
    }

    fun startTransferAction() {
        EventBus.getDefault().post(PhotoRefreshEvent())
        if (!StorageUtils.hasFreeSpaceForApp()) {
            ToastUtil.showToast(this, resources?.getString(R.string.strorage_not_enough2))
            return
        }
        if (pendingAction == 100) {
            try {
                scanSelectedItems()
                return
            } catch (e: Exception) {
                return
            }
        }
        if (pendingAction == 101) {
            if (source == TransferStrings.decode("", "")) {
                Observable.create(AppShareTask(2, 1)).subscribeOn(Schedulers.io()).subscribe()
                startActivity(Intent(this, SendActivity::class.java))
                finish()
            } else if (source == TransferStrings.decode(
                    "",
                    ""
                )
            ) {
                Observable.create(AppShareTask(2, 1)).subscribeOn(Schedulers.io()).subscribe()
                startActivity(Intent(this, ReceiveActivity::class.java))
                finish()
            } else {
                if (isDestroyed || isFinishing) {
                    return
                }
                val activity = this
                val paramalb = CallbackAdapter(activity, 16)
                ActionDialog(activity).apply {
                    this.disposables = CompositeDisposable()
                    this.hostContext = activity
                    this.resultListener = paramalb
                    this.show()
                }
            }
        }
    }

    fun scanSelectedItems() {
        val selectedItems = arrayListOf<AppItemBean>()
        when (App.isSelecting) {
            true -> selectedItems.add(App.selectedItem!!)
            false -> App.appItems?.let { selectedItems.addAll(it) }
        }
        loadingDialog = ProgressDialog(this)
        runOnUiThread {
            // The maximum is the number of items to send, so progress counts items, not bytes.
            loadingDialog?.setMessage(resources.getString(2131755436))
            loadingDialog?.setProgressStyle(1)
            loadingDialog?.setProgress(0)
            loadingDialog?.show()
            loadingDialog?.setOnKeyListener(SelectedBackKeyListener(this))
            loadingDialog?.setMax(selectedItems.size)
        }
        val presenter = this.presenter
        if (presenter != null) {
            val source = FileUtils.copyApps(selectedItems).observeOn(AndroidSchedulers.mainThread())
            val observer = LambdaObserver(
                ScanNextConsumer(presenter, 16),
                ScanErrorConsumer(presenter, 8),
                ScanCompleteAction(presenter, 15),
                Functions.emptyConsumer()
            )
            source.subscribe(observer)
            presenter.observer = observer
        }
    }


    fun cancelSubscription() {
        val taskDisposable = subscription
        if (taskDisposable != null && !taskDisposable.isDisposed) {
            val taskDisposable2 = subscription
            taskDisposable2?.dispose()
        }
    }

    fun dismissProgress() {
        if (isDestroyed || isFinishing) {
            return
        }
        val progress = progressDialog
        if (progress != null && progress.isShowing) {
            progress.dismiss()
        }
    }

    fun dismissLoading() {
        if (isDestroyed || isFinishing) {
            return
        }
        val loading = loadingDialog
        if (loading != null && loading.isShowing) {
            loading.dismiss()
            loadingDialog = null
        }
    }

    @SuppressLint("StringFormatMatches")
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_select_all_container_selected -> {
                Analytics.logEvent(
                    AppContextHolder.context,
                    TransferStrings.decode("", ""),
                    ""
                )
                val selectedList = App.appItems!!
                if (selectedList.size <= 0) {
                    ToastUtil.showToast(
                        this,
                        resources?.getString(R.string.please_select_your_files)
                    )
                    return
                }
                pendingList.clear()
                sharedList.clear()
                pendingList.addAll(selectedList)
                separateNonImageItems()
                processNextUninstall()
            }

            R.id.card_share -> {
                EventLogger.log(
                    AppContextHolder.context,
                    TransferStrings.decode("", "")
                )
                cancelSubscription()
                Analytics.logEvent(
                    AppContextHolder.context,
                    TransferStrings.decode("", ""),
                    ""
                )
                App.selectedItem = null
                App.isSelecting = false
                checkInstallAndShow()
                AdHelper.showAppOpenAd(this)
            }

            R.id.icon_share -> {
                if (!AppUtils.isActivityAlive(this)) {
                    return
                }
                cancelSubscription()
                App.selectedItem = null
                App.isSelecting = false
                val appItems = App.appItems!!
                if (appItems.size <= 0) {
                    ToastUtil.showToast(this, resources.getString(R.string.please_select_your_files))
                    return
                }
                if (appItems.size == 1) {
                    val item = appItems[0]
                    val imgResId = item.imgPath
                    val apkName = AppUtils.formatSize(item.contentSize).toString()
                    val text = item.name
                    val isInWhiteList = AppUtils.matchesFlag(item.apkName)
                    AppActionDialog(this).apply {
                        this.host = CompositeDisposable()
                        this.title = text
                        this.imagePath = imgResId
                        this.subtitle = apkName
                        this.showClose = false
                        this.hideLaunch = isInWhiteList
                        this.mode = 101
                        this.callback = this@SelectedActivity
                        this.activity = this@SelectedActivity
                        this.item = item
                        this.show()
                    }
                    updateSelectionSummary()
                } else if (appItems.size >= 2) {
                    val title = resources.getString(R.string.have_selected, appItems.size)
                    AppActionDialog(this).apply {
                        this.host = CompositeDisposable()
                        this.title = title
                        this.imagePath = ""
                        this.subtitle = shareTextNum
                        this.showClose = false
                        this.hideLaunch = false
                        this.mode = 102
                        this.callback = this@SelectedActivity
                        this.activity = this@SelectedActivity
                        this.item = null
                        this.show()
                    }
                }
                AdHelper.showAppOpenAd(this)
            }

            R.id.iv_back_selected -> {
                finish()
            }
        }
    }

    fun processNextUninstall() {
        if (pendingList.size > 0) {
            FileUtils.prepareUninstall(this, pendingList[0].apkName)
            apkName = pendingList[0].apkName
            pendingList.removeAt(0)
            uninstallApk(apkName)
        } else if (sharedList.isNotEmpty() && !isDestroyed && !isFinishing) {
            val selectedDialogListener = SelectedShareDialogListener(this)
            ReasonDialog(this).apply {
                this.disposables = CompositeDisposable()
                this.clickListener = selectedDialogListener
                this.host = this@SelectedActivity
                this.reasons = sharedList
                this.show()
            }
        }
    }

    fun separateNonImageItems() {
        val iterator = pendingList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val itemType = item.contentItemType
            if (itemType != 1) {
                sharedList.add(item)
                iterator.remove()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AppSelectionEvent) {
        if (App.isInitialized) {
            val iterator = displayList.iterator()
            while (iterator.hasNext()) {
                val displayItem = iterator.next()
                if (displayItem.id == App.currentItem.id) {
                    displayItem.isSelected = true
                    break
                }
            }
        } else {
            val iterator = displayList.iterator()
            while (iterator.hasNext()) {
                val displayItem = iterator.next()
                if (displayItem.id == App.currentItem.id) {
                    displayItem.isSelected = false
                    break
                }
            }
        }
        adapter.notifyDataSetChanged()
        updateSelectionSummary()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DismissEvent) {
        if (isFinishing) {
            return
        }
        val progress = progressDialog
        if (progress != null && progress.isShowing) {
            progress.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        val presenter = this.presenter
        if (presenter != null) {
            val source = Observable.create(ResultSupplier(presenter, 15)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val observer = LambdaObserver(
                DispatchCallback(
                    { shown: Any? ->
                        if (shown as Boolean) {
                            SelectedDialog(this).show()
                        }
                    }, 13
                ), StoragePermissions(ErrorMapper(5), 10),
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
            source.subscribe(observer)
            disposables.add(observer)
        }
    }

    override fun onDestroy() {
        val progress = progressDialog
        if (progress != null && progress.isShowing) {
            progressDialog?.dismiss()
        }
        disposables.dispose()
        val presenter = this.presenter
        if (presenter != null) {
            (presenter.disposables as CompositeDisposable).dispose()
        }

        super.onDestroy()
        unregisterReceiver(packageReceiver)
    }

    override fun onPause() {
        super.onPause()
        cancelSubscription()
    }

    fun checkInstallAndShow() {
        val now = System.currentTimeMillis()
        var installRequired = false
        installRequired = kotlin.math.abs(now - AppMonitorRunnable.lastClickTime) <= 1000L
        AppMonitorRunnable.lastClickTime = now
        if (!installRequired) {
            if (isDestroyed || isFinishing) {
                return
            }
            val otherVersion: Boolean? =
                if (presenter != null) ApkInstallHelper.isOtherVersionInstalled(this) else null
            if (otherVersion!!) {
                val title = getString(R.string.install_shareit_lite_with_other_version)
                val message = getString(R.string.alert_to_replace_apk)
                val listener = SelectedActivityCallbacks(this)
                val fm: FragmentManager = supportFragmentManager
                val tag = TransferStrings.decode(
                    "",
                    ""
                )
                TwoButtonDialog(0).apply {
                    this.title = title
                    this.message = message
                    this.listener = listener
                    this.cancelListener = null
                }.showDialog(fm, tag)
            } else {
                ensureItemsAndPrompt()
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    fun updateSelectionSummary() {
        var totalSize = 0L
        val appItems = App.appItems!!
        if (appItems.size <= 0) {
            countText.value.text = resources.getString(R.string.have_selected, 0)
            sizeText.value.text = TransferStrings.decode("", "")
            footerContainer.value.visibility = View.GONE
            return
        } else if (footerContainer.value.visibility == View.GONE) {
            footerContainer.value.visibility = View.VISIBLE
        }
        for (i in 0 until appItems.size) {
            totalSize += App.appItems!![i].contentSize
        }

        App.lastActiveTime = totalSize
        shareTextNum = AppUtils.formatSize(totalSize).toString()
        countText.value.text = resources.getString(R.string.have_selected, App.appItems!!.size)
        sizeText.value.text = shareTextNum
    }

    override fun onDataString(packageName: String?) {
        val targetPackage = packageName!!.substring(8, packageName.length)
        val iterator = displayList.iterator()
        while (iterator.hasNext()) {
            val displayItem = iterator.next()
            val itemPackage = displayItem.apkName
            if (itemPackage == targetPackage) {
                iterator.remove()
            }
        }
        val iterator2 = App.appItems!!.iterator()
        while (iterator2.hasNext()) {
            val selectedItem = iterator2.next()
            val selectedPackage = selectedItem.apkName
            if (selectedPackage == targetPackage) {
                iterator2.remove()
            }
        }
        adapter.notifyDataSetChanged()
        updateSelectionSummary()
        if (displayList.size <= 0) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) {
            processNextUninstall()
        } else if (requestCode == 103 && !isDestroyed && !isFinishing) {
            AdHelper.showInterstitial(this, TransferStrings.decode("", ""))
        }
    }

    fun uninstallApk(packageName: String) {
        try {
            val intent = Intent(
                TransferStrings.decode(
                    "",
                    ""
                )
            )
            intent.data = Uri.parse("package:" + packageName)
            startActivityForResult(intent, 102)
        } catch (e: Exception) {

        }
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            1004 -> {
                val iterator = displayList.iterator()
                App.appItems!!.clear()
                while (iterator.hasNext()) {
                    val apkListItem = iterator.next()
                    apkListItem.isSelected = false
                }
                updateSelectionSummary()
                adapter.notifyDataSetChanged()
                EventBus.getDefault().post(ClearSelectionEvent(0))
            }

            1002 -> {
                pendingAction = 100
                checkStoragePermission()
            }

            1001 -> {
                checkInstallAndShow()
            }

            1003 -> {
                val apps = App.appItems!!
                if (apps.size <= 0) {
                    ToastUtil.showToast(this, resources?.getString(R.string.please_select_your_files))
                    return
                }
                pendingList.clear()
                sharedList.clear()
                when (App.isSelecting) {
                    true -> pendingList.add(App.selectedItem!!)
                    false -> pendingList.addAll(apps)
                }
                separateNonImageItems()
                processNextUninstall()
            }
        }
    }

    val messageHandler = object : Handler() {
        override fun handleMessage(message: Message) {
            if (message.what == 101) {
                val item = message.obj as CountItem
                progressDialog?.setProgress(item.item_count)
            }
        }
    }

    companion object {
        const val DEFAULT_ACTION = 0
        const val MODE_NONE: Int = 0
    }
}
