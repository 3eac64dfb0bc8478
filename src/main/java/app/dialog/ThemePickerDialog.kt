/*
 * Shows a bottom-anchored dialog with three sort choices laid out as left, center and right
 * panels. It highlights the panel picked by mode, using colors and an icon that follow the current
 * ThemeManager theme, and passes a tap to the listener's applySort. Before inflating, onCreateView
 * runs two integrity checks on slices of the string from IntegrityCheck.readSignature, and calls
 * fail() on a mismatch or on any exception. Callers set mode, theme (sortOrder from Java) and
 * listener before showing. onViewCreated reads them once, and onClick combines listener with
 * AppSelectFragment.sortMode.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import app.list.AppSelectFragment
import app.theme.ThemeManager
import app.theme.UnknownModeException
import app.security.IntegrityCheck as SignatureCheckA
import app.security.IntegrityCheck as SignatureCheckB
import app.util.ToastUtil
import strings.StringDecoder

/**
 * The dialog is its own click listener, so all three panels share onClick, which tells them apart
 * by view id.
 */
class ThemePickerDialog : DialogFragment(), View.OnClickListener {

    @JvmField
    var rootView: View? = null
    /**
     * When this is null, onClick returns before dismissing, so a tap leaves the dialog open.
     */
    var listener: AppSelectFragment? = null

    /**
     * Picks the highlighted panel in onViewCreated: 1 is left, 2 is center, 3 is right. Any other
     * value applies no per-mode colors and no icon.
     */
    var mode = 3
    /**
     * Java sees this property as getSortOrder/setSortOrder. In onViewCreated, 100 selects the
     * ic_library_alt_custom icon pair and 101 the ic_strings pair; other values set no icon.
     */
    @get:JvmName("getSortOrder") @set:JvmName("setSortOrder")
    var theme = 100

