/*
 * Copies every entry of the given extras into its own map; the Int constructor starts from
 * CreationExtras.Empty.
 */
package viewmodel

class MutableExtras : CreationExtras {

    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int) : this(CreationExtras.Empty)

    constructor(initialExtras: CreationExtras) : super() {
        map.putAll(initialExtras.map)
    }

}
