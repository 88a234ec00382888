/*
 * Turns a JSON result into one ModelCallback call: resultCode 103000 sends the whole JSON text to
 * i, and any other code sends j a JsonBuildUtil.a result with a chosen message.
 */
package rich;

import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.util.JsonBuildUtil;

import org.json.JSONObject;

public class ModelErrorHandler implements JsonResultCallback {
	public final ModelCallback callback;

	public ModelErrorHandler(ModelCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onJsonResult(JSONObject json) {
		int resultCode = json.optInt("resultCode");
		int i = 200022;
		int i2 = 200005;
		if (resultCode == 103000) {
			callback.i(json.toString());
		} else {
			// i2 stays 200005 only for that code; e.g. 200022 picks the no-network text, and 500
			// picks resultDesc.
			if (resultCode != 200005) {
				i2 = 200022;
			}
			this.callback.j(JsonBuildUtil.a(resultCode, i2 == 200005 ? "用户未授权（READ_PHONE_STATE）" : resultCode == i ? "无网络" : json.optString("resultDesc")));
		}
	}
}
