/*
 * Callback interface whose single method receives a parsed JSONObject.
 */
package rich;

import org.json.JSONObject;

public interface JsonResultCallback {

  void onJsonResult(JSONObject json);
}
