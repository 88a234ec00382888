/*
 * Lets the user enter the title of a plus-one card in a floating screen, then either creates the
 * card or updates it, as chosen by the PARAM_TYPE extra. onCreate reads the intent into
 * plusOneInfo before it builds the view, so the text listener and the prefilled text always have
 * an object to use. Every edit writes the trimmed text back into that object. The right title-bar
 * action checks the title, then sends a server request for a new card or queues an offline
 * operation for an update. Both paths end with RESULT_OK, while cancel and back report
 * RESULT_CANCELED.
 */
package com.galvafen.miao.one;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.one.offline.PlusOneUpdateOperate;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.caltaren.views.XEditText;
import com.galvafen.caltaren.views.utils.MaxLengthFilter;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.plusone.PlusOneAdd;
import com.galvafen.mini.api.interfaces.IPlusOneApi;
import com.galvafen.mini.event.one.EventAddPlusOneInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.one.PlusOneSummaryInfo;
import com.galvafen.mini.offline.OfflineManager;

import org.greenrobot.eventbus.EventBus;

public class PlusOneTitleActivity extends BaseFloatActivity {
	/**
	 * Intent extra holding a serialized PlusOneInfo; when it is absent an empty one is created, so
	 * create mode starts blank.
	 */
	public static final String PARAM_PLUS_ONE_INFO = "PARAM_PLUS_ONE_INFO";
	/**
	 * Intent extra that picks create or update; it defaults to TYPE_CREATE when missing.
	 */
	public static final String PARAM_TYPE = "PARAM_TYPE";

	public static final int TYPE_CREATE = 1;
	public static final int TYPE_UPDATE = 2;

	/**
	 * MaxLengthFilter cuts longer input and shows the too-long toast.
	 */
	private static final int MAX_INPUT_LENGTH = 12;

	/**
	 * Shared mutable state: the text listener writes it, and check, add and update read it.
	 */
	private PlusOneInfo plusOneInfo;

	private int type;

	private XEditText inputView;

