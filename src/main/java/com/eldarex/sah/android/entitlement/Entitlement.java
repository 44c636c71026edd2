/*
 * Describes one entitlement by product id, type, subscriber id and subscriber type. equals,
 * hashCode and toString all use the same four public fields, and any of them may be null. Two
 * instances are equal exactly when all four fields match, so an instance works as a set or map key
 * as long as its fields are not changed after it is inserted.
 */
package com.eldarex.sah.android.entitlement;

import com.google.common.base.Objects;
import com.google.common.base.MoreObjects;

public class Entitlement
{
    public String productId = null;
    public String type = null;
    public String subscriberId = null;
    public String subscriberType = null;

    @Override
    public String toString()
    {
        return MoreObjects.toStringHelper(this).add("productId", productId)
                .add("type", type)
                .add("subscriberId", subscriberId)
                .add("subscriberType", subscriberType)
                .toString();
    }


    @Override
    public int hashCode()
    {
        return Objects.hashCode(productId, type, subscriberId, subscriberType);
    }


    @Override
    public boolean equals(Object object)
    {
        boolean result = false;
        // instanceof returns false for null and also accepts subclasses of Entitlement.
        if (object instanceof Entitlement)
        {
            Entitlement other = (Entitlement)object;

            result = Objects.equal(productId, other.productId) &&
                    Objects.equal(type, other.type) &&
                    Objects.equal(subscriberId, other.subscriberId) &&
                    Objects.equal(subscriberType, other.subscriberType);
        }

        return result;
    }
}
