/*
 * Shows the outcome of publishing a card. It reads the PlusOneInfo and a source code from the
 * launching intent, and finishes with an error toast if the card is missing. Otherwise it shows
 * the title and switches the day count from the previous number to the current one. The back
 * button posts EventPublishResultBack when source is 1, then finishes.
 */
package com.galvafen.miao.one;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.publish.IPublishSource;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.event.one.EventPublishResultBack;
import com.galvafen.mini.info.one.PlusOneInfo;

import org.greenrobot.eventbus.EventBus;

public class PlusOnePublishResultActivity extends BaseFloatActivity
{
	public static final String PARAM_PLUS_ONE = "PARAM_PLUS_ONE";

	private int source;
	private PlusOneInfo plusOneInfo;

	private TextSwitcher tsDays;
	private TextView tvTitle;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plusone_publish_result);
		if (!initData())
		{
			ActivityCompat.finishAfterTransition(this);
			ToastWrapper.showToast(RWrapper.getString(R.string.plusone_unknow_exception));
		}
		else
		{
			initView();
		}
	}

	private boolean initData()
	{
		Intent intent = getIntent();
		if (intent != null)
		{
			plusOneInfo = (PlusOneInfo) intent.getSerializableExtra(PARAM_PLUS_ONE);
			source = intent.getIntExtra(IPublishSource.PARAM_SOURCE, 0);
		}
		// Only the card decides success; a missing PARAM_SOURCE just leaves source at 0.
		return plusOneInfo != null;
	}

	private void initView()
	{
		tsDays = (TextSwitcher) findViewById(R.id.tv_days);
		tvTitle = (TextView) findViewById(R.id.tv_title);

		tvTitle.setText(plusOneInfo.getTitle());

		tsDays.setFactory(() ->
		{
			TextView textView = new TextView(this);
			textView.setTextSize(90);
			textView.setTextColor(RWrapper.getColor(R.color.yellow));
			textView.setGravity(Gravity.CENTER);
			return textView;
		});
		Integer days = plusOneInfo.getDays();
		// Example: a null day count becomes 0 and is then raised to 1, so the screen shows 0 then
		// 1. A count of 5 shows 4 then 5. The lower bound keeps the first number from going
		// negative.
		if (days == null)
		{
			days = 0;
		}
		if (days < 1)
		{
			days = 1;
		}
		// show the previous count first, then switch to the current one
		tsDays.setCurrentText(String.valueOf(days - 1));
		// Copies the possibly reassigned days into a final local, so the delayed lambda can
		// capture it.
		final int day = days;
		// setCurrentText shows the old number without animation. After 500 ms, setText switches to
		// the new number using the switcher's animation.
		tsDays.postDelayed(() ->
		{
			tsDays.setText(String.valueOf(day));
		}, 500);

		findViewById(R.id.btn_back).setOnClickListener(v ->
		{
			if (source == 1)
			{
				EventBus.getDefault().post(new EventPublishResultBack());
			}
			ActivityCompat.finishAfterTransition(this);
		});

	}

	@Override
	protected View titleView()
	{
		return null;
	}
}
