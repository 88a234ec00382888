/*
 * Adapts a StateListener to a ModelCallback: each onChanged value goes unchanged to callback.h.
 */
package rich;

import com.rich.oauth.callback.ModelCallback;

public class BooleanModelCallback implements StateListener {
	public final ModelCallback callback;

	public BooleanModelCallback(ModelCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onChanged(boolean z) {
		this.callback.h(z);
	}
}
