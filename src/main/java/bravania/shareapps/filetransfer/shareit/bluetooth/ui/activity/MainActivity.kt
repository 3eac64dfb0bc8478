/*
 * Hosts the main screen and routes the shared selection in App.appItems to share, send, receive
 * and uninstall flows. onCreate applies the stored theme before inflating, builds the four-tab
 * pager opening on Apps, wires every clickable view to onClick, and registers for EventBus,
 * package-added broadcasts and the banner. Selection events from the tabs arrive over EventBus and
 * all end in updateSelectionBar. Sharing goes from showShareActions or startShare to the
 * ActionDialog, whose onResult builds the share intent on a background thread behind a progress
 * dialog fed through handler message 101. Uninstalls walk uninstallQueue one system screen per
 * onActivityResult, and onDestroy releases what onCreate set up.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity

import ads.AdHelper
import ads.MainBannerManager
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import app.adapter.TabPagerAdapter
import app.appitem.AppShareTask
import app.base.SelectionListener
import app.callbacks.CallbackDispatcher
import app.consent.ActionRunnable
import app.dialog.ConfirmDialogFragment
import app.event.FinishEvent
import app.event.RecreateEvent
import app.feedback2.TabItem
import app.filetransfer.util.AppUtils
import app.filetransfer.util.NotificationUtils
import app.filetransfer.util.PrefsUtil
import app.filetransfer.util.ShareHelper
import app.list.AppSelectFragment
import app.receiver2.PackageAddedReceiver
import app.search.callbacks.DrawerListener
import app.search.callbacks.MainBackKeyListener
import app.search.callbacks.MainCloseListener
import app.search.callbacks.MainContentViewLookup
import app.search.callbacks.MainHeaderViewLookup
import app.search.callbacks.MainLayoutViewLookup
import app.search.callbacks.MainStatusViewLookup
import app.search.callbacks.MainSwitchViewLookup
import app.search.callbacks.MainTabViewLookup
import app.search.callbacks.PageChangeListener
import app.search.callbacks.ShareTaskListener
import app.search.callbacks.TabSelectionListener
import app.share.AppActionDialog
import app.theme.ThemeManager
import app.util.ToastUtil
import base.FormatContext
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.permission.ApPermissionActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.PhotoFragment
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent.RecentFragment
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.VideoFragment
import com.google.android.material.tabs.TabLayout
import dialogs.ActionDialog
import events.CurrentItemEvent
import events.LoadAppsEvent
import events.SelectionChangedEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import model.CountItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import selection.ClearSelectionEvent
import share.intent.ShareIntentFunction
import strings.StringDecoder

/**
 * The main screen: a drawer (send, receive, dark mode, settings), the tabs Recent / Apps / Photos / Videos
 * in a pager, and the bottom selection bar (count and size of [App.appItems], share, selected, send, more).
 * Started by the splash and by the transfer screens, which pass the kind of use (send/receive) as a String extra.
 */
class MainActivity : FormatContext(), View.OnClickListener, DialogInterface.OnClickListener, ActionDialog.ResultListener {

    /** The kind of use passed by the transfer screens (decoded send/receive marker), or null. */
    @JvmField
    var usageType: String? = null

    /** Set when the dark-mode row was used; the drawer listener flips the theme on close. */
    var pendingThemeSwitch = false

    /** Placement names reported when a tab is selected, one per tab position. */
    var permissions: Array<String> = emptyArray()

    /** The running share task (system share of the selection), disposed on back. */
    @JvmField
    var pendingTask: Disposable? = null

    /** The progress dialog of the share task. */
    var transferDialog: ProgressDialog? = null

    /** The last app action dialog opened from the bottom bar. */
    var actionDialog: AppActionDialog? = null

    /** The formatted total size of the selection, shown in the bottom bar. */
    var totalSizeText: String = ""

