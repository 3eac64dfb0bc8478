package suppress

import compat.api.ThrowableCompatApi

/** The helper delegate. */
@JvmField
val helper = ThrowableCompatApi()
