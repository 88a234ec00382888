/*
 * Holds a ModelCallback as a UiCallback; it declares no methods of its own.
 */
package rich;

import com.rich.oauth.callback.ModelCallback;

public class CustomUiListener implements UiCallback
{
  public final ModelCallback callback;

  public CustomUiListener(ModelCallback paramModelCallback)
  {
    callback = paramModelCallback;
  }
}
