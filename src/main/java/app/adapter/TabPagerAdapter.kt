package app.adapter

import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager as A_2
import androidx.fragment.app.FragmentStatePagerAdapter as K_2
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import app.feedback2.TabItem
import java.util.ArrayList

class TabPagerAdapter(
    val activity: MainActivity,
    fm: A_2,
    val items: ArrayList<TabItem>?,
) : K_2(fm) {
    var position: Int? = 0
    override fun getCount(): Int = items?.size ?: 0

    fun getItem(position: Int?): TabItem? = items?.get(position ?: 0)

    override fun getItem(position: Int): Fragment = items!![position].fragment

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any,
    ) {
        super.destroyItem(container, position, `object`)
    }

    override fun saveState(): Parcelable? = null

    override fun getPageTitle(position: Int): CharSequence = getItem(position as Int?)?.getTitle(activity) ?: ""

    override fun setPrimaryItem(
        container: ViewGroup,
        position: Int,
        `object`: Any,
    ) {
        this.position = position
        super.setPrimaryItem(container, position, `object`)
    }
}
