package bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug

import bravania.shareapps.filetransfer.shareit.bluetooth.R
import app.base.ThemedActivity
import app.fenmevik.ActionClickListener
import app.fenmevik.AdConfigSelectionListener
import app.fenmevik.CheckedChainListener
import app.fenmevik.ClearTestDevicesClickListener
import app.fenmevik.DebugAdBeanClickListener
import app.fenmevik.DebugAdCheckListener
import app.fenmevik.DebugAdClickListener
import app.fenmevik.DebugAdDialogClickListener
import app.fenmevik.DebugAdFlagListener
import app.fenmevik.DebugAdInitClickListener
import app.fenmevik.DebugAdLabelSupplier
import app.fenmevik.DebugAdMessageClickListener
import app.fenmevik.DebugAdNavClickListener
import app.fenmevik.DebugAdPrefListener
import app.fenmevik.DebugAdSecondFlagListener
import app.fenmevik.DebugAdSwitchSupplier
import app.fenmevik.DebugAdTestDialogClickListener
import app.fenmevik.DebugAdViewSupplier
import app.fenmevik.LazyTextInitA
import app.fenmevik.LazyTextInitB
import app.fenmevik.LazyTextInitD
import app.fenmevik.LazyViewProvider
import strings.StringDecoder
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar

class DebugAdActivity : ThemedActivity() {

