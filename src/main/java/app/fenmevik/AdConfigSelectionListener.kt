package app.fenmevik

import android.content.DialogInterface
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPrefs
import app.filetransfer.util.PrefsUtil
import strings.StringDecoder

class AdConfigSelectionListener(
    private val selectedArray: BooleanArray,
    private val choices: Array<String>,
    private val variable: String,
    private val activity: DebugAdActivity
) : DialogInterface.OnMultiChoiceClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int, isChecked: Boolean) {
        selectedArray[which] = isChecked
        val sb = StringBuilder().append(StringDecoder.decode("", ""))

        for (k in choices.indices) {
            if (selectedArray[k]) {
                sb.append(choices[k])
                sb.append(StringDecoder.decode("", ""))
            }
        }

        if (sb.isNotEmpty() && sb[sb.length - 1] == ',') {
            sb.deleteCharAt(sb.length - 1)
        }
        sb.append(StringDecoder.decode("", ""))

        when (variable) {
            DebugAdActivity.KEY_FULL_AD -> DebugAdActivity.fullAdConfig = sb.toString()
            DebugAdActivity.KEY_RECEIVE_FINISH_AD -> DebugAdActivity.receiveFinishAdConfig = sb.toString()
            DebugAdActivity.KEY_CARD_AD -> DebugAdActivity.cardAdConfig = sb.toString()
            DebugAdActivity.KEY_BANNER_AD -> DebugAdActivity.bannerAdConfig = sb.toString()
            DebugAdActivity.KEY_TOP_BANNER_AD -> DebugAdActivity.topBannerAdConfig = sb.toString()
            DebugAdActivity.KEY_SEND_FINISH_AD -> DebugAdActivity.sendFinishAdConfig = sb.toString()
            DebugAdActivity.KEY_SHARE_SUCCESS_AD -> DebugAdActivity.shareSuccessAdConfig = sb.toString()
            DebugAdActivity.KEY_BACKUP_SUCCESS_AD -> DebugAdActivity.backupSuccessAdConfig = sb.toString()
        }

        activity.refreshValueTexts()
        val debugPrefs = DebugPrefs.holder.getInstance(activity)

        val ads = DebugAdActivity.fullAdConfig
        val banner = DebugAdActivity.bannerAdConfig
        val topBanner = DebugAdActivity.topBannerAdConfig
        val list = DebugAdActivity.cardAdConfig
        val backup = DebugAdActivity.backupSuccessAdConfig
        val share = DebugAdActivity.shareSuccessAdConfig
        val send = DebugAdActivity.sendFinishAdConfig
        val receive = DebugAdActivity.receiveFinishAdConfig

        debugPrefs.objectReference2 = list
        debugPrefs.objectReference = ads
        debugPrefs.objectReference3 = banner
        debugPrefs.objectReference4 = topBanner

        PrefsUtil.getInstance(activity).putString(StringDecoder.decode("", ""), debugPrefs.objectReference2)
        PrefsUtil.getInstance(activity).putString(StringDecoder.decode("", ""), debugPrefs.objectReference)
        PrefsUtil.getInstance(activity).putString(StringDecoder.decode("", ""), debugPrefs.objectReference3)
        PrefsUtil.getInstance(activity).putString(StringDecoder.decode("", ""), debugPrefs.objectReference4)
        PrefsUtil.getInstance(activity).putString(StringDecoder.decode("", ""), backup)
        PrefsUtil.getInstance(activity).putString(StringDecoder.decode("", ""), share)
        PrefsUtil.getInstance(activity).putString(StringDecoder.decode("", ""), send)
        PrefsUtil.getInstance(activity).putString(StringDecoder.decode("", ""), receive)
    }
}
