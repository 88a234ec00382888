/*
 * Binds a wallet record item. It writes the title, price, price title and balance, colors the
 * price, and shows or hides groups of labels, time texts and description texts according to the
 * wallet type: 1, 2 or 3. The wallet user is passed on to the included avatar binding. The setters
 * store a value, set a dirty bit under the lock and request a rebind. executeBindings takes a
 * snapshot of those bits, clears them, recomputes the derived values, writes the views, and then
 * runs the nested binding's pending work.
 */
package com.galvafen.miao.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.maozhua.api.bean.WalletBean;
import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;

public class ItemChatWalletBindingImpl extends ItemChatWalletBinding {

    /**
     * Records that the root, at index 0, includes include_avatar at slot 15. mapBindings uses this
     * to create the nested binding. The array has 21 slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"include_avatar"},
            new int[] {15},
            new int[] {R.layout.include_avatar});
        // Slots 16 to 20 are views located by id. The constructor keeps 16 and 20, so slots 17, 18
        // and 19 are located but not held.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 16);
        sViewsWithIds.put(R.id.balance, 17);
        sViewsWithIds.put(R.id.startSubmit, 18);
        sViewsWithIds.put(R.id.endSubmit, 19);
        sViewsWithIds.put(R.id.btn_submit, 20);
    }
    /**
     * The mboundView fields hold text views that this class binds but the base class does not
     * expose. Each is named by its slot in the bindings array.
     */
    @NonNull
    public final AppCompatTextView mboundView11;
    @NonNull
    public final AppCompatTextView mboundView13;
    @NonNull
    public final AppCompatTextView mboundView14;
    @NonNull
    public final AppCompatTextView mboundView5;
    @NonNull
    public final AppCompatTextView mboundView7;
    @NonNull
    public final AppCompatTextView mboundView9;

