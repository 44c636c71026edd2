/*
 * Pairs a source object with a changed property's name; only the name has a getter.
 */
package com.eldarex.sah.android.model;

public class PropertyChange<T>
{
    private final T _source;
    private final String _propertyName;

    public PropertyChange(T source, String propertyName)
    {
        _source = source;
        _propertyName = propertyName;
    }

    public String getPropertyName()
    {
        return _propertyName;
    }
}
