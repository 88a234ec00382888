/*
 * Static helpers built on Android 13 (API 33) calls: typed Parcelable reads from a Bundle or from
 * Intent extras, asynchronous reverse geocoding, and back-callback registration. The getters
 * return Object and the to... methods cast from Object, so callers can hold these values without
 * naming the API 33 types.
 */
package compat;

import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;


import com.galvafen.maozhua.api.bean.UserLevelInfo;
import com.galvafen.maozhua.api.business.RealNameAuthResp;
import com.galvafen.miao.ads.pojo.AdConfigPoJo;
import com.galvafen.miao.home.CardData;

/**
 * 兼容的序列化获取
 *
 */
public abstract class Api33Compat {
    /**
     * The typed getParcelable returns null when the key is absent. The emoticon-square,
     * single-chat and group-chat getters all read "card_data", and only the requested class
     * differs.
     */
    public static Object getEmoticonSquareCard(Bundle bundle) {
        return bundle.getParcelable("card_data", CardData.EmoticonSquare.class);
    }

    public static Object getWebCard(Bundle bundle) {
        return bundle.getParcelable("data", CardData.Web.class);
    }

    public static Object getUserLevelInfo(Bundle bundle) {
        return bundle.getParcelable("info", UserLevelInfo.class);
    }

    public static Geocoder.GeocodeListener toGeocodeListener(Object listener) {
        return (Geocoder.GeocodeListener) listener;
    }

    /**
     * Asks for at most one address, and the result reaches the listener asynchronously instead of
     * being returned.
     */
    public static void reverseGeocode(Geocoder geocoder, double lat, double lng, Geocoder.GeocodeListener listener) {
        geocoder.getFromLocation(lat, lng, 1, listener);
    }

    public static OnBackInvokedCallback toBackCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // PRIORITY_OVERLAY lets this callback receive back events ahead of callbacks registered at
        // default priority.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static Object getRealNameAuthResp(Intent intent) {
        return intent.getParcelableExtra("resp", RealNameAuthResp.class);
    }

    public static Object getAdConfig(Intent intent) {
        // The extras key must exactly match the one the sending side used.
        return intent.getParcelableExtra("hks67^*&g", AdConfigPoJo.class);
    }

    public static Object getSingleChatCard(Bundle bundle) {
        return bundle.getParcelable("card_data", CardData.SingleChat.class);
    }

    public static Object getGroupChatCard(Bundle bundle) {
        return bundle.getParcelable("card_data", CardData.GroupChat.class);
    }

    public static Object getTTFeedAdCard(Bundle bundle) {
        return bundle.getParcelable("data", CardData.TTFeedAd.class);
    }

    public static Object getBottleCard(Bundle bundle) {
        return bundle.getParcelable("keyBottleWork", CardData.Bottle.class);
    }
}
