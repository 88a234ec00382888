package com.galvafen.miao.account.info;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
	 * Only EditorInfo.IME_ACTION_DONE triggers the confirm click and is reported as handled.
	 */
	@Override
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		switch (containerId) {
			case 0:
				boolean handled = true;
				// Returning false for other actions leaves them to the default editor handling.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// This branch assumes binding and tvSubmit are non-null.
					binding.tvSubmit.callOnClick();
				} else {
					handled = false;
				}
				return handled;
			default:
				boolean handledForOtherId = true;
				// Unlike id 0, this branch skips the click when binding or tvSubmit is null but
				// still returns true.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					LayoutRegisterPhoneBinding layoutRegisterPhoneBinding = binding;
					if (layoutRegisterPhoneBinding != null) {
						View view = layoutRegisterPhoneBinding.tvSubmit;
						if (view != null) {
							view.callOnClick();
						}
					}
				} else {
					handledForOtherId = false;
				}
				return handledForOtherId;
		}
	}
}
