/*
 * Groups app items into date sections and emits them once to whoever subscribes. Each non-null
 * item is bucketed under a date string formatted in Locale.ENGLISH, and each bucket becomes a
 * ContentGroup. The group's header takes its image, info and timestamp from the bucket's first
 * child. The header's visible title is rebuilt from that timestamp using a pattern chosen by the
 * app's current language, and by country for one language. Child selection is checked against the
 * shared App.appItems list, and the finished groups are sorted with GroupComparator(1) before a
 * single onNext followed by onComplete.
 */
package app.applist

import app.core.AppContextHolder
import comparators.GroupComparator
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean
import app.base.ContentGroup
import app.filetransfer.util.LanguageUtil
import strings.StringDecoder.decode
import install.ApkInstallHelper

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.Locale

/**
 * Source for an RxJava Observable that does all of its work inside subscribe, so every new
 * subscription regroups the same items list and reads App.appItems and the current locale again.
 * The style value is copied into every child's contentStyle.
 */
class DateGroupBuilder(private val owner: AppListLoader, private val items: List<AppItemBean?>, private val style: Int) :
    ObservableOnSubscribe<List<ContentGroup<ContentBean, ContentBean>>> {

    /**
     * Builds the whole grouped list in one pass and then emits it once, so the subscriber never
     * sees a partial result. Nothing in this method catches exceptions, so a failure in formatting
     * or conversion leaves this method before onNext is called.
     */
    override fun subscribe(it: ObservableEmitter<List<ContentGroup<ContentBean, ContentBean>>>) {
        // Maps each formatted date key to its items. A HashMap gives no reliable iteration order,
        // so the group order comes only from the sort at the end of subscribe.
        val map: MutableMap<String, MutableList<AppItemBean>> = HashMap()
        for (item in items) {
            // Null entries in items are dropped here. Because of this, every list stored in the
            // map holds only non-null beans.
            if (item != null) {
                val date = item.date
                // A new SimpleDateFormat is built for each item, so no formatter state is shared
                // between calls. Using Locale.ENGLISH makes the key independent of the device
                // language. Two items fall into the same group exactly when this formatted string
                // is equal, so the pattern alone decides how coarse the grouping is.
                val value = SimpleDateFormat(decode("", ""), Locale.ENGLISH).format(date)
                // The first item with a key creates that key's list and later items append to it.
                // Children therefore keep the order in which they appear in items, which decides
                // which child becomes the reference at 70.
                if (map.containsKey(value)) {
                    map[value]?.add(item)
                } else {
                    val list: MutableList<AppItemBean> = ArrayList()
                    list.add(item)
                    map[value] = list
                }

            }

        }
        val entrySet = map.entries
        val result: MutableList<ContentGroup<ContentBean, ContentBean>> = ArrayList()
        for (entry in entrySet) {
            // Every group starts expanded, whatever state it had in an earlier emission.
            val group: ContentGroup<ContentBean, ContentBean> = ContentGroup()
            group.expanded = true
            val groupBean = ContentBean()
            // A fresh random UUID is generated on each subscription, so the same date section gets
            // a different groupId every time the list is rebuilt.
            groupBean.groupId = java.util.UUID.randomUUID().toString()
            // The English key is only a placeholder title. It is replaced at 335 whenever the
            // group ends up with at least one child.
            groupBean.groupContent = entry.key
            group.header = groupBean
            // Lists in the map are created holding one item, so this check passes for every entry
            // built above.
            if (null != entry.value && !entry.value.isEmpty()) {
                val childs: MutableList<ContentBean> = ArrayList()
                // This flag stays true only if every child is selected. For example, with three
                // children of which two are selected, the header's selected value becomes false.
                var childAllChecked = true
                val childListSize = entry.value.size
                for (i in 0 until childListSize) {
                    val bean = entry.value[i]
                    if (null == bean) {
                        continue
                    }
                    val contentBean = bean.toContentBean()
                    // Selection is looked up in the global App.appItems list, so the result
                    // reflects that list as it stands at the moment of subscription.
                    contentBean.selected = ApkInstallHelper.isSelected(bean, App.appItems)
                    if (!contentBean.selected) {
                        childAllChecked = false
                    }
                    contentBean.contentStyle = style
                    childs.add(contentBean)
                }
                // A group with no children is never added to the result, so no empty section is
                // emitted.
                if (!childs.isEmpty()) {
                    // The reference child is the first item of this date key in input order. Its
                    // image, its info and its date stand for the whole group.
                    val reference = childs[0]
                    groupBean.imgPath = reference.info().imgPath
                    groupBean.updateInfo(reference.info())
                    // Converts milliseconds to whole seconds by integer division, which drops the
                    // remainder. For example, 1,700,000,000,123 ms becomes 1,700,000,000. Second
                    // counts above Int.MAX_VALUE (2,147,483,647) would wrap when converted with
                    // toInt.
                    groupBean.contentDate = (reference.info().date / 1000).toInt()
                    val mDate = Calendar.getInstance()
                    mDate.timeInMillis = reference.info().date
                    //current
                    val mCurrent = Calendar.getInstance()
                    mCurrent.setTimeInMillis(System.currentTimeMillis())
                    // The display locale comes from LanguageUtil rather than Locale.getDefault, so
                    // the header text follows the language selected inside the app.
                    val currentLocale = LanguageUtil.LanguageDialog.getCurrentLocale(AppContextHolder.context)
                    val language = currentLocale.language
                    // Dates in the current calendar year and dates in other years each get their
                    // own set of patterns. Both years are read in the device's default time zone
                    // through Calendar.getInstance.
                    val dateText = if (mDate[Calendar.YEAR] == mCurrent[Calendar.YEAR]) {
                        // The pattern starts from a default that is kept whenever no language test
                        // below matches. The tests are separate ifs rather than else-ifs, so every
                        // one is evaluated and a later match overwrites any earlier one. Each
                        // comparison is an exact string equality on the language code.
                        var pattern = decode("", "")
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        // Two language values share one pattern in this branch.
                        if (decode("", "").equals(language) || language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            // For this language the locale's country selects between two patterns.
                            // Any country other than the one tested, including an empty country,
                            // takes the second pattern.
                            val country = "${currentLocale.country}"
                            pattern =
                                if (country == decode("", "")) decode("", "") else decode(
                                    "",
                                    ""
                                )
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        // Either of two language values leads to the same pattern here.
                        if (language == decode("", "") || language == 
                                decode(
                                    "",
                                    ""
                                )
                        ) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        // Formatting with currentLocale rather than Locale.ENGLISH lets month and
                        // day names appear in the selected language.
                        SimpleDateFormat(pattern, currentLocale).format(mDate.time)
                    } else {
                        // The branch for dates outside the current year repeats the same language
                        // tests with its own patterns, and it follows the same rule that the last
                        // matching test wins.
                        var pattern = decode("", "")
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        // Two language values share one pattern in this branch as well.
                        if (decode("", "").equals(language) || language == 
                                decode(
                                    "",
                                    ""
                                )
                        ) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            // Country again picks between two patterns for this language.
                            val country = "${currentLocale.country}"
                            pattern =
                                if (country == decode("", "")) decode("", "") else decode(
                                    "",
                                    ""
                                )
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "") || language == 
                                decode(
                                    "",
                                    ""
                                )
                        ) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        if (language == decode("", "")) {
                            pattern = decode("", "")
                        }
                        SimpleDateFormat(pattern, currentLocale).format(mDate.time)
                    }
                    // The localized text replaces the English grouping key, which is not kept
                    // anywhere else on the header.
                    groupBean.groupContent = dateText
                    // Counts only the children that were actually built, which is the same as the
                    // size of this group's list.
                    groupBean.contentNumber = childs.size
                    groupBean.selected = childAllChecked
                    // The group gets its own copy of the child list, so later changes to childs do
                    // not reach the group.
                    group.items = ArrayList(childs)
                    result.add(group)
                }
            }
        }
        // Sorting here is what fixes the section order, since the map's iteration order is
        // arbitrary.
        Collections.sort(result, GroupComparator(1))
        // Emits exactly one list and then completes, so subscribers receive a single snapshot per
        // subscription.
        it.onNext(result)
        it.onComplete()
    }

}
