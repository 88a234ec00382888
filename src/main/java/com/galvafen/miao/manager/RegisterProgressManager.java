/*
 * Runs a step-by-step profile completion flow over gender, layer and address views, all held by
 * one shared singleton. init stores the views and activity. initUserGender starts the chain. Each
 * step is skipped when the stored user info already has that value; otherwise its view is shown
 * and its sure action is wired to the next step. The chain ends by calling registerAction.
 * setUserInfo then sends identity, gender and location in two requests. onBack walks the visible
 * view back one step, and releaseView clears the view and activity references.
 */
package com.galvafen.miao.manager;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.me.UpdateUserInfoService;
import com.galvafen.miao.me.UserLayerService;
import com.galvafen.miao.view.UserAddressView;
import com.galvafen.miao.view.UserGenderView;
import com.galvafen.miao.view.UserLayerView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.business.account.SetIdentity;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

/**
 * 第三方登录和注册 用户信息完善
 */
public class RegisterProgressManager {
    /**
     * Set by the location callback in initUserAddress and later sent by setUserInfo; it is null
     * until that callback runs.
     */
    private GetLocationManager.LocationInfo locationInfo;
    /**
     * Read only by onBack: when false, back is refused with a toast while the gender view is
     * shown.
     */
    private boolean isShowVestPage = true;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     * Because there is one instance, all fields below persist between uses until overwritten.
     */
    private static volatile RegisterProgressManager instance = null;//单例

    public static RegisterProgressManager getInstance() {
        if (instance == null) {
            synchronized (RegisterProgressManager.class) {
                if (instance == null) {
                    instance = new RegisterProgressManager();
                }
            }
        }
        return instance;
    }

    private UserGenderView genderView;
    private UserLayerView layerView;
    private UserAddressView addressView;
    private ConstraintLayout viewUserNickIcon;
    private BaseActivity activity = null;
    private SimpleUserInfo info;
    /**
     * Stays 0 unless updateUserLayer runs, so setUserInfo sends 0 when the layer page was skipped;
     * gender below behaves the same way with updateGender.
     */
    private Integer identity = 0;
    private int gender = 0;
    private OnNextAction<Integer> registerAction;
    /**
     * Also read by onBack to decide whether the layer page may go back to the gender page.
     */
    private boolean noShowGenderView;

    /**
     * Every later step dereferences these views without null checks, so this must run before
     * initUserGender.
     */
    public void init(UserGenderView genderView, UserLayerView layerView, UserAddressView addressView, ConstraintLayout viewUserNickIcon, View backView, BaseActivity activity, boolean isShowVestPage) {
        this.genderView = genderView;
        this.layerView = layerView;
        this.addressView = addressView;
        this.viewUserNickIcon = viewUserNickIcon;
        this.activity = activity;
        this.isShowVestPage = isShowVestPage;
    }

    /**
     * A stored identity above 0 counts as already chosen. If it equals IDENTITY_MIDDLE, the flow
     * ends at once and the address step is skipped. A stored identity of 0 or null shows the layer
     * view and waits for its sure action.
     */
    private void initUserLayer() {
        genderView.setVisibility(View.GONE);
        boolean noShowLayerView = (info != null) && (info.getIdentity() != null) && (info.getIdentity() > 0);
        if (noShowLayerView && info.getIdentity() == SetIdentity.IDENTITY_MIDDLE) {
            ActionUtils.next(registerAction);
        } else {
            viewUserNickIcon.setVisibility(View.GONE);
            layerView.setVisibility(noShowLayerView ? View.GONE : View.VISIBLE);
            if (noShowLayerView) {
                initUserAddress();
            } else {
                layerView.setSureAction(this::updateUserLayer);
            }
        }
    }

    /**
     * Records the picked identity for setUserInfo. IDENTITY_MIDDLE ends the flow without the
     * address step; any other value moves on to the address page.
     */
    private void updateUserLayer(Integer layerIdentity) {
        identity = layerIdentity;
        if (layerIdentity == SetIdentity.IDENTITY_MIDDLE) {
            ActionUtils.next(registerAction);
        } else {
            layerView.setVisibility(View.GONE);
            initUserAddress();
        }
    }

    boolean setUserInfoSuccess = false;

    public void setUserInfo(OnNextAction<Integer> next) {
        // Without an activity no request is sent, and next runs immediately.
        if (activity == null) {
            ActionUtils.next(next);
            return;
        }
        // Both callbacks share setUserInfoSuccess: the first to return only sets it, the second
        // calls next, so next runs once after both requests finish. The flag is reset at the start
        // of each call, so a later call to setUserInfo also waits for both of its requests.
        setUserInfoSuccess = false;
        UserLayerService.getInstance().setUserLayer(activity, identity, (value) -> {
            if (setUserInfoSuccess) {
                ActionUtils.next(next);
            }
            setUserInfoSuccess = true;
        });
        UpdateUserInfoService.getInstance().modify(activity,gender,locationInfo,(value) -> {
            if (setUserInfoSuccess) {
                ActionUtils.next(next);
            }
            setUserInfoSuccess = true;
        });
    }

