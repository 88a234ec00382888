package com.galvafen.miao.account.info;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galvafen.miao.databinding.LayoutRegisterPhoneBinding;

public final class RegisterPhoneEditorActionListener implements TextView.OnEditorActionListener {
	public final int containerId;
	public final LayoutRegisterPhoneBinding binding;

	public RegisterPhoneEditorActionListener(LayoutRegisterPhoneBinding layoutRegisterPhoneBinding, int containerId) {
		this.containerId = containerId;
		this.binding = layoutRegisterPhoneBinding;
	}

	/**
	 * Action 6 is EditorInfo.IME_ACTION_DONE; only that action triggers the confirm click and is
	 * reported as handled.
	 */
	@Override
	public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		switch (containerId) {
			case 0:
				boolean z = true;
				// Returning false for other actions leaves them to the default editor handling.
				if (i == 6) {
					// This branch assumes binding and tvSubmit are non-null.
					binding.tvSubmit.callOnClick();
				} else {
					z = false;
				}
				return z;
			default:
				boolean z1 = true;
				// Unlike id 0, this branch skips the click when binding or tvSubmit is null but
				// still returns true.
				if (i == 6) {
					LayoutRegisterPhoneBinding layoutRegisterPhoneBinding = binding;
					if (layoutRegisterPhoneBinding != null) {
						View view = layoutRegisterPhoneBinding.tvSubmit;
						if (view != null) {
							view.callOnClick();
						}
					}
				} else {
					z1 = false;
				}
				return z1;
		}
	}
}
