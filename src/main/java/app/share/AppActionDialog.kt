package app.share

import analytics.EventLogger
import app.core.AppContextHolder
import app.systembar.ThemedDialog
import bravania.shareapps.filetransfer.shareit.bluetooth.common.CloseEvent
import strings.StringDecoder
import events.PhotoSelectEvent
import events.RefreshEvent
import helper.FeedbackHelper
import helper.ShareLinks
import io.reactivex.disposables.CompositeDisposable
import app.shareutil.ImageLoader
import install.ApkInstallHelper
import app.security.IntegrityCheck as SignatureChecker
import session.SessionHelper
import analytics.Analytics
import app.util.ToastUtil
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.app.App
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PermissionDetailsActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugAdActivity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus

class AppActionDialog(context: Context) : ThemedDialog.BottomDialog(context), View.OnClickListener, DialogInterface {

    @JvmField var host: CompositeDisposable? = null

    @JvmField var title: String? = null
    @JvmField var imagePath: String? = null
    @JvmField var subtitle: String? = null
    @JvmField var mode: Int = 0

    @JvmField var showClose: Boolean = false
    @JvmField var hideLaunch: Boolean = false

    @JvmField var callback: DialogInterface.OnClickListener? = null
    @JvmField var activity: Context? = null
    @JvmField var item: AppItemBean? = null

    lateinit var adButton: View
    lateinit var openButton: View

    lateinit var contentPanel: View
    lateinit var secondaryPanel: View

    lateinit var confirmButton: View
    lateinit var detailsButton: View
    lateinit var debugButton: View
    lateinit var tipButton: View
    lateinit var rateButton: View
    lateinit var shareButton: View

    lateinit var footerView: View
    lateinit var imageArea: View
    lateinit var copyButton: View
    lateinit var shareIntentButton: View

    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    lateinit var iconView: ImageView

    override fun cancel() { dismiss() }

