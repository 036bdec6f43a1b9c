/*
 * Holds one value for a Kotlin delegated property, whatever the owner; subclasses can veto a write
 * by overriding canSetValue, which sees the old and new values.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public abstract class PropertyValueDelegate<V> implements PropertyDelegate<Object,V> {

    public V value;

    public PropertyValueDelegate(V initialValue){
        value = initialValue;
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, V value) {

        if(canSetValue(property,this.value,value)==false) return;
        this.value = value;
    }

    @Override
    public V getValue(Object thisRef, KProperty<?> property) {

        return value;
    }

    /**
     * The default accepts every write.
     */
    public boolean canSetValue(KProperty<?> property,V oldValue, V value){

        return true;
    }
}
