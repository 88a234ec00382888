/*
 * A CallbackHolder that only carries a settable ModelCallback field.
 */
package rich;

import com.rich.oauth.callback.ModelCallback;

public class LoginCallbackHolder implements CallbackHolder {

	public ModelCallback callback;
}
