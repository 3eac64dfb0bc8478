package app.search.callbacks

import android.view.View
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity
import ads.AdHelper
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val activity: MainActivity) : TabLayout.d_2 {
    override fun a(tab: TabLayout.Tab) {}

    override fun b(tab: TabLayout.Tab) {
        MainActivity.setBadgeVisibility(View.VISIBLE, tab.customView)
        AdHelper.report(activity, activity.permissions[tab.position])
    }

    override fun c(tab: TabLayout.Tab) {
        MainActivity.setBadgeVisibility(View.GONE, tab.customView)
    }
}
