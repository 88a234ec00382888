/*
 * Lazily creates one process-wide holder for the system ConnectivityManager, using double-checked
 * locking on the volatile instance.
 */
package rich;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkHelper {

	public static volatile NetworkHelper instance;
	public ConnectivityManager connectivityManager;

	public interface NetworkSwitchCallback {

	}

	/**
	 * Only the first call's context is used; if getSystemService throws, the trace is printed and
	 * the instance is still published with a null connectivityManager.
	 */
	public static NetworkHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (NetworkHelper.class) {
				if (instance == null) {
					NetworkHelper helper = new NetworkHelper();
					try {
						helper.connectivityManager = (ConnectivityManager) context
								.getSystemService(Context.CONNECTIVITY_SERVICE);
					} catch (Exception e) {
						e.printStackTrace();
					}
					instance = helper;
				}
			}
		}
		return instance;
	}


}
