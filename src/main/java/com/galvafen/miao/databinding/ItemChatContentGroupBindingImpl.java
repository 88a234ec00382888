/*
 * Binds the chat group card. From a FriendGroupBean it loads the avatar, sets the group name, and
 * styles the action button's text, background and text colour by member status and by the button's
 * enable state. A separate drawable sets the card background. Setters record dirty bits and
 * request a rebind, and executeBindings takes those bits and derives extra internal bits so that
 * only the branches needed for the current status read resources. Later blocks test bits set by
 * earlier ones, so the blocks must keep their order.
 */
package com.galvafen.miao.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvafen.maozhua.api.bean.group.FriendGroupBean;
import com.galvafen.miao.R;
import com.galvafen.miao.binding.OssBindingAdapterKt;

public class ItemChatContentGroupBindingImpl extends ItemChatContentGroupBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no expressions go to slots 4 and 5 of the six-slot bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.desc, 4);
        sViewsWithIds.put(R.id.see_detail, 5);
    }
    public final ConstraintLayout mboundView0;

    public ItemChatContentGroupBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemChatContentGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ShapeableImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; executeBindings reads it together with 0x1 for
                // the group and 0x2 for the background.
                mDirtyFlags = 0x4L;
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
        // These ids match the ones the setters pass to notifyPropertyChanged; any other id returns
        // false.
        if (28 == variableId) {
            setFriendGroup((FriendGroupBean) variable);
        }
        else if (3 == variableId) {
            setBackground((Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFriendGroup(FriendGroupBean friendGroup) {
        this.mFriendGroup = friendGroup;
        synchronized(this) {
            // Bit 0x1 marks a group change, which reruns every avatar, name and button update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public final void setBackground(Drawable background) {
        this.mBackground = background;
        synchronized(this) {
            // Bit 0x2 marks a background change, which touches only the root view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps setters that run concurrently pending
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FriendGroupBean friendGroup = mFriendGroup;
        Drawable background = mBackground;
        int viewButtonStateEnable = 0;
        int viewButtonColor = 0;
        boolean friendGroupButtonEnable = false;
        String friendGroupButtonText = null;
        String friendGroupButtonFaceURL = null;
        String friendGroupButtonGroupName = null;
        int friendGroupButtonMemberStatus = 0;
        Drawable statusBackground = null;
        Drawable buttonBackground = null;
        boolean memberStatusIsOne = false;
        boolean memberStatusIsZero = false;
        boolean memberStatusIsTwo = false;
        boolean useWhiteText = false;

        // 0x5 covers a group change or a full invalidate; a background-only change (0x2) skips all
        // the button work.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null group the strings stay null and the status is 0, so the button takes
                // the status-0 style.
                if (friendGroup != null) {
                    // read friendGroup.buttonText()
                    friendGroupButtonText = friendGroup.buttonText();
                    // read friendGroup.faceURL
                    friendGroupButtonFaceURL = friendGroup.getFaceURL();
                    // read friendGroup.groupName
                    friendGroupButtonGroupName = friendGroup.getGroupName();
                    // read friendGroup.memberStatus()
                    friendGroupButtonMemberStatus = friendGroup.memberStatus();
                }


                memberStatusIsOne = (friendGroupButtonMemberStatus) == (1);
                // Status 1 sets the internal bits 0x400 and 0x40. Any other status sets 0x200 and
                // 0x20, which enable the status-0 and status-2 checks below.
                if(memberStatusIsOne) {
                        dirtyFlags |= 0x440L;
                }
                else {
                        dirtyFlags |= 0x220L;
                }
        }

        // Runs only when the status is not 1: status 0 gets the yellow drawable and every other
        // status the disabled drawable.
        if ((dirtyFlags & 0x200L) != 0) {

                memberStatusIsZero = (friendGroupButtonMemberStatus) == (0);
                if(memberStatusIsZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                statusBackground = AppCompatResources.getDrawable(this.actionButton.getContext(), memberStatusIsZero ? com.galvafen.views.R.drawable.btn_circle_20_yellow : R.drawable.btn_circle_20_disable);
        }

        // Needs bit 0x20, so it is false whenever the status is 1 or the group was not touched.
        memberStatusIsTwo = (dirtyFlags & 0x20L) != 0 && (friendGroupButtonMemberStatus) == (2);
        if ((dirtyFlags & 0x5L) != 0) {

                // white text for status 1 or 2
                useWhiteText = memberStatusIsOne || memberStatusIsTwo;
                // Status 1 uses the white drawable; otherwise it uses the drawable from the status
                // check above, which stays null if that block did not run.
                buttonBackground = memberStatusIsOne ? AppCompatResources.getDrawable(this.actionButton.getContext(), R.drawable.btn_circle_20_white) : statusBackground;
                // Bit 0x80 marks the case without white text, which is the only case where the
                // enable state matters below.
                if(useWhiteText) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
        }

        // Example: status 0 with buttonEnable true gives a yellow background and black text; with
        // buttonEnable false the text takes theme_1.
        if ((dirtyFlags & 0x80L) != 0) {

                if (friendGroup != null) {
                    // read friendGroup.buttonEnable
                    friendGroupButtonEnable = friendGroup.isButtonEnable();
                }
                if(friendGroupButtonEnable) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }


                    // The colour resources are resolved against the button's context at bind time.
                    viewButtonStateEnable = (friendGroupButtonEnable) ? (ViewDataBinding.getColorFromResource(this.actionButton, com.rich.oauth.R.color.black)) : (ViewDataBinding.getColorFromResource(this.actionButton, com.galvafen.base.R.color.theme_1));
        }
        if ((dirtyFlags & 0x5L) != 0) {

                    // Example: status 2 gives the disabled background with white text, because
                    // useWhiteText overrides the enable colour.
                    viewButtonColor = (useWhiteText) ? (ViewDataBinding.getColorFromResource(this.actionButton, com.rich.oauth.R.color.white)) : (viewButtonStateEnable);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Loads the face URL into the avatar, passing the dp_88 dimension as both trailing
            // size arguments; the other flags and nulls are fixed.
            OssBindingAdapterKt.loadOssImgUrl(this.avatar, friendGroupButtonFaceURL, 0f, true, false, false, false, false, false, null, null, null, null, null, this.avatar.getResources().getDimension(com.galvafen.base.R.dimen.dp_88), this.avatar.getResources().getDimension(com.galvafen.base.R.dimen.dp_88));
            TextViewBindingAdapter.setText(this.nameText, friendGroupButtonGroupName);
            ViewBindingAdapter.setBackground(this.actionButton, buttonBackground);
            TextViewBindingAdapter.setText(this.actionButton, friendGroupButtonText);
            // The text colour is set every time the group changes, even when the value is the
            // same.
            this.actionButton.setTextColor(viewButtonColor);
        }
        // 0x6 covers a background change or a full invalidate; a null background is passed on to
        // the adapter as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
