package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.OfficialMessageBean;
import com.galvafen.miao.components.UserHeaderView;

/**
 * Base class with the text and user header views plus the bound officialMessage; no observable
 * fields are tracked.
 */
public abstract class ItemOfficialMineTextBinding extends ViewDataBinding {

    public OfficialMessageBean officialMessage;
    public final TextView text;
    public final UserHeaderView userHeader;

    public ItemOfficialMineTextBinding(Object _bindingComponent, View _root, TextView text, UserHeaderView userHeader) {
        super(_bindingComponent, _root, 0);
        this.text = text;
        this.userHeader = userHeader;
    }

    public abstract void setOfficialMessage(OfficialMessageBean officialMessage);
}
