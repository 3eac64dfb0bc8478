/*
 * Banner slot for list screens, supplying BannerAdManager with entries from ToastUtil.buildAdList.
 * It passes the banner_ad_layout layout, the "AD_B" position and a fixed set of banner, native,
 * app, ad-manager and ID units. A lazily created shared instance is exposed through getInstance.
 */
package ads

import android.annotation.SuppressLint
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

class ListBannerManager : BannerAdManager() {
    override fun buildRequestList(activity: FragmentActivity): ArrayList<ItemEntry> {
        // DebugPrefs is initialized before every list build, which happens each time load needs a
        // new request.
        DebugPrefs.init(activity)
        return ToastUtil.buildAdList(
            activity,
            R.layout.banner_ad_layout,
            AdPosition("AD_B"),

            BannerUnit("YOUR_LIST_BANNER_UNIT_ID_1"),
            BannerUnit("YOUR_LIST_BANNER_UNIT_ID_2"),
            BannerUnit("YOUR_LIST_BANNER_UNIT_ID_3"),

            NativeUnit("YOUR_LIST_NATIVE_UNIT_ID_1"),
            NativeUnit("YOUR_LIST_NATIVE_UNIT_ID_2"),
            NativeUnit("YOUR_LIST_NATIVE_UNIT_ID_3"),

            AdAppUnit("YOUR_LIST_APP_UNIT_ID"),
            AdManagerUnit("YOUR_LIST_AD_MANAGER_NATIVE_UNIT_ID"),
            AdManagerUnit("YOUR_LIST_AD_MANAGER_BANNER_UNIT_ID"),

            AdPosition("YOUR_LIST_PLACEMENT_ID"),
            BannerIdUnit("YOUR_LIST_BANNER_ID"),
            ExtraIdUnit("YOUR_LIST_EXTRA_ID"),
            InterstitialIdUnit("YOUR_LIST_INTERSTITIAL_ID")
        ).also {
            // also runs StringDecoder after the list is built and returns the list unchanged.
            StringDecoder.decode("AmVCTCFzElRacBJhRmR5LnYuKQ==", "wMQiCnwY")
        }
    }

    companion object {
        /**
         * The shared instance holds adView and container, which reference views, in a static
         * field.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        var instance: ListBannerManager? = null

        /**
         * The volatile field is read first, then checked again under the lock, so concurrent first
         * calls create one instance. The result is typed as BannerAdManager.
         */
        fun getInstance(): BannerAdManager {
            return instance ?: synchronized(this) {
                instance ?: ListBannerManager().also { instance = it }
            }
        }
    }

}
