/*
 * Contract for a Kotlin property delegate: read and write a value per owner and property.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface PropertyDelegate<T,V> {
    public void setValue(T thisRef, KProperty<?> property, V value);
    public V getValue(T thisRef, KProperty<?> property);
}