    /**
     * Entry point of the chain. It keeps next as the final callback and takes one snapshot of the
     * user info, which later steps use for their skip checks. Example: a stored gender of 2 hides
     * the gender view and goes straight to initUserLayer, while null or 0 shows it.
     */
    public void initUserGender(OnNextAction<Integer> next) {
        if (activity == null) {
            ActionUtils.next(next);
            return;
        }
        this.registerAction = next;
        info = UserInfoManager.getInstance().userInfo();
        // 性别 > 0 表示已选择过性别
        noShowGenderView = (info != null) && (info.getGender() != null) && (info.getGender() > 0);
        genderView.setVisibility(noShowGenderView ? View.GONE : View.VISIBLE);

        if (noShowGenderView) {
            initUserLayer();
        } else {
            viewUserNickIcon.setVisibility(View.GONE);
            genderView.setBackAction(this::back);
            genderView.setSureAction(this::updateGender);
        }
    }

    /**
     * Back from the gender or address page closes the whole activity; the argument is ignored.
     */
    private void back(Integer integer) {
        activity.finish();
    }

    private void updateGender(Integer gender) {
        // A null value means no gender was picked, so the page stays open with a tip.
        if (gender == null) {
            ToastWrapper.showToast(R.string.user_select_gender_tip);
            return;
        }
        this.gender = gender;
        genderView.setVisibility(View.GONE);
        initUserLayer();
    }

    /**
     * 初始化用户地址
     */
    private void initUserAddress() {
        // A non-empty stored city counts as an address already set; when it is set, the address
        // page is skipped and the flow advances.
        boolean noShowAddressView = info != null && !TextUtils.isEmpty(info.getCity());
        addressView.setVisibility(noShowAddressView ? View.GONE : View.VISIBLE);
        viewUserNickIcon.setVisibility(View.GONE);
        if (!noShowAddressView) {
            addressView.setBackAction(this::back);
            // The location result can arrive after releaseView has cleared addressView, so the
            // view is null-checked. The location is stored even when null.
            GetLocationManager.getInstance().requestLocationPermission(activity,(location -> {
                locationInfo = location;
                if (location != null && addressView != null) {
                    // Example: province "A" and city "B" display as "A，B", with a full-width
                    // comma.
                    addressView.setAddress(location.province +"，"+ location.city);
                }
            }));
            addressView.setSureAction(this::updateAddress);
            addressView.setAddressClickAction(integer -> {
                GetLocationManager.getInstance().clickLocationBtn();
            });
        } else {
            ActionUtils.next(registerAction);
        }
    }

    /**
     * Confirming the address only ends the flow; the location sent later comes from locationInfo,
     * not from this argument.
     */
    private void updateAddress(Integer integer) {
        ActionUtils.next(registerAction);
    }

    /**
     * Returns true when it consumed the back press. Example: not a third-party account, address
     * page shown, gender page hidden gives forbidBack false, so the address page is hidden, the
     * layer page is shown again, and the result is true.
     */
    public boolean onBack(boolean isThirdAccount) {
        boolean interrupt = false;

        if (!viewUserNickIcon.isShown() || !isThirdAccount) {
            //设置性别页面显示或者用户已配置性别时定位页面显示或者设置头像页面显示，均不允许退出
            boolean forbidBack = genderView.isShown() || ((noShowGenderView) && layerView.isShown())
                    || viewUserNickIcon.isShown();
            // A third-party account overrides forbidBack. Each branch moves one page back: gender
            // goes to nickname; layer goes to nickname or gender; address goes to layer.
            if ((!forbidBack || isThirdAccount) && (isShowVestPage || !genderView.isShown())) {
                if (genderView.isShown()) {
                    genderView.setVisibility(View.GONE);
                    viewUserNickIcon.setVisibility(View.VISIBLE);
                } else if (layerView.isShown()) {
                    if (noShowGenderView) {
                        layerView.setVisibility(View.GONE);
                        viewUserNickIcon.setVisibility(View.VISIBLE);
                    } else {
                        layerView.setVisibility(View.GONE);
                        genderView.setVisibility(View.VISIBLE);
                    }
                } else if (addressView.isShown()) {
                    addressView.setVisibility(View.GONE);
                    layerView.setVisibility(View.VISIBLE);
                }
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.user_prefect_info_tip));
            }
            // The press counts as handled even when only the toast was shown.
            interrupt = true;
        }
        return interrupt;
    }


    /**
     * 操作结束需要进行释放操作
     */
    public void releaseView() {
        // Info, identity, gender, locationInfo and registerAction stay in the singleton.
        // Afterwards initUserGender and setUserInfo go straight to their callbacks because
        // activity is null.
        activity = null;
        genderView = null;
        layerView = null;
        addressView = null;
        viewUserNickIcon = null;
    }
}
