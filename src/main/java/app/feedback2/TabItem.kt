package app.feedback2

import android.content.Context
import androidx.fragment.app.Fragment

/** One page of the main screen's tab pager: its title (a string resource) and its fragment. */
class TabItem(@JvmField val titleRes: Int, @JvmField val fragment: Fragment) {

    fun getTitle(context: Context): CharSequence = context.getString(titleRes)
}
