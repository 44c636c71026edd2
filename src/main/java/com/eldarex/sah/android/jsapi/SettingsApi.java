/*
 * Bridges analytics settings to JavaScript under the path settingsService. getInitJson reports
 * whether tracking is enabled, and onActivate subscribes to the tracker's enabled signal so each
 * later change is pushed as an analytics update. call handles requests from the script:
 * displaySettingsDialog opens the settings screen over the current activity, and any other method
 * name is logged and ignored.
 */
package com.eldarex.sah.android.jsapi;

import android.app.Activity;
import android.content.Intent;

import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.analytics.TrackerService;
import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.library.settings.SettingsActivity;
import com.eldarex.sah.android.signal.Signal;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * This is a JavaScript API service. This class will be exposed via a {@link JsApiMediator} under the path
 * <pre>path:"settingsService"</pre>
 * </p>
 */
public class SettingsApi extends JsApiService {
	private TrackerService _trackerService;
	private Signal.Handler<Boolean> _changeHandler = null;

	@Inject
	public SettingsApi(TrackerService trackerService) {
		_trackerService = trackerService;
	}

	@Override
	public String getName() {
		return "settingsService";
	}

	@Override
	protected JSONObject getInitJson() {
		// Reset to null if building the JSON fails, so the caller gets null rather than a
		// half-filled message.
		JSONObject initMsgJson = null;
		try {
			initMsgJson = new JSONObject();
			JSONObject updateJson = new JSONObject();
			initMsgJson.put("path", getName());

			// setup analytic service
			JSONObject analyticsJson = new JSONObject();
			// Builds {path, update: {analytics: {update: {isEnabled, isSupported}}}}; for example,
			// a disabled tracker gives isEnabled false with isSupported true.
			analyticsJson.put("isEnabled", _trackerService.getTrackerEnabled());
			analyticsJson.put("isSupported", true);
			JSONObject analyticsJsonWrapper = new JSONObject();
			analyticsJsonWrapper.put("update", analyticsJson);
			updateJson.put("analytics", analyticsJsonWrapper);
			initMsgJson.put("update", updateJson);
		}
		catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			initMsgJson = null;
		}

		return initMsgJson;
	}

	@Override
	protected void call(JsApiAction action) {
		try {
			JSONObject jsonObject = action.data;
			// getString throws JSONException when the data has no method key, and the catch below
			// logs that as a warning.
			String method = jsonObject.getString("method");
			if(method.equals("displaySettingsDialog")) {
				Activity currentActivity = MainApplication.getCurrentActivity();
				Intent intent = new Intent(currentActivity, SettingsActivity.class);
				// REORDER_TO_FRONT brings an existing settings activity forward instead of
				// stacking a second copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				currentActivity.startActivityForResult(intent, 0);
			}
			else {
				DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
			}
		}
		catch (JSONException e) {
			DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
	}

	@Override
	public JSONObject onActivate() {
		// Each call builds a new handler and adds it to the signal; the field keeps only the
		// latest one.
		_changeHandler = new Signal.Handler<Boolean>() {
			public void onDispatch(Boolean isEnabled) {
				JSONObject updateJson = new JSONObject();
				JSONObject analyticsJsonWrapper = new JSONObject();
				try {
					updateJson.put("path", getName());
					analyticsJsonWrapper.put("isEnabled", isEnabled);
					updateJson.put("update", analyticsJsonWrapper);
					sendUpdate(updateJson, "analytics");
				}
				catch (JSONException e) {
					DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
				}
			}
		};
		_trackerService.getTrackerEnabledSignal().add(_changeHandler);
		return super.onActivate();
	}
}
