/*
 * Renders a user avatar with a VIP-dependent ring, a chat text and a chat icon, plus the root's
 * reachOtherUserCard binding, from four plain variables. Each setter stores its value, ORs one bit
 * into mDirtyFlags (0x1 userInfo, 0x2 online, 0x4 showChatEntry, 0x8 showFollowEntry, with 0x10
 * meaning everything) and requests a rebind. executeBindings snapshots and clears the bits,
 * derives values only for the views whose inputs changed, and writes them. Nothing is observed, so
 * a change inside UserInfo shows only after setUserInfo or invalidateAll.
 */
package com.galvafen.miao.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvafen.base.R;
import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.binding.OssBindingAdapterKt;
import com.galvafen.miao.extension.AppViewBindingAdapterKt;
import com.galvafen.views.ViewBindingAdapterKt;

public class IncludeAvatarBindingImpl extends IncludeAvatarBinding {

  public final ConstraintLayout mboundView0;

  public final AppCompatTextView mboundView2;

  public final AppCompatImageView mboundView3;

  /**
   * All bits are set until the constructor's invalidateAll narrows the flags to 0x10.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeAvatarBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Four tagged views, with no includes and no id-only views: 0 is the root, 1 the avatar, 2 the
    // chat text and 3 the chat image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private IncludeAvatarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (ShapeableImageView) bindings[1]
        );
    // Clearing the binding tags stops them being matched again; setRootTag then links the root
    // back to this binding.
    this.avatarView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (AppCompatImageView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x10 is in every top-level mask tested in executeBindings (0x13, 0x11, 0x1d), so this one
      // bit forces every value to be recomputed.
      mDirtyFlags = 0x10L;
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
    // Variable ids 99, 38, 46 and 49 map to userInfo, online, showChatEntry and showFollowEntry;
    // other ids return false, and a value of the wrong type throws ClassCastException.
    if (99 == variableId) {
      setUserInfo((UserInfo) variable);
    }
    else if (38 == variableId) {
      setOnline((Boolean) variable);
    }
    else if (46 == variableId) {
      setShowChatEntry((Boolean) variable);
    }
    else if (49 == variableId) {
      setShowFollowEntry((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setOnline(Boolean Online) {
    this.mOnline = Online;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public final void setShowChatEntry(Boolean ShowChatEntry) {
    this.mShowChatEntry = ShowChatEntry;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  public final void setShowFollowEntry(Boolean ShowFollowEntry) {
    this.mShowFollowEntry = ShowFollowEntry;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  public final void setUserInfo(UserInfo UserInfo) {
    this.mUserInfo = UserInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(99);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable slots are registered, so there is no field change to react to.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing under the lock means setter calls made during binding set bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UserInfo userInfo = mUserInfo;
    Boolean online = mOnline;
    Boolean showChatEntry = mShowChatEntry;
    Boolean showFollowEntry = mShowFollowEntry;
    boolean userInfoIsVip = false;
    boolean userInfoIsNotBBAi = false;
    boolean onlineBoolean = false;
    String userInfoPhoto = null;
    int userInfoIsNotBBAiBooleanTrue100 = 0;
    Drawable userInfoIsVipBooleanTrueDrawableDrawableCircleOrgDrawableDrawableCircleGray = null;
    String chatText = null;
    Drawable chatTextDrawableStart = null;
    boolean showChatEntryBoolean = false;
    boolean userInfoIsEnableMessageDefaultEnable = false;
    Drawable chatImageDrawable = null;
    boolean userInfoIsNormalUser = false;
    boolean showFollowEntryBoolean = false;
    boolean showFollowEntryBooleanNOT = false;
    boolean chatTextVisible = false;
    boolean chatImageVisible = false;

    // 0x13 means userInfo, online or a full rebind; the avatar, chat text and chat image inputs
    // use the narrower 0x11 (userInfo or full).
    if ((dirtyFlags & 0x13L) != 0) {

      if ((dirtyFlags & 0x11L) != 0) {

        // With userInfo null, the photo stays null and all four flags stay false. That selects the
        // gray ring, 0 for both numeric arguments, the close drawables, the second label and
        // disabled chat views.
        if (userInfo != null) {
          // read UserInfo.photo
          userInfoPhoto = userInfo.getPhoto();
          // read UserInfo.isUserVip()
          userInfoIsVip = userInfo.isUserVip();
          // read UserInfo.isNotBBAi()
          userInfoIsNotBBAi = userInfo.isNotBBAi();
          // read UserInfo.isEnableMessageDefaultEnable()
          userInfoIsEnableMessageDefaultEnable = userInfo.isEnableMessageDefaultEnable();
        }
      if((dirtyFlags & 0x11L) != 0) {
        if(userInfoIsVip) {
                dirtyFlags |= 0x400000L;
        }
        else {
                dirtyFlags |= 0x200000L;
        }
      }
      if((dirtyFlags & 0x11L) != 0) {
        if(userInfoIsNotBBAi) {
                dirtyFlags |= 0x40000L;
        }
        else {
                dirtyFlags |= 0x20000L;
        }
      }
      if((dirtyFlags & 0x11L) != 0) {
        if(userInfoIsEnableMessageDefaultEnable) {
                dirtyFlags |= 0x110400L;
        }
        else {
                dirtyFlags |= 0x88200L;
        }
      }

        // read UserInfo.isUserVip() ? draw_circle_org : draw_circle_gray
        userInfoIsVipBooleanTrueDrawableDrawableCircleOrgDrawableDrawableCircleGray = ((userInfoIsVip) ? (AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.draw_circle_org)) : (AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.draw_circle_gray)));
        // read UserInfo.isNotBBAi() ? 100 : 0
        userInfoIsNotBBAiBooleanTrue100 = ((userInfoIsNotBBAi) ? (100) : (0));
        // The chat text and image both follow isEnableMessageDefaultEnable. When it is true, the
        // text gets the no-padding open drawable and the first label, and the image gets the open
        // drawable. When it is false, both views get the close drawable and the text gets the
        // second label.
        chatTextDrawableStart = ((userInfoIsEnableMessageDefaultEnable) ? (AppCompatResources.getDrawable(mboundView2.getContext(), com.galvafen.miao.R.drawable.drawable_small_chat_open_no_padding)) : (AppCompatResources.getDrawable(mboundView2.getContext(), com.galvafen.miao.R.drawable.drawable_small_chat_close)));
        chatImageDrawable = ((userInfoIsEnableMessageDefaultEnable) ? (AppCompatResources.getDrawable(mboundView3.getContext(), com.galvafen.miao.R.drawable.drawable_small_chat_open)) : (AppCompatResources.getDrawable(mboundView3.getContext(), com.galvafen.miao.R.drawable.drawable_small_chat_close)));
        chatText = ((userInfoIsEnableMessageDefaultEnable) ? ("\u804a\u804a") : ("\u9759\u9759"));
      }
        // read Online
        onlineBoolean = ViewDataBinding.safeUnbox(online);
    }

    // Masks 0x1d and 0x1040 include userInfo because the visibility rules below also read
    // isNormalUser.
    if ((dirtyFlags & 0x1dL) != 0) {
        // read ShowChatEntry
        showChatEntryBoolean = ViewDataBinding.safeUnbox(showChatEntry);
        if((dirtyFlags & 0x1dL) != 0) {
            if(showChatEntryBoolean) {
                // Showing the chat entry sets 0x40 and 0x1000 together, so both visibility paths
                // are computed; hiding it sets 0x20 and 0x800 instead, and both are skipped.
                dirtyFlags |= 0x1040L;
            }
            else {
                dirtyFlags |= 0x820L;
            }
        }
    }

    // isNormalUser is read only when the chat entry is shown.
    if ((dirtyFlags & 0x1040L) != 0) {
            if (userInfo != null) {
                // read UserInfo.isNormalUser()
                userInfoIsNormalUser = userInfo.isNormalUser();
            }
        if((dirtyFlags & 0x40L) != 0) {
            if(userInfoIsNormalUser) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if((dirtyFlags & 0x1000L) != 0) {
            if(userInfoIsNormalUser) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
    }

      // 0x100 and 0x4000 are set only for a shown chat entry on a normal user, and only then is
      // showFollowEntry read.
      if ((dirtyFlags & 0x4100L) != 0) {
          // read ShowFollowEntry
          showFollowEntryBoolean = ViewDataBinding.safeUnbox(showFollowEntry);
          if((dirtyFlags & 0x4000L) != 0) {
            // read !ShowFollowEntry
            showFollowEntryBooleanNOT = !showFollowEntryBoolean;
          }
      }
      // both only apply to normal users
      if ((dirtyFlags & 0x40L) == 0 || !userInfoIsNormalUser) {
          showFollowEntryBoolean = false;
      }
      if ((dirtyFlags & 0x1000L) == 0 || !userInfoIsNormalUser) {
          showFollowEntryBooleanNOT = false;
      }
      // Worked case: showChatEntry true, a normal user and showFollowEntry false give
      // chatTextVisible true and chatImageVisible false. Setting showFollowEntry to true swaps the
      // two. showChatEntry false, or a user that is not normal, hides both.
      if ((dirtyFlags & 0x1dL) != 0) {
            // read showChatEntry ? (userInfo.isNormalUser() && !showFollowEntry) : false
            chatTextVisible = ((showChatEntryBoolean) ? (showFollowEntryBooleanNOT) : (false));
            // read showChatEntry ? (userInfo.isNormalUser() && showFollowEntry) : false
            chatImageVisible = ((showChatEntryBoolean) ? (showFollowEntryBoolean) : (false));
      }

    if ((dirtyFlags & 0x11L) != 0) {
        // The photo, the VIP ring drawable (passed in two positions) and the 100-or-0 value (also
        // passed twice) are the only arguments that vary; the rest are constants.
        OssBindingAdapterKt.loadOssImgUrl(this.avatarView, userInfoPhoto, 0.0f, true, false, false, true, false, false, null, null, userInfoIsVipBooleanTrueDrawableDrawableCircleOrgDrawableDrawableCircleGray, userInfoIsVipBooleanTrueDrawableDrawableCircleOrgDrawableDrawableCircleGray, null, userInfoIsNotBBAiBooleanTrue100, userInfoIsNotBBAiBooleanTrue100);
        TextViewBindingAdapter.setDrawableStart(this.mboundView2, chatTextDrawableStart);
        // The enabled state tracks the same flag as the drawables, so a user with the message
        // setting off gets disabled chat views.
        this.mboundView2.setEnabled(userInfoIsEnableMessageDefaultEnable);
        TextViewBindingAdapter.setText(this.mboundView2, chatText);
        this.mboundView3.setEnabled(userInfoIsEnableMessageDefaultEnable);
        ImageViewBindingAdapter.setImageDrawable(this.mboundView3, chatImageDrawable);
    }
    if ((dirtyFlags & 0x13L) != 0) {
        // The tap that opens the user's card (enabled by online) is rebound when either userInfo
        // or online changes, since the adapter takes both.
        AppViewBindingAdapterKt.reachOtherUserCard(this.mboundView0, userInfo, onlineBoolean);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
        // Visibility is reapplied when userInfo, either entry flag or everything changed; a change
        // to online alone (0x2) leaves it untouched.
        ViewBindingAdapterKt.setVisible(this.mboundView2, chatTextVisible);
        ViewBindingAdapterKt.setVisible(this.mboundView3, chatImageVisible);
    }
  }
}
