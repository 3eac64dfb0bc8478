package app.systembar

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.functions.ResourceFunction
import app.theme.ThemeManager
import app.view.ViewGroupUtils
import bravania.shareapps.filetransfer.shareit.bluetooth.R
import bravania.shareapps.filetransfer.shareit.bluetooth.utils.debug.DebugPanelActivity

/**
 * [Dialog] base that sizes its window, styles the system bars and pads its content view
 * for the window insets.
 */
abstract class ThemedDialog(context: Context) : Dialog(context, R.style.ThemedDialog) {

    /** Implementation should apply the appropriate layout params to the window based on the dialog style. */
    abstract fun applyLayout()

    /** Implementation should apply the appropriate system bars theming based on the dialog style. */
    abstract fun applyWindowStyle(window: Window)

    /** Implementation should apply appropriate padding to passed view (content view). */
    abstract fun applyPadding(view: View, insets: Insets)

    open val isDebugDialog: Boolean
        get() = this is DebugPanelActivity

    override fun onStart() {
        super.onStart()
        applyLayout()
        window?.let { window ->
            applyWindowStyle(window)
            if (isDebugDialog) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
            val contentView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
            if (contentView != null && contentView.childCount > 0) {
                val firstChild = ViewGroupUtils.getFirstChild(contentView)
                ViewCompat.setOnApplyWindowInsetsListener(firstChild) { view, windowInsets ->
                    applyPadding(view, windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()))
                    windowInsets
                }
                ViewCompat.requestApplyInsets(firstChild)
            }
        }
    }

    /** [ThemedDialog] specifically for bottom aligned dialogs. */
    open class BottomDialog(context: Context) : ThemedDialog(context) {

        final override fun applyLayout() {
            val window = window ?: return
            val layoutParams = window.attributes
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.dimAmount = DIM_AMOUNT
            layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window.setAttributes(layoutParams)
        }

        final override fun applyWindowStyle(window: Window) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val getIconOrName = ThemeManager.getInstance(window.context).isDark
            val navBarColor = when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O ->
                    ContextCompat.getColor(window.context, R.color.dialogColorTertiary)

                else -> Color.TRANSPARENT
            }
            // Apply appropriate styling based on our preference.
            when {
                getIconOrName -> window.applyStyles(
                    SystemBarStyle(
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        2,
                        MultiCaseFunction<Resources, Boolean>(0)
                    ),
                    SystemBarStyle(navBarColor, navBarColor, 2, MultiCaseFunction<Resources, Boolean>(0))
                )

                else -> window.applyStyles(
                    SystemBarStyle(
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        1,
                        ResourceFunction(1)
                    ),
                    SystemBarStyle(Color.LTGRAY, Color.LTGRAY, 1, ResourceFunction(1))
                )
            }
        }

        override fun applyPadding(view: View, insets: Insets) {
            view.setPadding(insets.left, 0, insets.right, insets.bottom)
        }
    }

    /** [ThemedDialog] specifically for dialogs centered on screen. */
    open class CenterDialog(context: Context) : ThemedDialog(context) {

        final override fun applyLayout() {
            val window = window ?: return
            val layoutParams = window.attributes
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            layoutParams.dimAmount = DIM_AMOUNT
            layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window.setAttributes(layoutParams)
        }

        final override fun applyWindowStyle(window: Window) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val getIconOrName = ThemeManager.getInstance(window.context).isDark
            window.applyStyles(
                SystemBarStyle(Color.TRANSPARENT, Color.TRANSPARENT, 0, ConstantBoolFunction(getIconOrName)),
                SystemBarStyle(Color.TRANSPARENT, Color.TRANSPARENT, 0, ConstantBoolFunction2(getIconOrName))
            )
        }

        final override fun applyPadding(view: View, insets: Insets) {
            val margin = view.resources.getDimensionPixelSize(R.dimen.space_16)
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = insets.left + margin
            params.rightMargin = insets.right + margin
            view.layoutParams = params
        }
    }

    private companion object {
        /** Dim amount to set on dialogs that are showing. */
        private const val DIM_AMOUNT = 0.4f
    }
}
