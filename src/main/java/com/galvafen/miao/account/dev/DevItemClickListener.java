/*
 * Shows the clicked list entry as text by calling toString on the adapter's item at the clicked
 * position and passing the result to showAppMessage.
 */
package com.galvafen.miao.account.dev;

import android.view.View;
import android.widget.AdapterView;

import com.galvafen.miao.base.CommonUsedKt;

public final class DevItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		CommonUsedKt.showAppMessage(parent.getAdapter().getItem(position).toString());
	}
}
