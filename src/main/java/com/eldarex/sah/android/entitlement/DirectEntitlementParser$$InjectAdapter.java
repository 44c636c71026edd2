/*
 * Builds DirectEntitlementParser through its no-argument constructor and then fills its members
 * through the binding for its superclass, BaseXmlParser. The linker calls attach first to resolve
 * that supertype binding. After that, get constructs an instance and hands it to injectMembers,
 * which delegates to the supertype binding.
 */
package com.eldarex.sah.android.entitlement;

import com.eldarex.sah.android.utils.BaseXmlParser;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding of {@link DirectEntitlementParser} to a constructor with JIT.
 */
public final class DirectEntitlementParser$$InjectAdapter extends Binding<DirectEntitlementParser>
        implements MembersInjector<DirectEntitlementParser>, Provider<DirectEntitlementParser> {
    private Binding<BaseXmlParser> supertype;

    public DirectEntitlementParser$$InjectAdapter() {
        super("com.eldarex.sah.android.entitlement.DirectEntitlementParser", "members/com.eldarex.sah.android.entitlement.DirectEntitlementParser", true, DirectEntitlementParser.class);
    }

    @Override
    public void attach(Linker linker) {
        supertype = (Binding<BaseXmlParser>) linker.requestBinding("members/com.eldarex.sah.android.utils.BaseXmlParser", DirectEntitlementParser.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The supertype is listed only as a members-injection dependency, since the constructor
        // takes no arguments and so there are no get dependencies.
        injectMembersBindings.add(supertype);
    }

    @Override
    public DirectEntitlementParser get() {
        DirectEntitlementParser result = new DirectEntitlementParser();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(DirectEntitlementParser object) {
        // Only the members declared on BaseXmlParser are injected, because DirectEntitlementParser
        // declares no fields of its own.
        supertype.injectMembers(object);
    }
}
