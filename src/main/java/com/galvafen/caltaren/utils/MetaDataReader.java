/*
 * Reads string values from the manifest's meta-data, either at application level or for a given
 * activity's component. Each public reader fetches the metadata Bundle through PackageManager,
 * then returns the key's value cast to String. It falls back to a default, empty in the short
 * overloads, when the bundle is missing, the key is absent or the cast fails.
 */
package com.galvafen.caltaren.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public final class MetaDataReader {

    private static final String TAG = "MetaDataReader";

    /**
     * Cannot instantiate this class
     */
    private MetaDataReader() {
    }

    private static Bundle getAppMetaDataBundle(PackageManager packageManager, String applicationPackageName) {
        Bundle bundle = null;
        try {
            ApplicationInfo ai = packageManager.getApplicationInfo(applicationPackageName, 128);
            // metaData is null when no meta-data is declared, which callers treat like a missing
            // key.
            bundle = ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {

            // A package or component that cannot be found is logged and gives a null bundle.
            Log.e(TAG, e.getMessage(), e);
        }
        return bundle;
    }

    private static Bundle getActivityMetaDataBundle(PackageManager packageManager, ComponentName info) {
        Bundle bundle = null;
        try {
            ActivityInfo ai = packageManager.getActivityInfo(info, 128);
            bundle = ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {

            Log.e(TAG, e.getMessage(), e);
        }
        return bundle;
    }

    public static String metaDataStringApp(Context context, String dataKey) {
        return metaDataStringApp(context, dataKey, "");
    }

    public static String metaDataStringApp(Context context, String dataKey, String defaultValue) {
        PackageManager pm = context.getPackageManager();
        Bundle bundle = getAppMetaDataBundle(pm, context.getPackageName());
        if (bundle != null && bundle.containsKey(dataKey)) {
            try {
                // A non-string value such as a number or boolean fails the cast and is logged, and
                // the default is returned; a key mapped to null returns null, not the default.
                return (String) bundle.get(dataKey);
            } catch (Exception e) {

                Log.e(TAG, e.getMessage(), e);
            }
        }
        return defaultValue;
    }

    public static String metaDataStringFromActivity(Activity activity, String dataKey) {
        return metaDataStringFromActivity(activity, dataKey, "");
    }

    public static String metaDataStringFromActivity(Activity activity, String dataKey, String defaultValue) {
        PackageManager pm = activity.getPackageManager();
        // getComponentName names the running activity, so its own manifest entry is read.
        Bundle bundle = getActivityMetaDataBundle(pm, activity.getComponentName());
        if (bundle != null && bundle.containsKey(dataKey)) {
            try {
                // Same cast rules as the application-level reader.
                return (String) bundle.get(dataKey);
            } catch (Exception e) {

                Log.e(TAG, e.getMessage(), e);
            }
        }
        return defaultValue;
    }
}
