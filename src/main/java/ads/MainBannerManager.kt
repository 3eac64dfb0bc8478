/*
 * Banner slot for the main screen, supplying BannerAdManager with entries from
 * ToastUtil.buildAdList. It uses the banner_ad_list_layout layout, the "B_Main" position and the
 * main-screen unit and ID placeholders. It has no shared accessor, so each caller owns its
 * instance and its loaded ad.
 */
package ads

import androidx.fragment.app.FragmentActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import app.ads.ItemEntry
import app.adunit.AdAppUnit
import app.adunit.AdManagerUnit
import app.adunit.AdPosition
import app.adunit.BannerUnit
import app.adunit.NativeUnit
import strings.StringDecoder
import app.idunit.BannerIdUnit
import app.idunit.ExtraIdUnit
import app.idunit.InterstitialIdUnit
import app.util.ToastUtil
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPrefs

class MainBannerManager : BannerAdManager() {
    override fun buildRequestList(activity: FragmentActivity): ArrayList<ItemEntry> {
        // DebugPrefs is initialized before each list build, in the same order as the list-screen
        // manager.
        DebugPrefs.init(activity)
        return ToastUtil.buildAdList(
            activity,
            R.layout.banner_ad_list_layout,
            AdPosition("B_Main"),

            BannerUnit("YOUR_MAIN_BANNER_UNIT_ID_1"),
            BannerUnit("YOUR_MAIN_BANNER_UNIT_ID_2"),
            BannerUnit("YOUR_MAIN_BANNER_UNIT_ID_3"),

            NativeUnit("YOUR_MAIN_NATIVE_UNIT_ID_1"),
            NativeUnit("YOUR_MAIN_NATIVE_UNIT_ID_2"),
            NativeUnit("YOUR_MAIN_NATIVE_UNIT_ID_3"),

            AdAppUnit("YOUR_MAIN_APP_UNIT_ID"),
            AdManagerUnit("YOUR_MAIN_AD_MANAGER_NATIVE_UNIT_ID"),
            AdManagerUnit("YOUR_MAIN_AD_MANAGER_BANNER_UNIT_ID"),

            AdPosition("YOUR_MAIN_PLACEMENT_ID"),
            BannerIdUnit("YOUR_MAIN_BANNER_ID"),
            ExtraIdUnit("YOUR_MAIN_EXTRA_ID"),
            InterstitialIdUnit("YOUR_MAIN_INTERSTITIAL_ID")
        ).also {
            // Runs StringDecoder after the list is built and returns the list unchanged.
            StringDecoder.decode("AmVCTSlpCENUcjUoGi5_KQ==", "KlIbDFzK")
        }
    }

}
