package app.callbacks

import adapter.BaseListAdapter
import android.util.Pair
import app.adapter.PhotoAdapter
import app.filetransfer.util.AppUtils
import app.share.AppActionDialog
import app.tasks.TaskDispatcher
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail.PhotoDetailActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PermissionDetailsActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SelectedActivity
import app.ui.TaskCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.disposables.CompositeDisposable
import tracking.SelectionNotifier
import viewer.MediaOpener
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import bravania.shareapps.filetransfer.shareit.bluetooth.R

// Shared callback; [kind] selects the behaviour and [target] is the object it works on.
class ActionCallback(@JvmField val target: Any?, @JvmField val kind: Int) : Consumer<Any?>,
    OnApplyWindowInsetsListener, PhotoAdapter.ItemListener, BaseListAdapter.OnItemLongClickListener {

    override fun accept(o: Any?) {
        // Every kind hands the value to its target, a one-argument function.
        val b = target
        when (kind) {
            7 -> {
                (b as (Any?) -> Any?).invoke(o)
            }

            8 -> {
                (b as (Any?) -> Any?).invoke(o)
            }

            9 -> {
                (b as (Any?) -> Any?).invoke(o)
            }

            10 -> {
                (b as (Any?) -> Any?).invoke(o)
            }

            11 -> {
                (b as (Any?) -> Any?).invoke(o)
            }

            13 -> {
                (b as (Any?) -> Any?).invoke(o)
            }

            14 -> {
                (b as (Any?) -> Any?).invoke(o)
            }

            15 -> {
                (b as (Any?) -> Any?).invoke(o)
            }

            else -> {
                (b as (Any?) -> Any?).invoke(o)
            }
        }
    }

    override fun onItemLongClick(i: Int) {
        val sel_activity = target as SelectedActivity

        sel_activity.cancelSubscription()

        val list_item = sel_activity.displayList
        val item = list_item.getOrNull(i)
        val safe_item = item!!

        val is_checked = safe_item.isSelected
        if (!is_checked) {
            safe_item.isSelected = true
            AppUtils.setSelectedApp(safe_item, true)
            AppUtils.updateApkSelection(safe_item, true)
        }

        val adapter = sel_activity.adapter
        adapter.notifyDataSetChanged()

        val img_path = safe_item.imgPath
        val content_size = safe_item.contentSize
        val size_text = AppUtils.formatSize(content_size).toString()

        // The action sheet works on this one item.
        App.selectedItem = safe_item
        App.isSelecting = true

        val item_name = safe_item.name
        val app_inst = App.selectedItem
        val safe_app = app_inst!!
        val item_apk_name = safe_app.apkName
        val installed = AppUtils.isPackageInstalled(sel_activity, item_apk_name)

        val action_sheet_builder = AppActionDialog(sel_activity)
        action_sheet_builder.host = CompositeDisposable()
        action_sheet_builder.title = item_name
        action_sheet_builder.imagePath = img_path
        action_sheet_builder.subtitle = size_text
        action_sheet_builder.showClose = false
        action_sheet_builder.hideLaunch = !installed
        action_sheet_builder.mode = 101
        action_sheet_builder.activity = sel_activity
        action_sheet_builder.callback = sel_activity
        action_sheet_builder.item = safe_item
        action_sheet_builder.show()

        sel_activity.updateSelectionSummary()
        SelectionNotifier.onItemSelected(sel_activity)
    }

    override fun onItemAction(i: Int, action: Int) {
        val search_inst = target as SearchActivity
        val u_obj = search_inst.resultAdapter
        if (u_obj == null) {
            return
        }

        val list_view = search_inst.resultRecyclerView
        if (list_view == null) {
            return
        }

        val empty_action = Functions.EMPTY_ACTION
        val f_obj = search_inst.disposables

        when (action) {
            1000 -> {
                val piped = u_obj.loadDetails(i).observeOn(AndroidSchedulers.mainThread())
                val ctx: (Any?) -> Unit = { selectGroup(search_inst, it as Pair<*, *>) }
                val r_item = ActionCallback(logError, 24)
                val joiner = LambdaObserver<Any?>(ctx.asConsumer(), r_item, empty_action, Functions.emptyConsumer())
                piped.subscribe(joiner)
                f_obj.add(joiner)
            }

            1001,
            1006 -> {
                val s_piped = u_obj.loadItem(i).observeOn(AndroidSchedulers.mainThread())

                val open_action: (Any?) -> Unit = { openItem(search_inst, it as ContentBean?) }
                val on_next = ActionCallback(open_action, 12)

                val on_error = ActionCallback(logError, 11)

                val joined = LambdaObserver<Any?>(on_next, on_error, empty_action, Functions.emptyConsumer())
                s_piped.subscribe(joined)
                f_obj.add(joined)
            }

            1002,
            1005 -> {
                val position: Int? = i
                val job = TaskDispatcher(2, position, search_inst)
                Observable.create(job).subscribe()
            }

            1003 -> {
                val minus_2 = i - 2

                if (minus_2 >= 0) {
                    val grp_id = u_obj.positions[minus_2].groupIndex

                    val u_group = search_inst.resultAdapter!!
                    val target_obj = u_group.groups[grp_id]
                    val header = target_obj.header
                    header.isExpandMore = !header.isExpandMore

                    val u_g_inst = search_inst.resultAdapter!!
                    val target_grp = u_g_inst.positions[minus_2].groupIndex
                    val item_grp = u_g_inst.groups[target_grp]
                    item_grp.expanded = !item_grp.expanded

                    u_g_inst.notifyDataSetChanged()
                }
            }

            1004 -> {
                val subscribed = u_obj.loadItem(i).observeOn(AndroidSchedulers.mainThread())

                val result_action: (Any?) -> Unit = { toggleItem(search_inst, it as ContentBean?) }
                val on_next = SwitchCallback(result_action, 11)

                val on_error = TaskCallback(logError, 11)

                val observer = LambdaObserver<Any?>(on_next, on_error, empty_action, Functions.emptyConsumer())
                subscribed.subscribe(observer)
                f_obj.add(observer)
            }

            1007 -> {
                val stream = u_obj.loadItem(i).observeOn(AndroidSchedulers.mainThread())

                val update_action: (Any?) -> Unit = { openItem(search_inst, it as ContentBean?) }
                val on_next = ActionCallback(update_action, 16)

                val on_error = SwitchCallback(logError, 12)

                val observer = LambdaObserver<Any?>(on_next, on_error, empty_action, Functions.emptyConsumer())
                stream.subscribe(observer)
                f_obj.add(observer)
            }

            1009 -> {
                val piped = u_obj.loadItem(i).observeOn(AndroidSchedulers.mainThread())

                val result_action: (Any?) -> Unit = { toggleItem(search_inst, it as ContentBean?) }
                val on_next = ActionCallback(result_action, 14)

                val on_error = ActionCallback(logError, 14)

                val observer = LambdaObserver<Any?>(on_next, on_error, empty_action, Functions.emptyConsumer())
                piped.subscribe(observer)
                f_obj.add(observer)
            }

            1010 -> {
                val piped = u_obj.loadItem(i).observeOn(AndroidSchedulers.mainThread())

                val update_action: (Any?) -> Unit = { toggleItem(search_inst, it as ContentBean?) }
                val on_next = ActionCallback(update_action, 15)

                val on_error = SwitchCallback(logError, 10)

                val observer = LambdaObserver<Any?>(on_next, on_error, empty_action, Functions.emptyConsumer())
                piped.subscribe(observer)
                f_obj.add(observer)
            }

            else -> {
                return
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val compat_insets = insets.getInsets(135)

        val get_left = compat_insets.left
        val get_right = compat_insets.right
        val get_bottom = compat_insets.bottom

        val b: AppCompatActivity = target as AppCompatActivity
        val b_view = b.findViewById<View>(R.id.appBarLayout)
        val target_view = if (b_view != null) b_view else view

        val margin_params = target_view.layoutParams as ViewGroup.MarginLayoutParams
        margin_params.leftMargin = get_left
        margin_params.rightMargin = get_right
        margin_params.bottomMargin = get_bottom

        target_view.layoutParams = margin_params
        return insets
    }

    companion object {
        private val logError: (Any?) -> Unit = { (it as? Throwable)?.printStackTrace() }

        private fun ((Any?) -> Unit).asConsumer(): Consumer<Any?> = ActionCallback(this, 0)

        /** Flips the selection of every row of the group whose header was tapped. */
        private fun selectGroup(activity: SearchActivity, pair: Pair<*, *>) {
            val adapter = activity.resultAdapter ?: return
            val group = adapter.groups.getOrNull(pair.second as Int) ?: return
            val header = group.header ?: return
            val selected = !header.selected
            header.selected = selected
            for (bean in group.items) {
                bean.selected = selected
            }
            AppUtils.updateContentSelection(group.items, selected)
            adapter.notifyDataSetChanged()
            activity.updateSelectionBar()
            if (selected) {
                SelectionNotifier.onItemSelected(activity)
            }
        }

        /** Flips the selection of one result row. */
        private fun toggleItem(activity: SearchActivity, bean: ContentBean?) {
            if (bean == null) {
                return
            }
            val info = bean.info()
            val selected = !info.isSelected
            bean.selected = selected
            AppUtils.setSelectedApp(info, selected)
            AppUtils.updateApkSelection(info, selected)
            activity.resultAdapter?.notifyDataSetChanged()
            activity.updateSelectionBar()
            if (selected) {
                SelectionNotifier.onItemSelected(activity)
            }
        }

        /** Opens a result row: an app shows its details, a video plays, a photo opens full screen. */
        private fun openItem(activity: SearchActivity, bean: ContentBean?) {
            if (bean == null || activity.isDestroyed || activity.isFinishing) {
                return
            }
            when (bean.info().contentItemType) {
                1 -> activity.startActivity(PermissionDetailsActivity.createIntent(activity, bean.info()))
                2 -> MediaOpener.open(activity, bean)
                3 -> activity.startActivity(PhotoDetailActivity.createDefaultIntent(bean))
            }
        }
    }
}
