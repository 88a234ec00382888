/*
 * Binds the single-chat screen's views to a ChatSingleViewModel. setVariable stores the model, and
 * listeners on its userName, avatar, systemTime and block fields set bits in mDirtyFlags.
 * executeBindings consumes those bits, reads only the affected values and pushes them into the
 * views. mDirtyFlags is shared between the listeners and the binding pass, and each access to it
 * synchronizes on the instance. The constructor maps the layout first because the base class
 * receives its views from that array, and it ends with invalidateAll so the first pass writes
 * every view.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.galvafen.maozhua.api.UserInfoManager;
import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.ChatSingleViewModel;
import com.galvafen.miao.components.WorkImageView;

public class ActivitySingleChatBindingImpl extends ActivitySingleChatBinding {

    /**
     * Maps the layout's id-only views to slots 10 to 16 of the bindings array, after the ten bound
     * views in slots 0 to 9, which is why mapBindings is asked for 17 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    sViewsWithIds.put(R.id.viewBottom, 10);
    sViewsWithIds.put(R.id.viewTitle, 11);
    sViewsWithIds.put(R.id.viewTime, 12);
    sViewsWithIds.put(R.id.viewBlock, 13);
    sViewsWithIds.put(R.id.viewComplain, 14);
    sViewsWithIds.put(R.id.swipeRefresh, 15);
    sViewsWithIds.put(R.id.rv, 16);
    }


    /**
     * Holds one bit per observed source, as listed in the flag mapping at the end; the starting
     * value of -1 marks everything pending until the constructor's invalidateAll replaces it with
     * 0x20.
     */
    public long mDirtyFlags = -1L;
    public final View lineView;
    public final TextView nameView;

    public ActivitySingleChatBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ActivitySingleChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (WorkImageView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (FrameLayout) bindings[0]
            , (LinearLayout) bindings[6]
            );
        if (bindings[10] != null) {
            // the bottom input bar is an included layout
            ViewInputBottomBinding.bind((View) bindings[10]);
        }
        // Clearing the tags removes the markers mapBindings used to find these views, so the bound
        // views carry no leftover tag.
        this.imvAvatar.setTag(null);
        this.lineView = (View) bindings[8];
        this.lineView.setTag(null);
        this.nameView = (TextView) bindings[9];
        this.nameView.setTag(null);
        this.tvTip.setTag(null);
        this.tvUserName.setTag(null);
        this.tvVipUserName.setTag(null);
        this.tvTime.setTag(null);
        this.layoutHeader.setTag(null);
        this.layoutRoot.setTag(null);
        this.layoutContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, and every group mask in executeBindings includes it, so the next
                // pass recomputes and writes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 60 is the vm variable. It is a plain ViewModel, not an Observable, so slot 1 is
        // never registered; its fields are observed in slots 0 and 2 to 4.
        if (60 == variableId) {
            ChatSingleViewModel vm = (ChatSingleViewModel) variable;
            this.mVm = vm;
            synchronized(this) {
                // Bit 0x2 is part of every group mask (0x23, 0x22, 0x26, 0x2a and 0x32), so
                // swapping the model refreshes all views and moves every field listener onto the
                // new model's fields.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(60);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
        public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // localFieldId is the slot passed to updateRegistration in executeBindings. Each
            // handler sets its bit only for a BR._all change, and returning true makes the base
            // class request a rebind.
            switch (localFieldId) {
                case 0 :
                    return onChangeVmUserName((ObservableField<String>) object, fieldId);
                case 1 :
                    return onChangeVm((ChatSingleViewModel) object, fieldId);
                case 2 :
                    return onChangeVmAvatar((ObservableField<String>) object, fieldId);
                case 3 :
                    return onChangeVmSystemTime((ObservableField<String>) object, fieldId);
                case 4 :
                    return onChangeVmBlock((ObservableBoolean) object, fieldId);
            }
        return false;
    }
    private boolean onChangeVmUserName(ObservableField<String> VmUserName, int fieldId) {
        if (fieldId == com.galvafen.miao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVm(ChatSingleViewModel Vm, int fieldId) {
        if (fieldId == com.galvafen.miao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAvatar(ObservableField<String> VmAvatar, int fieldId) {
        if (fieldId == com.galvafen.miao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSystemTime(ObservableField<String> VmSystemTime, int fieldId) {
        if (fieldId == com.galvafen.miao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBlock(ObservableBoolean VmBlock, int fieldId) {
        if (fieldId == com.galvafen.miao.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the bits in one locked step means a change that arrives during this
        // pass sets a fresh bit and gets a pass of its own instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatSingleViewModel vm = mVm;
        String vmUserNameGet = null;
        String vmAvatarGet = null;
        String vmSystemTimeGet = null;
        // Values of groups that are not dirty keep these defaults, but they are never written,
        // because each view write below tests the same mask that guards its computation.
        int userNameVisibility = 0;
        int vipViewsVisibility = 0;
        int userNameColor = 0;
        int contentBackgroundColor = 0;
        int tipColor = 0;
        int avatarVisibility = 0;
        int lineColor = 0;
        int nameViewColor = 0;

        if ((dirtyFlags & 0x3fL) != 0) {

            // Mask 0x23 covers userName, vm and invalidate-all. updateRegistration moves the slot
            // 0 listener onto the current field object, or drops it when the model or the field is
            // null.
            if ((dirtyFlags & 0x23L) != 0) {
                ObservableField<String> vmUserName = null;
                if (vm != null) {
                    vmUserName = vm.userName;
                }
                updateRegistration(0, vmUserName);
                if (vmUserName != null) {
                    vmUserNameGet = vmUserName.get();
                }
            }

            if ((dirtyFlags & 0x22L) != 0) {
                boolean isVip = false;
                if (vm != null) {
                    // The VIP state comes from the signed-in user held by UserInfoManager, not
                    // from the model; vm only gates the lookup, so with no model the screen shows
                    // the non-VIP layout. A change in VIP status alone sets no bit and only shows
                    // after the next vm change or invalidateAll.
                    UserInfo currentUserInfo = UserInfoManager.Companion.getInstance().getCurrentUserInfo();
                    isVip = currentUserInfo != null && currentUserInfo.isCurrentVip();
                }
                if (isVip) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
                }
                // Example: for a VIP user tvUserName is GONE while tvVipUserName and tvTime are
                // VISIBLE; for a non-VIP user it is the reverse.
                userNameVisibility = isVip ? View.GONE : View.VISIBLE;
                vipViewsVisibility = isVip ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x26L) != 0) {
                ObservableField<String> vmAvatar = null;
                if (vm != null) {
                    vmAvatar = vm.avatar;
                }
                updateRegistration(2, vmAvatar);
                if (vmAvatar != null) {
                    vmAvatarGet = vmAvatar.get();
                }
            }

            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableField<String> vmSystemTime = null;
                if (vm != null) {
                    vmSystemTime = vm.systemTime;
                }
                updateRegistration(3, vmSystemTime);
                if (vmSystemTime != null) {
                    vmSystemTimeGet = vmSystemTime.get();
                }
            }

            // Mask 0x32 (block, vm or invalidate-all) picks one of two colour sets. Example: block
            // true gives a visible avatar, white tvUserName, a black_30 content background,
            // white_80 tip and name text and a line_1 line; block false hides the avatar and uses
            // theme_3 text, a white background and line_2.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean vmBlock = null;
                if (vm != null) {
                    vmBlock = vm.block;
                }
                updateRegistration(4, vmBlock);
                boolean vmBlockGet = false;
                // A null model or a null block field counts as not blocked.
                if (vmBlock != null) {
                    vmBlockGet = vmBlock.get();
                }
                if (vmBlockGet) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100000L;
                }

                userNameColor = getColorFromResource(tvUserName, vmBlockGet ? com.galvafen.base.R.color.white : com.galvafen.base.R.color.theme_3);
                contentBackgroundColor = getColorFromResource(layoutContent, vmBlockGet ? com.galvafen.base.R.color.black_30 : com.galvafen.base.R.color.white);
                tipColor = vmBlockGet ? getColorFromResource(tvTip, com.galvafen.base.R.color.white_80) : getColorFromResource(tvTip, com.galvafen.base.R.color.theme_3);
                avatarVisibility = vmBlockGet ? View.VISIBLE : View.GONE;
                lineColor = vmBlockGet ? getColorFromResource(lineView, com.galvafen.base.R.color.line_1) : getColorFromResource(lineView, com.galvafen.base.R.color.line_2);
                nameViewColor = getColorFromResource(nameView, vmBlockGet ? com.galvafen.base.R.color.white_80 : com.galvafen.base.R.color.theme_3);
            }
        }

        // The views are written only after every value has been computed, and only for groups
        // whose mask matched, so views whose inputs did not change are left untouched.
        if ((dirtyFlags & 0x32L) != 0) {
            this.imvAvatar.setVisibility(avatarVisibility);
            ViewBindingAdapter.setBackground(this.lineView, Converters.convertColorToDrawable(lineColor));
            this.nameView.setTextColor(nameViewColor);
            this.tvTip.setTextColor(tipColor);
            this.tvUserName.setTextColor(userNameColor);
            ViewBindingAdapter.setBackground(this.layoutContent, Converters.convertColorToDrawable(contentBackgroundColor));
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // bindImgUrl receives null when either the model or its avatar field is missing.
            this.imvAvatar.bindImgUrl(vmAvatarGet);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Both name views get the same text; the VIP visibility set further down decides which
            // one is seen.
            TextViewBindingAdapter.setText(this.tvUserName, vmUserNameGet);
            TextViewBindingAdapter.setText(this.tvVipUserName, vmUserNameGet);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.tvUserName.setVisibility(userNameVisibility);
            this.tvVipUserName.setVisibility(vipViewsVisibility);
            this.tvTime.setVisibility(vipViewsVisibility);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.tvTime, vmSystemTimeGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.userName
        flag 1 (0x2L): vm
        flag 2 (0x4L): vm.avatar
        flag 3 (0x8L): vm.systemTime
        flag 4 (0x10L): vm.block
        flag 5 (0x20L): null
    flag mapping end*/
}
