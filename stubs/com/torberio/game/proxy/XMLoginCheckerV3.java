// Stand-in for the channel SDK's server-side login check (stubs/): no server is asked.
// A user passes with a small JSON of its id and token; no user fails.
package com.torberio.game.proxy;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class XMLoginCheckerV3 {

	public XMLoginCheckerV3(Activity activity) {
	}

	public void fetchDataAndDo(XMUser user, DoAfter<String> doAfter) {
		if (user == null) {
			doAfter.afterFailed("no user signed in", new IllegalStateException("login check without a user"));
			return;
		}
		try {
			JSONObject result = new JSONObject();
			result.put("uid", user.getUserID());
			result.put("token", user.getToken());
			doAfter.afterSuccess(result.toString());
		} catch (JSONException e) {
			doAfter.afterFailed(e.getMessage(), e);
		}
	}
}
