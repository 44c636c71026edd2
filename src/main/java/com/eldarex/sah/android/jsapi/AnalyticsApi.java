/*
 * Bridges analytics requests from JavaScript to the injected TrackerService. getInitJson sends
 * only the service path. call reads "method", the "event" object and its "variables" object, then
 * picks one of two TrackerService methods. Custom events go through getCustomEventType, which
 * turns an event name into a TrackEventType or null.
 */
package com.eldarex.sah.android.jsapi;

import com.eldarex.sah.android.analytics.PurchaseType;
import com.eldarex.sah.android.analytics.TrackEventType;
import com.eldarex.sah.android.analytics.TrackerService;
import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dagger builds one instance per object graph through the injected constructor.
 */
@Singleton
public class AnalyticsApi extends JsApiService
{
	/**
	 * Set once in the constructor; call uses it for every tracking request.
	 */
	TrackerService _trackerService;
	
	@Inject
	AnalyticsApi(TrackerService trackerService)
	{
		_trackerService = trackerService;
	}
	
	@Override
	public String getName() 
	{
		// Also sent as the "path" value of the init JSON.
		return "analyticsService";
	}

	@Override
	protected JSONObject getInitJson() 
	{
		// On JSONException the result is reset to null instead of returning a half-built object.
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("path", getName());
        } catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			json = null;
        }
		return json;
	}

	/**
	 * Supported methods:
	 *  "trackPurchaseStart"
	 *  "trackPurchaseComplete"
	 *  "trackCustomEvent" (the event type is read from "analyticsEvent" of the "event" object)
	 *  
	 * The tracked data is read from the "variables" object inside "event":
	 *  "entitlementCategory", "productId", "folioManifestId", "purchasePrice",
	 *  "screenId", "stackId", "stackTitle" and "customVariable1" to "customVariable10".
	 * Variables are not mandatory; missing ones are tracked as empty strings.
	 */
	@Override
	protected void call(JsApiAction action)
	{
		try
		{
			// getString and getJSONObject throw JSONException when a key is missing or has the
			// wrong type. An action lacking "method", "event" or "variables" therefore ends in the
			// catch below and tracks nothing.
			String method = action.data.getString("method");			
			JSONObject eventObject = action.data.getJSONObject("event");
			// Variables are read before the method is checked. So an unsupported method with no
			// "variables" object is logged by the catch, not by the unsupported-method warning.
			JSONObject variableObject = eventObject.getJSONObject( "variables");
			
			// Both purchase branches pass the same arguments except the event type and the sixth
			// argument. Start sends "" there, while complete sends "purchasePrice", e.g. "4.99"
			// from {"purchasePrice":"4.99"}. optString gives "" for any absent key.
			if ( method.equals("trackPurchaseStart"))
				_trackerService.trackFolioPurchaseExtra(TrackEventType.FOLIO_PURCHASE_START, 
						PurchaseType.fromString( variableObject.optString( "entitlementCategory")), 
						variableObject.optString( "productId"), 
						"", 
						variableObject.optString( "folioManifestId"), 
						"", 
						null, 
						null, 
						variableObject.optString( "screenId"), 
						variableObject.optString( "stackId"), 
						variableObject.optString("stackTitle"), 
						variableObject.optString( "customVariable1"), 
						variableObject.optString( "customVariable2"), 
						variableObject.optString( "customVariable3"), 
						variableObject.optString( "customVariable4"), 
						variableObject.optString( "customVariable5"), 
						variableObject.optString( "customVariable6"), 
						variableObject.optString( "customVariable7"), 
						variableObject.optString( "customVariable8"), 
						variableObject.optString( "customVariable9"), 
						variableObject.optString( "customVariable10"));
			else if ( method.equals("trackPurchaseComplete"))
				_trackerService.trackFolioPurchaseExtra(TrackEventType.FOLIO_PURCHASE_COMPLETE, 
						PurchaseType.fromString( variableObject.optString( "entitlementCategory")), 
						variableObject.optString( "productId"), 
						"", 
						variableObject.optString( "folioManifestId"), 
						variableObject.optString( "purchasePrice"), 
						null, 
						null, 
						variableObject.optString( "screenId"), 
						variableObject.optString( "stackId"), 
						variableObject.optString( "stackTitle"), 
						variableObject.optString( "customVariable1"), 
						variableObject.optString( "customVariable2"), 
						variableObject.optString( "customVariable3"), 
						variableObject.optString( "customVariable4"), 
						variableObject.optString( "customVariable5"), 
						variableObject.optString( "customVariable6"), 
						variableObject.optString( "customVariable7"), 
						variableObject.optString( "customVariable8"), 
						variableObject.optString( "customVariable9"), 
						variableObject.optString( "customVariable10"));
			else if ( method.equals("trackCustomEvent"))
			{
				// optString returns "" when "analyticsEvent" is absent, and "" maps to no type.
				TrackEventType type = getCustomEventType( eventObject.optString( "analyticsEvent"));
				// An unrecognised name such as "customEvent11" yields null, and the event is
				// dropped without any log entry.
				if ( type != null)
					_trackerService.trackCustom( type, 
								variableObject.optString( "productId"), 
								variableObject.optString( "folioManifestId"), 
								variableObject.optString( "purchasePrice"), 
								variableObject.optString( "screenId"), 
								variableObject.optString( "stackId"), 
								variableObject.optString( "stackTitle"), 
								variableObject.optString( "customVariable1"), 
								variableObject.optString( "customVariable2"), 
								variableObject.optString( "customVariable3"), 
								variableObject.optString( "customVariable4"), 
								variableObject.optString( "customVariable5"), 
								variableObject.optString( "customVariable6"), 
								variableObject.optString( "customVariable7"), 
								variableObject.optString( "customVariable8"), 
								variableObject.optString( "customVariable9"), 
								variableObject.optString( "customVariable10"));
			}	
			else
				DpsLog.w( DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
			
		} catch (JSONException e)
		{
			// Reached for any missing or mistyped key in the action, not only a missing "method".
			DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
	}

	/**
	 * Maps the exact, case-sensitive names "customEvent1" to "customEvent10" onto CUSTOM_EVENT1 to
	 * CUSTOM_EVENT10. Any other string, or null, returns null.
	 */
	private TrackEventType getCustomEventType( String analyticsEvent)
	{
		TrackEventType type = null;
		if ( analyticsEvent != null)
		{
			if ( analyticsEvent.equals( "customEvent1"))
				type = TrackEventType.CUSTOM_EVENT1;
			else if ( analyticsEvent.equals( "customEvent2"))
				type = TrackEventType.CUSTOM_EVENT2;
			else if ( analyticsEvent.equals( "customEvent3"))
				type = TrackEventType.CUSTOM_EVENT3;
			else if ( analyticsEvent.equals( "customEvent4"))
				type = TrackEventType.CUSTOM_EVENT4;
			else if ( analyticsEvent.equals( "customEvent5"))
				type = TrackEventType.CUSTOM_EVENT5;
			else if ( analyticsEvent.equals( "customEvent6"))
				type = TrackEventType.CUSTOM_EVENT6;
			else if ( analyticsEvent.equals( "customEvent7"))
				type = TrackEventType.CUSTOM_EVENT7;
			else if ( analyticsEvent.equals( "customEvent8"))
				type = TrackEventType.CUSTOM_EVENT8;
			else if ( analyticsEvent.equals( "customEvent9"))
				type = TrackEventType.CUSTOM_EVENT9;
			else if ( analyticsEvent.equals( "customEvent10"))
				type = TrackEventType.CUSTOM_EVENT10;
		}
		return type;
	}


}
