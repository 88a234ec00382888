/*
 * Turns an authentication error into a failure callback on the stored phone-number certification
 * callback.
 */
package rich;

import com.rich.oauth.callback.PhoneNumberCertificationCallback;
import com.rich.oauth.util.JsonBuildUtil;

public class CertificationResultHandler implements ResponseResult.ErrorCallback {
    public final PhoneNumberCertificationCallback callback;

    public CertificationResultHandler(CertificationCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(AuthError errorInfo) {
        ErrorDetail errorDetail = errorInfo.detail;
        if (errorDetail == null) {
            JsonBuildUtil.buildErrorJson(55558, "数据解析异常");
            callback.onFailure();
        } else {
            new String(errorDetail.data);
            callback.onFailure();
        }
    }
}
