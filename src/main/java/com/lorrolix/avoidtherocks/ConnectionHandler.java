/*
 * Callback that is handed a JSONObject together with a success flag.
 */
package com.lorrolix.avoidtherocks;

import org.json.JSONObject;

public interface ConnectionHandler
{
	void onResponse(JSONObject jsonObject, boolean success);
}
