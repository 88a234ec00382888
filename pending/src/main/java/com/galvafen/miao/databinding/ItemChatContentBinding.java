package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

/**
 * Binding for the chat content layout holding three view stubs: business, group and wallet items.
 */
public abstract class ItemChatContentBinding extends ViewDataBinding {

    public ItemChatContentBinding(Object _bindingComponent, View _root, ViewStubProxy businessItem, ViewStubProxy groupStub,
            ViewStubProxy walletItem) {
        // Zero observed local fields; this layout watches no observables itself.
        super(_bindingComponent, _root, 0);
        this.businessItem = businessItem;
        this.groupStub = groupStub;
        this.walletItem = walletItem;
    }
    public final ViewStubProxy businessItem;
    public final ViewStubProxy groupStub;
    public final ViewStubProxy walletItem;
}
