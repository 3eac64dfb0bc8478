package app.search.callbacks

import android.view.View
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import androidx.viewpager.widget.ViewPager as ViewPagerCallbacks

class PageChangeListener(private val activity: MainActivity) : ViewPagerCallbacks.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        if (position == 0) {
            activity.setVisibilities(View.GONE, View.GONE)
        } else {
            activity.refreshTabData(position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