    companion object ConstantsHolder {
        /** The companion as the Java listeners read it: `DebugAdActivity.constantsHolder`. */
        @JvmField
        val constantsHolder: ConstantsHolder = this

        @JvmField
        val firstRowLabel = StringDecoder.decode("", "")
        @JvmField
        val secondRowLabel = StringDecoder.decode("", "")
        @JvmField
        val eighthRowLabel = StringDecoder.decode("", "")
        @JvmField
        val thirdRowLabel = StringDecoder.decode("", "")
        @JvmField
        val fourthRowLabel = StringDecoder.decode("", "")
        @JvmField
        val fifthRowLabel = StringDecoder.decode("", "")
        @JvmField
        val sixthRowLabel = StringDecoder.decode("", "")
        @JvmField
        val seventhRowLabel = StringDecoder.decode("", "")

        var thirdSelection = StringDecoder.decode("", "")
        @JvmField
        val thirdNames = arrayOf(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
        )
        @JvmField
        val thirdKeys = arrayOf(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
        )
        @JvmField
        val thirdChecked = booleanArrayOf(false,false,false,false,false,false)
        var ninthSelection = StringDecoder.decode("", "")
        @JvmField
        val ninthNames = arrayOf(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
        )
        @JvmField
        val ninthKeys = arrayOf(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
        )
        @JvmField
        val ninthChecked = booleanArrayOf(false,false,false,false,false,false)
        var secondSelection = StringDecoder.decode("", "")
        @JvmField
        val secondNames = arrayOf(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
        )
        @JvmField
        val secondKeys = arrayOf(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", "")
        )
        @JvmField
        val secondChecked = booleanArrayOf(false,false,false,false,false,false,false)
        var firstSelection = StringDecoder.decode("", "")
        @JvmField
        val firstNames = arrayOf(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
        )
        @JvmField
        val firstKeys = arrayOf(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        @JvmField
        val firstChecked = booleanArrayOf(false,false,false,false,false,false)
        var fourthSelection = StringDecoder.decode("", "")
        @JvmField
        val fourthNames = arrayOf(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
        )
        @JvmField
        val fourthKeys = arrayOf(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        @JvmField
        val fourthChecked = booleanArrayOf(false,false,false,false,false,false)
        var fifthSelection = StringDecoder.decode("", "")
        @JvmField
        val fifthNames = arrayOf(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
        )
        @JvmField
        val fifthKeys = arrayOf(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
        )
        @JvmField
        val fifthChecked = booleanArrayOf(false,false,false,false,false,false)
        @JvmField
        val modeNames = arrayOf(
            StringDecoder.decode("", ""), StringDecoder.decode("", "")
        )
        var seventhSelection = StringDecoder.decode("", "")
        @JvmField
        val seventhNames = arrayOf(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
        )
        @JvmField
        val seventhKeys = arrayOf(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
        )
        @JvmField
        val seventhChecked = booleanArrayOf(false,false,false,false,false,false)
        var eighthSelection = StringDecoder.decode("", "")
        @JvmField
        val eighthNames = arrayOf(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
        )
        @JvmField
        val eighthKeys = arrayOf(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
        )
        @JvmField
        val eighthChecked = booleanArrayOf(false,false,false,false,false,false)

        // The names the app/fenmevik listeners use for the same rows: the option sets A..H, the
        // mode labels, and the eight multi-choice rows, which in row order edit the full,
        // receive-finish, card, banner, top-banner, send-finish, share-success and backup-success
        // ad configs (the dialog title names the row).
        @JvmField
        val optionNamesA = thirdNames
        @JvmField
        val optionCheckedA = thirdChecked
        @JvmField
        val optionKeysA = thirdKeys
        @JvmField
        val optionNamesB = ninthNames
        @JvmField
        val optionCheckedB = ninthChecked
        @JvmField
        val optionKeysB = ninthKeys
        @JvmField
        val optionNamesC = secondNames
        @JvmField
        val optionCheckedC = secondChecked
        @JvmField
        val optionKeysC = secondKeys
        @JvmField
        val optionNamesD = firstNames
        @JvmField
        val optionCheckedD = firstChecked
        @JvmField
        val optionKeysD = firstKeys
        @JvmField
        val optionNamesE = fourthNames
        @JvmField
        val optionCheckedE = fourthChecked
        @JvmField
        val optionKeysE = fourthKeys
        @JvmField
        val optionNamesF = fifthNames
        @JvmField
        val optionCheckedF = fifthChecked
        @JvmField
        val optionKeysF = fifthKeys
        @JvmField
        val optionNamesG = seventhNames
        @JvmField
        val optionCheckedG = seventhChecked
        @JvmField
        val optionKeysG = seventhKeys
        @JvmField
        val optionNamesH = eighthNames
        @JvmField
        val optionCheckedH = eighthChecked
        @JvmField
        val optionKeysH = eighthKeys
        @JvmField
        val stateLabels = modeNames
        val KEY_FULL_AD: String get() = firstRowLabel
        var fullAdConfig: String
            get() = firstSelection
            set(value) { firstSelection = value }
        val KEY_RECEIVE_FINISH_AD: String get() = secondRowLabel
        var receiveFinishAdConfig: String
            get() = secondSelection
            set(value) { secondSelection = value }
        val KEY_CARD_AD: String get() = thirdRowLabel
        var cardAdConfig: String
            get() = thirdSelection
            set(value) { thirdSelection = value }
        val KEY_BANNER_AD: String get() = fourthRowLabel
        var bannerAdConfig: String
            get() = fourthSelection
            set(value) { fourthSelection = value }
        val KEY_TOP_BANNER_AD: String get() = fifthRowLabel
        var topBannerAdConfig: String
            get() = fifthSelection
            set(value) { fifthSelection = value }
        val KEY_SEND_FINISH_AD: String get() = sixthRowLabel
        var sendFinishAdConfig: String
            get() = seventhSelection
            set(value) { seventhSelection = value }
        val KEY_SHARE_SUCCESS_AD: String get() = seventhRowLabel
        var shareSuccessAdConfig: String
            get() = eighthSelection
            set(value) { eighthSelection = value }
        val KEY_BACKUP_SUCCESS_AD: String get() = eighthRowLabel
        var backupSuccessAdConfig: String
            get() = ninthSelection
            set(value) { ninthSelection = value }

        // Joins the names whose flag is set, separated by commas
        fun joinChecked(names: Array<String>, checked: BooleanArray): String {
            val sb = StringBuilder()
            for (j in names.indices) {
                if (checked[j]) {
                    sb.append(names[j]).append(StringDecoder.decode("", ""))
                }
            }
            if (sb.isNotEmpty() && sb[sb.length - 1] == ',') sb.deleteCharAt(sb.length - 1)
            return sb.toString()
        }
    }

    val toolbarLazy = lazy(DebugAdViewSupplier(this, 0))
    var rowView1: View? = null
    var rowView2: View? = null
    var rowView3: View? = null
    var rowView4: View? = null
    var rowView5: View? = null
    var rowView6: View? = null
    var rowView7: View? = null
    var rowView8: View? = null
    var rowView9: View? = null
    var valueText1: TextView? = null
    var valueText2: TextView? = null
    var valueText3: TextView? = null
    var valueText4: TextView? = null
    var valueText5: TextView? = null
    var valueText6: TextView? = null
    var valueText7: TextView? = null
    var valueText8: TextView? = null
    var valueText9: TextView? = null
    val switchLazyA = lazy(DebugAdSwitchSupplier(this, 0))
    val switchLazyB = lazy(DebugAdLabelSupplier(this, 0))
    val switchLazyC = lazy(DebugAdViewSupplier(this, 1))
    val textLazyA = lazy(LazyTextInitA(this, 0))
    val textLazyB = lazy(LazyTextInitB(this, 0))
    val textLazyC = lazy(DebugAdSwitchSupplier(this, 1))
    val textLazyD = lazy(LazyViewProvider(this, 0))
    val textLazyE = lazy(LazyTextInitD(this, 0))
    val textLazyF = lazy(DebugAdLabelSupplier(this, 1))
    var firstCheckBox: CheckBox? = null
    var secondCheckBox: CheckBox? = null

    // -1 means the mode is taken from the stored debug flag
    @JvmField
    var modeIndex = -1

    fun refreshValueTexts() = refreshValues()

    fun refreshValues() {
        valueText1?.text = joinChecked(firstNames, firstChecked)
        valueText2?.text = joinChecked(secondNames, secondChecked)
        valueText3?.text = joinChecked(thirdNames, thirdChecked)
        valueText4?.text = joinChecked(fourthNames, fourthChecked)
        valueText5?.text = joinChecked(fifthNames, fifthChecked)
        valueText6?.text = modeNames[if (modeIndex != -1) modeIndex else if (DebugPrefs.holder.getInstance(this).debugFlag) 0 else 1]
        valueText7?.text = joinChecked(seventhNames, seventhChecked)
        valueText8?.text = joinChecked(eighthNames, eighthChecked)
        valueText9?.text = joinChecked(ninthNames, ninthChecked)
    }

    fun showMultiChoiceDialog(titleKey: String, choiceItems: Array<String>, flags: BooleanArray, keys: Array<String>) {
        AlertDialog.Builder(this)
            .setMultiChoiceItems(choiceItems, flags, AdConfigSelectionListener(flags, keys, titleKey, this@DebugAdActivity))
            .create().show()
    }

    override fun getLayoutId() = R.layout.activity_debug_ad

    override fun enableEdgeToEdge() {
        val navBarColor = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ContextCompat.getColor(this, R.color.debug_nav_btn_bg)
        } else {
            0
        }
        enableEdgeToEdge(SystemBarStyle.light(0, 0), SystemBarStyle.light(0, navBarColor))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firstSelection = DebugPrefs.holder.getInstance(this).primaryValue ?: ""
        thirdSelection = DebugPrefs.holder.getInstance(this).secondaryValue ?: ""
        DebugPrefs.holder.getInstance(this)
        secondSelection = ""
        DebugPrefs.holder.getInstance(this)
        ninthSelection = ""
        fourthSelection = DebugPrefs.holder.getInstance(this).tertiaryValue ?: ""
        fifthSelection = DebugPrefs.holder.getInstance(this).quaternaryValue ?: ""
        DebugPrefs.holder.getInstance(this)
        seventhSelection = ""
        DebugPrefs.holder.getInstance(this)
        eighthSelection = ""
        // Marks each key that the current selection contains
        thirdKeys.forEachIndexed { idx, key -> thirdChecked[idx] = thirdSelection.contains(key, false) }
        secondKeys.forEachIndexed { idx, key -> secondChecked[idx] = secondSelection.contains(key, false) }
        ninthKeys.forEachIndexed { idx, key -> ninthChecked[idx] = ninthSelection.contains(key, false) }
        firstKeys.forEachIndexed { idx, key -> firstChecked[idx] = firstSelection.contains(key, false) }
        fourthKeys.forEachIndexed { idx, key -> fourthChecked[idx] = fourthSelection.contains(key, false) }
        fifthKeys.forEachIndexed { idx, key -> fifthChecked[idx] = fifthSelection.contains(key, false) }
        seventhKeys.forEachIndexed { idx, key -> seventhChecked[idx] = seventhSelection.contains(key, false) }
        eighthKeys.forEachIndexed { idx, key -> eighthChecked[idx] = eighthSelection.contains(key, false) }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            title = StringDecoder.decode("", "")
            setDisplayHomeAsUpEnabled(true)
        }
        rowView1 = findViewById(R.id.row_1)
        rowView2 = findViewById(R.id.row_2)
        rowView3 = findViewById(R.id.row_3)
        rowView4 = findViewById(R.id.row_4)
        rowView5 = findViewById(R.id.row_5)
        rowView6 = findViewById(R.id.row_6)
        rowView7 = findViewById(R.id.row_7)
        rowView8 = findViewById(R.id.row_8)
        rowView9 = findViewById(R.id.row_9)
        val t1 = findViewById<TextView>(R.id.row_title_1)
        val t2 = findViewById<TextView>(R.id.row_title_2)
        val t3 = findViewById<TextView>(R.id.row_title_3)
        val t4 = findViewById<TextView>(R.id.row_title_4)
        val t5 = findViewById<TextView>(R.id.row_title_5)
        val t6 = findViewById<TextView>(R.id.row_title_6)
        val t7 = findViewById<TextView>(R.id.row_title_7)
        val t8 = findViewById<TextView>(R.id.row_title_8)
        t1.setText(firstRowLabel)
        t2.setText(secondRowLabel)
        t3.setText(thirdRowLabel)
        t4.setText(fourthRowLabel)
        t5.setText(fifthRowLabel)
        t6.setText(sixthRowLabel)
        t7.setText(seventhRowLabel)
        t8.setText(eighthRowLabel)
        valueText1 = findViewById(R.id.row_value_1)
        valueText2 = findViewById(R.id.row_value_2)
        valueText3 = findViewById(R.id.row_value_3)
        valueText4 = findViewById(R.id.row_value_4)
        valueText5 = findViewById(R.id.row_value_5)
        valueText6 = findViewById(R.id.row_value_6)
        valueText7 = findViewById(R.id.row_value_7)
        valueText8 = findViewById(R.id.row_value_8)
        valueText9 = findViewById(R.id.row_value_9)
        firstCheckBox = findViewById(R.id.cb_fill_test_dev)
        firstCheckBox?.apply {
            DebugPrefs.holder.getInstance(this@DebugAdActivity)
            isChecked = false
        }
        secondCheckBox = findViewById(R.id.cb_test_ad)
        secondCheckBox?.apply {
            DebugPrefs.holder.getInstance(this@DebugAdActivity)
            isChecked = false
        }
        findViewById<TextView>(R.id.btn_fetch_test_dev).setOnClickListener(DebugAdClickListener(this, 0))
        findViewById<TextView>(R.id.btn_admob).setOnClickListener(DebugAdMessageClickListener(this, 0))
        findViewById<View>(R.id.btn_fan).setOnClickListener(DebugAdDialogClickListener(this, 1))
        findViewById<TextView>(R.id.btn_pickup_show).setOnClickListener(DebugAdNavClickListener(this, 1))
        refreshValues()
        (toolbarLazy.value as LinearLayout?)?.setOnClickListener(DebugAdBeanClickListener(this, 2))
        rowView2?.setOnClickListener(DebugAdMessageClickListener(this, 1))
        rowView9?.setOnClickListener(DebugAdInitClickListener(this, 1))
        rowView3?.setOnClickListener(DebugAdTestDialogClickListener(this, 1))
        rowView4?.setOnClickListener(DebugAdClickListener(this, 2))
        rowView5?.setOnClickListener(DebugAdDialogClickListener(this, 2))
        rowView6?.setOnClickListener(DebugAdDialogClickListener(this, 0))
        rowView7?.setOnClickListener(DebugAdNavClickListener(this, 0))
        rowView8?.setOnClickListener(DebugAdBeanClickListener(this, 0))
        firstCheckBox?.setOnCheckedChangeListener(DebugAdFlagListener(this))
        secondCheckBox?.setOnCheckedChangeListener(DebugAdSecondFlagListener(this))
        (textLazyA.value as TextView).setOnClickListener(DebugAdInitClickListener(this, 0))
        (textLazyB.value as TextView).setOnClickListener(DebugAdTestDialogClickListener(this, 0))
        (textLazyC.value as TextView).setOnClickListener(DebugAdClickListener(this, 1))
        (textLazyD.value as TextView).setOnClickListener(ClearTestDevicesClickListener())
        (textLazyE.value as TextView).setOnClickListener(DebugAdBeanClickListener(this, 1))
        (textLazyF.value as TextView).setOnClickListener(ActionClickListener(this, 0))
        (switchLazyA.value as SwitchCompat).apply {
            isChecked = DebugPrefs.holder.getInstance(this@DebugAdActivity).firstSwitchChecked
            setOnCheckedChangeListener(DebugAdCheckListener(this@DebugAdActivity))
        }
        (switchLazyB.value as SwitchCompat).apply {
            isChecked = DebugPrefs.holder.getInstance(this@DebugAdActivity).secondSwitchChecked
            setOnCheckedChangeListener(CheckedChainListener(this@DebugAdActivity, 0))
        }
        (switchLazyC.value as SwitchCompat).apply {
            isChecked = DebugPrefs.holder.getInstance(this@DebugAdActivity).thirdSwitchChecked
            setOnCheckedChangeListener(DebugAdPrefListener(this@DebugAdActivity))
        }
    }
}
