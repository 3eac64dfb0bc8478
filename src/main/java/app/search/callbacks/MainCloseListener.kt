package app.search.callbacks

import ads.BannerAdManager
import strings.StringDecoder
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity

class MainCloseListener(private val activity: MainActivity) : BannerAdManager.Listener {
    override fun onAdLoaded() {
        StringDecoder.decode("", "")
        StringDecoder.decode(
            "",
            ""
        )
        activity.showAdIfReady()
    }

    override fun onAdClosed() {
        StringDecoder.decode("", "")
        StringDecoder.decode(
            "",
            ""
        )
    }
}
