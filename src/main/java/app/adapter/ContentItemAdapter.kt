package app.adapter

import adapter.BaseListAdapter
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import app.filetransfer.util.AppUtils
import app.filetransfer.util.DateFormatChecker
import app.shareutil.ImageLoader
import strings.StringDecoder
import java.text.SimpleDateFormat

class ContentItemAdapter(layoutId: Int, data: MutableList<AppItemBean>) :
    BaseListAdapter<AppItemBean>(layoutId, data) {
    override fun c(
        helper: BaseListAdapter.Holder,
        item: Any?,
    ) {
        val itemBean = item as AppItemBean?
        if (itemBean != null) {
            helper.a(R.id.item_app_icon)
            var itemType = itemBean.contentItemType
            if (itemType == 2) {
                ImageLoader.loadImage(
                    i,
                    itemBean.sourceDir,
                    R.mipmap.default_logo,
                    R.mipmap.default_logo,
                    helper.b(R.id.item_app_icon) as ImageView,
                )
            } else {
                ImageLoader.loadImage(
                    i,
                    itemBean.imgPath,
                    R.mipmap.default_logo,
                    R.mipmap.default_logo,
                    helper.b(R.id.item_app_icon) as ImageView,
                )
            }
            helper.d(R.id.item_app_name, itemBean?.name)
            helper.d(R.id.item_app_size, AppUtils.formatSize(itemBean!!.contentSize))

            val format = SimpleDateFormat(StringDecoder.decode("", ""))
            val d = format.format(itemBean.contentDate).toString()
            val isWeek = DateFormatChecker.isWithinWeek(d)
            if (isWeek) {
                val substring = d.substring(0, 5)
                helper.d(R.id.item_app_date, substring)
            } else {
                helper.d(R.id.item_app_date, d)
            }

            helper.a(R.id.cb_checkbox)
            val selected: Boolean = itemBean.isSelected
            val view: View = helper.b(R.id.cb_checkbox)
            if (view is Checkable) {
                (view as Checkable).isChecked = selected
            }
        }
    }
}
