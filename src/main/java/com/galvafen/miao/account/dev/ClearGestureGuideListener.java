/*
 * Click handler keyed by containerId: id 0 removes the hide_gesture_guide preference with a
 * synchronous commit and shows a confirmation toast, and any other id does nothing.
 */
package com.galvafen.miao.account.dev;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.galvafen.base.wrapper.ToastWrapper;

public final class ClearGestureGuideListener implements View.OnClickListener {
	public final int containerId;

	public ClearGestureGuideListener(int containerId) {
		this.containerId = containerId;
	}

	private final void handleClick(View view) {
	}

	@Override
	public final void onClick(View v) {
		switch (containerId) {
			case 0:
				SPUtils.getInstance("").remove("hide_gesture_guide", true);
				ToastWrapper.INSTANCE.showToast("清除成功");
				break;
			default:
				break;
		}
	}
}
