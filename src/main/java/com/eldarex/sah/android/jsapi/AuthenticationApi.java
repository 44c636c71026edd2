/*
 * Exposes authentication state to JavaScript and lets it request sign-in. getInitJson reports the
 * current state under the service path. onActivate subscribes a handler to the provider's
 * authentication signal, plus one to its token signal when the provider is also an
 * EntitlementService. Each dispatch sends a fresh update through sendUpdate. getUpdateJson builds
 * every payload.
 */
package com.eldarex.sah.android.jsapi;

import android.app.Activity;

import com.eldarex.sah.android.LibraryActivity;
import com.eldarex.sah.android.MainApplication;
import com.eldarex.sah.android.auth.AuthenticationProvider;
import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.entitlement.EntitlementService;
import com.eldarex.sah.android.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AuthenticationApi extends JsApiService 
{
	private AuthenticationProvider _authenticationProvider;
	private Signal.Handler<Boolean> _authenticationChangedHandler = null;
	private Signal.Handler<String> _tokenChangedHandler = null;
	
	@Inject
	AuthenticationApi(AuthenticationProvider authenticationProvider)
	{
		_authenticationProvider = authenticationProvider;
	}
	
	@Override
	public String getName() 
	{
		return "authenticationService";
	}
	
	@Override
	public JSONObject onActivate() 
	{
		_authenticationChangedHandler = new Signal.Handler<Boolean>() 
		{
			@Override
			public void onDispatch(Boolean authState) 
			{
				try 
				{
					// A null path leaves "path" out, since JSONObject.put drops a key whose value
					// is null. The state comes from the signal, not from the provider.
					sendUpdate(getUpdateJson(null, authState));
				} 
				catch (JSONException e) {
					DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
				}
			}
		};
		_authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);

		// Token and user name are read only through EntitlementService. Other providers get no
		// token handler, and their updates carry empty strings for both.
		if (_authenticationProvider instanceof EntitlementService) 
		{
			_tokenChangedHandler = new Signal.Handler<String>() 
			{
				@Override
				public void onDispatch(String token) 
				{
					try 
					{
						// authState is null here, so the update holds only "token". The dispatched
						// value is unused; the token is reread from the service.
						sendUpdate(getTokenUpdateJson(null));
					} 
					catch (JSONException e) 
					{
						DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
					}
				}
			};
			((EntitlementService) _authenticationProvider)
					.getTokenChangedChangedSignal().add(_tokenChangedHandler);
		}

		return super.onActivate();
	}
	
	@Override
	protected JSONObject getInitJson() 
	{
		JSONObject json = null;
		try 
		{
			// Passes the service name, so the init JSON carries "path" while handler updates do
			// not.
			json = getUpdateJson( getName(), _authenticationProvider.isAuthenticated());
        } 
		catch (JSONException e) 
        {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
		return json;
	}

	/**
	 * The JavaScript interface can call a single method: displaySignIn. 
	 * The function has no parameters.
	 */
	@Override
	protected void call(JsApiAction action)
	{
		try
		{
			String method = action.data.getString("method");			
			
			// Any other method is ignored without logging.
			if ( method.equals("displaySignIn"))
			{
				// Nothing happens if the user is already authenticated or the current activity is
				// not a LibraryActivity.
				if ( !_authenticationProvider.isAuthenticated())
				{
					final Activity currentActivity = MainApplication.getCurrentActivity();
					if (currentActivity instanceof LibraryActivity) 
                    {
                        // runOnUiThread runs showAuthentication on the activity's UI thread.
                        // currentActivity is final so the anonymous Runnable can capture it.
                        currentActivity.runOnUiThread(new Runnable() 
                        {
                            @Override
                            public void run() 
                            {
                            	((LibraryActivity) currentActivity).showAuthentication();
                            }
                        });
                    }
				}	
			}
			
		} catch (JSONException e)
		{
			DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
	}
	
	private JSONObject getTokenUpdateJson(String path) 
			throws JSONException
	{
		return getUpdateJson(path, null);
	}

	/**
	 * With authState set, the update holds "isUserAuthenticated", "userName" and "token"; with it
	 * null, only "token" is written. A signed-out non-entitlement provider gives
	 * {"isUserAuthenticated":false,"userName":"","token":""}. A null token or user name becomes
	 * "".
	 */
	private JSONObject getUpdateJson(String path, Boolean authState) 
			throws JSONException {
		JSONObject jsonObject = new JSONObject();
		JSONObject updateJsonObject = new JSONObject();

		String token = null;
		String username = null;
		if (_authenticationProvider instanceof EntitlementService) 
		{
			EntitlementService entitlementService = ((EntitlementService) _authenticationProvider);
			token = entitlementService.getToken();
			username = entitlementService.getUserName();
		}

		jsonObject.put("path", path);

		if (authState != null) 
		{
			updateJsonObject.put("isUserAuthenticated", authState);
			updateJsonObject.put("userName", (username != null) ? username : "");
		}
		updateJsonObject.put("token", (token != null) ? token : "");

		jsonObject.put("update", updateJsonObject);

		return jsonObject;
	}


}
