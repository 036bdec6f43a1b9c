/*
 * Abstract wrapper whose only state is one public, mutable value of type V, set by the
 * constructor.
 */
package app.common;

public abstract class ValueHolder<V> {
    public V value;

    public ValueHolder(V value) {
        this.value = value;
    }
}
