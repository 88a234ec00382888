/*
 * Runs a login request: once owner.validate accepts the parameters for loginAuth, it adds the
 * stored phone scrip to the JsonParams held in callback, arms a timeout on owner's handler, and
 * hands the parameters to owner.dispatcher with a ResultCallback that holds the timeout runnable.
 * The phone scrip comes from PhoneScripCache in memory or, failing that, is decrypted from shared
 * preferences and then cached.
 */
package rich;

import android.content.Context;
import android.text.TextUtils;

public class PhoneScripLoginTask extends BaseTask
{
  public final String appId;
  public final String appSecret;
  public final JsonParams callback;
  public final JsonResultCallback handler;
  public final ThemeHelper owner;
  
  /**
   * The context and result holder go to BaseTask; the remaining arguments are kept for run.
   */
  public PhoneScripLoginTask(ThemeHelper paramThemeHelper, Context paramContext, JsonParams paramResultHolder, JsonParams paramJsonParams, String paramString1, String paramString2, ModelResultHandler paramModelResultHandler)
  {
    super(paramContext, paramResultHolder);
    owner = paramThemeHelper;
    callback = paramJsonParams;
    appId = paramString1;
    appSecret = paramString2;
    handler = paramModelResultHandler;
  }
  
  @Override
  public final void run()
  {
    // Nothing is sent and no timeout is posted when validate returns false.
    if (owner.validate(callback, appId, appSecret, "loginAuth", handler))
    {
      ThemeHelper localConfigProvider = owner;
      Context localContext = localConfigProvider.context;
        String localObject;
        // use the cached phone scrip, or restore it from the preferences
        if (TextUtils.isEmpty(PhoneScripCache.phonescrip)) {
            localObject = SpUtils.getString("phonescripcache");
            if (TextUtils.isEmpty(localObject))
            {
                NetLogUtil.log("PhoneScripUtils", "null");
                localObject = null;
            }
            else
            {
                // The cache metadata is restored before decrypting; version defaults to -1 when
                // the ssoconfigs preference is absent.
                PhoneScripCache.startTime = SpUtils.getLong("phonescripstarttime");
                PhoneScripCache.preSimKey = SpUtils.getString("pre_sim_key");
                PhoneScripCache.version = SpUtils.context.getSharedPreferences("ssoconfigs", 0).getInt(SpUtils.buildKey("phonescripversion"), -1);
                String str = null;
                if (!TextUtils.isEmpty(localObject))
                {
                    byte[] localObject2 = CryptoUtils.getKey();
                    if (localObject2 != null) {
                        str = SpUtils.decrypt(localObject, localObject2, CryptoUtils.iv);
                    } else {
                        // With no key, a new one is generated and str stays null, so this run
                        // sends no phonescrip.
                        CryptoUtils.generateKey();
                    }
                }
                // Caching the decrypted value, even null, decides whether the next run reads
                // preferences again.
                PhoneScripCache.phonescrip = str;
                localObject = str;
            }
        }
        else {
            localObject = PhoneScripCache.phonescrip;
        }
        if (!TextUtils.isEmpty(localObject)) {
            callback.putParam("phonescrip", localObject);
        }
      // The timeout is posted before execute, so it is already pending when the ResultCallback
      // receives it.
      ThemeHelper.TimeoutRunnable timeoutRunnable = owner.new TimeoutRunnable(callback);
        owner.handler.postDelayed(timeoutRunnable, owner.timeout);
      ResultCallback resultCallback = new ResultCallback(localConfigProvider, timeoutRunnable);
        owner.dispatcher.execute(callback, resultCallback);
    }
  }
}
