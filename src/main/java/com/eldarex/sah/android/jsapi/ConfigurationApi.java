package com.eldarex.sah.android.jsapi;

import android.net.Uri;

import com.google.common.base.Strings;
import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.utils.DeviceUtils;
import com.eldarex.sah.android.utils.ExternalIntentHandler;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationApi extends JsApiService
{
	private DeviceUtils _deviceUtils;
	private ExternalIntentHandler _externalIntentHandler;
	
	@Inject
	public ConfigurationApi( DeviceUtils deviceUtils, ExternalIntentHandler externalIntentHandler)
	{
		_deviceUtils = deviceUtils;
		_externalIntentHandler = externalIntentHandler;
	}
	
	@Override
	public String getName()
	{
		return "configurationService";
	}

	@Override
	protected JSONObject getInitJson()
	{
		JSONObject json = null;
		try
		{
			json = new JSONObject();			
			JSONObject updateJson = new JSONObject();
			
			json.put( "path", getName());
			// The three values are the app id, the app's marketing version and the viewer version.
			updateJson.put( "applicationID", _deviceUtils.getApplicationId());
			updateJson.put( "applicationVersion", _deviceUtils.getMarketingVersion());
			updateJson.put( "adobeApplicationVersion", MainApplication.VIEWER_VERSION.toString());
			json.put( "update", updateJson);
			

		} catch (JSONException e)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			json = null;
		}

		return json;
	}

	/**
	 * JavaScript can call just one method: canOpenURL. 
	 * It receives two parameters, "url" and "callbackId", and sends back 
	 * the same callbackId along with the result (Boolean) telling whether 
	 * the url can be opened.
	 *
	 * The callbackId links the result to the JavaScript callback that waits 
	 * for it, so that different calls don't get mixed up.
	 */
	@Override
	protected void call(JsApiAction action)
	{
		try
		{
			String method = action.data.getString("method");
			
			if ( method.equals("canOpenURL"))
			{
				// getString throws when "url" or "callbackId" is absent. The catch then logs, and
				// JavaScript never gets a reply for that callback.
				String url = action.data.getString("url");
				String callbackId = action.data.getString("callbackId");
				
				// An empty url or callbackId also means no reply is sent.
				if ( !Strings.isNullOrEmpty( url) &&
						!Strings.isNullOrEmpty( callbackId))
				{
					JSONObject json = new JSONObject();
					JSONObject updateJson = new JSONObject();
					//callbackId is parameter received by native viewer  
					//with the canOpenURL call and it is important to send it 
					//back to JS to identify the JS callback for the URL result
					updateJson.put( "callbackId", callbackId);
					updateJson.put( "urlCanBeOpened", canUrlBeOpened( url));
					json.put( "update", updateJson);
					// This reply has no "path". JavaScript matches it by callbackId alone.
					sendUpdate( json);
				}			
			}
			else
				DpsLog.w( DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
			
		} catch (JSONException e)
		{
			DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
	}
	
	/**
	 * Any exception from parsing or from the handler check reports false instead of failing the
	 * call.
	 */
	private boolean canUrlBeOpened( String url)
	{
        boolean canUrlBeOpened = false;
        try
        {
            Uri uri = Uri.parse( url);
            canUrlBeOpened = _externalIntentHandler.canHandleUri( uri);
        }
        catch(Exception e)
        {
            // a url that can't be handled is reported as not openable
        }

		return canUrlBeOpened;
	}
}
