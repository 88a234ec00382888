/*
 * Screen for choosing one of three friend-circle visibility settings. onCreate binds the views and
 * wires the listeners, then getCircleSwitch loads the current value from the server, storing it as
 * both the current and the original choice and checking the matching radio button. Radio changes
 * update only friendSwitchType. The title's right button closes the screen if nothing changed, and
 * otherwise calls setCircleSwitch. On success that saves the value to preferences, posts
 * EventBusNotifyList and finishes. titleView is captured in initTitleView and must be set before
 * initEvent uses it.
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
import com.galvafen.miao.story.EventBusNotifyList;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.SetFriendSwitch;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.info.me.CircleSwitchInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendSwitchActivity extends BaseFloatActivity
{
	private ITitleView titleView;
	private RadioGroup radioGroup;
	private RadioButton rb1;
	private RadioButton rb2;
	private RadioButton rb3;

	/**
	 * Values 0, 1 and 2 map to rb1, rb2 and rb3, both in the listener and when the loaded value is
	 * applied.
	 */
	private int friendSwitchType = 0;
	/**
	 * Value last loaded from the server; pressing complete with no change from it skips the
	 * network call.
	 */
	private int oldFriendSwitchType = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_switch);
		// Registration needs the @Subscribe method at the bottom, and it is undone in onDestroy.
		EventBus.getDefault().register(this);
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

		initEvent();
		getCircleSwitch();
	}

	private void initEvent()
	{
		titleView.setOnRightClickListener(v ->
		{
			// With no change the screen closes without sending a request.
			if (friendSwitchType == oldFriendSwitchType)
			{
				finish();
			}
			else
			{
				setCircleSwitch();
			}
		});

		radioGroup.setOnCheckedChangeListener((group, checkedId) ->
		{
			// Unknown ids leave friendSwitchType unchanged.
			switch (checkedId)
			{
				case R.id.story_permision_rb_1:
					friendSwitchType = 0;
					break;

				case R.id.story_permision_rb_2:
					friendSwitchType = 1;
					break;

				case R.id.story_permision_rb_3:
					friendSwitchType = 2;
					break;
			}
		});
	}


	private void setCircleSwitch()
	{
		SetFriendSwitch.Request request = new SetFriendSwitch.Request();
		request.friendSwitchType = friendSwitchType;

		Api.load(this,
				Api.api(IUserApi.class, request).setFriendSwitch(request),
				response ->
				{
					if (BaseResponse.checkStatus(response))
					{
						// Saved locally only after the server accepts it, using the same string as
						// both preference file and key.
						PreWrapper.putInt(this, "CIRCLE_PERMISSION_SP_KEY", "CIRCLE_PERMISSION_SP_KEY", friendSwitchType);
						EventBus.getDefault().post(new EventBusNotifyList());
						finish();
					}
				},
				(SetFriendSwitch.Response response) ->
				{
				},
				(code, message) ->
				{
					// Empty error messages are dropped here, whereas getCircleSwitch shows
					// whatever message it gets.
					if (!TextUtils.isEmpty(message))
					{
						ToastWrapper.showToast(message);
					}
				});
	}

	private void getCircleSwitch()
	{
		Api.load(this,
				Api.api(IUserApi.class).getFriendSwitch(),
				response ->
				{
					if (BaseResponse.checkStatus(response))
					{
						CircleSwitchInfo responseContent = response.getContent();
						// A missing server value counts as 0, so null checks rb1.
						friendSwitchType = responseContent.getFriendSwitchType() == null ? 0 : responseContent.getFriendSwitchType();
						// Setting the old value before checking a radio button matters because
						// setChecked fires the change listener, which writes the same value back
						// and leaves the two equal.
						oldFriendSwitchType = friendSwitchType;
						switch (friendSwitchType)
						{
							case 0:
								rb1.setChecked(true);
								break;

							case 1:
								rb2.setChecked(true);
								break;

							case 2:
								rb3.setChecked(true);
								break;
						}
					}
				},
				response ->
				{
				},
				(code, message) ->
				{
					ToastWrapper.showToast(message);
				});

	}

	@Override
	protected void initTitleView(@NonNull ITitleView titleView)
	{
		super.initTitleView(titleView);
		this.titleView = titleView;
		titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
		titleView.setCenterTitle(RWrapper.getString(R.string.account_circle_switch));
		titleView.setRightImg(RWrapper.getDrawable(R.drawable.icon_btn_complete));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventBusNotifyList message)
	{
	}
}
