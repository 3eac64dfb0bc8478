package app.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.Checkable
import app.callbacks.ItemCheckCallback
import app.callbacks.ItemClickCallback
import app.callbacks.ItemSelectCallback
import android.widget.ImageView
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.fastscroll.FastScrollRecyclerView
import app.filetransfer.util.AppUtils
import app.filetransfer.util.DateFormatChecker
import app.list.AppSelectFragment
import app.shareutil.ImageLoader
import adapter.BaseListAdapter
import strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date

class IndexedAppAdapter(layoutId: Int, data: MutableList<AppItemBean>) :
    BaseListAdapter<AppItemBean>(layoutId, data), FastScrollRecyclerView.SectionProvider {
    var onItemClick: ItemSelectCallback? = null
    var onItemLongClick: ItemClickCallback? = null
    var onItemCheck: ItemCheckCallback? = null

    init {
        // row click and icon click toggle the row; the checkbox reports its new state; long click marks the row current
        e = BaseListAdapter.ItemClickListener { _, position ->
            l.getOrNull(position)?.let { onItemClick?.invoke(it, position, false) }
        }
        g = BaseListAdapter.OnItemClickListener { position, view ->
            val bean = l.getOrNull(position) ?: return@OnItemClickListener
            if (view is Checkable) {
                onItemCheck?.invoke(position, view.isChecked, bean)
            } else {
                onItemClick?.invoke(bean, position, false)
            }
        }
        f = BaseListAdapter.OnItemLongClickListener { position ->
            l.getOrNull(position)?.let { onItemLongClick?.invoke(it, position) }
        }
    }

    @SuppressLint("StringFormatMatches")
    override fun getSectionName(position: Int): String {
        var sectionName: String = ""
        val mode: Int = AppSelectFragment.sortMode
        val datas = l
        when (mode) {
            1 //按名称

            -> if (position != datas.size) {
                val index = datas[position].name
                sectionName = index.substring(0, 1)
                return sectionName
            }


            2 //按大小
            -> if (position != datas.size) {
                val size = AppUtils.formatSize(datas[position].apkSize)
                sectionName = size.toString()
                return sectionName
            }


            3 //按日期
            -> if (position != datas.size) {

                val format = SimpleDateFormat(StringDecoder.decode("", ""))
                val d = format.format(Date(datas[position].apkDate)).toString()
                val isWeek = DateFormatChecker.isWithinWeek(d)
                sectionName = if (isWeek) {
                    when (DateFormatChecker.getDayCode(d)) {
                        100 -> i.resources.getString(R.string.txt_date_today)
                        101 -> i.resources.getString(R.string.txt_date_yestoday)
                        102 -> i.resources.getString(R.string.txt_date_week, 2)
                        103 -> i.resources.getString(R.string.txt_date_week, 3)
                        104 -> i.resources.getString(R.string.txt_date_week, 4)
                        105 -> i.resources.getString(R.string.txt_date_week, 5)
                        106 -> i.resources.getString(R.string.txt_date_week, 6)
                        107 -> i.resources.getString(R.string.txt_date_week, 7)

                        else -> {
                            d.substring(0, 5)
                        }
                    }
                } else {
                    d
                }

                return sectionName
            }


        }
        return sectionName

    }

    override fun c(helper: BaseListAdapter.Holder, item: Any?) {
        val itemBean = item as AppItemBean?
        helper.a(R.id.item_app_icon)
        ImageLoader.loadImage(
            i,
            itemBean?.imgPath,
            R.mipmap.default_logo,
            R.mipmap.default_logo,
            helper.b(R.id.item_app_icon) as ImageView
        )
        helper.d(R.id.item_app_name, itemBean?.name)
        try {
            helper.d(R.id.item_app_size, AppUtils.formatSize(itemBean!!.apkSize))
        } catch (ex: Exception) {
            ex.printStackTrace()
            helper.d(R.id.item_app_size, StringDecoder.decode("", ""))
        }

        val format = SimpleDateFormat(StringDecoder.decode("", ""))
        val d = format.format(Date(itemBean?.apkDate ?: 0L)).toString()
        val isWeek = DateFormatChecker.isWithinWeek(d)
        if (isWeek) {
            when (DateFormatChecker.getDayCode(d)) {
                100 -> helper.d(R.id.item_app_date, i.resources.getString(R.string.txt_date_today))
                101 -> helper.d(R.id.item_app_date, i.resources.getString(R.string.txt_date_yestoday))
                102 -> helper.d(R.id.item_app_date, i.resources.getString(R.string.txt_date_week, 2))
                103 -> helper.d(R.id.item_app_date, i.resources.getString(R.string.txt_date_week, 3))
                104 -> helper.d(R.id.item_app_date, i.resources.getString(R.string.txt_date_week, 4))
                105 -> helper.d(R.id.item_app_date, i.resources.getString(R.string.txt_date_week, 5))
                106 -> helper.d(R.id.item_app_date, i.resources.getString(R.string.txt_date_week, 6))
                107 -> helper.d(R.id.item_app_date, i.resources.getString(R.string.txt_date_week, 7))

                else -> {
                    val substring = d.substring(0, 5)
                    helper.d(R.id.item_app_date, substring)
                }
            }
        } else {
            helper.d(R.id.item_app_date, d)
        }

        helper.a(R.id.cb_checkbox)
        val selected: Boolean = itemBean?.isSelected ?: false
        val view: View = helper.b(R.id.cb_checkbox)
        if (view is Checkable) {
            (view as Checkable).isChecked = selected
        }
    }
}
