/*
 * A CheckedListener that passes each Context it receives straight to the wrapped ModelCallback's e
 * method, unchanged.
 */
package rich;

import android.content.Context;

import com.rich.oauth.callback.ModelCallback;

public class ContextFinishCallback implements CheckedListener
{
  public final ModelCallback callback;

  public ContextFinishCallback(ModelCallback paramModelCallback)
  {
    callback = paramModelCallback;
  }

  @Override
  public final void onEvent(Context paramContext)
  {
    callback.e(paramContext);
  }
}
