/*
 * Sends device and network facts to JavaScript. getInitJson reports, under the service path, the
 * device id, OS, device name, whether a purchasing service exists, online state and network type.
 * onActivate subscribes a handler to the network change signal, which resends online state and
 * network type on each change.
 */
package com.eldarex.sah.android.jsapi;

import android.net.NetworkInfo;
import android.os.Build;

import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;
import com.eldarex.sah.android.purchasing.PurchasingServiceFactory;
import com.eldarex.sah.android.signal.Signal;
import com.eldarex.sah.android.utils.DeviceUtils;
import com.eldarex.sah.android.utils.NetworkType;
import com.eldarex.sah.android.utils.NetworkUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class DeviceApi extends JsApiService 
{
    DeviceUtils _deviceUtils;
    NetworkUtils _networkUtils;
	PurchasingServiceFactory _purchasingServiceFactory;

    private Signal.Handler<NetworkInfo> _networkChangeHandler = null;

    @Inject
    DeviceApi(DeviceUtils deviceUtils, NetworkUtils networkUtils, PurchasingServiceFactory purchasingServiceFactory) 
    {
        _deviceUtils = deviceUtils;
        _networkUtils = networkUtils;
		_purchasingServiceFactory = purchasingServiceFactory;
    }

    @Override
    public String getName() 
    {
        return "deviceService";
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
			updateJson.put("deviceId", _deviceUtils.getDeviceId());
			// Build.VERSION.RELEASE is the platform's user-visible version string, here prefixed
			// with "Android ".
			updateJson.put("os", "Android " + Build.VERSION.RELEASE);
			updateJson.put("deviceName", _deviceUtils.getDeviceName());
			// True only when the factory returns a non-null purchasing service.
			updateJson.put("isPurchasingEnabled", _purchasingServiceFactory.getPurchasingService() != null);
			updateJson.put("isOnline", _networkUtils.isOnline());
	        updateJson.put("networkType", NetworkType.getNetworkType( _networkUtils.getNetworkInfo()).toString());
	        // Carries the same value as "deviceId".
	        updateJson.put("omnitureVisitorId", _deviceUtils.getDeviceId());
	        json.put( "update", updateJson);
        } 
		catch (JSONException e) 
        {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			json = null;
        }
		return json;
    }

    @Override
    public JSONObject onActivate() 
    {
    	_networkChangeHandler = new Signal.Handler<NetworkInfo>() 
    	{
			@Override
			public void onDispatch(NetworkInfo networkInfo) 
			{
				JSONObject json = new JSONObject();
				JSONObject updateJson = new JSONObject();
				// A null NetworkInfo counts as offline, as does one that is not connected.
				boolean isOnline = (networkInfo != null && networkInfo.isConnected());
				
				try 
				{
					// When offline the type is forced to UNKNOWN, so a null networkInfo never
					// reaches getNetworkType.
					updateJson.put("networkType",
							(isOnline ? NetworkType.getNetworkType( networkInfo) : NetworkType.UNKNOWN).toString());
					updateJson.put("isOnline", isOnline);
					json.put("update", updateJson);
				} catch (JSONException e) 
				{
					DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
				}

				// Unlike the init JSON, this update has no "path" key.
				sendUpdate(json);
			}
        };
        _networkUtils.getNetworkChangedSignal().add(_networkChangeHandler);
        return super.onActivate();
    }
}
