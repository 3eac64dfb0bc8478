/*
 * Base class with a protected constructor that always passes 0 to CountedBase.
 */
package app.sequence

import base.CountedBase

open class DefaultBase protected constructor() : CountedBase(0)
