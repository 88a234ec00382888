/*
 * Lets the user pick one of three identity values (1, 2 or 3) with a radio group and saves it to
 * the server when the title bar's right button is tapped. The current identity from
 * UserInfoManager is read once to pre-check a button. The group's listener keeps switchType in
 * step with the checked button. The right-click handler compares switchType with oldSwitchType and
 * either closes the screen or calls setIdentity, which on success updates the local user record
 * and finishes.
 */
package com.galvafen.miao.setting;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.account.SetIdentity;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

public class IdentityStatusActivity extends BaseFloatActivity {

    /**
     * Identity chosen in the radio group; 0 means no button has been checked yet.
     */
    private int switchType = 0;
    /**
     * Identity the user had when the screen opened, or 0 if the stored value was null.
     */
    private int oldSwitchType = 0;

    private RadioGroup radioGroup;
    private RadioButton rbMiddle, rbUniversity, rbWork;

    private ITitleView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_status);

        initViews();
    }

    private void initViews() {

        ImmersionBar.with(this).navigationBarWithKitkatEnable(true).navigationBarColor(R.color.gray_bg).statusBarDarkFont(true).statusBarColor(R.color.white).init();

        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        // Without a user record there is nothing to show or compare, so the screen closes and the
        // rest of setup is skipped.
        if (userInfo == null) {
            finish();
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            return;
        }
        oldSwitchType = userInfo.getIdentity() == null ? 0 : userInfo.getIdentity();

        radioGroup = findViewById(R.id.rb_identity_switch);

        rbMiddle = findViewById(R.id.rb_identity_status_middle);
        rbUniversity = findViewById(R.id.rb_identity_status_university);
        rbWork = findViewById(R.id.rb_identity_status_work);

        // Registered before the default check below so that setChecked fires this listener and
        // switchType starts equal to oldSwitchType. In the other order switchType would stay 0,
        // and an untouched screen would still send a request when completed.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_identity_status_middle: {
                    switchType = 1;
                    break;
                }
                case R.id.rb_identity_status_university: {
                    switchType = 2;
                    break;
                }
                case R.id.rb_identity_status_work: {
                    switchType = 3;
                    break;
                }
                default:
                    break;
            }
        });

        //默认选中一个
        switch (oldSwitchType) {
            case 1:
                rbMiddle.setChecked(true);
                break;
            case 2:
                rbUniversity.setChecked(true);
                break;
            case 3:
                rbWork.setChecked(true);
                break;
            // An old identity of 0, or anything outside 1 to 3, leaves every button unchecked, so
            // switchType stays 0 and matches oldSwitchType only when that is 0 too.
            default:
                break;
        }


        // titleView is assigned only in initTitleView, so this depends on that method having run
        // first. Example: old 2 and still 2 just finishes without a request, while old 2 and new 3
        // calls setIdentity(3).
        titleView.setOnRightClickListener(v -> {
            if (switchType == oldSwitchType) {
                finish();
            } else {
                setIdentity(switchType);
            }


        });
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        // Kept so initViews can attach the right-button handler to this same title view.
        this.titleView = titleView;
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        titleView.setCenterTitle(RWrapper.getString(R.string.setting_identity_status));
        titleView.setRightImg(RWrapper.getDrawable(R.drawable.icon_btn_complete));
    }

    /**
     * The local user record is changed only in the success callback. A failed request leaves it as
     * it was, shows the server message and keeps the screen open for another try.
     */
    private void setIdentity(@NonNull Integer identity) {
        SetIdentity.Request request = new SetIdentity.Request();
        request.identity = identity;
        Api.load(this,
                Api.api(IUserApi.class, request).setIdentity(request),
                (activity, isShow) -> {

                },
                response -> {
                    UserInfoManager.getInstance().updateUserIdentity(identity);
                    finish();
                }, (status, message) -> ToastWrapper.showToast(message));
    }
}
