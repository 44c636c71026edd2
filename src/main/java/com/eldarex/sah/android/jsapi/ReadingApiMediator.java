/*
 * Exposes seven injected Java services to the WebView's JavaScript by putting each into the
 * inherited _services map under the name its getName returns, and supplies the ready and actions
 * event names for this mediator. If two services return the same name, the later put replaces the
 * earlier service.
 */
package com.eldarex.sah.android.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

/**
 * <p>
 * Mediator allows java-side services to be accessible by javascript
 * </p>
 */
public class ReadingApiMediator extends JsApiMediator {
	@Inject
	ReadingApi _readingApi;
	@Inject
	TransactionApi _transactionApi;
	@Inject
	DeviceApi _deviceApi;
	@Inject
	ConfigurationApi _configurationApi;
	@Inject
	AnalyticsApi _analyticsApi;
	@Inject
	DialogApi _dialogApi;
	@Inject
	FolioDataApi _folioDataApi;

	public ReadingApiMediator(WebView webView) {
		super(webView);
		_services.put(_readingApi.getName(), _readingApi);
		_services.put(_transactionApi.getName(), _transactionApi);
		_services.put(_dialogApi.getName(), _dialogApi);
		_services.put(_deviceApi.getName(), _deviceApi);
		_services.put(_configurationApi.getName(), _configurationApi);
		_services.put(_analyticsApi.getName(), _analyticsApi);
		_services.put(_folioDataApi.getName(), _folioDataApi);
	}

	@Override
	protected String getJsApiReadyEventType() {
		return "ReadingAPIReady";
	}

	@Override
	protected String getJsApiActionsEventType() {
		return "ReadingAPIActions";
	}

}
