/*
 * Pairs a ModelCallback with a Context as an ItemCallback; both are fixed at construction and no
 * methods are declared.
 */
package rich;

import android.content.Context;

import com.rich.oauth.callback.ModelCallback;

public class ItemListener implements ItemCallback {
	public final ModelCallback callback;
	public final Context context;

	public ItemListener(ModelCallback callback, Context context) {
		this.callback = callback;
		this.context = context;
	}


}
