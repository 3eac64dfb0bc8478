package app.search.callbacks

import android.view.View
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import ads.AdHelper
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val activity: MainActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        MainActivity.setBadgeVisibility(View.VISIBLE, tab.customView)
        AdHelper.report(activity, activity.permissions[tab.position])
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        MainActivity.setBadgeVisibility(View.GONE, tab.customView)
    }
}
