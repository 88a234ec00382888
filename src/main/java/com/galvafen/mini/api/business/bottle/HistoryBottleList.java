/*
 * A Serializable holder for a list of BottleInfo, reached only through its getter and setter; the
 * field starts null.
 */
package com.galvafen.mini.api.business.bottle;

import com.galvafen.mini.info.bottle.BottleInfo;

import java.io.Serializable;
import java.util.List;

public class HistoryBottleList  implements Serializable {
	private static final long serialVersionUID = 3890239575711289265L;
	private List<BottleInfo> bottle;

	public List<BottleInfo> getBottle() {
		return bottle;
	}

	public void setBottle(List<BottleInfo> bottle) {
		this.bottle = bottle;
	}

}
