package com.galvafen.miao.happy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galvafen.miao.R;
import com.galvafen.miao.message.TalkMessageActivity;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.delegates.Delegates;
import com.galvafen.caltaren.base.delegates.ObservableProperty;
import com.galvafen.caltaren.base.delegates.OnChange;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.ClickWrapper;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.widget.web.ui.WebViewController;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.badge.BadgeConfig;
import com.galvafen.mini.badge.BadgeManager;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.conversation.EventUpdateConversationList;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.ConversationDBUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SolveWorryActivity extends BaseActivity
{
	private static final int REQUEST_CODE_SEND = 23;

	public final static String KEY_MESSAGE_UNREAD_COUNT = "KeyMessageUnreadCount";
	private final static String CONVENTION_URL = "https://platform.example/platform/convention.html";
	private final static String KEY_SHOWED_SEND_BOTTLE = "KeyShowedSendBottle";
	private final static long DEFAULT_ANIM_DURATION = 300;

	private final static int MAX_REQUEST_WORK_SIZE = 4;
	//已经加载到的数据缓存
	private LinkedList<BottleInfo> cacheLoadedQueue = new LinkedList<>();

	private ImageView imvBack, imvMessage;
	private View viewEmpty;
	private FrameLayout frameWork;
	private Button btnReplace, btnLook, btnSend;

	private String sendBadgeIdentity;
	private String messageBadgeIdentity;

	//当前正在展示的快瓶信息
	private BottleInfo currentBottle;

	private ObservableProperty<Integer> unreadCount = Delegates.observable(0, new OnChange<Integer>()
	{
		@Override public void onChange(Integer oldValue, Integer newValue)
		{
			//53250：消息角标
			BadgeManager.getInstance().showBadge(53250, newValue);
			if (newValue > 0)
			{
				imvMessage.setVisibility(View.VISIBLE);
			}
			else
			{
				boolean hideMessage = frameWork.getVisibility() == View.VISIBLE || viewEmpty.getVisibility() == View.VISIBLE;
				imvMessage.setVisibility(hideMessage ? View.GONE : View.VISIBLE);
			}
		}
	});

	@Override
	protected View titleView()
	{
		return null;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_solve_worry);

		immersionBar.fullScreen(true).navigationBarWithKitkatEnable(true).navigationBarColor(R.color.translate).navigationBarEnable(true).statusBarDarkFont(false).init();

		EventBus.getDefault().register(this);

		initViews();
		showSendHint();
		loadLastCount();

		int unreadCount = getIntent().getIntExtra(KEY_MESSAGE_UNREAD_COUNT, 0);
		if (unreadCount > 0)
		{
			this.unreadCount.setValue(unreadCount);
		}
		else
		{
			loadMineMessageCount();
		}
	}

	//显示发送过瓶提示
	/*
		1、此刻 发送跳瓶提示 进入时时时跳
		2、每天仅跳一次
	 */
	private void showSendHint()
	{
		String date = TimeUtils.getDate(TimeUtils.getSafeDateFormat("yyyy-MM-dd"), System.currentTimeMillis());
		//用户id + 当前日期
		String key = KEY_SHOWED_SEND_BOTTLE + UserInfoManager.getInstance().userId() + date;
		boolean isShowed = PreWrapper.getBoolean(GlobalConfig.SP_NAME, key, false);
		//53249：发送角标
		BadgeManager.getInstance().showBadge(53249, isShowed ? 0 : 1);
	}

	private void loadMineMessageCount()
	{
		List<ConversationInfo> list = ConversationDBUtils.queryConversationByModeType(2);
		int count = 0;
		if (list != null && !list.isEmpty())
		{
			ConversationInfo info = list.get(0);
			count = info.getUnReadCount();
		}
		this.unreadCount.setValue(count);
	}

	private void initViews()
	{
		imvBack = findViewById(R.id.imv_back);

		int statusBarHeight = DensityUtil.getStatusBarHeight(this);
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imvBack.getLayoutParams();
		params.topMargin = statusBarHeight;
		imvBack.setLayoutParams(params);

		viewEmpty = findViewById(R.id.view_solve_empty);
		frameWork = findViewById(R.id.frame_solve);
		btnLook = findViewById(R.id.btn_look);
		btnReplace = findViewById(R.id.btn_replace);
		btnSend = findViewById(R.id.btn_send);
		//我的消息
		imvMessage = findViewById(R.id.imv_mine_message);

		BadgeConfig config = new BadgeConfig();
		config.gravityOffset = new int[] { 0, 0 };
		config.gravity = GravityCompat.END | Gravity.TOP;
		config.padding = 6f;
		config.textSize = 16f;
		config.showNumWhenNotZero = false;
		config.dismissWhenZero = true;
		config.dismissAnim = true;
		sendBadgeIdentity = BadgeManager.getInstance().register(53249, btnSend, config);

		BadgeConfig messageConfig = new BadgeConfig();
		messageConfig.gravityOffset = new int[] { 0, 0 };
		messageConfig.gravity = GravityCompat.END | Gravity.TOP;
		messageConfig.padding = 4f;
		messageConfig.textSize = 10f;
		messageConfig.showNumWhenNotZero = true;
		messageConfig.dismissWhenZero = true;
		messageConfig.dismissAnim = true;
		messageBadgeIdentity = BadgeManager.getInstance().register(53250, imvMessage, messageConfig);

		addListeners();
	}

	private void addListeners()
	{
		findViewById(R.id.imv_back).setOnClickListener(v ->
		{
			if (ClickWrapper.canClick(v))
			{
				onBackPressed();
			}
		});

		findViewById(R.id.tv_mine_worry).setOnClickListener(v ->
		{
			if (ClickWrapper.canClick(v))
			{
				enterMineWorry();
			}
		});

		btnLook.setOnClickListener(v ->
		{
			if (ClickWrapper.canClick(v))
			{
				lookWork();
			}
		});

		btnSend.setOnClickListener(v ->
		{
			if (ClickWrapper.canClick(v))
			{
				sendWorry();
			}
		});

		btnReplace.setOnClickListener(v ->
		{
			if (ClickWrapper.canClick(v))
			{
				putBack();
			}
		});

		findViewById(R.id.tv_convention).setOnClickListener(v ->
		{
			if (ClickWrapper.canClick(v))
			{
				openConvention();
			}
		});

		imvMessage.setOnClickListener(v ->
		{
			if (ClickWrapper.canClick(v))
			{
				openTalkMessage();
			}
		});
	}

	//打开快瓶消息中心
	private void openTalkMessage()
	{
		Intent intent = new Intent(this, TalkMessageActivity.class);
		intent.putExtra(TalkMessageActivity.KEY_TALK_SOURCE, TalkMessageActivity.TALK_SOURCE_SOLVE_WORRY);
		ActWrapper.startActivity(this, intent);

		unreadCount.setValue(0);
		ConversationDBUtils.resetUnreadCountByModeType(2);
	}

	private void openConvention()
	{
		WebViewController.Builder.with(this).title(RWrapper.getString(R.string.happy_convention_title)).titleChangeByHTML(true).url(CONVENTION_URL).build().load();
	}

	//加载最新剩余的发送数量
	private void loadLastCount()
	{
		Api.load(this, Api.api(IBottleApi.class).getRestCount(), response ->
		{
			if (BaseResponse.checkContent(response))
			{
				Integer count = response.getContent();
				int trueCount = count == null ? 0 : count;
				if (trueCount > 0)
				{
					btnSend.setText(RWrapper.getString(R.string.happy_public_send_count, count));
				}
				else
				{
					btnSend.setText(RWrapper.getString(R.string.happy_public_send));
				}
			}
		});
	}

	private void enterMineWorry()
	{
		ActWrapper.startActivity(this, MineWorryActivity.class);
	}

	private void sendWorry()
	{
		ActWrapper.startActivityForResult(this, PublishWorryActivity.class, REQUEST_CODE_SEND);

		String date = TimeUtils.getDate(TimeUtils.getSafeDateFormat("yyyy-MM-dd"), System.currentTimeMillis());
		//用户id + 当前日期
		String key = KEY_SHOWED_SEND_BOTTLE + UserInfoManager.getInstance().userId() + date;
		PreWrapper.putBoolean(GlobalConfig.SP_NAME, key, true);
		BadgeManager.getInstance().showBadge(53249, 0);
	}

	private void lookWork()
	{
		if (!cacheLoadedQueue.isEmpty())
		{
			showLoadedWork(cacheLoadedQueue.poll());
			//当缓存的数据即将用尽时预加载
			if (cacheLoadedQueue.size() < 2)
			{
				loadServerWork(true);
			}
		}
		else
		{
			loadServerWork(false);
		}
	}

	/*
		加载服务器数据
		@isPreLoad 是否为预加载模式，预加载模式下加载失败不显示任何内容
	 */
	private void loadServerWork(boolean isPreLoad)
	{
		Map<String, String> params = new HashMap<>();
		params.put("size", String.valueOf(MAX_REQUEST_WORK_SIZE));

		Api.load(this, Api.api(IBottleApi.class).getShared(params), response ->
		{
			if (BaseResponse.checkContent(response))
			{
				List<BottleInfo> list = response.getContent();
				if (list != null && !list.isEmpty())
				{
					for (BottleInfo info : list)
					{
						List<WorkObj> objects = info.getWorkObject();
						if (objects != null && !objects.isEmpty())
						{
							for (WorkObj object : objects)
							{
								object.setObjectUrl(AliOssTokenInfo.transferUrl(object.getObjectId()));
								if (TextUtils.isEmpty(object.getThumbnail()))
								{
									object.setThumbnail(AliOssTokenInfo.transferUrl(object.getObjectId() + AliOssTokenInfo.ThumbSuffix));
								}
								object.setThumbnailUrl(AliOssTokenInfo.transferUrl(object.getThumbnail()));
							}
						}
					}
					cacheLoadedQueue.addAll(list);
					if (!isPreLoad)
					{
						showLoadedWork(cacheLoadedQueue.poll());
					}
				}
				else if (!isPreLoad)
				{
					showEmpty();
				}
			}
			else if (!isPreLoad)
			{
				showEmpty();
			}
		}, (status, message) ->
		{
			//预加载模式下无需提示
			if (!isPreLoad)
			{
				ToastWrapper.showToast(message);
			}
		});
	}

	//显示空视图
	private void showEmpty()
	{
		currentBottle = null;
		frameWork.clearAnimation();
		frameWork.setVisibility(View.GONE);
		viewEmpty.setVisibility(View.VISIBLE);

		Animation anim = scaleAnim(false, null);
		viewEmpty.startAnimation(anim);
		showBottomAnim(true);

		if (unreadCount.getValue() == 0)
		{
			imvMessage.setVisibility(View.GONE);
		}
	}

	//显示查询到的瓶子
	private void showLoadedWork(BottleInfo info)
	{
		if (info != null)
		{
			currentBottle = info;
			viewEmpty.clearAnimation();
			viewEmpty.setVisibility(View.GONE);
			frameWork.setVisibility(View.VISIBLE);
			frameWork.startAnimation(scaleAnim(false, null));
			showBottomAnim(true);

			SolveWorkFragment fragment = SolveWorkFragment.newInstance(info, false, null);
			getSupportFragmentManager().beginTransaction().replace(R.id.frame_solve, fragment).commitNowAllowingStateLoss();
			if (unreadCount.getValue() == 0)
			{
				imvMessage.setVisibility(View.GONE);
			}
		}
	}

	private void putBack()
	{
		if (currentBottle != null)
		{
			cacheLoadedQueue.addFirst(currentBottle);
		}
		Animation anim = scaleAnim(true, animation ->
		{
			frameWork.clearAnimation();
			viewEmpty.clearAnimation();

			frameWork.setVisibility(View.GONE);
			viewEmpty.setVisibility(View.GONE);

			loadMineMessageCount();
			imvMessage.setVisibility(View.VISIBLE);
		});
		frameWork.clearAnimation();
		viewEmpty.clearAnimation();
		if (frameWork.getVisibility() != View.GONE)
		{
			frameWork.startAnimation(anim);
		}
		else if (viewEmpty.getVisibility() != View.GONE)
		{
			viewEmpty.startAnimation(anim);
		}
		else
		{
			frameWork.setVisibility(View.GONE);
			viewEmpty.setVisibility(View.GONE);

			loadMineMessageCount();
			imvMessage.setVisibility(View.VISIBLE);
		}
		showBottomAnim(false);
	}

	private ScaleAnimation scaleAnim(boolean isSmall, OnNextAction<Animation> endAction)
	{
		ScaleAnimation scaleSmall = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		ScaleAnimation scaleBig = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		ScaleAnimation anim = isSmall ? scaleSmall : scaleBig;
		anim.setDuration(DEFAULT_ANIM_DURATION);
		anim.setFillAfter(true);
		anim.setAnimationListener(new Animation.AnimationListener()
		{
			@Override public void onAnimationStart(Animation animation)
			{

			}

			@Override public void onAnimationEnd(Animation animation)
			{
				ActionUtils.next(endAction, animation);
			}

			@Override public void onAnimationRepeat(Animation animation)
			{

			}
		});
		return anim;
	}

	private void showBottomAnim(boolean isShow)
	{
		ObjectAnimator animTrans = isShow
				? ObjectAnimator.ofFloat(btnReplace, "translationX", -200, 0)
				: ObjectAnimator.ofFloat(btnReplace, "translationX", 0, -200);
		ObjectAnimator animAlpha = isShow
				? ObjectAnimator.ofFloat(btnReplace, "alpha", 0, 1)
				: ObjectAnimator.ofFloat(btnReplace, "alpha", 1, 0);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animAlpha, animTrans);
		set.setDuration(DEFAULT_ANIM_DURATION);
		btnLook.setText(RWrapper.getString(isShow ? R.string.happy_look_again : R.string.happy_look));
		if (isShow)
		{
			if (btnReplace.getVisibility() == View.VISIBLE)
			{
				return;
			}

			btnReplace.setVisibility(View.VISIBLE);
			btnSend.setVisibility(View.GONE);
			View badgeView = BadgeManager.getInstance().badgeView(sendBadgeIdentity);
			if (badgeView != null)
			{
				badgeView.setVisibility(View.GONE);
				ViewParent parent = badgeView.getParent();
				if (parent instanceof ViewGroup)
				{
					((ViewGroup) parent).setVisibility(View.GONE);
				}
			}
		}
		else
		{
			set.addListener(new AnimatorListenerAdapter()
			{
				@Override public void onAnimationEnd(Animator animation, boolean isReverse)
				{
					btnReplace.setVisibility(View.GONE);
					btnSend.setVisibility(View.VISIBLE);
					showSendHint();
				}
			});
			btnReplace.postDelayed(() ->
			{
				btnReplace.setVisibility(View.GONE);
				btnSend.setVisibility(View.VISIBLE);
				showSendHint();
			}, DEFAULT_ANIM_DURATION);
		}
		set.start();
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK)
		{
			if (requestCode == 22)
			{
				lookWork();
			}
			else if (requestCode == REQUEST_CODE_SEND)
			{
				//发送成功后，查询最新配额
				loadLastCount();
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		BadgeManager.getInstance().unregister(sendBadgeIdentity);
		BadgeManager.getInstance().unregister(messageBadgeIdentity);

		EventBus.getDefault().unregister(this);

		super.onDestroy();
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventUpdateConversationList event)
	{
		if (event.list != null)
		{
			loadMineMessageCount();
		}
	}
}
