/*
 * Holds one lazily created, process-wide AuthManager whose state starts at 1, with a public slot
 * for an activity listener.
 */
package rich;

import com.cmic.gen.sdk.view.GenLoginAuthActivity$j;

public class AuthManager {
    public static volatile AuthManager instance;

    public static AuthManager getInstance() {
        if (instance == null)
            synchronized (AuthManager.class) {
                if (instance == null) {
                 // The instance is fully set up before the volatile write publishes it, so other
                 // threads never see state 0.
                 AuthManager manager = new AuthManager();
                 manager.state = 1;
                 instance = manager;
            }
        }
        return instance;
    }
    
    
    public GenLoginAuthActivity$j activityListener;

    public int state;
    
    public interface Listener {

    }
}
