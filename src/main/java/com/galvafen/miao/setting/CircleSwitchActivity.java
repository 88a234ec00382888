/*
 * Lets the user pick one of four time-frame options for the circle and save it to the server. On
 * create it fetches the current value, checks the matching radio button and remembers that value
 * as the original. Each change of the checked button updates timeFrameType. The title's complete
 * button closes the screen when the choice equals the original. Otherwise it sends the choice and
 * closes only on success, also storing it locally under STORY_TIME_SWITCH. initTitleView must have
 * assigned titleView before initEvent registers the button listener.
 */
package com.galvafen.miao.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.SetCircleSwitch;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.info.me.CircleSwitchInfo;

public class CircleSwitchActivity extends BaseFloatActivity {

    private RadioGroup radioGroup;
    private RadioButton rb1, rb2, rb3, rb4;
    private ITitleView titleView;
    /**
     * Holds the current choice: 1, 2 and 3 for the first three buttons, and 0 for the fourth. It
     * stays 0 until the server answers.
     */
    private int timeFrameType = 0;
    /**
     * Holds the value last reported by the server. It is compared with timeFrameType to skip the
     * request when nothing changed.
     */
    private int oldTimeFrameType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_switch);
        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();

        radioGroup = findViewById(R.id.rb_circle_switch);
        rb1 = findViewById(R.id.story_permision_rb_1);
        rb2 = findViewById(R.id.story_permision_rb_2);
        rb3 = findViewById(R.id.story_permision_rb_3);
        rb4 = findViewById(R.id.story_permision_rb_4);

        initEvent();
        // Listeners are registered before the fetch. Checking a button from the response therefore
        // fires the change listener, which writes back the same value.
        getCircleSwitch();
    }

    private void initEvent() {
        titleView.setOnRightClickListener(v -> {
            // Example: the server returns 2 and the user taps rb4, so timeFrameType becomes 0.
            // Because 0 differs from 2, the request is sent. If the user taps rb2 again, the value
            // returns to 2 and the screen just closes.
            if (timeFrameType == oldTimeFrameType) {
                finish();
            } else {
                setCircleSwitch();
            }

        });

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.story_permision_rb_1: {
                    timeFrameType = 1;
                    break;
                }
                case R.id.story_permision_rb_2: {
                    timeFrameType = 2;
                    break;
                }
                case R.id.story_permision_rb_3: {
                    timeFrameType = 3;
                    break;
                }
                case R.id.story_permision_rb_4: {
                    // The fourth button maps to 0, which is also the value used when the server
                    // returns none.
                    timeFrameType = 0;
                    break;
                }
                default:
                    break;
            }
        });
    }

    private void setCircleSwitch() {
        SetCircleSwitch.Request request = new SetCircleSwitch.Request();
        request.timeFrameType = timeFrameType;
        // switchType is always 1 from this screen; only timeFrameType varies.
        request.switchType = 1;
        Api.load(this, Api.api(IUserApi.class, request).setCircleSwitch(request),
                response -> {
                    if (BaseResponse.checkStatus(response)) {
                        // The value is stored locally only after the server accepts it, and then
                        // the screen closes. On failure the screen stays open and shows the
                        // message if one is present.
                        PreWrapper.putInt("STORY_TIME_SWITCH", "STORY_TIME_SWITCH", timeFrameType);
                        finish();
                    }
                },
                response -> {

                }, (code, msg) -> {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastWrapper.showToast(msg);
                    }
                });
    }

    private void getCircleSwitch() {
        Api.load(this, Api.api(IUserApi.class).getCircleSwitch(),
                response -> {
                    if (BaseResponse.checkStatus(response)) {
                        CircleSwitchInfo circleSwitchInfo = response.getContent();
                        // A missing value counts as 0, so the fourth button is checked. A value
                        // outside 0 to 3 checks no button and becomes both the current and the
                        // original value, so tapping complete without choosing just closes the
                        // screen.
                        timeFrameType = circleSwitchInfo.getTimeFrameType()==null?0:circleSwitchInfo.getTimeFrameType();
                        oldTimeFrameType = timeFrameType;
                        switch (timeFrameType) {
                            case 0: {
                                rb4.setChecked(true);
                                break;
                            }
                            case 1: {
                                rb1.setChecked(true);
                                break;
                            }
                            case 2: {
                                rb2.setChecked(true);
                                break;
                            }
                            case 3: {
                                rb3.setChecked(true);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                },
                response -> {

                        }, (code, msg) -> {
                    ToastWrapper.showToast(msg);
                });
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        this.titleView = titleView;
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        titleView.setCenterTitle(RWrapper.getString(R.string.account_circle_switch));
        titleView.setRightImg(RWrapper.getDrawable(R.drawable.icon_btn_complete));
    }
}