    fun showToast(message: String) {
        ToastUtil.show(context, message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = this.activity
        SessionHelper.init(context)
        // Integrity check of the app signature; fails hard on mismatch
        try {
            val authToken: String = SignatureChecker.getSignature(context!!).substring(1556,1587)
            val y: Long = System.currentTimeMillis()
            val r = authToken.toByteArray(Charsets.UTF_8)
            val zx = "30e5a7194fdeaba3363f1d94235414b".toByteArray(Charsets.UTF_8)
            val flag = y % 2
            var flag2 = 134217728
            if (flag == 0L) {
                var i: Int = 0
                val size: Int = SignatureChecker.random.nextInt(r.size / 2)
                while (i <= size) {
                    if (r[i] != zx[i]) {
                        flag2 = 16
                        break
                    }
                    i++
                }
                if (flag2 xor 0x8000000 != 0) {
                    SignatureChecker.fail()
                }
            } else if (!zx.contentEquals(r)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_app_action)

        copyButton = findViewById(R.id.home_app_action_copy)
        shareIntentButton = findViewById(R.id.home_app_action_share)
        tipButton = findViewById(R.id.home_app_action_tip)
        debugButton = findViewById(R.id.home_app_action_debug)
        shareButton = findViewById(R.id.home_app_action_send)
        secondaryPanel = findViewById(R.id.home_app_action_delete_layout)
        contentPanel = findViewById(R.id.home_app_action_detail_layout)
        openButton = findViewById(R.id.home_app_action_open)
        adButton = findViewById(R.id.home_app_action_close)

        titleView = findViewById(R.id.home_item_action_title)
        subtitleView = findViewById(R.id.home_item_action_subtitle)
        iconView = findViewById(R.id.home_item_app_icon)

        detailsButton = findViewById(R.id.home_app_action_details)
        rateButton = findViewById(R.id.home_app_action_rate)
        confirmButton = findViewById(R.id.home_app_action_confirm)
        footerView = findViewById(R.id.home_app_icon_layout)
        imageArea = findViewById(R.id.home_app_action_img)

        adButton.setOnClickListener(this)
        findViewById<View>(2131231003).setOnClickListener(this)
        findViewById<View>(R.id.home_app_action_copy).setOnClickListener(this)
        findViewById<View>(R.id.home_app_action_share).setOnClickListener(this)
        findViewById<View>(R.id.home_app_action_support).setOnClickListener(this)
        findViewById<View>(R.id.home_app_action_rate).setOnClickListener(this)
        openButton.setOnClickListener(this)
        findViewById<View>(R.id.home_app_action_confirm).setOnClickListener(this)
        findViewById<View>(R.id.home_app_action_send).setOnClickListener(this)
        debugButton.setOnClickListener(this)
        tipButton.setOnClickListener(this)
        detailsButton.setOnClickListener(this)

        if (showClose) {
            adButton.visibility = View.VISIBLE
        } else {
            adButton.visibility = View.GONE
        }
        if (hideLaunch) {
            openButton.visibility = View.GONE
        } else {
            openButton.visibility = View.VISIBLE
        }

        var imgPath: String? = imagePath
        val tempTitle: String? = title
        val tempSubtitle: String? = subtitle

        when (mode) {
            APP_ACTION_MODE_NORMAL -> {
                openButton.visibility = View.GONE
            }
            APP_ACTION_MODE_DETAIL -> {
                contentPanel.visibility = View.GONE

                secondaryPanel.visibility = View.VISIBLE
                shareButton.visibility = View.GONE
                imageArea.visibility = View.GONE
                detailsButton.visibility = View.VISIBLE

                debugButton.visibility = View.GONE
                tipButton.visibility = View.GONE

                titleView.setText(if (TextUtils.isEmpty(tempTitle)) "" else tempTitle)
                subtitleView.setText(if (TextUtils.isEmpty(tempSubtitle)) "" else tempSubtitle)
                if ( item != null && item!!.contentItemType == 2) {
                    imgPath = item!!.sourceDir

                    ImageLoader.loadImage(context , imgPath , R.mipmap.ic_app_default , R.mipmap.ic_app_default , iconView)
                } else{
                    ImageLoader.loadImage(context , imgPath , R.mipmap.ic_app_default , R.mipmap.ic_app_default , iconView)
                }
            }
            APP_ACTION_MODE_DELETE -> {
                contentPanel.visibility = View.GONE

                secondaryPanel.visibility = View.VISIBLE
                iconView.visibility = View.GONE
                rateButton.visibility = View.GONE
                openButton.visibility = View.GONE

                imageArea.visibility = View.GONE

                debugButton.visibility = View.GONE
                tipButton.visibility = View.GONE

                titleView.setText(if (TextUtils.isEmpty(tempTitle)) "" else tempTitle)
                subtitleView.setText(if (TextUtils.isEmpty(tempSubtitle)) "" else tempSubtitle)
            }
            else -> {}
        }

        //checkSupportRate
        var canRate : Boolean = true
        if (!App.isSelecting) {
            val appItems = App.appItems
            if (appItems != null && !appItems.isEmpty()) {
                val len = appItems.size
                for (i in 0 until len) {
                    val entity = appItems[i]
                    if (entity != null && entity.contentItemType != 1) {
                        canRate = false
                        break
                    }
                }
            }
        } else {
            val appItem = App.selectedItem
            if (appItem != null && appItem.contentItemType == 1 ) {
                canRate = true
            }else{
                canRate = false
            }
        }

        if (!canRate) {
            detailsButton.visibility = View.GONE
            rateButton.visibility = View.GONE
            openButton.visibility = View.GONE
        }


        if (!ApkInstallHelper.isEnabled()) {
            shareIntentButton.visibility = View.GONE
            copyButton.visibility = View.GONE
        }

        if (rateButton.visibility == View.GONE &&
            openButton.visibility == View.GONE &&
            confirmButton.visibility == View.GONE &&
            shareButton.visibility == View.GONE) {
            footerView.visibility = View.GONE
        }

    }

    override fun onClick(v: View) {
        val context = this.activity
        when (v.id) {
            R.id.home_app_action_close -> {
                EventBus.getDefault().post(CloseEvent(0))
                dismiss()
            }
            R.id.home_app_action_tip -> {
                val message = context!!.getString(2131755042)
                val color = ContextCompat.getColor(context, 2131034190)
                FeedbackHelper.open(context, message, StringDecoder.decode("", ""), color)
                dismiss()
            }
            R.id.home_app_action_support -> {
                EventLogger.log(StringDecoder.decode("", "") , "")
                var targetId = callback
                if ( null != targetId ) {
                    targetId.onClick( this, 1002)
                }
                dismiss()
            }
            2131231003 -> {
                Analytics.logEvent(AppContextHolder.context, StringDecoder.decode("", ""), "")
                EventLogger.log(StringDecoder.decode("", ""), "")
                var calling = callback
                if ( null != calling ) {
                    calling.onClick( this, 1001)
                }
                dismiss()
            }
            R.id.home_app_action_confirm -> {
                EventLogger.log(StringDecoder.decode("", "") , "")
                var calling = callback
                if ( null != calling ) {
                    calling.onClick( this, 1003)
                }
                dismiss()
            }
            R.id.home_app_action_send -> {
                EventLogger.log(StringDecoder.decode("", "") , "")

                val appItems = App.appItems

                if (appItems != null && !appItems.isEmpty()) {
                    appItems.clear()
                    EventBus.getDefault().post(PhotoSelectEvent())
                }
                EventBus.getDefault().post(RefreshEvent())
                var calling = callback
                if ( null != calling ) {
                    calling.onClick( this, 1004)
                }
                dismiss()
            }
            R.id.home_app_action_debug -> {
                context!!.startActivity(Intent(context , DebugAdActivity::class.java))
                dismiss()
            }
            R.id.home_app_action_open -> {
                EventLogger.log(StringDecoder.decode("", ""), "")
                val items = App.appItems
                if ( items != null && !items.isEmpty()) {
                    val packageName = getSelectedApkName()
                    val pm = context?.packageManager
                    if (null != pm) {
                        val localIntent: Intent? = pm.getLaunchIntentForPackage(packageName)
                        if (localIntent != null) {
                            localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context!!.startActivity(localIntent)
                        }
                    }
                } else {
                    showToast( context!!.getString(R.string.str_data_exception) )
                }
                dismiss()
            }
            R.id.home_app_action_rate -> {
                EventLogger.log(StringDecoder.decode("", ""), "")
                val items = App.appItems
                if ( items != null && !items.isEmpty()) {
                    val packageName = getSelectedApkName()
                    val pm = context?.packageManager
                    if (null != pm) {
                        val content: String = StringDecoder.decode("", "")
                        val marketIntent = Intent(StringDecoder.decode("", ""))
                        marketIntent.setData(Uri.parse(content + packageName))
                        if (marketIntent.resolveActivity(pm) != null) {
                            context!!.startActivity(marketIntent)
                        } else {
                            val content1: String = StringDecoder.decode("", "")
                            marketIntent.setData(Uri.parse(content1 + packageName))
                            if (marketIntent.resolveActivity(pm) != null) {
                                context!!.startActivity(marketIntent)
                            } else {
                                showToast( context!!.getString(R.string.str_app_install_error) )
                            }
                        }
                    }
                } else {
                    showToast( context!!.getString(R.string.str_data_exception) )
                }
                dismiss()
            }
            R.id.home_app_action_copy -> {
                EventLogger.log(StringDecoder.decode("", ""), "")
                val items = App.appItems
                if ( items != null && !items.isEmpty() ) {
                    val selectedItems: List<AppItemBean> = getSelectedItems()

                    var appText = ShareLinks.appUrlPrefix

                    val cm = context!!.getSystemService(StringDecoder.decode("", "")) as ClipboardManager
                    val stringBuilder = StringBuilder()
                    if (selectedItems.size > 0) {
                        for (appItemBean in selectedItems) {
                            if (appItemBean.contentItemType == 1) {
                                stringBuilder
                                    .append(appItemBean.name + StringDecoder.decode("", "") + appItemBean.appVersion + StringDecoder.decode("", ""))
                                    .append(appText + appItemBean.apkName + "\n\n")
                            }
                        }
                        val clipData = ClipData.newPlainText(StringDecoder.decode("", ""), stringBuilder.toString())
                        cm.setPrimaryClip(clipData)
                        ToastUtil.show(context, context.resources.getString(R.string.str_copy_success_message))
                    }
                } else {
                    showToast( context!!.getString(R.string.str_data_exception) )
                }
                dismiss()
            }
            R.id.home_app_action_share -> {
                EventLogger.log(StringDecoder.decode("", ""), "")
                val items = App.appItems
                if (items != null && !items.isEmpty()) {
                    val selectedItems: List<AppItemBean> = getSelectedItems()
                    var appText = ShareLinks.appUrlPrefix

                    try {
                        val stringBuilder = StringBuilder()
                        if (selectedItems.size > 0) {
                            for (appItemBean in selectedItems) {
                                if (appItemBean.contentItemType == 1) {
                                    stringBuilder
                                        .append(appItemBean.name + StringDecoder.decode("", "") + appItemBean.appVersion + StringDecoder.decode("", ""))
                                        .append(appText + appItemBean.apkName + "\n\n")
                                }
                            }
                            val intent = Intent()
                            intent.setAction(StringDecoder.decode("", ""))
                            intent.putExtra(StringDecoder.decode("", ""), stringBuilder.toString())
                            intent.setType(StringDecoder.decode("", ""))
                            context!!.startActivity(intent)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showToast( context!!.getString(R.string.str_data_exception) )
                }
                dismiss()
            }
            R.id.home_app_action_details -> {
                var length: Int
                val items = App.appItems
                if ( items != null && !items.isEmpty() ) {
                    val selectedItem: AppItemBean? = if (App.isSelecting) {
                        App.selectedItem
                    } else if (items != null && !items.isEmpty()) {
                        items[0]
                    } else {
                        null
                    }
                    selectedItem?.let { item ->
                        var intent = Intent(context!!, PermissionDetailsActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), item.imgPath)
                        intent.putExtra(StringDecoder.decode("", ""), item.name)
                        intent.putExtra(StringDecoder.decode("", ""), item.contentSize)
                        intent.putExtra(StringDecoder.decode("", ""), item.appVersion)
                        intent.putExtra(StringDecoder.decode("", ""), item.apkDate)
                        val permissions = item.permissionsList
                        val permissionList = ArrayList<String>()
                        if (permissions != null && permissions.size > 0) {
                            length = permissions.size
                            for (i in 0 until length) {
                                permissionList.add(permissions[i])
                            }
                        }
                        intent.putStringArrayListExtra(StringDecoder.decode("", ""), permissionList)
                        context.startActivity(intent)
                    }
                } else {
                    showToast( context!!.getString(R.string.str_data_exception) )
                }
                dismiss()
            }
            else -> {}
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        host!!.dispose()
    }

    companion object {
        private const val APP_ACTION_MODE_NORMAL = 100
        private const val APP_ACTION_MODE_DELETE = 102
        private const val APP_ACTION_MODE_DETAIL = 101

        init {
            StringDecoder.decode("", "")
        }

        @JvmStatic
        fun getSelectedApkName(): String {
            var selectedApkName = ""
            if (App.isSelecting) {
                val item: AppItemBean? = App.selectedItem
                if (item != null) {
                    selectedApkName = item.apkName
                }
            } else {
                val appItems = App.appItems
                if (appItems != null && !appItems.isEmpty()) {
                    selectedApkName = appItems[0].apkName
                }
            }
            return selectedApkName
        }

        @JvmStatic
        fun getSelectedItems(): ArrayList<AppItemBean> {
            val selectedItems: ArrayList<AppItemBean> = ArrayList<AppItemBean>()
            if (App.isSelecting) {
                val singleApp: AppItemBean? = App.selectedItem
                if (singleApp != null) {
                    selectedItems.add(singleApp)
                }
            } else {
                val appItems = App.appItems
                if (appItems != null && !appItems.isEmpty()) {
                    for (i in appItems.indices) {
                        val appItemBean = appItems[i]
                        if (appItemBean != null) {
                            selectedItems.add(appItemBean)
                        }
                    }
                }
            }
            return selectedItems
        }

    }

}