    /**
     * Filled by setupTabs in page order: 0 Recent, 1 Apps, 2 Photos, 3 Videos. Its size also sets
     * the length of permissions and the pager's offscreen limit.
     */
    var tabItems: ArrayList<TabItem> = ArrayList()
    /**
     * Set in setupTabs to the adapter the pager uses.
     */
    var pagerAdapter: TabPagerAdapter? = null
    /**
     * Given this activity and registered in onCreate; unregistered in onDestroy, where a failure
     * is only printed.
     */
    val packageReceiver = PackageAddedReceiver()
    val disposables = CompositeDisposable()

    /** The main screen's banner (held here: MainBannerManager has no getInstance). */
    val bannerManager = MainBannerManager()

    /**
     * Turns a lookup object into a lazy view reference. The unchecked cast treats the lookup as a
     * function returning T, and the view is looked up only on the first read of value.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> view(lookup: () -> Any?): Lazy<T> = lazy(lookup as () -> T)

    /**
     * The second argument picks which view the lookup returns. All these lazies are first read in
     * onCreate, after setContentView.
     */
    val drawerLayout: Lazy<DrawerLayout> = view(MainLayoutViewLookup(this, 0))
    val bannerContainer: Lazy<FrameLayout> = view(MainLayoutViewLookup(this, 1))
    val shareView: Lazy<View> = view(MainLayoutViewLookup(this, 2))
    val selectedView: Lazy<View> = view(MainStatusViewLookup(this, 2))
    val flagView: Lazy<View> = view(MainSwitchViewLookup(this, 0))
    val darkModeItem: Lazy<View> = view(MainSwitchViewLookup(this, 1))
    val menuIcon: Lazy<ImageView> = view(MainTabViewLookup(this, 0))
    val tabLayout: Lazy<TabLayout> = view(MainTabViewLookup(this, 1))
    val searchIcon: Lazy<ImageView> = view(MainTabViewLookup(this, 3))
    val sendView: Lazy<View> = view(MainContentViewLookup(this, 1))
    val totalSizeLabel: Lazy<TextView> = view(MainContentViewLookup(this, 2))
    val bottomBar: Lazy<View> = view(MainContentViewLookup(this, 3))
    val moreIcon: Lazy<ImageView> = view(MainHeaderViewLookup(this, 0))
    val selectedSizeText: Lazy<TextView> = view(MainHeaderViewLookup(this, 1))
    /**
     * Looked up directly by id; first read in setupTabs.
     */
    val viewPager: Lazy<ViewPager> = lazy { findViewById<ViewPager>(R.id.main_view_pager) }

