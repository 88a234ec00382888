/*
 * Reads resultCode, token and resultDesc from a JSON result; both branches end with throw null,
 * raised as a NullPointerException.
 */
package rich;

import com.rich.oauth.util.JsonBuildUtil;

import org.json.JSONObject;

public class TokenResultHandler implements JsonResultCallback {

	@Override
	public final void onJsonResult(JSONObject params) {
		int resultCode = params.optInt("resultCode");
		params.optString("token");
		if (resultCode == 103000) {
			throw null;
		} else {
			JsonBuildUtil.a(resultCode, params.optString("resultDesc"));
			throw null;
		}
	}
}
