/*
 * Checked-change handler keyed by containerId: id 0 stores the checked state as a boolean
 * preference under 23adrewardVideo, and every other id passes it to GlobalConfig's project-toast
 * flag.
 */
package com.galvafen.miao.account.dev;

import android.widget.CompoundButton;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galvafen.maozhua.api.GlobalConfig;

public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
	public final int containerId;

	public SwitchToggleListener(int containerId) {
		this.containerId = containerId;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (containerId) {
			case 0:
				SPStaticUtils.put("23adrewardVideo", isChecked);
				break;
			default:
				GlobalConfig.INSTANCE.setShowProjectToast(isChecked);
				break;
		}
	}
}
