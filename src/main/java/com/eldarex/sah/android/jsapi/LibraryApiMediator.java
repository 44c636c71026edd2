/*
 * Serves the HTML library page with eight named services, registered in the constructor, and uses
 * LibraryAPIReady and LibraryAPIActions as its event types.
 */
package com.eldarex.sah.android.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

/**
 * The HTML library page's mediator.
 */
public class LibraryApiMediator extends JsApiMediator
{
    @Inject
    LibraryApi _libraryApi;
    @Inject
    TransactionApi _transactionApi;
    @Inject
    DialogApi _dialogApi;
    @Inject
    DeviceApi _deviceApi;
    @Inject
    ConfigurationApi _configurationApi;
    @Inject
    AnalyticsApi _analyticsApi;
    @Inject
    AuthenticationApi _authenticationApi;
    @Inject
    SettingsApi _settingsApi;

    public LibraryApiMediator(WebView webView)
    {
        super(webView);
        // These fields were set by the injection in the base constructor; registering them here,
        // before the page can report ready, stores each service under its getName().
        for (JsApiService service : new JsApiService[]{_libraryApi, _transactionApi, _dialogApi, _deviceApi,
                _configurationApi, _analyticsApi, _authenticationApi, _settingsApi})
        {
            _services.put(service.getName(), service);
        }
    }

    @Override
    protected String getJsApiReadyEventType()
    {
        return "LibraryAPIReady";
    }

    @Override
    protected String getJsApiActionsEventType()
    {
        return "LibraryAPIActions";
    }
}
