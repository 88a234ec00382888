/*
 * Forwards each interface call to the LoginListener in listener, under a different name for e, f,
 * h, i and j (e goes to f, f to h, h to e, i to j, j to i). Most methods skip the call when
 * listener is null, but a, b and h call it unconditionally, so listener must be set before those
 * run.
 */
package rich;

import android.content.Context;

import com.cmic.gen.sdk.view.GenLoginAuthActivity$d;
import com.rich.oauth.callback.LoginListener;
import com.rich.oauth.callback.ModelCallback;

public class LoginCallbackAdapter implements LoginStateListener, ModelCallback {
	public LoginCallbackHolder holder;
	public LoginListener listener;

	@Override
	public final void a(Context context) {
		listener.a(context);
	}

	@Override
	public final void b(Context context) {
		listener.b(context);
	}

	@Override
	public final void c(Context context) {
		if (listener != null) {
			listener.c(context);
		}
	}

	@Override
	public final void d(Context context, GenLoginAuthActivity$d d) {
		if (listener != null) {
			listener.d(context, d);
		}
	}

	@Override
	public final void e(Context context) {
		if (listener != null) {
			listener.f(context);
		}
	}

	@Override
	public final void f(String str) {
		if (listener != null) {
			listener.h(str);
		}
	}

	@Override
	public final void g(String str) {
		if (listener != null) {
			listener.g(str);
		}
	}

	@Override
	public final void h(boolean z) {
		listener.e(z);
	}

	/**
	 * The string argument is dropped because listener.j takes none.
	 */
	@Override
	public final void i(String s) {
		if (listener != null) {
			listener.j();
		}
	}

	@Override
	public final void j(String s) {
		if (listener != null) {
			listener.i(s);
		}
	}

}
