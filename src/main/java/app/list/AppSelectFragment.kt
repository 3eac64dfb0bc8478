package app.list

import app.callbacks.ItemSelectCallback
import app.callbacks.ItemCheckCallback
import app.callbacks.ItemClickCallback
import app.dialog.ThemePickerDialog
import app.base.BaseFragment
import app.adapter.IndexedAppAdapter
import app.theme.ThemeManager
import app.filetransfer.util.PrefsUtil
import app.screen.capture.DeselectAllTask
import app.screen.capture.SelectAllTask
import ads.AdHelper
import appinfo.AppItemFactory
import app.core.AppContextHolder
import analytics.Analytics
import adsdk.AdsInitializer
import statsdk.StatsInitializer
import events.AppSelectionEvent
import events.PhotoSelectEvent
import events.PendingAppsEvent
import events.SelectionChangedEvent
import events.DataChangedEvent
import events.LoadAppsEvent
import selection.ClearSelectionEvent
import packageevents.RemoveAppEvent
import packageevents.AddAppEvent
import packageevents.RefreshListEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import strings.StringDecoder
import org.greenrobot.eventbus.ThreadMode
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.fastscroll.FastScrollRecyclerView
import bravania.shareapps.filetransfer.shareit.bluetooth.widget.CustomLinearLayoutManager
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.Collections

