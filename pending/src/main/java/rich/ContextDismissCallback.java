/*
 * A CheckedListener that passes each Context it receives to the wrapped ModelCallback's e method,
 * with no check or change.
 */
package rich;

import android.content.Context;

import com.rich.oauth.callback.ModelCallback;

public class ContextDismissCallback implements CheckedListener
{
  public final ModelCallback callback;

  public ContextDismissCallback(ModelCallback paramModelCallback)
  {
    callback = paramModelCallback;
  }

  @Override
  public final void onEvent(Context paramContext)
  {
    callback.e(paramContext);
  }
}
