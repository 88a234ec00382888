/*
 * Wraps the Tencent location SDK with one internal locationListener that fans each SDK callback
 * out to a list of caller listeners. Periodic requests add the caller to the list and register
 * locationListener with the manager. Single requests add the caller, then forward the one-shot
 * result through locationListener and drop the caller afterwards. A single fix therefore also
 * reaches periodic listeners. Dispatch iterates a copy, so listeners may add or remove entries
 * during callbacks, and every SDK call uses the BaseApp application instance.
 */
package com.caltaren.wrappers.location.location;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.caltaren.wrappers.location.ITencentLocationOperate;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.LogWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 腾讯定位功能
 */
public class LocationAcquireOperate implements ITencentLocationOperate {

    private static final String        TAG                      = LocationAcquireOperate.class.getName();
    //默认定位最小间隔时间  单位毫秒
    private static final int           DEFAULT_LOCATION_INTERVAL = 10 * 1000;

    //监听
    private List<TencentLocationListener> listeners = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so changes made through it affect later dispatch.
     */
    public List<TencentLocationListener> getListeners() {
        return listeners;
    }

    /**
     * 返回最近一次定位地址
     */
    @Nullable
    public TencentLocation getLastLocation() {
        return TencentLocationManager.getInstance(BaseApp.getInstance())
                .getLastKnownLocation();
    }


    /**
     * 停止监听
     */
    public void removeListener(TencentLocationListener listener) {
        // A null listener is ignored, so null entries left by single requests are not removed
        // here.
        if(listener != null){
            // List.remove drops only the first equal entry; a listener added twice stays
            // registered once.
            listeners.remove(listener);
            TencentLocationManager.getInstance(BaseApp.getInstance())
                    .removeUpdates(listener);
            // The fan-out listener is unregistered only when the list empties; with two periodic
            // subscribers, removing one keeps updates flowing and removing both stops them.
            if (listeners.isEmpty()) {
                TencentLocationManager.getInstance(BaseApp.getInstance())
                        .removeUpdates(locationListener);
            }
        }
    }

    /**
     * 单次定位
     */
    public int startSingleLocation(TencentLocationListener listener) {
        // A null listener is still appended; dispatch skips nulls. The entry is removed once this
        // request's fix has been dispatched.
        listeners.add(listener);
        // The fix is handed to the shared locationListener, which fans out to every listener in
        // the list.
        return TencentLocationManager.getInstance(BaseApp.getInstance())
                .requestSingleFreshLocation(TencentLocationRequest.create(), new TencentLocationListener() {
                    @Override
                    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                        locationListener.onLocationChanged(tencentLocation, error, reason);
                        // Removal comes after dispatch so this caller receives its own fix; it
                        // removes the first equal entry, which for a null listener is the first
                        // null in the list.
                        listeners.remove(listener);
                    }

                    @Override
                    public void onStatusUpdate(String name, int status, String desc) {
                        // Status updates are forwarded without removing the listener; only a
                        // location result ends the single request.
                        locationListener.onStatusUpdate(name, status, desc);
                    }
                }, BaseApp.getInstance().getMainLooper());
    }

    /**
     * 周期定位默认
     */
    public int startLocation(TencentLocationListener listener) {
        // Defaults: direction on, request level 3, 10 s interval, periodic mode.
        return this.startLocation(true, true, 3,
                DEFAULT_LOCATION_INTERVAL, false, listener);
    }

    /**
     * 配置定位
     */
    public int startLocation(boolean allowCache, boolean allowDirection,
                             int requestLevel, int interval,
                             boolean singleLocation, TencentLocationListener listener) {
        // The single path uses a default request, so the direction, level and interval arguments
        // apply only to periodic mode.
        if (singleLocation) {
            //单次定位
            return startSingleLocation(listener);
        } else {
            //周期定位
            TencentLocationRequest request = TencentLocationRequest.create();
            request.setAllowDirection(allowDirection);//可选参数，设置为true则表示返回设备朝向
            request.setRequestLevel(requestLevel);//定位类型
            request.setInterval(interval);//定位间隔

            // Added again on every call, even if already present, so each added entry needs its
            // own removeListener call.
            listeners.add(listener);
            // The manager receives the same locationListener on every call; the SDK's return code
            // is passed back unchanged.
            return TencentLocationManager.getInstance(BaseApp.getInstance()).requestLocationUpdates(
                    request, locationListener);
        }
    }

    /**
     * The single point where SDK callbacks enter; the periodic path registers it with the manager,
     * and the single path calls it directly.
     */
    private final TencentLocationListener locationListener = new TencentLocationListener() {

        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            LogWrapper.i(TAG, String.format(Locale.getDefault(), ">>onLocationChanged >> %s \n error:%d reason : %s", tencentLocation.toString(), error, reason));
            //使用副本遍历，防止遍历时列表被修改
            ArrayList<TencentLocationListener> netClone = new ArrayList<>(listeners);
            // Copying first means entries added or removed during these callbacks, such as the
            // removal after a single fix, don't disturb this pass.
            Iterator<TencentLocationListener> iterator = netClone.iterator();
            while (iterator.hasNext()) {
                TencentLocationListener listener = iterator.next();
                // Null entries come from single requests made without a listener, such as those
                // from the wrapper's POI builders.
                if (listener!=null){
                    listener.onLocationChanged(tencentLocation,error,reason);
                }
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            LogWrapper.i(TAG, String.format(Locale.getDefault(), ">>onStatusUpdate >> %s \n error:%d reason : %s", name, status, desc));
            //使用副本遍历，防止遍历时列表被修改
            ArrayList<TencentLocationListener> netClone = new ArrayList<>(listeners);
            Iterator<TencentLocationListener> iterator = netClone.iterator();
            while (iterator.hasNext()) {
                TencentLocationListener listener = iterator.next();
                if (listener!=null){
                    listener.onStatusUpdate(name,status,desc);
                }
            }
        }
    };

    /**
     * Holds one listener; when given an activity, it removes the first matching entry from
     * listeners when that activity is destroyed.
     */
    class ListenerWrapper{
        private TencentLocationListener listener;

        public ListenerWrapper(FragmentActivity activity, TencentLocationListener listener){
        this.listener = listener;
            if(activity != null){
                activity.getLifecycle().addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
                    public void onDestroy() {
                        // Walks the live list and removes through iterator.remove, so removing
                        // mid-iteration does not throw ConcurrentModificationException.
                        Iterator<TencentLocationListener> iterator = listeners.iterator();
                        while (iterator.hasNext()){
                            TencentLocationListener item = iterator.next();
                            // Objects.equals also matches a null listener against a null entry;
                            // break limits removal to one entry.
                            if(Objects.equals(item,listener)){
                                iterator.remove();
                                break;
                            }
                        }
                    }
                });
            }
        }

        TencentLocationListener get(){
            return listener;
        }
    }
}