class AppSelectFragment : BaseFragment(), View.OnClickListener {
    internal var items: ArrayList<AppItemBean>? = ArrayList()
    internal val listView: FastScrollRecyclerView get() = requireView().findViewById<FastScrollRecyclerView>(R.id.fastscroll)
    internal val swipeRefresh: SwipeRefreshLayout? get() = view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
    internal val filterText: TextView get() = requireView().findViewById<TextView>(R.id.tv_filter)
    internal val sortLayout: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.layout_sort)
    internal val actionView: View get() = requireView().findViewById<View>(R.id.layout_select)
    val selectAllCheckBox: CheckBox? get() = view?.findViewById<CheckBox>(R.id.select_checkbox)
    internal val iconView: ImageView? get() = view?.findViewById<ImageView>(R.id.icon_image)
    internal val countText: TextView? get() = view?.findViewById<TextView>(R.id.count_text)

    internal lateinit var layoutManager: CustomLinearLayoutManager
    internal lateinit var adapter: IndexedAppAdapter
    internal lateinit var footerView: View
    private var sortOrder: Int = 100

    companion object {
        @JvmField val configKey: String = StringDecoder.decode("", "")
        private const val SORT_NAME = 1
        private const val SORT_SIZE = 2
        private const val SORT_TIME = 3
        @JvmField var sortFlagThree = true
        @JvmField var sortFlagTwo = true
        @JvmField var sortFlagOne = true
        @JvmField var sortMode = SORT_TIME
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val mContext = requireContext()
        AdsInitializer.init(mContext)
        StatsInitializer.init(mContext)
    }


    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化上次排序方式
        val sm = PrefsUtil.getInstance(context).getInt(StringDecoder.decode("", ""))
        val so = PrefsUtil.getInstance(context).getInt(StringDecoder.decode("", ""))
        if (sm == -1) {
            sortMode = SORT_TIME
            sortOrder = 100
        } else {
            when (sm) {
                1 -> sortMode = SORT_NAME
                2 -> sortMode = SORT_SIZE
                3 -> sortMode = SORT_TIME
            }
            when (so) {
                100 -> sortOrder = 100
                101 -> sortOrder = 101
            }
        }
        filterText.setOnClickListener(this@AppSelectFragment)
        sortLayout.setOnClickListener(this@AppSelectFragment)
        actionView.setOnClickListener(this@AppSelectFragment)

        layoutManager = CustomLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        listView.layoutManager = layoutManager

        adapter = IndexedAppAdapter(R.layout.item_app, items!!).apply {
            onItemClick = onItemClickListener
            onItemLongClick = onItemLongClickListener
            onItemCheck = onItemCheckListener
        }

        listView.adapter = adapter

        footerView = layoutInflater.inflate(R.layout.item_app_end, listView.parent as ViewGroup, false)
        adapter.addFooter(footerView)
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        context?.resources?.getColor(R.color.colorAccent)?.let { swipeRefresh?.setColorSchemeColors(it) }
        swipeRefresh?.setOnRefreshListener { refreshList() }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            EventBus.getDefault().post(SelectionChangedEvent())
            Analytics.logEvent(AppContextHolder.context, StringDecoder.decode("", ""), "")
        }
    }

    override fun getLayoutResId():Int {
        return R.layout.fragment_select
    }

    fun applySort(mode: Int, ascending: Boolean) {
        try {
            PrefsUtil.getInstance(context).putInt2(mode, StringDecoder.decode("", ""))
            when (mode) {
                SORT_NAME -> {
                    sortFlagOne = if (ascending) sortFlagOne else !sortFlagOne
                    sortOrder = if (sortFlagOne) 100 else 101
                }
                SORT_SIZE -> {
                    sortFlagTwo = if (ascending) sortFlagTwo else !sortFlagTwo
                    sortOrder = if (sortFlagTwo) 100 else 101
                }
                SORT_TIME -> {
                    sortFlagThree = if (ascending) sortFlagThree else !sortFlagThree
                    sortOrder = if (sortFlagThree) 100 else 101
                }
                else -> {
                    sortFlagOne = true
                    sortFlagTwo = true
                    sortFlagThree = true
                    sortOrder =  100
                }
            }
            Collections.sort(items, AppItemComparator(mode,this))
            items = items
            adapter.notifyDataSetChanged()
        }catch (e:Exception){
            e.printStackTrace()
            return
        }
        try {
            when (mode) {
                SORT_NAME -> filterText?.text = getString(R.string.title_menu_action_name)
                SORT_SIZE ->  filterText?.text = getString(R.string.title_menu_action_size)
                SORT_TIME ->  filterText?.text = getString(R.string.title_menu_action_time)
            }
            when (sortOrder) {
                100 ->  when (ThemeManager.getInstance(requireActivity()).theme) {
                    ThemeManager.Theme.LIGHT -> {
                        iconView?.setBackgroundResource(R.drawable.ic_sort_icon_sand_top)
                    }
                    ThemeManager.Theme.DARK -> {
                        iconView?.setBackgroundResource(R.drawable.iconfont_up)
                    }
                }
                101 ->  when (ThemeManager.getInstance(requireActivity()).theme) {
                    ThemeManager.Theme.LIGHT -> {
                        iconView?.setBackgroundResource(R.drawable.ic_sort_icon_sand_bottom)
                    }
                    ThemeManager.Theme.DARK -> {
                        iconView?.setBackgroundResource(R.drawable.iconfont_down)
                    }
                }
            }
            sortMode = mode
            when (mode) {
                SORT_NAME -> if (sortFlagOne) {
                    // requires an attached activity
                    requireActivity()
                    Analytics.logEvent(AppContextHolder.context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                } else {
                    requireActivity()
                    Analytics.logEvent(AppContextHolder.context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                SORT_SIZE -> if (sortFlagTwo) {
                    requireActivity()
                    Analytics.logEvent(AppContextHolder.context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                } else {
                    requireActivity()
                    Analytics.logEvent(AppContextHolder.context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                else -> if (sortFlagThree) {
                    if (activity != null) {
                        Analytics.logEvent(AppContextHolder.context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    }
                } else {
                    requireActivity()
                    Analytics.logEvent(AppContextHolder.context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /** A view of this tab by id (null before its view exists). */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun refreshList() {
        swipeRefresh?.isRefreshing = true
        adapter.notifyDataSetChanged()
        swipeRefresh?.isRefreshing = false
    }

    fun updateCount() {
        countText?.text = "(${items?.size ?: 0})"
    }

    fun onAppsLoaded(allSelected: Boolean) {
        updateCount()
        swipeRefresh?.isRefreshing = false
        if (selectAllCheckBox != null) {
            selectAllCheckBox?.isChecked = allSelected
        }
        when (sortMode) {
            SORT_NAME, SORT_SIZE, SORT_TIME -> when (sortOrder) {
                100 -> applySort(sortMode, true)
                101 -> applySort(sortMode, App.isListLoaded)
            }
        }
        App.isListLoaded = true
        if (PrefsUtil.getInstance(activity).getBoolean(StringDecoder.decode("", ""))) {
            if (App.sharedList!!.isEmpty()) {
                PrefsUtil.getInstance(activity).putBoolean2(StringDecoder.decode("", ""), false)
            }
        }
        EventBus.getDefault().postSticky(DataChangedEvent())
    }

    internal var onItemClickListener: ItemSelectCallback = object : ItemSelectCallback {
        override fun <T> invoke(data: T, position: Int, isCheckBox: Boolean) {
            val aItem = data as? AppItemBean ?: return
            val selected = App.appItems ?: return
            App.currentItem = aItem
            if (aItem.isSelected) {
                selected.removeAll { it.apkName == aItem.apkName }
            } else {
                selected.add(aItem)
            }
            App.isInitialized = !aItem.isSelected
            EventBus.getDefault().post(AppSelectionEvent())
            EventBus.getDefault().post(SelectionChangedEvent())
        }
    }
    internal var onItemLongClickListener: ItemClickCallback = object : ItemClickCallback {
        override fun <T> invoke(data: T, position: Int) {
            if (data == null) {
                return
            }
            val aItem = data as AppItemBean
            App.currentItem = aItem
            App.appItems?.removeAll { it.apkName == aItem.apkName }
            App.isInitialized = false
            EventBus.getDefault().post(AppSelectionEvent())
            EventBus.getDefault().post(SelectionChangedEvent())
            adapter.notifyDataSetChanged()
        }
    }
    internal var onItemCheckListener: ItemCheckCallback = object : ItemCheckCallback {
        override fun <A> invoke(position: Int, isChecked: A, data: Any?) {
            val aItem = items?.getOrNull(position) ?: return
            if (isChecked == aItem.isSelected) {
                return
            }
            onItemClickListener.invoke(aItem, position, true)
        }
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_filter ->
                applySort(sortMode, false)
            R.id.layout_select -> {
                    val isAllChecked: Boolean? = selectAllCheckBox?.isChecked
                    if (isAllChecked == true) {
                        selectAllCheckBox?.isChecked = false
                        for (item in items!!) {
                            item.isSelected = false
                            val selected = App.appItems ?: continue
                            when (item.contentItemType) {
                                1 -> {
                                    val index = selected.indexOfFirst { it.apkName == item.apkName }
                                    if (index != -1) {
                                        selected.removeAt(index)
                                    }
                                }
                                2, 3 -> {
                                    val index = selected.indexOfFirst { it.contentId == item.contentId }
                                    if (index != -1) {
                                        selected.removeAt(index)
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged()
                        EventBus.getDefault().post(SelectionChangedEvent())
                        val deselectTask = DeselectAllTask(1)
                        Thread(deselectTask).start()
                        requireActivity()
                        Analytics.logEvent(AppContextHolder.context, StringDecoder.decode("", ""), "")
                    }else if (isAllChecked == false){
                        selectAllCheckBox?.isChecked = true
                        for (item in items!!) {
                            item.isSelected = true
                            val selected = App.appItems ?: continue
                            when (item.contentItemType) {
                                1 -> {
                                    val index = selected.indexOfFirst { it.apkName == item.apkName }
                                    if (index != -1) {
                                        selected[index] = item
                                    } else {
                                        selected.add(item)
                                    }
                                }
                                2, 3 -> {
                                    val index = selected.indexOfFirst { it.contentId == item.contentId }
                                    if (index != -1) {
                                        selected[index] = item
                                    } else {
                                        selected.add(item)
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged()
                        EventBus.getDefault().post(SelectionChangedEvent())
                        
                        val selectTask = SelectAllTask(1)
                        Thread(selectTask).start()
                        requireActivity()
                        Analytics.logEvent(AppContextHolder.context, StringDecoder.decode("", ""), "")
                        AdHelper.showAppOpenAd(activity)
                    }
            }
            R.id.layout_sort -> {
                    val a = activity
                    if (a == null || a.isFinishing) {
                    return
                    }

                    val mode = sortMode
                    val order = sortOrder
                    val dialog = ThemePickerDialog().apply {
                        this.mode = mode
                        this.theme = order
                        listener = this@AppSelectFragment
                    }
                    dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            }

        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PendingAppsEvent) {
        for (eve in App.sharedList!!) {
            if (null == eve) {
                continue
            }
            App.appItems!!.add(eve)
        }
        if (App.appItems!!.size == items!!.size) {
            selectAllCheckBox?.isChecked = true
        }
        for (eve in App.sharedList!!) {
            val apkName = eve.apkName
            for (item in items!!) {
                if (item.apkName == apkName) {
                    item.isSelected = true
                    break
                }
            }
        }
        adapter.notifyDataSetChanged()
        EventBus.getDefault().post(SelectionChangedEvent())
        PrefsUtil.getInstance(activity).putBoolean2(StringDecoder.decode("", ""), false)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshSelect(event: PhotoSelectEvent) {
        val it = items!!.iterator()
        App.appItems!!.clear()
        while (it.hasNext()) {
            val item = it.next()
            item.isSelected = false
        }
        adapter.notifyDataSetChanged()
        selectAllCheckBox?.isChecked = false
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoadAppsEvent) {
        try {
            App.isScanning = false
            items?.clear()
            adapter.notifyDataSetChanged()
            var includeSystemApps = PrefsUtil.getInstance(activity).getBoolean(StringDecoder.decode("", ""))
            var allSelected = false
            Thread {
                val host = activity ?: return@Thread
                val loaded = ArrayList<AppItemBean>()
                for (packageInfo in host.packageManager.getInstalledPackages(0)) {
                    val bean = AppItemFactory.fromPackageInfo(host, packageInfo) ?: continue
                    if (!includeSystemApps && bean.isSystemApp) {
                        continue
                    }
                    loaded.add(bean)
                }
                allSelected = loaded.isNotEmpty() && App.appItems?.size == loaded.size
                host.runOnUiThread {
                    items?.addAll(loaded)
                    onAppsLoaded(allSelected)
                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RemoveAppEvent) {
        val it = items!!.iterator()
        while (it.hasNext()) {
            val item = it.next()
            if (item.apkName == event.apkName) {
                it.remove()
            }
        }
        adapter.notifyDataSetChanged()
        updateCount()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AppSelectionEvent) {
        var id: String? = App.currentItem.id
        var idx = 0
        for (i in 0 until items!!.size) {
            if (items!![i].id == id) {
                idx = i
                break
            }
        }
        if (!App.isInitialized) {
            for (item in items!!) {
                id = item.id
                if (id == App.currentItem.id) {
                    item.isSelected = false
                    selectAllCheckBox?.isChecked = false
                    adapter.notifyItemChanged(idx)
                    break
                }
            }
        } else {
            for (item in items!!) {
                id = item.id
                if (id == App.currentItem.id) {
                    item.isSelected = true
                    adapter.notifyItemChanged(idx)
                    break
                }
            }
            val selected = App.appItems
            if (selected != null && !selected.isEmpty()) {
                var size = 0
                for (i in 0 until selected.size) {
                    val item = App.appItems!![i]
                    if (item.contentItemType == 1) {
                        size++
                    }
                }
                if (size == items!!.size) {
                    selectAllCheckBox?.isChecked = true
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ClearSelectionEvent) {
        val it = items!!.iterator()
        App.appItems!!.clear()
        while (it.hasNext()) {
            val item = it.next()
            item.isSelected = false
        }
        adapter.notifyDataSetChanged()
        selectAllCheckBox?.isChecked = false
        EventBus.getDefault().post(SelectionChangedEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AddAppEvent) {
        val packageName = event.packageName
        if (packageName != null) {
            val host = activity
            val bean: AppItemBean? = if (host != null) {
                val packageInfo = requireActivity().packageManager.getPackageInfo(packageName, 0)
                AppItemFactory.fromPackageInfo(host, packageInfo)
            } else {
                null
            }
            if (bean != null) {
                if (items!!.none { it.apkName == bean.apkName }) {
                    items!!.add(0, bean)
                }
                if (App.pendingList!!.none { it.apkName == bean.apkName }) {
                    App.pendingList!!.add(bean)
                }
            }
        }
        adapter.notifyDataSetChanged()
        updateCount()
        selectAllCheckBox?.isChecked = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshListEvent) {
        refreshList()
    }

}
