package com.galvafen.miao.account.dev;

import android.view.View;
import android.widget.AdapterView;

import com.galvafen.miao.base.CommonUsedKt;

/**
 * Shows the tapped item's text; the position indexes straight into the view's adapter.
 */
public final class DevItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public final void onItemClick(AdapterView view, View view1, int i, long l) {
		int i1 = DevelopActivity.DEFAULT_INDEX;
		// toString is called on the adapter item, so a null item throws here.
		CommonUsedKt.showAppMessage(view.getAdapter().getItem(i).toString());
	}
}
