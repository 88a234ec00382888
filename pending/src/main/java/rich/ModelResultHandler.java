/*
 * Logs a JSON result at level 6, then routes it by resultCode: 103000 sends the JSON text to
 * callback.f, 200020 makes no callback, and any other code, including a missing one read as 0,
 * sends callback.g a JsonBuildUtil.a result built from the code and resultDesc.
 */
package rich;

import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.util.JsonBuildUtil;
import com.rich.oauth.util.RichLogUtil;

import org.json.JSONObject;

public class ModelResultHandler implements JsonResultCallback {

	public final ModelCallback callback;

	public ModelResultHandler(ModelCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onJsonResult(JSONObject json) {
		Object[] args = new Object[]{json.toString()};
		RichLogUtil.a(6, RichLogUtil.d, args);
		int resultCode = json.optInt("resultCode");
		ModelCallback callback = this.callback;
		if (resultCode != 103000) {
			if (resultCode != 200020) {
				callback.g(JsonBuildUtil.a(resultCode, json.optString("resultDesc")));
			}
		} else {
			callback.f(json.toString());
		}
	}
}
