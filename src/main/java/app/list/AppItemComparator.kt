package app.list

import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import app.filetransfer.util.PrefsUtil
import strings.StringDecoder
import java.util.Comparator

class AppItemComparator(val sortType: Int, val host: AppSelectFragment) : Comparator<AppItemBean> {
    override fun compare(appItemBean: AppItemBean, bean: AppItemBean): Int {
        return if (sortType == 1) {
            if (AppSelectFragment.sortFlagOne) {
                PrefsUtil.getInstance(host.context).putInt2(100,StringDecoder.decode("", ""))
                appItemBean.name.compareTo(bean.name)
            } else {
                PrefsUtil.getInstance(host.context).putInt2(101,StringDecoder.decode("", ""))
                bean.name.compareTo(appItemBean.name)
            }
        } else if (sortType == 2) {
            if (AppSelectFragment.sortFlagTwo) {
                PrefsUtil.getInstance(host.context).putInt2(100,StringDecoder.decode("", ""))
                bean.apkSize.compareTo(appItemBean.apkSize)
            } else {
                PrefsUtil.getInstance(host.context).putInt2(101,StringDecoder.decode("", ""))
                appItemBean.apkSize.compareTo(bean.apkSize)
            }
        } else if (sortType == 3) {
            if (AppSelectFragment.sortFlagThree) {
                PrefsUtil.getInstance(host.context).putInt2(100,StringDecoder.decode("", ""))
                bean.apkDate.compareTo(appItemBean.apkDate)
            } else {
                PrefsUtil.getInstance(host.context).putInt2(101,StringDecoder.decode("", ""))
                appItemBean.apkDate.compareTo(bean.apkDate)
            }
        } else {
            appItemBean.apkName.compareTo(bean.apkName)
        }
    }
}
