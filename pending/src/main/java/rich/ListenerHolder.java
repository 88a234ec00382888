/*
 * Lazily creates one shared ListenerHolder whose config and dispatcher fields are left for callers
 * to set; getInstance uses double-checked locking on the volatile instance field.
 */
package rich;

public class ListenerHolder {
	public static volatile ListenerHolder instance;
	public AuthViewConfig.Builder config;
	public ThemeHelper dispatcher;
	
	public static ListenerHolder getInstance() {
		if (instance == null) {
			synchronized (ListenerHolder.class) {
				if (instance == null) {
					ListenerHolder holder = new ListenerHolder();
					holder.config = null;
					instance = holder;
				}
			}
		}
		return instance;
	}
}
