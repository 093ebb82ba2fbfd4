/*
 * Declares one callback method that takes a parsed JSON response object and a ResponseCallback.
 */
package app.network2;

import handlers.ResponseCallback;

import org.json.JSONObject;

public interface JsonResponseListener{
    void onResponse(JSONObject response, ResponseCallback callback);
}
