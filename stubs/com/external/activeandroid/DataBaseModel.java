// Stand-in for ActiveAndroid's model base class (not served by any registry): the Protocol beans
// and packets extend it and fill themselves from the server's JSON; nothing is stored in a database.
package com.external.activeandroid;

import org.json.JSONException;
import org.json.JSONObject;

public class DataBaseModel {
	public void fromJson(JSONObject json) throws JSONException {
	}
}
