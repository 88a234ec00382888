/*
 * Holds one response outcome: either a JSON object with its success callback, or an AuthError.
 * Each constructor leaves the other side null, and handled starts false.
 */
package rich;

import callback.JsonSuccessCallback;

import org.json.JSONObject;

public class ResponseResult {
  public boolean handled = false;
  public final Object json;
  public final JsonSuccessCallback callback;
  public final AuthError error;

  public ResponseResult(JSONObject obj, JsonSuccessCallback callback) {
    this.json = obj;
    this.callback = callback;
    this.error = null;
  }

  public ResponseResult(AuthError error) {
    this.json = null;
    this.callback = null;
    this.error = error;
  }

  public interface ResponseCallback {
    void onResponse(Object json);
  }

  public interface ErrorCallback {
    void onError(AuthError error);
  }
}
