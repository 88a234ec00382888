/*
 * Holds a ModelCallback as a PolicyListener; it declares no methods of its own.
 */
package rich;

import com.rich.oauth.callback.ModelCallback;

public class ClickListener implements PolicyListener
{
  public final ModelCallback callback;

  public ClickListener(ModelCallback paramModelCallback)
  {
    callback = paramModelCallback;
  }
}
