package app.observable

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(private var value: V) {
    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}
    open operator fun getValue(thisRef: Any?, property: KProperty<*>): V = value
    open operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }
    override fun toString(): String = "ObservableProperty(value=$value)"
}