	private Dialog loadingDialog;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plusone_title);
		// parseData must run before initView, because initView dereferences plusOneInfo at once.
		parseData();

		initView();
	}

	private void initView() {
		inputView = findViewById(R.id.xet_input);

		inputView.setFilters(new InputFilter[]{new MaxLengthFilter(MAX_INPUT_LENGTH, text -> ToastWrapper.showToast(R.string.plusone_name_too_long))});

		inputView.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps the model in step with every change, so check sees trimmed text; a title
				// of only spaces becomes empty and is rejected.
				plusOneInfo.setTitle(inputView.getTextTrimmed());
			}
		});

		// Only a non-empty title is prefilled, so update mode shows the existing title.
		if (!TextUtils.isEmpty(plusOneInfo.getTitle())) {
			inputView.setTextEx(plusOneInfo.getTitle());
		}
	}

	private void parseData() {
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra(PARAM_PLUS_ONE_INFO)) {
				plusOneInfo = (PlusOneInfo) intent.getSerializableExtra(PARAM_PLUS_ONE_INFO);
			}

			type = intent.getIntExtra(PARAM_TYPE, TYPE_CREATE);
		}

		// Guarantees a non-null model for the rest of the activity's life.
		if (plusOneInfo == null) {
			plusOneInfo = new PlusOneInfo();
		}
	}

	@Override
	protected void initTitleView(@NonNull ITitleView titleView) {
		titleView.setOnLeftClickListener(v -> {
			ViewUtils.showSoftInput(this, inputView, false);
			// Hides the keyboard first and delays the back by 200 ms, so the keyboard can close
			// before the window finishes.
			inputView.postDelayed(this::onBackPressed, 200);
		});

		titleView.setCenterTitle(RWrapper.getString(R.string.plusone_create_card));

		titleView.setRightImg(RWrapper.getDrawable(R.drawable.icon_right_save));
		titleView.setLeftImg(null);

		titleView.setLeftText(RWrapper.getString(R.string.cancel));
		titleView.setLeftTextColor(RWrapper.getColor(R.color.text_black5));

		View rightView = titleView.getRightView();

		// The size is set only when the right view is a TextView; any other view is left
		// unchanged.
		if (rightView instanceof TextView) {
			((TextView) rightView).setTextSize(18);
		}

		titleView.setOnRightClickListener(v -> {
			// complete runs before the keyboard is hidden; when the check fails the activity stays
			// open and shows its toast.
			complete();

			ViewUtils.showSoftInput(this, inputView, false);
		});

		immersionBar.navigationBarWithKitkatEnable(true)
				.statusBarColor(R.color.white)
				.navigationBarColor(R.color.gray_5)
				.navigationBarEnable(true)
				.statusBarDarkFont(true)
				.init();
	}

	private void complete() {
		// An empty title stops here with the toast from check, and no request or operation is
		// started.
		if (check()) {
			if (type == TYPE_CREATE) {
				add();
			} else if (type == TYPE_UPDATE) {
				update();
			}
		}
	}

	private void add() {
		PlusOneAdd.Request request = new PlusOneAdd.Request();
		request.title = plusOneInfo.getTitle();

		// Api.load gets a loading callback, a success callback, a second content callback that
		// writes to the database, and a failure callback that shows the server message as a toast.
		Api.load(this,
				Api.api(IPlusOneApi.class, request)
						.add(request),
				(activity, isShow) -> {
					// When isShow is true, a loading dialog that can't be canceled is opened and
					// kept in loadingDialog; when it is false, that dialog is dismissed if one was
					// shown.
					if (isShow) {
						if (activity != null) {
							loadingDialog = LoadingWrapper.getInstance().showLoadingDialog((FragmentActivity) activity, RWrapper.getString(R.string.plusone_create_card_loading), false);
						}
					} else {
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
					}
				}, response -> {
					// The returned card is marked with 0 days and the current time as its last
					// work time, posted on EventBus for other screens, and then the activity
					// closes with RESULT_OK.
					if (BaseResponse.checkContent(response, true)) {
						PlusOneInfo plusOneInfo = response.getContent();

						plusOneInfo.setDays(0);
						plusOneInfo.setLastWorkCreateTime(System.currentTimeMillis());

						EventAddPlusOneInfo event = new EventAddPlusOneInfo();
						event.plusOneInfo = plusOneInfo;
						EventBus.getDefault().post(event);

						successBack();
					}
				}, response -> {
					// Stores the new card and a matching summary row in the local database; the
					// summary shares the card's id, title and create time, starts with 1 create
					// day, and has every count at 0.
					if (BaseResponse.checkContent(response, false)) {
						PlusOneInfo plusOneInfo = response.getContent();

						plusOneInfo.setDays(0);
						plusOneInfo.setLastWorkCreateTime(System.currentTimeMillis());

						DaoWrapper.getInstance().getSession().getPlusOneInfoDao().insert(plusOneInfo);

						PlusOneSummaryInfo plusOneSummaryInfo = new PlusOneSummaryInfo();
						plusOneSummaryInfo.setId(plusOneInfo.getId());
						plusOneSummaryInfo.setTitle(plusOneInfo.getTitle());
						plusOneSummaryInfo.setCreateTime(plusOneInfo.getCreateTime());
						plusOneSummaryInfo.setCreateDays(1);
						plusOneSummaryInfo.setDays(0);
						plusOneSummaryInfo.setPictureNum(0);
						plusOneSummaryInfo.setVideoNum(0);
						plusOneSummaryInfo.setWorksNum(0);
						plusOneSummaryInfo.setTextNum(0);

						DaoWrapper.getInstance().getSession().getPlusOneSummaryInfoDao().insert(plusOneSummaryInfo);
					}
				}, (status, message) -> {
					ToastWrapper.showToast(message);
				});
	}

	private void update() {
		// An update doesn't wait for the network: the edited plusOneInfo is handed to
		// OfflineManager and the screen returns RESULT_OK at once.
		PlusOneUpdateOperate operate = new PlusOneUpdateOperate(plusOneInfo);

		OfflineManager.getInstance().startOperate(operate);

		successBack();
	}

	private void successBack() {
		setResult(RESULT_OK);
		finish();
	}

	private boolean check() {
		boolean valid = true;

		// TextUtils.isEmpty treats null and "" alike, so both fail the check.
		if (TextUtils.isEmpty(plusOneInfo.getTitle())) {
			valid = false;
			ToastWrapper.showToast(RWrapper.getString(R.string.plusone_title_empty));
		}

		return valid;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// A finger lift that no child view consumed hides the keyboard.
				ViewUtils.showSoftInput(this, inputView, false);
				break;
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// Each time the window regains focus, the field is focused again and the keyboard is shown
		// after an 800 ms delay.
		if (hasFocus) {
			// 获取焦点，显示键盘
			inputView.postDelayed(() -> {
				inputView.requestFocus();
				ViewUtils.showSoftInputImplicitly(this, inputView, true);
			}, 800);
		}
	}

	@Override
	public void onBackPressed() {
		// Both hardware back and the left title action, which routes here, report the screen as
		// canceled.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}
}
