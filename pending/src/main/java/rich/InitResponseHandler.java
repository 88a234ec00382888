/*
 * Parses an init response JSONObject into an InitResponseBean and passes it to the init callback.
 * A status of "0" is reported as success, and any other status becomes a failure JSON string.
 */
package rich;

import android.text.TextUtils;
import android.util.Log;

import com.rich.oauth.callback.InitResultCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.util.JsonBuildUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InitResponseHandler implements ResponseResult.ResponseCallback {

  public final InitResultCallback callback;
  public final AuthInitializer owner;

  public InitResponseHandler(AuthInitializer authInitializer, RichAuth.InitCallback callback) {
    this.owner = authInitializer;
    this.callback = callback;
  }

  @Override
  public final void onResponse(Object response) {
    JSONObject result = (JSONObject) response;

    if (result == null) {
      callback.initResultFailure(JsonBuildUtil.getJsonString(55557, "初始化接口obj为null"));
    } else {
      InitResponseBean initBean = new InitResponseBean();
      initBean.status = result.optString("status");
      initBean.msg = result.optString("msg");
      JSONArray infoArray = result.optJSONArray("info");
      ArrayList<InitResponseBean.AppInfo> appInfos = initBean.info = new ArrayList<>();
      // optJSONArray returns null when info is missing or not an array, and info is then left as
      // an empty list.
      if (infoArray != null) {
        for (int i = 0; i < infoArray.length(); i++) {
          InitResponseBean.AppInfo appInfo = new InitResponseBean.AppInfo();
          // Each info element must be a JSON object. For any other element optJSONObject returns
          // null, and the next read throws NullPointerException.
          JSONObject infoObject = infoArray.optJSONObject(i);
          appInfo.appId = infoObject.optString("appId");
          appInfo.appSecret = infoObject.optString("appSecret");
          appInfo.serviceType = infoObject.optInt("serviceType");
          appInfo.rsaKey = infoObject.optString("rsaKey");
          appInfos.add(appInfo);
        }
      }
      // optString returns "" when status is absent, so only a status whose text is exactly "0"
      // counts as success.
      if ("0".equals(initBean.status)) {
        callback.initResultSuccess(initBean);
        Log.e("RichAuth", "callback.initResultSuccess(initBean)");
      } else {
        String status = result.optString("status");
        // A non-empty status becomes the error code, so "1001" yields code 1001, and a non-numeric
        // status makes Integer.parseInt throw NumberFormatException. A missing status falls back
        // to code 50016.
        if (!TextUtils.isEmpty(status)) {
          callback.initResultFailure(JsonBuildUtil.getJsonString(Integer.parseInt(status), result.optString("msg")));
          Log.e("RichAuth", "!TextUtils.isEmpty(status)");
        } else {
          callback.initResultFailure(JsonBuildUtil.getJsonString(50016, result.optString("msg")));
          Log.e("RichAuth", "JsonBuildUtil.getJsonString(50016");
        }
      }
    }
  }
}
