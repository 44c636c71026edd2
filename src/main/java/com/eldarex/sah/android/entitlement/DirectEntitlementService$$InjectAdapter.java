/*
 * Creates DirectEntitlementService through its five-argument injected constructor. attach asks the
 * linker for one binding per constructor parameter, each keyed by the parameter type's fully
 * qualified name. getDependencies reports all five as get dependencies. get resolves each binding
 * and passes the results in constructor order. attach must run before get, because the five fields
 * stay null until then.
 */
package com.eldarex.sah.android.entitlement;

import com.eldarex.sah.android.configuration.SettingsService;
import com.eldarex.sah.android.signal.SignalFactory;
import com.eldarex.sah.android.utils.DeviceUtils;
import com.eldarex.sah.android.utils.HttpUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding of {@link DirectEntitlementService} to a constructor with JIT.
 */
public final class DirectEntitlementService$$InjectAdapter extends Binding<DirectEntitlementService>
        implements Provider<DirectEntitlementService> {
    /**
     * Each binding field is filled by attach and read by get.
     */
    private Binding<SignalFactory> signalFactory;
    private Binding<HttpUtils> httpUtils;
    private Binding<SettingsService> settingsService;
    private Binding<DeviceUtils> deviceUtils;
    private Binding<DirectEntitlementParser> xmlParser;

    public DirectEntitlementService$$InjectAdapter() {
        super("com.eldarex.sah.android.entitlement.DirectEntitlementService", "members/com.eldarex.sah.android.entitlement.DirectEntitlementService", true, DirectEntitlementService.class);
    }

    @Override
    public void attach(Linker linker) {
        signalFactory = (Binding<SignalFactory>) linker.requestBinding("com.eldarex.sah.android.signal.SignalFactory", DirectEntitlementService.class);
        httpUtils = (Binding<HttpUtils>) linker.requestBinding("com.eldarex.sah.android.utils.HttpUtils", DirectEntitlementService.class);
        settingsService = (Binding<SettingsService>) linker.requestBinding("com.eldarex.sah.android.configuration.SettingsService", DirectEntitlementService.class);
        deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.eldarex.sah.android.utils.DeviceUtils", DirectEntitlementService.class);
        // This key matches the one that DirectEntitlementParser$$InjectAdapter provides, so the
        // parser comes from that binding.
        xmlParser = (Binding<DirectEntitlementParser>) linker.requestBinding("com.eldarex.sah.android.entitlement.DirectEntitlementParser", DirectEntitlementService.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Nothing goes into injectMembersBindings, because the service receives everything through
        // its constructor and has no injected fields.
        getBindings.add(signalFactory);
        getBindings.add(httpUtils);
        getBindings.add(settingsService);
        getBindings.add(deviceUtils);
        getBindings.add(xmlParser);
    }

    @Override
    public DirectEntitlementService get() {
        // The argument order must match the constructor signature exactly, since the parameters
        // differ only by type.
        return new DirectEntitlementService(signalFactory.get(), httpUtils.get(), settingsService.get(), deviceUtils.get(), xmlParser.get());
    }
}
