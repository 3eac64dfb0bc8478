package bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity

import app.fenmevik.DismissClickListener
import app.adapter.FeedbackConfig as FeedbackAdapter
import ads.AdHelper
import analytics.Analytics
import app.core.AppContextHolder
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import app.base.ThemedActivity
import callback.LogSentCallback
import com.bumptech.glide.Glide
import com.google.android.gms.internal.consent_sdk.zza
import app.consent.ConsentConfig
import app.systembar2.ConsentState
import app.systembar2.GdprPrefs
import strings.StringDecoder
import dialog.DialogHost
import app.feedback.ReasonType as ReasonItem
import consent.ConsentManager
import java.io.Serializable
import java.util.Arrays
import java.util.TimeZone
import kotlin.concurrent.thread
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.language.LanguageUtil as LanguageSettings
import app.dialog.CloseClickListener
import logs.LogJob
import logs.LogUploadTask
import report.FeedbackHandler
import report.LogPayload
import app.security.IntegrityCheck as SignatureVerifier
import session.SessionHolder
import app.theme.ThemeManager
import app.filetransfer.util.AppUtils
import app.filetransfer.util.LanguageUtil
import app.filetransfer.util.PrefsUtil
import app.security.IntegrityCheck as AppVerifier

class SettingActivity : ThemedActivity(), View.OnClickListener {
    private var lastToastTime: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    private val backView by lazy { findViewById<View>(R.id.ib_back) }
    private val feedbackView by lazy { findViewById<View>(R.id.ib_feedback) }
    private val privacyView by lazy { findViewById<View>(R.id.ib_privacy) }
    private val languageItemView by lazy { findViewById<View>(R.id.ib_language) }
    private val shareView by lazy { findViewById<View>(R.id.ib_share) }
    private val versionView by lazy { findViewById<TextView>(R.id.tv_version) }
    private val languageView by lazy { findViewById<TextView>(R.id.tv_language) }


    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MainScope().launch {
            // 反馈页返回成功时弹出提示框
            if (requestCode == 601 && resultCode == 602) {
                val commentDialog = DialogHost(this@SettingActivity, FeedbackActivity.q)
                commentDialog.setCancelable(true)
                commentDialog.setContentView(2131427447)

                val commentSuccessBtn = commentDialog.findViewById<View>(R.id.tv_rate_ok)
                if (commentSuccessBtn != null) {
                    commentSuccessBtn.setOnClickListener(
                        CloseClickListener(
                            commentDialog,
                            1
                        )
                    )
                }

                val commentCancelBtn = commentDialog.findViewById<View>(R.id.ib_rate_close)
                if (commentCancelBtn != null) {
                    commentCancelBtn.setOnClickListener(DismissClickListener(commentDialog, 1))
                }

                commentDialog.show()
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.getId()) {
            R.id.ib_back -> finish() //返回

            R.id.ib_privacy -> {
                val consentHelper = ConsentConfig.listener
                consentHelper?.clearDebug(this@SettingActivity)

                // 使用现有逻辑获取consentStatus，-1000 表示尚未读取
                var consentStatus: Int = ConsentState.consentStatus
                if (consentStatus == -1000) {
                    consentStatus = GdprPrefs.provider.getInstance(this).prefs.getInt("k_ics", -1000)
                    ConsentState.consentStatus = consentStatus
                    if (consentStatus == -1000) {
                        ConsentManager.getInstance()
                        try {
                            val consentInformation = zza.zza(this).zzb()
                            consentStatus = consentInformation?.consentStatus ?: 0
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            consentStatus = 0
                        }
                        ConsentState.consentStatus = consentStatus
                    }
                }
                val logMessage = "gdpr checkShowSettingGDPR consentStatus:$consentStatus"

                val consentHelper2 = ConsentConfig.listener
                consentHelper2?.logDebugTag(this@SettingActivity, logMessage)

                // 根据consentStatus决定显示谁家的GDPR弹窗或隐私政策
                if (consentStatus == 3 || consentStatus == 2) {
                    startActivity(Intent(this@SettingActivity, PrivacyActivity::class.java))
                } else {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastToastTime > 1000) {
                        val privacyPolicy = getString(R.string.setting_item_privacy)
                        AppUtils.openPolicy(
                            this,
                            privacyPolicy,
                            StringDecoder.decode("", ""),
                            getResources().getColor(R.color.color_ff0091ff)
                        )
                        lastToastTime = currentTime
                    }
                }
            }


            R.id.ib_feedback -> {
                // 语言索引为15时改为上传日志
                if (LanguageSettings.getSelectedIndex() == 15) {
                    val prefsUtil = PrefsUtil.getInstance(this)
                    val userId = "UserId " +
                        prefsUtil.prefs.getString(StringDecoder.decode("", ""), "")
                    val sessionToken = SessionHolder.session?.token ?: ""
                    val payload = LogPayload(userId, sessionToken)
                    val sentCallback = LogSentCallback(0)
                    val logJob = LogJob(ArrayList(), this, payload, "", "", sentCallback)
                    val email = StringDecoder.decode("", "")
                    val subject = getString(2131755065)
                    val logHeader = payload.logHeader
                    val logContent = payload.logContent
                    val uploadTask = LogUploadTask(
                        logContent,
                        logHeader,
                        logJob.activity,
                        ArrayList(logJob.attachments),
                        logJob.payload,
                        subject,
                        logJob.title,
                        logJob.message,
                        email,
                        logJob.onFinished
                    )
                    thread(block = uploadTask)
                } else {
                    val reasonList = ArrayList<ReasonItem>()
                    reasonList.add(ReasonItem(getString(2131755097)))
                    reasonList.add(ReasonItem(getString(2131755096)))
                    reasonList.add(ReasonItem(getString(2131755477)))
                    reasonList.add(ReasonItem(getString(2131755384)))
                    val isDark = ThemeManager.get(this).isDarkMode()
                    FeedbackActivity.p = FeedbackHandler()
                    val feedbackIntent = Intent(this, FeedbackActivity::class.java)
                    feedbackIntent.putExtra("isDark", isDark)
                    feedbackIntent.putExtra("reasonList", reasonList)
                    feedbackIntent.putExtra("adapter", FeedbackAdapter::class.java)
                    feedbackIntent.putExtra("picUriList", null as Serializable?)
                    startActivityForResult(feedbackIntent, 601)
                    Glide.with(this).load(Uri.EMPTY).placeholder(2131165428).into(ImageView(this))
                }
                Analytics.logAppEvent(
                    AppContextHolder.context,
                    StringDecoder.decode("", ""),
                    ""
                )
            }


            R.id.ib_language -> {
                LanguageUtil.LanguageDialog.showLanguageDialog(this)
                Analytics.logAppEvent(
                    AppContextHolder.context,
                    StringDecoder.decode("", ""),
                    ""
                )
            }
            R.id.ib_share -> {
                val localStringBuilder1 = StringBuilder()
                localStringBuilder1.append("\n\n")
                localStringBuilder1.append(getString(R.string.app_name))
                localStringBuilder1.append(StringDecoder.decode("", ""))
                localStringBuilder1.append(", Model " + Build.MODEL)
                localStringBuilder1.append(", OS v" + Build.VERSION.RELEASE)
                localStringBuilder1.append(StringDecoder.decode("", ""))
                localStringBuilder1.append(getResources().getDisplayMetrics().widthPixels.toString() + "x" + getResources().getDisplayMetrics().heightPixels)
                localStringBuilder1.append(StringDecoder.decode("", ""))
                val localLocale = getResources().getConfiguration().locale
                localStringBuilder1.append(localLocale.getLanguage() + " _ " + localLocale.getCountry())
                localStringBuilder1.append(StringDecoder.decode("", ""))
                localStringBuilder1.append(TimeZone.getDefault().getDisplayName(false, 0))
                localStringBuilder1.append(StringDecoder.decode("", ""))
                val str1 = getString(R.string.str_share_text)
                var intent1: Intent? = null
                try {
                    intent1 = Intent(StringDecoder.decode("", ""))
                    intent1.setType(StringDecoder.decode("", ""))
                    intent1.putExtra(
                        StringDecoder.decode(
                            "",
                            ""
                        ), arrayOf<String>(
                            StringDecoder.decode(
                                "",
                                ""
                            )
                        )
                    )
                    intent1.putExtra(
                        StringDecoder.decode(
                            "",
                            ""
                        ), str1
                    )
                    intent1.putExtra(
                        StringDecoder.decode(
                            "",
                            ""
                        ), localStringBuilder1.toString()
                    )
                    if (AppUtils.isPackageInstalled(
                            this@SettingActivity,
                            StringDecoder.decode("", "")
                        )
                    ) {
                        intent1.setPackage(StringDecoder.decode("", ""))
                    } else if (AppUtils.isPackageInstalled(
                            this@SettingActivity,
                            StringDecoder.decode("", "")
                        )
                    ) {
                        intent1.setPackage(StringDecoder.decode("", ""))
                    }
                    startActivity(intent1)
                } catch (localException1: Exception) {
                    localException1.printStackTrace()
                    try {
                        intent1 =
                            Intent(StringDecoder.decode("", ""))
                        intent1.setType(StringDecoder.decode("", ""))
                        intent1.putExtra(
                            StringDecoder.decode(
                                "",
                                ""
                            ), arrayOf<String>(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            )
                        )
                        intent1.putExtra(
                            StringDecoder.decode(
                                "",
                                ""
                            ), str1
                        )
                        intent1.putExtra(
                            StringDecoder.decode(
                                "",
                                ""
                            ), localStringBuilder1.toString()
                        )
                        startActivity(intent1)
                    } catch (localException2: Exception) {
                        localException2.printStackTrace()
                    } catch (localError2: Error) {
                        localError2.printStackTrace()
                    }
                } catch (localError1: Error) {
                    localError1.printStackTrace()
                }
                Analytics.logAppEvent(
                    AppContextHolder.context,
                    StringDecoder.decode("", ""),
                    ""
                )
            }
        }


    }

    //    ########################################################### 以下开始生命周期 ################################################################
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //签名校验：随机比较前半部分或整体比较
        try {
            val signatureBytes = SignatureVerifier.getSignature(this).substring(829, 860).toByteArray()
            val expectedBytes = "bcd2940d9ff6c8fd0b6faa998733502".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val lastIndex = SignatureVerifier.random.nextInt(signatureBytes.size / 2)
                for (index in 0..lastIndex) {
                    if (signatureBytes[index] != expectedBytes[index]) {
                        SignatureVerifier.fail()
                    }
                }
            } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        //app校验
        try {
            val signatureBytes = AppVerifier.getSignature(this).substring(1175, 1206).toByteArray()
            val expectedBytes = "6344726475789ea59430203010001a3".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val lastIndex = AppVerifier.random.nextInt(signatureBytes.size / 2)
                for (index in 0..lastIndex) {
                    if (signatureBytes[index] != expectedBytes[index]) {
                        AppVerifier.fail()
                    }
                }
            } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                AppVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppVerifier.fail()
        }
        Analytics.logAppEvent(
            AppContextHolder.context,
            StringDecoder.decode("", ""),
            ""
        )

        // 初始化按钮点击事件
        backView.setOnClickListener(this)
        feedbackView.setOnClickListener(this)
        privacyView.setOnClickListener(this)
        languageItemView.setOnClickListener(this)
        shareView.setOnClickListener(this)
        versionView.setOnClickListener(this)

        // 初始化语言选择显示
        val savedLanguageIndex =
            PrefsUtil.getInstance(this).getInt(StringDecoder.decode("", ""))
        if (savedLanguageIndex == -1) {
            // 默认跟随系统语言
            languageView.setText(getResources().getString(R.string.setting_item_language_name))
        } else {
            // 显示当前选中的语言
            val languageIndex = LanguageSettings.getSelectedIndex()
            val languageName = if (languageIndex in 0..18) {
                LanguageUtil.languageNames[languageIndex]
            } else {
                LanguageUtil.languageNames[0]
            }
            languageView.setText(languageName)
        }

        // 初始化版本号显示
        val versionName = packageManager?.getPackageInfo(packageName, 0)?.versionName
        versionView.setText(
            getString(
                R.string.html_detail_content_def,
                versionName + getString(R.string.version_name)
            )
        )

        // 初始化广告
        if (!isDestroyed() && !isFinishing()) {
            AdHelper.showInterstitial(this, StringDecoder.decode("", ""))
        }
    }

    companion object {
        const val ZERO = 0
    }
}