    /**
     * Each lazy lookup runs once and caches its result, including null. If one is read before
     * onCreateView sets rootView, it stays null for this instance even after inflation.
     */
    val centerPanel: View? by lazy { rootView?.findViewById<View>(R.id.index2_container) }
    val rightPanel: View? by lazy { rootView?.findViewById<View>(R.id.index3_container) }
    val leftPanel: View? by lazy { rootView?.findViewById<View>(R.id.index1_container) }
    val centerLabel: TextView? by lazy { rootView?.findViewById<TextView>(R.id.index2_label) }
    val rightLabel: TextView? by lazy { rootView?.findViewById<TextView>(R.id.index3_label) }
    val leftLabel: TextView? by lazy { rootView?.findViewById<TextView>(R.id.index1_label) }
    val secondIcon: ImageView? by lazy { rootView?.findViewById<ImageView>(R.id.secondIcon) }
    val firstIcon: ImageView? by lazy { rootView?.findViewById<ImageView>(R.id.firstIcon) }
    val thirdIcon: ImageView? by lazy { rootView?.findViewById<ImageView>(R.id.thirdIcon) }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val context = requireContext()
        // Compares a slice of the signature string with the expected hash, either fully or up to a random index
        try {
            // Takes the 31 characters at indices 1569 through 1599, the same length as the
            // constant below. If the string is shorter than 1600, substring throws, and the catch
            // turns that into fail().
            val getSigHashBytes1 = SignatureCheckA.readSignature(context).substring(1569, 1600).toByteArray(Charsets.UTF_8)
            val md51 = "ba3363f1d94235414ba746c2988c9ae".toByteArray(Charsets.UTF_8)
            val now = System.currentTimeMillis()
            // The millisecond clock's parity decides whether this call compares a random-length
            // prefix or the whole slice.
            if (now % 2L == 0L) {
                var diff = 0
                // With 31 bytes, nextInt(15) yields 0 to 14, and the inclusive loop then compares
                // the first 1 to 15 bytes. For example, l = 4 checks indices 0 through 4.
                val l = SignatureCheckA.random.nextInt(getSigHashBytes1.size / 2)
                for (i in 0..l) {
                    // XOR is zero only for equal bytes, and OR keeps any nonzero bit, so diff ends
                    // at 0 only if every compared pair matches.
                    diff = diff or (getSigHashBytes1[i].toInt() xor md51[i].toInt())
                }
                if (diff!=0) SignatureCheckA.fail()
            } else {
                // contentEquals needs equal lengths and equal bytes at every index.
                if (!md51.contentEquals(getSigHashBytes1)) SignatureCheckA.fail()
            }
        } catch (e: Exception) {
            // Any exception counts as a failed check, including one thrown by readSignature,
            // substring or an index past the constant.
            e.printStackTrace()
            SignatureCheckA.fail()
        }
        try {
            // Repeats the first check against a second reader and a different 31-character slice,
            // indices 1742 through 1772.
            val getSigHashBytes2 = SignatureCheckB.readSignature(context).substring(1742, 1773).toByteArray(Charsets.UTF_8)
            val md5v2 = "c53537a062b8168f11e4a61b6f18508".toByteArray(Charsets.UTF_8)
            val now = System.currentTimeMillis()
            if (now % 2L == 0L) {
                var diff = 0
                val l = SignatureCheckB.random.nextInt(getSigHashBytes2.size / 2)
                for (i in 0..l) {
                    diff = diff or (getSigHashBytes2[i].toInt() xor md5v2[i].toInt())
                }
                if (diff!=0) SignatureCheckB.fail()
            } else {
                if (!md5v2.contentEquals(getSigHashBytes2)) SignatureCheckB.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheckB.fail()
        }
        // The no-title feature has to be requested before the dialog's content is set. This runs
        // before the view is returned, which is before the DialogFragment installs it as content.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // attachToRoot is false because the DialogFragment places the returned view in its dialog
        // itself.
        rootView = inflater.inflate(R.layout.dialog_compact_sort_picker, group, false)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog and its window exist. If the fragment runs without a dialog, the
        // !! throws here.
        val window = dialog!!.window
        window!!.setBackgroundDrawableResource(R.color.white)
        // The edited attributes only take effect when they are assigned back to the window. The
        // result is a full-width sheet pinned to the bottom, as tall as its content.
        val attr = window.attributes
        attr.gravity = Gravity.BOTTOM
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attr
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners are attached before the theme checks below, so they stay attached even if
        // UnknownModeException is thrown.
        leftPanel?.setOnClickListener(this)
        rightPanel?.setOnClickListener(this)
        centerPanel?.setOnClickListener(this)
        // This local copy shadows the property, and the icon branches below switch on it.
        val theme = this.theme
        // The three branches mirror each other. The chosen panel gets the selected background and
        // text color. In the light theme the others get white backgrounds, while in the dark theme
        // the chosen label turns white.
        when (mode) {
            1 -> {
                when (ThemeManager.getInstance(requireActivity()).theme) {
                    ThemeManager.Theme.LIGHT -> {
                        leftPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.sort_item_selected_light))
                        rightPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.white))
                        centerPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.white))
                        leftLabel?.setTextColor(requireContext().resources.getColor(R.color.sort_text_selected_light))
                        rightLabel?.setTextColor(requireContext().resources.getColor(R.color.sort_text_light))
                        centerLabel?.setTextColor(requireContext().resources.getColor(R.color.sort_text_light))
                    }
                    ThemeManager.Theme.DARK -> {
                        leftPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.sort_item_selected_dark))
                        rightPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.sort_item_dark))
                        centerPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.sort_item_dark))
                        leftLabel?.setTextColor(requireContext().resources.getColor(R.color.white))
                        rightLabel?.setTextColor(requireContext().resources.getColor(R.color.sort_text_dark))
                        centerLabel?.setTextColor(requireContext().resources.getColor(R.color.sort_text_dark))
                    }
                    else -> {
                        // A theme other than LIGHT or DARK aborts onViewCreated with this
                        // exception, leaving the panels partly styled.
                        throw UnknownModeException()
                    }
                }
                // Only the chosen panel's icon is set. For example, mode 1 with theme 101 under
                // LIGHT gives firstIcon ic_strings, and the other two icons keep their layout
                // state.
                when (theme) {
                    100 -> {
                        // Each icon branch asks ThemeManager for the theme again instead of
                        // reusing the value read above.
                        when (ThemeManager.getInstance(requireActivity()).theme) {
                            ThemeManager.Theme.LIGHT -> firstIcon?.setBackgroundResource(R.drawable.ic_library_alt_custom)
                            ThemeManager.Theme.DARK -> firstIcon?.setBackgroundResource(R.drawable.ic_library_alt_custom_light)
                            else -> {
                                throw UnknownModeException()
                            }
                        }
                    }
                    101 -> {
                        when (ThemeManager.getInstance(requireActivity()).theme) {
                            ThemeManager.Theme.LIGHT -> firstIcon?.setBackgroundResource(R.drawable.ic_strings)
                            ThemeManager.Theme.DARK -> firstIcon?.setBackgroundResource(R.drawable.ic_strings_light)
                            else -> {
                                throw UnknownModeException()
                            }
                        }
                    }
                }
            }
            // The center panel is chosen; the colors match branch 1 with the panel roles swapped.
            2 -> {
                when (ThemeManager.getInstance(requireActivity()).theme) {
                    ThemeManager.Theme.LIGHT -> {
                        centerPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.sort_item_selected_light))
                        leftPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.white))
                        rightPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.white))
                        leftLabel?.setTextColor(requireContext().resources.getColor(R.color.sort_text_light))
                        rightLabel?.setTextColor(requireContext().resources.getColor(R.color.sort_text_light))
                        centerLabel?.setTextColor(requireContext().resources.getColor(R.color.sort_text_selected_light))
                    }
                    ThemeManager.Theme.DARK -> {
                        centerPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.sort_item_selected_dark))
                        leftPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.sort_item_dark))
                        rightPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.sort_item_dark))
                        leftLabel?.setTextColor(requireContext().resources.getColor(R.color.sort_text_dark))
                        rightLabel?.setTextColor(requireContext().resources.getColor(R.color.sort_text_dark))
                        centerLabel?.setTextColor(requireContext().resources.getColor(R.color.white))
                    }
                    else -> {
                        throw UnknownModeException()
                    }
                }
                when (theme) {
                    100 -> {
                        when (ThemeManager.getInstance(requireActivity()).theme) {
                            ThemeManager.Theme.LIGHT -> secondIcon?.setBackgroundResource(R.drawable.ic_library_alt_custom)
                            ThemeManager.Theme.DARK -> secondIcon?.setBackgroundResource(R.drawable.ic_library_alt_custom_light)
                            else -> {
                                throw UnknownModeException()
                            }
                        }
                    }
                    101 -> {
                        when (ThemeManager.getInstance(requireActivity()).theme) {
                            ThemeManager.Theme.LIGHT -> secondIcon?.setBackgroundResource(R.drawable.ic_strings)
                            ThemeManager.Theme.DARK -> secondIcon?.setBackgroundResource(R.drawable.ic_strings_light)
                            else -> {
                                throw UnknownModeException()
                            }
                        }
                    }
                }
            }
            // The right panel is chosen, which is also what the default mode 3 shows.
            3 -> {
                when (ThemeManager.getInstance(requireActivity()).theme) {
                    ThemeManager.Theme.LIGHT -> {
                        rightPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.sort_item_selected_light))
                        leftPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.white))
                        centerPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.white))
                        leftLabel?.setTextColor(requireContext().resources.getColor(R.color.sort_text_light))
                        rightLabel?.setTextColor(requireContext().resources.getColor(R.color.sort_text_selected_light))
                        centerLabel?.setTextColor(requireContext().resources.getColor(R.color.sort_text_light))
                    }
                    ThemeManager.Theme.DARK -> {
                        rightPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.sort_item_selected_dark))
                        leftPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.sort_item_dark))
                        centerPanel?.setBackgroundColor(requireContext().resources.getColor(R.color.sort_item_dark))
                        leftLabel?.setTextColor(requireContext().resources.getColor(R.color.sort_text_dark))
                        rightLabel?.setTextColor(requireContext().resources.getColor(R.color.white))
                        centerLabel?.setTextColor(requireContext().resources.getColor(R.color.sort_text_dark))
                    }
                    else -> {
                        throw UnknownModeException()
                    }
                }
                when (theme) {
                    100 -> {
                        when (ThemeManager.getInstance(requireActivity()).theme) {
                            ThemeManager.Theme.LIGHT -> thirdIcon?.setBackgroundResource(R.drawable.ic_library_alt_custom)
                            ThemeManager.Theme.DARK -> thirdIcon?.setBackgroundResource(R.drawable.ic_library_alt_custom_light)
                            else -> {
                                throw UnknownModeException()
                            }
                        }
                    }
                    101 -> {
                        when (ThemeManager.getInstance(requireActivity()).theme) {
                            ThemeManager.Theme.LIGHT -> thirdIcon?.setBackgroundResource(R.drawable.ic_strings)
                            ThemeManager.Theme.DARK -> thirdIcon?.setBackgroundResource(R.drawable.ic_strings_light)
                            else -> {
                                throw UnknownModeException()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Returning here also skips dismissAllowingStateLoss, so the dialog stays visible.
        if (listener == null) {
            return
        }
        when (v?.id) {
            R.id.index1_container -> {
                if (listener != null) {
                    // The choice is compared with the shared AppSelectFragment.sortMode, not this
                    // dialog's mode. Tapping the active sort passes false and any other passes
                    // true: with sortMode 2, left gives applySort(1, true) and center gives
                    // applySort(2, false).
                    if (AppSelectFragment.sortMode == 1) {
                        listener!!.applySort(1, false)
                    } else {
                        listener!!.applySort(1, true)
                    }
                }
            }
            R.id.index2_container -> {
                if (listener != null) {
                    if (AppSelectFragment.sortMode == 2) {
                        listener!!.applySort(2, false)
                    } else {
                        listener!!.applySort(2, true)
                    }
                }
            }
            R.id.index3_container -> {
                if (listener != null) {
                    if (AppSelectFragment.sortMode == 3) {
                        listener!!.applySort(3, false)
                    } else {
                        listener!!.applySort(3, true)
                    }
                }
            }
        }
        // Runs after any click once a listener is set, even for an unmatched id. Allowing state
        // loss keeps this from throwing after the host has saved its state.
        dismissAllowingStateLoss()
    }

    /**
     * Replaces the standard show so the transaction is committed with commitAllowingStateLoss,
     * which, unlike commit, does not throw after the FragmentManager has saved state.
     */
    override fun show(fm: FragmentManager, tag: String?) {
        // Sets two boolean fields of a reflectively created instance to false
        try {
            // The class and both field names come from StringDecoder at run time. The class needs
            // a public no-argument constructor. The fields are set on that new instance, not on
            // this dialog.
            val dialog = Class.forName(StringDecoder.decode(
                "Fm5TcldpXHhPZjphNW0KbhguUnBw",
                "7YmD0O13"
            ))
            val instance = dialog.getConstructor().newInstance()
            val fShown = dialog.getDeclaredField(StringDecoder.decode("RW1yaTttD3NGZWQ=", "ki6rnOzT"))
            fShown.isAccessible = true
            fShown[instance] = false
            val fDismissed = dialog.getDeclaredField(StringDecoder.decode("CFNebz9uJHl4ZQ==", "JyJ2cA3w"))
            fDismissed.isAccessible = true
            fDismissed[instance] = false
        } catch (e: Exception) {
            // Failures are only printed, so show always goes on to add the fragment.
            e.printStackTrace()
        }
        // add with only a tag gives the fragment no container, so its view appears solely inside
        // the dialog window.
        val ft = fm.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

}
