/*
 * Turns an AuthError into a JSON failure string for the init callback. With no error detail, it
 * sends code 81010 and a fixed hint to open mobile data. Otherwise it sends code 50004 with the
 * error message, followed by the toString text of the error and of its detail.
 */
package rich;

import com.rich.oauth.callback.InitResultCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.util.JsonBuildUtil;

public class InitErrorHandler implements ResponseResult.ErrorCallback {

  public final InitResultCallback callback;

  public InitErrorHandler(RichAuth.InitCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onError(AuthError authError) {
    ErrorDetail errorDetail = authError.detail;
    callback.initResultFailure(errorDetail == null
        ? JsonBuildUtil.getJsonString(81010, "初始化接口失败，请打开移动网络，并稍后进行登录")
        : JsonBuildUtil.getJsonString(50004, new StringBuilder().append("初始化接口失败：").append(authError.getMessage()).toString())
           + authError.toString() + errorDetail.toString());
  }
}
