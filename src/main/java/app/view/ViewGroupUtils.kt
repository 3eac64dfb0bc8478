package app.view

import android.view.View
import android.view.ViewGroup

object ViewGroupUtils {

    @JvmStatic
    fun getFirstChild(parent: ViewGroup): View {
        return parent.getChildAt(0) ?: throw IndexOutOfBoundsException("Index: 0, Size: ${parent.childCount}")
    }

}
