/*
 * A one-argument function that ignores its argument and, by kind, either returns what the owning
 * SupplierAction produces or refreshes the owning search activity's adapter and returns the unit
 * instance.
 */
package app.sequence

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.SearchActivity

import core.NoOpUnit

import functions.ResourceBooleanFunction

import lambdas.SupplierAction

class SelectorAction(val owner : Any?, val kind : Int) : ResourceBooleanFunction {
    override fun invoke(value: Any?): Any? {
        when(kind)
        {
            0 -> {
                return (owner as SupplierAction).invoke()

            }
            else ->
            {
                (owner as SearchActivity).mAdapter!!.notifyDataSetChanged()
                return NoOpUnit.INSTANCE
            }
        }
    }


}
