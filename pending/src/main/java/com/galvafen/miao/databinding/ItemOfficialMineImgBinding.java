package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.OfficialMessageBean;
import com.galvafen.miao.components.UserHeaderView;

/**
 * Base class with the image and user header views plus the bound officialMessage; 0 means no
 * observable fields are tracked.
 */
public abstract class ItemOfficialMineImgBinding extends ViewDataBinding {

    public OfficialMessageBean officialMessage;
    public final ImageView image;
    public final UserHeaderView userHeader;

    public ItemOfficialMineImgBinding(Object _bindingComponent, View _root, ImageView image, UserHeaderView userHeader) {
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.userHeader = userHeader;
    }

    public abstract void setOfficialMessage(OfficialMessageBean officialMessage);
}
