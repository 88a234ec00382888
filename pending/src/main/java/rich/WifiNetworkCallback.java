/*
 * Network callback that passes an available network to a SwitchListener only when helper's
 * ConnectivityManager reports it as cellular; otherwise, or on any exception, the listener gets
 * null. The callback hands itself along with each result.
 */
package rich;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {

	public final NetworkHelper helper;
	public final NetworkHelper.NetworkSwitchCallback switchCallback;

	public WifiNetworkCallback(NetworkHelper helper, SwitchListener switchCallback) {
		this.helper = helper;
		this.switchCallback = switchCallback;
	}

	@Override
	public final void onAvailable(Network network) {
		SwitchListener callback = (SwitchListener) switchCallback;
		try {
			// only a cellular network is handed on, otherwise the switch is reported with no network
			if (!helper.connectivityManager.getNetworkCapabilities(network).hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
				NetLogUtil.log("WifiNetworkUtils", "切换失败，未开启数据网络");
				network = null;
			}
			callback.onNetworkSwitched(network, this);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onNetworkSwitched(null, this);
		}
	}
}