    public ItemChatWalletBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemChatWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[12]
            , (IncludeAvatarBinding) bindings[15]
            , (MaterialButton) bindings[20]
            , (AppCompatTextView) bindings[10]
            , (View) bindings[16]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[8]
            );
        this.titleText.setTag(null);
        this.typeOneLabel.setTag(null);
        this.priceText.setTag(null);
        this.priceTitleText.setTag(null);
        this.typeThreeLabel.setTag(null);
        // Registers the included avatar binding under this one, so that changes in the avatar
        // reach onFieldChange through local slot 0.
        setContainedBinding(this.avatarBinding);
        this.typeThreeSubLabel.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView11 = (AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (AppCompatTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.typeOneSubLabel.setTag(null);
        this.typeTwoLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Flag 4 (0x10) falls in masks 0x18, 0x10 and 0x12. A full invalidation therefore
                // rewrites every wallet view, the fixed avatar options and the avatar user. The
                // nested binding is then invalidated too.
                mDirtyFlags = 0x10L;
        }
        avatarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included avatar also counts as pending for this binding.
        if (avatarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 99 and 103 match the ids the setters notify. Id 3 is accepted but its value is
        // dropped, and any other id returns false.
        if (99 == variableId) {
            setWalletUser((UserInfo) variable);
        }
        else if (3 == variableId) {
            // the drawable is accepted but not bound to any view
            Drawable catalog = (Drawable) variable;
        }
        else if (103 == variableId) {
            setWallet((WalletBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setWalletUser(@Nullable UserInfo WalletUser) {
        this.mWalletUser = WalletUser;
        synchronized(this) {
            // Flag 1 appears only in mask 0x12, so a new user updates the avatar without touching
            // the wallet views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public final void setWallet(@Nullable WalletBean Wallet) {
        this.mWallet = Wallet;
        synchronized(this) {
            // Flag 3 appears in mask 0x18, so a new wallet rewrites all the wallet texts and
            // visibilities without touching the avatar.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on so that the included avatar binding observes with the same
        // lifecycle as this one.
        avatarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slot 0 is the included avatar binding. A change there sets flag 0, which is in
        // none of the masks in executeBindings, so that pass only runs the nested binding's own
        // pending work.
        switch (localFieldId) {
            case 0 :
                return onChangeAvatarBinding((IncludeAvatarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAvatarBinding(IncludeAvatarBinding AvatarBinding, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks this binding dirty. Other ids return false and trigger no
            // rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfo walletUser = mWalletUser;
        WalletBean wallet = mWallet;
        String priceTitleStr = null;
        int priceTextColor = 0;
        String walletCreateTimeStr = null;
        String walletDesc = null;
        String walletPriceStr = null;
        String walletTitle = null;
        String walletBalanceStr = null;
        boolean typeOne = false;
        boolean typeTwo = false;
        boolean typeThree = false;
        // Mask 0x18 means the wallet changed or the whole binding was invalidated.
        if ((dirtyFlags & 0x18L) != 0) {
            // walletType defaults to 0. A null wallet therefore leaves all three type flags false
            // and every string null, which hides all of the type-specific views.
            int walletType = 0;
            if (wallet != null) {
                walletType = wallet.getType();
                walletDesc = wallet.getDesc();
                walletTitle = wallet.getTitle();
                walletCreateTimeStr = wallet.getCreateTimeStr();
                priceTitleStr = wallet.getPriceTitleStr();
                walletBalanceStr = wallet.getBalanceStr();
                walletPriceStr = wallet.getPriceStr();
            }
            typeOne = walletType == 1;
            typeThree = walletType == 3;
            typeTwo = walletType == 2;
            if((dirtyFlags & 0x18L) != 0) {
                if(typeOne) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // The color is resolved against priceText. Example: type 1 gives color_00bf00, while
            // types 0, 2 and 3 give theme_1.
            priceTextColor = getColorFromResource(priceText, typeOne ? com.galvafen.base.R.color.color_00bf00 : com.galvafen.base.R.color.theme_1);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The title, price, price title and balance (mboundView14) are written for every type.
            // The remaining views are toggled: the create time goes to slots 5, 9 and 11, shown
            // for types 1, 2 and 3 respectively, and the description goes to slot 7 (type 1) and
            // slot 13 (type 3). With type 2, for example, only typeTwoLabel and mboundView9 among
            // the toggled views are visible.
            TextViewBindingAdapter.setText(this.titleText, walletTitle);
            ViewBindingAdapterKt.setVisible(this.typeOneLabel, typeOne);
            TextViewBindingAdapter.setText(this.priceText, walletPriceStr);
            this.priceText.setTextColor(priceTextColor);
            TextViewBindingAdapter.setText(this.priceTitleText, priceTitleStr);
            ViewBindingAdapterKt.setVisible(this.typeThreeLabel, typeThree);
            ViewBindingAdapterKt.setVisible(this.typeThreeSubLabel, typeThree);
            TextViewBindingAdapter.setText(this.mboundView11, walletCreateTimeStr);
            ViewBindingAdapterKt.setVisible(this.mboundView11, typeThree);
            TextViewBindingAdapter.setText(this.mboundView13, walletDesc);
            ViewBindingAdapterKt.setVisible(this.mboundView13, typeThree);
            TextViewBindingAdapter.setText(this.mboundView14, walletBalanceStr);
            TextViewBindingAdapter.setText(this.mboundView5, walletCreateTimeStr);
            ViewBindingAdapterKt.setVisible(this.mboundView5, typeOne);
            TextViewBindingAdapter.setText(this.mboundView7, walletDesc);
            ViewBindingAdapterKt.setVisible(this.mboundView7, typeOne);
            this.mboundView9.setText(walletCreateTimeStr);
            ViewBindingAdapterKt.setVisible(this.mboundView9, typeTwo);
            ViewBindingAdapterKt.setVisible(this.typeOneSubLabel, typeOne);
            ViewBindingAdapterKt.setVisible(this.typeTwoLabel, typeTwo);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // These avatar options do not depend on any variable, so they are written only on full
            // invalidations.
            this.avatarBinding.setOnline(false);
            this.avatarBinding.setShowChatEntry(false);
            this.avatarBinding.setShowFollowEntry(false);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Mask 0x12 means the wallet user changed or the whole binding was invalidated. A null
            // user is passed through as is.
            this.avatarBinding.setUserInfo(walletUser);
        }
        // Runs the nested binding's pending work right away, so the values set on it above appear
        // in this same pass.
        executeBindingsOn(avatarBinding);
    }
    /**
     * The value starts as all ones until the constructor's invalidateAll sets it to 0x10.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): avatarBinding
        flag 1 (0x2L): walletUser
        flag 3 (0x8L): wallet
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): wallet.type != 1
        flag 6 (0x40L): wallet.type == 1
    flag mapping end*/
}
