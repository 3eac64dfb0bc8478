/*
 * Base for fragments that inflate the layout given by getLayoutResId without attaching it to the
 * container, log their creation, and keep the inflated view in rootView for findView lookups.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.logging.LogWriter
import app.theme.ThemeManager

abstract class BaseFragment : Fragment() {

    lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogWriter.logAsync("onCreateFragment: ${this.javaClass.simpleName}", "activity")
        val activity = activity
        if (activity != null) {
            ThemeManager.getInstance(activity).theme
        }

        return inflater.inflate(getLayoutResId(), container, false).also { view ->
            rootView = view
        }
    }

    abstract fun getLayoutResId(): Int

    /**
     * Typed lookup in rootView. Calling it before onCreateView has run throws, because the
     * lateinit rootView is not yet set. The cast to T is unchecked.
     */
    fun <T : View> findView(id: Int): T {
        return rootView.findViewById<T>(id)
    }

}
