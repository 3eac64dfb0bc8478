package app.callbacks

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import actions.ErrorAction
import actions.LoadAction
import actions.LogAction
import actions.MainAction
import actions.OpenAction
import actions.RefreshAction
import actions.ResultAction
import actions.UpdateAction
import adapter.ItemAdapter
import base.BaseCompatActivity
import crashlog.AnalyticsProxy
import dialogs.ItemActionDialog
import dispatch.ResultDispatcher
import disposables.DisposableBag
import drawer.DrawerAction
import errors.ErrorLogger
import events.EventReceiver
import expandable.GroupEntry
import extractor.BinarySeeker
import extractor.StreamMetadata
import handlers.ErrorHandler
import helper.ItemHelper
import internals.RxFunctions
import jobs.AdapterJob
import mediautil.Listeners
import mediautil.MediaConsumer
import mediautil.MediaUtil
import observers.CallbackObserver
import player.PlayerListener
import reactive.Consumer
import results.ResultItem
import schedulers.MainSchedulers
import screens.Screen
import screens.ScreenActivity
import searchlist.SearchAdapter
import sources.CallableStream
import tracking.SelectionNotifier
import windowinsets.InsetsListener
import windowinsets.WindowInsetsData
import work.IndexedJob

// Shared callback; [kind] selects the behaviour and [target] is the object it works on.
class ActionCallback(@JvmField val target: Any?, @JvmField val kind: Int) : Listeners.Event, EventReceiver,
    BinarySeeker.TimeConverter, InsetsListener, Continuation<Any?, Any?>, MediaConsumer, Consumer,
    SearchAdapter.OnActionListener, ItemAdapter.OnItemLongClickListener {

    override fun convert(l: Long): Long {
        val b = target as StreamMetadata
        val scaled = l * b.sampleRate
        val sample = scaled / 1000000L
        val min = 0L
        val max = b.totalSamples - 1L
        val clamped = MediaUtil.clamp(sample, min, max)
        return clamped
    }

    override fun accept(o: Any?) {
        val b = target
        when (kind) {
            7 -> {
                val result = o as ResultItem?
                (b as ResultDispatcher.Receiver).onResult(result)
            }

            8 -> {
                (b as MainAction).invoke(o)
            }

            9 -> {
                (b as DrawerAction).invoke(o)
            }

            10 -> {
                (b as RefreshAction).invoke(o)
            }

            11 -> {
                (b as ResultAction).invoke(o)
            }

            13 -> {
                (b as UpdateAction).invoke(o)
            }

            14 -> {
                (b as ResultAction).invoke(o)
            }

            15 -> {
                (b as RefreshAction).invoke(o)
            }

            else -> {
                (b as RefreshAction).invoke(o)
            }
        }
    }

    override fun onItemLongClick(i: Int) {
        val sel_activity = target as SelectedActivity

        ItemHelper.prepareSelection(sel_activity)
        sel_activity.dismissPopups()

        val list_item = sel_activity.items
        val item = if (list_item != null) list_item.get(i) else null
        val safe_item = item!!

        val is_checked = safe_item.isSelected
        if (!is_checked) {
            safe_item.isSelected = true
            ItemHelper.setChecked(safe_item, true)
            ItemHelper.updateSelected(safe_item, true)
        }

        val adapter = sel_activity.listAdapter()
        adapter.notifyDataSetChanged()

        val img_path = safe_item.imgPath
        val content_size = safe_item.contentSize
        val size_text = ItemHelper.formatSize(content_size).toString()

        App.currentItem = safe_item
        App.hasCurrentItem = true

        val item_name = safe_item.name
        val app_inst = App.currentItem
        val safe_app = app_inst!!
        val item_apk_name = safe_app.apkName
        val installed = ItemHelper.isInstalled(item_apk_name)

        val action_sheet_builder = ItemActionDialog(sel_activity)
        action_sheet_builder.disposables = DisposableBag()
        action_sheet_builder.name = item_name
        action_sheet_builder.imagePath = img_path
        action_sheet_builder.sizeText = size_text
        action_sheet_builder.editable = false
        action_sheet_builder.installed = installed
        action_sheet_builder.requestCode = 101
        action_sheet_builder.owner = sel_activity
        action_sheet_builder.callback = sel_activity
        action_sheet_builder.item = safe_item
        action_sheet_builder.show()

        sel_activity.refreshSelection()
        SelectionNotifier.onItemSelected(sel_activity)
    }

    override fun onAction(i: Int, action: Int) {
        val search_inst = target as SearchActivity
        val u_obj = search_inst.searchAdapter
        if (u_obj == null) {
            return
        }

        val list_view = search_inst.listView
        if (list_view == null) {
            return
        }

        val empty_action = RxFunctions.EMPTY_ACTION
        val f_obj = search_inst.disposables

        when (action) {
            1000 -> {
                val piped = u_obj.loadDetails(i).observeOn(MainSchedulers.main())
                val ctx = LoadAction(search_inst)
                val r_item = ValueCallback(24)
                val joiner = CallbackObserver<Any?>(ctx, r_item, empty_action)
                piped.subscribe(joiner)
                f_obj.add(joiner)
            }

            1001,
            1006 -> {
                val u_func = AdapterJob(u_obj, i)
                val s_piped = CallableStream(u_func).observeOn(MainSchedulers.main())

                val open_action = OpenAction(search_inst)
                val on_next = UnitCallback(open_action, 12)

                val error_logger = ErrorLogger(2)
                val on_error = WrapperCallback(error_logger, 11)

                val joined = CallbackObserver<Any?>(on_next, on_error, empty_action)
                s_piped.subscribe(joined)
                f_obj.add(joined)
            }

            1002,
            1005 -> {
                val position: Int? = i
                val job = IndexedJob(2, position, search_inst)
                CallableStream(job).start()
            }

            1003 -> {
                val minus_2 = i - 2

                if (minus_2 >= 0) {
                    val grp_id = u_obj.positions[minus_2].groupIndex

                    val u_group = search_inst.searchAdapter!!
                    val target_obj = u_group.groups[grp_id] as GroupEntry
                    val header = target_obj.header
                    header.isExpandMore = !header.isExpandMore

                    val u_g_inst = search_inst.searchAdapter!!
                    val target_grp = u_g_inst.positions[minus_2].groupIndex
                    val item_grp = u_g_inst.groups[target_grp]
                    item_grp.expanded = !item_grp.expanded

                    u_g_inst.notifyDataSetChanged()
                }
            }

            1004 -> {
                val subscribed = u_obj.loadItem(i).observeOn(MainSchedulers.main())

                val result_action = ResultAction(search_inst, 2)
                val on_next = SwitchCallback(result_action, 11)

                val log_action = LogAction(1)
                val on_error = TaskCallback(log_action, 11)

                val observer = CallbackObserver<Any?>(on_next, on_error, empty_action)
                subscribed.subscribe(observer)
                f_obj.add(observer)
            }

            1007 -> {
                val stream = u_obj.loadItem(i)

                val update_action = UpdateAction(search_inst, 2)
                val on_next = DispatchCallback(update_action, 16)

                val error_action = ErrorAction(1)
                val on_error = SwitchCallback(error_action, 12)

                val observer = CallbackObserver<Any?>(on_next, on_error, empty_action)
                stream.subscribe(observer)
                f_obj.add(observer)
            }

            1009 -> {
                val piped = u_obj.loadItem(i).observeOn(MainSchedulers.main())

                val result_action = ResultAction(search_inst, 1)
                val on_next = ActionCallback(result_action, 14)

                val error_handler = ErrorHandler(3)
                val on_error = SimpleCallback(error_handler, 14)

                val observer = CallbackObserver<Any?>(on_next, on_error, empty_action)
                piped.subscribe(observer)
                f_obj.add(observer)
            }

            1010 -> {
                val piped = u_obj.loadItem(i).observeOn(MainSchedulers.main())

                val update_action = UpdateAction(search_inst, 1)
                val on_next = DispatchCallback(update_action, 15)

                val error_action = ErrorAction(0)
                val on_error = SwitchCallback(error_action, 10)

                val observer = CallbackObserver<Any?>(on_next, on_error, empty_action)
                piped.subscribe(observer)
                f_obj.add(observer)
            }

            else -> {
                return
            }
        }
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val compat_insets = insets.impl.getInsets(135)

        val get_left = compat_insets.left
        val get_right = compat_insets.right
        val get_bottom = compat_insets.bottom

        val b: BaseCompatActivity = (target as Screen) as ScreenActivity
        val b_view = b.findViewById<View>(R.id.appBarLayout)
        val target_view = if (b_view != null) b_view else view

        val margin_params = target_view.layoutParams as ViewGroup.MarginLayoutParams
        margin_params.leftMargin = get_left
        margin_params.rightMargin = get_right
        margin_params.bottomMargin = get_bottom

        target_view.layoutParams = margin_params
        return insets
    }

    override fun onEvent(bundle: Bundle) {
        (target as AnalyticsProxy).eventReceiver.onEvent(bundle)
    }

    override fun invoke(o: Any?) {
        val listener = o as PlayerListener
        val host = (target as PlayerHost.InnerListener).`this$0`
        listener.onHostStateChanged(host.playerState)
    }

    override fun then(task: Task<Any?>): Any? {
        val loc_task = task

        if (loc_task.n()) {
            val ret_val = loc_task.k()
            val barrier = target as TaskCompletionSource<Any?>
            barrier.c(ret_val)
        } else if (loc_task.j() != null) {
            val barrier = target as TaskCompletionSource<Any?>
            barrier.b(loc_task.j())
        }
        return null
    }
}
