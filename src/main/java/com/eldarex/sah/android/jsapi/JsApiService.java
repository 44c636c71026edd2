package com.eldarex.sah.android.jsapi;

import com.eldarex.sah.android.debug.log.DpsLog;
import com.eldarex.sah.android.debug.log.DpsLogCategory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A native service that a page's script reaches through a JsApiMediator, under the name it
 * reports. Its updates go once to every mediator that has activated it and not been destroyed.
 */
public abstract class JsApiService
{
    private final Set<JsApiMediator> _mediators = new CopyOnWriteArraySet<JsApiMediator>();
    private boolean _activated;

    public abstract String getName();

    /**
     * The service's state for the page; by default only its path.
     */
    protected JSONObject getInitJson()
    {
        JSONObject json = null;
        try
        {
            json = new JSONObject();
            json.put("path", getName());
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
        return json;
    }

    /**
     * By default no method is supported.
     */
    protected void call(JsApiAction action)
    {
        try
        {
            action.data.getString("method");
            DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
        }
        catch (JSONException e)
        {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    /**
     * Called when a page that the mediator serves is ready; returns the init JSON.
     */
    public JSONObject onActivate()
    {
        return getInitJson();
    }

    /**
     * Activates the service for a ready page. Only the first activation adds the service's
     * handlers, so that each update reaches each attached page once; later readies get the init
     * JSON alone.
     */
    JSONObject activate()
    {
        if (_activated)
        {
            return getInitJson();
        }
        _activated = true;
        return onActivate();
    }

    void attach(JsApiMediator mediator)
    {
        _mediators.add(mediator);
    }

    void detach(JsApiMediator mediator)
    {
        _mediators.remove(mediator);
    }

    public void sendUpdate(JSONObject update)
    {
        for (JsApiMediator mediator : _mediators)
        {
            mediator.sendActionsEvent(update);
        }
    }

    /**
     * Sends the update's "update" object nested under the property, as the init JSON nests it:
     * {"path":p,"update":{property:{"update":...}}}.
     */
    public void sendUpdate(JSONObject update, String property)
    {
        try
        {
            JSONObject nested = new JSONObject();
            nested.put(property, new JSONObject().put("update", update.opt("update")));
            JSONObject json = new JSONObject();
            json.put("path", update.opt("path"));
            json.put("update", nested);
            sendUpdate(json);
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }
}