    /** what=101, obj=[CountItem]: progress of the share task. */
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 101) {
            // The handler runs on the main looper, so messages posted by the background share
            // pipeline can safely reach the dialog. It returns true only for what 101; a 101 whose
            // obj is not a CountItem is consumed with no change.
            val item = msg.obj as? CountItem
            // transferDialog is null once dismissed, and a late message then changes nothing.
            if (item != null) transferDialog?.progress = item.item_count
            true
        } else false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The stored theme applies before the views inflate; a change recreates the screen.
        setTheme(if (ThemeManager.getInstance(this).isDark) R.style.ThemeDark_MainActivity else R.style.Theme_MyApplication_Light)
        super.onCreate(savedInstanceState)
        readExtras(intent)
        setContentView(R.layout.activity_main)
        // Registered once per instance and unregistered in onDestroy; recreate builds a new
        // instance, which registers again.
        EventBus.getDefault().register(this)

        // The tabs need the content view that was just inflated; setupTabs also selects page 1.
        setupTabs()
        drawerLayout.value.addDrawerListener(DrawerListener(this))
        darkModeItem.value.setOnClickListener(this)
        flagView.value.setOnClickListener(this)
        findViewById<View>(R.id.main_drawer_settings).setOnClickListener(this)
        findViewById<View>(R.id.main_drawer_send).setOnClickListener(this)
        findViewById<View>(R.id.main_drawer_receive).setOnClickListener(this)
        menuIcon.value.setOnClickListener(this)
        searchIcon.value.setOnClickListener(this)
        shareView.value.setOnClickListener(this)
        selectedView.value.setOnClickListener(this)
        sendView.value.setOnClickListener(this)
        moreIcon.value.setOnClickListener(this)

        // A package installed while the screen is up joins the Apps tab.
        val filter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
        filter.addDataScheme("package")
        // The receiver gets this activity before it is registered, so a broadcast never finds the
        // field unset.
        packageReceiver.activity = this
        NotificationUtils.registerReceiverCompat(this, packageReceiver, filter)

        // The Apps tab waits for this before it loads the installed apps.
        EventBus.getDefault().postSticky(LoadAppsEvent())
        // Brings the bar in line with whatever App.appItems already holds when the screen starts.
        updateSelectionBar()
        // The main banner ("B_Main"): once loaded, MainCloseListener calls showAdIfReady.
        bannerManager.listener = MainCloseListener(this)
        bannerManager.load(this)
        // The rate dialog, while the splash's start counter (capped at 9) is below the 9 that
        // ShareTaskListener.markDismissed writes under the same (hidden) key.
        if (PrefsUtil.getInstance(this).getInt(StringDecoder.decode("", "")) < 9) {
            ads.AdLoader(this, false).load(this, ShareTaskListener(this))
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // After the views' saved state is back, so that the switch shows the theme in force.
        (flagView.value as SwitchCompat).isChecked = ThemeManager.getInstance(this).isDark
    }

    /**
     * Builds the pager and the tab strip. The order of tabItems is the page order that the page
     * indices in this class rely on.
     */
    private fun setupTabs() {
        tabItems = arrayListOf(
            TabItem(R.string.main_tab_recent, RecentFragment()),
            TabItem(R.string.main_tab_apps, AppSelectFragment()),
            TabItem(R.string.main_tab_photos, PhotoFragment()),
            TabItem(R.string.main_tab_videos, VideoFragment()),
        )
        permissions = Array(tabItems.size) { StringDecoder.decode("", "") }
        val adapter = TabPagerAdapter(this, supportFragmentManager, tabItems)
        pagerAdapter = adapter
        val pager = viewPager.value
        // With the limit equal to the tab count, all four fragments stay alive off screen and keep
        // their lists and selections across tab switches.
        pager.offscreenPageLimit = tabItems.size
        pager.adapter = adapter
        val tabs = tabLayout.value
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views are attached
        // afterwards; attaching them earlier would lose them.
        tabs.setupWithViewPager(pager)
        for (i in 0 until tabs.tabCount) {
            // Each tab gets a main_tab_item view with its title from TabItem; after setup the tab
            // count equals the size of tabItems.
            val custom = layoutInflater.inflate(R.layout.main_tab_item, tabs, false)
            custom.findViewById<TextView>(R.id.main_tab_title).text = tabItems[i].getTitle(this)
            tabs.getTabAt(i)?.customView = custom
        }
        tabs.addOnTabSelectedListener(TabSelectionListener(this))
        pager.addOnPageChangeListener(PageChangeListener(this))
        // The Apps tab opens first; page 0 (Recent) has no selection bar.
        pager.currentItem = 1
        setBadgeVisibility(View.VISIBLE, tabs.getTabAt(pager.currentItem)?.customView)
        // Colours are applied after the custom views exist, because updateTabColors colours only
        // their title views.
        updateTabColors(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the new extras. usageType is replaced, and
        // becomes null when the new intent lacks the extra.
        setIntent(intent)
        readExtras(intent)
    }

    private fun readExtras(intent: Intent?) {
        usageType = intent?.getStringExtra(StringDecoder.decode("", ""))
    }

    override fun onDestroy() {
        // The share pipeline is cancelled and its dialog closed, and queued handler messages are
        // dropped, so no late result reaches a closing activity.
        pendingTask?.dispose()
        disposables.dispose()
        dismissTransferDialog()
        handler.removeCallbacksAndMessages(null)
        // unregisterReceiver throws when the receiver is not registered; that is only printed.
        try {
            unregisterReceiver(packageReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EventBus.getDefault().unregister(this)
        bannerManager.release(this)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val drawer = drawerLayout.value
        // Back first closes an open drawer; otherwise ConfirmDialogFragment asks before anything
        // ends.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START)
            return
        }
        val dialog = ConfirmDialogFragment()
        dialog.actionCallback = ConfirmDialogFragment.ActionCallback(this)
        dialog.showDialog(supportFragmentManager)
    }

    override fun onClick(view: View?) {
        // One handler serves every view wired in onCreate; ids not listed, and a null view, do
        // nothing.
        when (view?.id) {
            R.id.main_menu -> drawerLayout.value.openDrawer(Gravity.START)
            R.id.main_search -> {
                val intent = Intent(this, SearchActivity::class.java)
                // usageType is passed on to the search screen as it is, null included.
                intent.putExtra(StringDecoder.decode("", ""), usageType)
                startActivity(intent)
            }
            R.id.main_dark_mode_item, R.id.main_dark_mode_switch -> {
                // The theme flips once the drawer has closed (DrawerListener).
                pendingThemeSwitch = true
                drawerLayout.value.closeDrawer(Gravity.START)
            }
            R.id.main_drawer_settings -> startActivity(Intent(this, SettingActivity::class.java))
            // Send and receive both open ApPermissionActivity, told apart by 1 and 2.
            R.id.main_drawer_send -> startActivity(ApPermissionActivity.createIntent(1))
            R.id.main_drawer_receive -> startActivity(ApPermissionActivity.createIntent(2))
            R.id.main_bottom_share -> showShareActions()
            R.id.main_bottom_selected -> {
                val intent = Intent(this, SelectedActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), 100)
                intent.putExtra(StringDecoder.decode("", ""), usageType)
                startActivity(intent)
            }
            R.id.main_bottom_send -> {
                // Clearing selectedItem and isSelecting makes the share that follows act on all of
                // App.appItems rather than a single item.
                App.selectedItem = null
                App.isSelecting = false
                startShare()
            }
            // More opens the action dialog with empty texts, no item and mode 100.
            R.id.main_bottom_more -> showActionDialog("", "", "", false, 100, null)
        }
    }

    /** The bottom bar's "share": one item gets its own actions (mode 101), several the group's (102). */
    fun showShareActions() {
        App.selectedItem = null
        App.isSelecting = false
        val selected = App.appItems
        // With nothing selected no dialog opens, but AdHelper.trigger still runs.
        if (selected.size == 1) {
            val bean = selected[0]
            showActionDialog(bean.name, bean.imgPath, AppUtils.formatSize(bean.contentSize), AppUtils.matchesFlag(bean.apkName), 101, bean)
        } else if (selected.size >= 2) {
            // For two or more items the title counts them, e.g. 3 is filled into
            // text_total_size_items. The subtitle reuses totalSizeText from the last
            // updateSelectionBar.
            showActionDialog(getString(R.string.text_total_size_items, selected.size), "", totalSizeText, false, 102, null)
        }
        AdHelper.trigger(this)
    }

    private fun showActionDialog(title: String?, imagePath: String?, subtitle: String?, hideLaunch: Boolean, mode: Int,
                                 item: bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean?) {
        // Showing a dialog on a finishing or destroyed activity fails, so the call is dropped in
        // that case.
        if (isDestroyed || isFinishing) return
        val dialog = AppActionDialog(this)
        // Each dialog gets its own new CompositeDisposable.
        dialog.host = CompositeDisposable()
        dialog.title = title
        dialog.imagePath = imagePath
        dialog.subtitle = subtitle
        dialog.showClose = false
        dialog.hideLaunch = hideLaunch
        dialog.mode = mode
        dialog.callback = this
        dialog.activity = this
        dialog.item = item
        // Only the latest dialog is kept in actionDialog.
        actionDialog = dialog
        dialog.show()
    }

    /** The app action dialog's answers: 1001 share, 1002 share by the system, 1003 uninstall, 1004 clear. */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Other codes are ignored. This activity also receives the ClearSelectionEvent posted for
        // 1004, so the bar refreshes.
        when (which) {
            1001 -> startShare()
            1002 -> showShareMethods()
            1003 -> uninstallSelection()
            1004 -> EventBus.getDefault().post(ClearSelectionEvent(0))
        }
    }

    /** Sends the selection: back to the running transfer when one picked it, else the share-method choice. */
    fun startShare() {
        // An empty selection only shows a toast.
        if (App.appItems.isEmpty()) {
            ToastUtil.show(this, getString(R.string.main_nothing_selected))
            return
        }
        // A usage type from a transfer screen hands the selection straight back: AppShareTask runs
        // on io, where errors are only printed, and the matching transfer screen opens without
        // waiting for it. A null usageType, or one that matches neither value, leads to the
        // share-method dialog.
        if (usageType != null && StringDecoder.decode("", "") == usageType) {
            Observable.create<Any>(AppShareTask(2, 1)).subscribeOn(Schedulers.io()).subscribe({}, { it.printStackTrace() })
            startActivity(Intent(this, SendActivity::class.java))
        } else if (usageType != null && StringDecoder.decode("", "") == usageType) {
            Observable.create<Any>(AppShareTask(2, 1)).subscribeOn(Schedulers.io()).subscribe({}, { it.printStackTrace() })
            startActivity(Intent(this, ReceiveActivity::class.java))
        } else {
            showShareMethods()
        }
    }

    fun showShareMethods() {
        if (isDestroyed || isFinishing) return
        val dialog = ActionDialog(this)
        dialog.disposables = CompositeDisposable()
        dialog.hostContext = this
        // The chosen method comes back through onResult.
        dialog.resultListener = this
        dialog.show()
    }

    /** The share method was chosen: the selection's content URIs are built behind a progress dialog, then shared. */
    override fun onResult(type: String) {
        val dialog = ProgressDialog(this)
        dialog.setMessage(getString(R.string.share_preparing))
        dialog.setCancelable(false)
        // max is 1 when a single item is being acted on; otherwise it is the selection size, e.g.
        // 5 selected apps give a bar from 0 to 5.
        dialog.max = if (App.isSelecting) 1 else App.appItems.size
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        dialog.progress = 0
        // With setCancelable(false) back does not close the dialog; MainBackKeyListener receives
        // the key events instead.
        dialog.setOnKeyListener(MainBackKeyListener(this))
        transferDialog = dialog
        dialog.show()
        val listener = object : SelectionListener {
            override fun onItemSelected(position: Int) {
                if (!isDestroyed && !isFinishing) {
                    // Progress may be reported from the io thread, so it is posted to handler as
                    // message 101 instead of touching the dialog here; nothing is posted once the
                    // activity is finishing.
                    handler.sendMessage(handler.obtainMessage(101, CountItem(position, 0)))
                }
            }
        }
        // CallbackDispatcher with code 21 emits the selection's URIs and reports progress to
        // listener. ShareIntentFunction turns them into an intent on io, and the intent is
        // launched on the main thread with request 103. Both success and failure dismiss the
        // dialog first. The Disposable is held in pendingTask so that onDestroy can cancel it.
        pendingTask = Observable.create(CallbackDispatcher(listener, 21))
            .map { uris -> ShareIntentFunction(type, 1).invoke(uris) as Intent }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ intent ->
                dismissTransferDialog()
                AppUtils.launchShareIntent(this, intent, type, 103)
            }, { error ->
                error.printStackTrace()
                dismissTransferDialog()
            })
    }

    /** Apps still to uninstall, one system screen after the other (request 102). */
    val uninstallQueue = ArrayList<bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean>()

    private fun uninstallSelection() {
        // The queue is rebuilt from scratch. When isSelecting is set it uses only
        // App.selectedItem, if there is one; otherwise it uses every selected bean. Only beans
        // with contentItemType 1 are kept.
        uninstallQueue.clear()
        for (bean in if (App.isSelecting) listOfNotNull(App.selectedItem) else App.appItems) {
            if (bean.contentItemType == 1) uninstallQueue.add(bean)
        }
        uninstallNext()
    }

    /**
     * Opens the system uninstall screen for the head of the queue. onActivityResult for request
     * 102 calls back here, so the apps go one after another whatever the user answers; e.g. three
     * apps give three screens in order, then the empty queue stops it. If starting a screen
     * throws, the error is printed and nothing continues the queue.
     */
    private fun uninstallNext() {
        if (uninstallQueue.isEmpty()) return
        val bean = uninstallQueue.removeAt(0)
        try {
            // The package: URI names the app by its apkName.
            startActivityForResult(Intent(Intent.ACTION_DELETE, Uri.parse("package:" + bean.apkName)), 102)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) uninstallNext()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishEvent(event: FinishEvent) {
        finish()
    }

    /**
     * recreate runs onCreate again, which picks up the stored theme.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecreateEvent(event: RecreateEvent) {
        recreate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectionChanged(event: SelectionChangedEvent) {
        updateSelectionBar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCurrentItem(event: CurrentItemEvent) {
        updateSelectionBar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearSelection(event: ClearSelectionEvent) {
        updateSelectionBar()
    }

    /** Count and total size of the selection in the bottom bar. */
    fun updateSelectionBar() {
        // Sums contentSize over App.appItems, e.g. 1500 and 2500 give 4000 before formatting, and
        // an empty selection gives 0. The text is kept in totalSizeText for the group action
        // dialog.
        var totalSize = 0L
        for (bean in App.appItems) totalSize += bean.contentSize
        totalSizeText = AppUtils.formatSize(totalSize)
        selectedSizeText.value.text = totalSizeText
        // The rest of the bar update runs on the UI thread through ActionRunnable with code 15.
        runOnUiThread(ActionRunnable(this, 15))
    }

    /** Shows or hides the two selection views of the bottom bar (page 0 hides them). */
    fun setVisibilities(shareVisibility: Int, selectedVisibility: Int) {
        shareView.value.visibility = shareVisibility
        selectedView.value.visibility = selectedVisibility
    }

    /** A page other than the first was selected: its selection shows in the bottom bar. */
    fun refreshTabData(position: Int) {
        setVisibilities(View.VISIBLE, View.VISIBLE)
        updateSelectionBar()
    }

    /** The banner loaded: it goes into the banner container (never here while ads never load). */
    fun showAdIfReady() {
        bannerManager.show(this, bannerContainer.value)
    }

    /**
     * Dismisses only a dialog that is showing, and always clears the field, so the repeated calls
     * from onResult's callbacks and onDestroy do nothing extra.
     */
    fun dismissTransferDialog() {
        transferDialog?.let { if (it.isShowing) it.dismiss() }
        transferDialog = null
    }

    /** Callback of a one-method listener (ActionDispatcher): the selection changed elsewhere. */
    fun V() {
        updateSelectionBar()
    }

    companion object {
        const val DEFAULT_MODE: Int = 0

        @JvmField
        var initFlag: Int = 0

        var pageState: Int = 0

        /** Recolours the tab texts to the current theme, the selected tab (TabLayout marks it selected) in the accent colour. */
        @JvmStatic
        fun updateTabColors(activity: MainActivity) {
            // Returns when this activity's view has no tab layout.
            val tabs = activity.findViewById<TabLayout>(R.id.main_tab_layout) ?: return
            val dark = ThemeManager.getInstance(activity).isDark
            val normal = ContextCompat.getColor(activity, if (dark) R.color.main_tab_text_dark else R.color.main_tab_text_light)
            val selected = ContextCompat.getColor(activity, R.color.main_tab_text_selected)
            // ColorStateList takes the first matching state set: selected tabs get
            // main_tab_text_selected, and every other tab falls to the empty set with the theme's
            // normal colour.
            val colors = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()), intArrayOf(selected, normal))
            for (i in 0 until tabs.tabCount) {
                val tab = tabs.getTabAt(i) ?: continue
                tab.customView?.findViewById<TextView>(R.id.main_tab_title)?.setTextColor(colors)
            }
        }

        /** Shows or hides the selected-indicator inside a tab's custom view. */
        @JvmStatic
        fun setBadgeVisibility(visibility: Int, tabCustomView: View?) {
            // Does nothing when the view is null or has no badge.
            tabCustomView?.findViewById<View>(R.id.main_tab_badge)?.visibility = visibility
        }
    }
}
