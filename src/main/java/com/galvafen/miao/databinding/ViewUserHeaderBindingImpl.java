package com.galvafen.miao.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvafen.base.wrapper.RWrapper;
import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.R;
import com.galvafen.miao.base.CommonUsedKt;
import com.galvafen.miao.binding.OssBindingAdapterKt;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.views.ViewBindingAdapterKt;

/**
 * Header binding; bits 0x1 to 0x4 are inputs, and executeBindings adds the higher bits to record
 * which branches its conditional expressions took.
 */
public class ViewUserHeaderBindingImpl extends ViewUserHeaderBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The include sits in root slot 0 as bindings[5], and the count of 6 must cover it.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_nickname"},
            new int[] {5},
            new int[] {R.layout.include_nickname});
    }
    public final AppCompatTextView messageText;
    public final AppCompatImageView imgMessage;

    public ViewUserHeaderBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }
    private ViewUserHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ShapeableImageView) bindings[1]
            , (RecyclerView) bindings[4]
            , (IncludeNicknameBinding) bindings[5]
            );
        this.avatarImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messageText = (AppCompatTextView) bindings[2];
        this.messageText.setTag(null);
        this.imgMessage = (AppCompatImageView) bindings[3];
        this.imgMessage.setTag(null);
        this.tagList.setTag(null);
        // Registers the include so that its changes reach onFieldChange as local field 0.
        setContainedBinding(this.nicknameBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding has to be invalidated as well, or its own values would stay stale
        // after a full rebind.
        nicknameBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings runs it.
        if (nicknameBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (68 == variableId) {
            setParams((UserHeaderParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setParams(UserHeaderParams Params) {
        this.params = Params;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the include's LiveData bindings observe the same lifecycle.
        nicknameBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only field 0, the nickname include, is observed, and only its whole-object change id 0
        // marks the binding dirty.
        if (localFieldId != 0) {
            return false;
        }
        IncludeNicknameBinding changedBinding = (IncludeNicknameBinding) object;
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserHeaderParams params = this.params;
        // A params change (0x2) and a full rebind (0x4) both recompute everything derived from
        // params.
        long paramsDirty = dirtyFlags & 0x6L;
        Boolean paramsIsShowMessageStatus;
        boolean userInfoIsNotBBAi;
        boolean paramsShowTags;
        boolean paramsShowNickname;
        UserInfo userInfo;
        int showMessageStatusIsNull;
        boolean userInfoPhotoIsEmpty;
        Drawable messageTextDrawable;
        Drawable messageImageDrawable;
        String messageTextValue;
        Drawable avatarBorder;
        boolean userInfoEnableMessageDefaultEnable;
        String userInfoPhoto;

        if (paramsDirty != 0L) {
                if (params != null) {
                    // read params.isShowMessageStatus
                    paramsIsShowMessageStatus = params.isShowMessageStatus;
                    UserInfo notBBAiUserInfo = params.userInfo;
                    // read params.userInfo.isNotBBAi()
                    userInfoIsNotBBAi = CommonUsedKt.booleanOrFalse(notBBAiUserInfo != null ? Boolean.valueOf(notBBAiUserInfo.isNotBBAi()) : null);
                    paramsShowTags = params.showTags;
                    paramsShowNickname = params.showNickname;
                    UserInfo vipUserInfo = params.userInfo;
                    // avatar border depends on params.userInfo.isUserVip()
                    avatarBorder = RWrapper.INSTANCE.getDrawable(CommonUsedKt.booleanOrFalse(vipUserInfo != null ? Boolean.valueOf(vipUserInfo.isUserVip()) : null)
                            ? com.galvafen.base.R.drawable.draw_circle_org : com.galvafen.base.R.drawable.draw_circle_gray);
                    // read params.userInfo
                    userInfo = params.userInfo;
                } else {
                    userInfoIsNotBBAi = false;
                    paramsShowTags = false;
                    paramsShowNickname = false;
                    userInfo = null;
                    avatarBorder = null;
                    paramsIsShowMessageStatus = null;
                }

                if (paramsDirty != 0L) {
                    if (userInfoIsNotBBAi) {
                            // 0x10000 means the user is not BBAi and selects params.size, while
                            // 0x8000 selects a size of 0.
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // A null isShowMessageStatus falls back to per-user rules, and a non-null value
                // sets both message views directly.
                if (paramsIsShowMessageStatus == null) {
                    showMessageStatusIsNull = 1;
                } else {
                    showMessageStatusIsNull = 0;
                }

                if ((dirtyFlags & 0x6L) != 0L) {
                    if (showMessageStatusIsNull != 0) {
                            // 0x100040 asks for isNormalUser to pick the icon and text visibility,
                            // and 0x80020 uses the explicit flag.
                            dirtyFlags |= 0x100040L;
                    }
                    else {
                            dirtyFlags |= 0x80020L;
                    }
                }

                if (userInfo != null) {
                    // read params.userInfo.getPhoto()
                    userInfoPhoto = userInfo.getPhoto();
                    // read params.userInfo.isEnableMessageDefaultEnable()
                    userInfoEnableMessageDefaultEnable = userInfo.isEnableMessageDefaultEnable();
                } else {
                    userInfoEnableMessageDefaultEnable = false;
                    userInfoPhoto = null;
                }

                if ((dirtyFlags & 0x6L) != 0L) {
                    // These constants only record which message-state branch was taken; the
                    // drawables and the text below are chosen directly from the same boolean.
                    dirtyFlags |= userInfoEnableMessageDefaultEnable ? 263424L : 131712L;
                }
                userInfoPhotoIsEmpty = TextUtils.isEmpty(userInfoPhoto);
                messageTextDrawable = AppCompatResources.getDrawable(this.messageText.getContext(),
                        userInfoEnableMessageDefaultEnable ? R.drawable.drawable_small_chat_open_no_padding
                        : R.drawable.drawable_small_chat_close);
                messageImageDrawable = userInfoEnableMessageDefaultEnable
                        ? AppCompatResources.getDrawable(this.imgMessage.getContext(), R.drawable.drawable_small_chat_open)
                        : AppCompatResources.getDrawable(this.imgMessage.getContext(), R.drawable.drawable_small_chat_close);
                messageTextValue = userInfoEnableMessageDefaultEnable ? "\u804a\u804a" : "\u9759\u9759";

                if ((dirtyFlags & 0x6L) != 0L) {
                    if (userInfoPhotoIsEmpty) {
                            // 0x1000 means there is no photo, so params.avatarUrl is used as a
                            // fallback.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        } else {
            showMessageStatusIsNull = 0;
            userInfoIsNotBBAi = false;
            paramsShowTags = false;
            paramsShowNickname = false;
            userInfoEnableMessageDefaultEnable = false;
            userInfoPhotoIsEmpty = false;
            userInfo = null;
            messageImageDrawable = null;
            messageTextValue = null;
            userInfoPhoto = null;
            messageTextDrawable = null;
            paramsIsShowMessageStatus = null;
            avatarBorder = null;
        }

        Integer paramsSize;
        String paramsAvatarUrl;
        // 0x11000 combines the not-BBAi bit and the no-photo bit, since either one needs a field
        // read from params.
        if ((dirtyFlags & 0x11000L) != 0L) {
            // params.size is only read for users that are not BBAi
            paramsSize = (dirtyFlags & 0x10000L) != 0L && params != null ? params.size : null;
            // params.avatarUrl is only read when the user has no photo
            if ((dirtyFlags & 0x1000L) != 0L && params != null) {
                paramsAvatarUrl = params.avatarUrl;
            } else {
                paramsAvatarUrl = null;
            }
        } else {
            paramsAvatarUrl = null;
            paramsSize = null;
        }

        boolean userInfoIsNormalUser;
        // isNormalUser is read only when the message status is left to the user type.
        if ((dirtyFlags & 0x100040L) != 0L) {
            if (userInfo != null) {
                // read params.userInfo.isNormalUser()
                userInfoIsNormalUser = userInfo.isNormalUser();
            } else {
                userInfoIsNormalUser = false;
            }
            if ((dirtyFlags & 0x100000L) != 0L) {
                dirtyFlags |= userInfoIsNormalUser ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x40L) != 0L) {
                if (userInfoIsNormalUser) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        } else {
            userInfoIsNormalUser = false;
        }

        long bindDirty = dirtyFlags & 0x6L;
        int avatarSize;
        String avatarUrl;
        if (bindDirty != 0L) {
            avatarUrl = userInfoPhotoIsEmpty ? paramsAvatarUrl : userInfoPhoto;
            // When the user is not BBAi, paramsSize is unboxed directly, so a null params.size
            // throws here; otherwise the size is 0.
            avatarSize = ViewDataBinding.safeUnbox(Integer.valueOf(userInfoIsNotBBAi ? paramsSize.intValue() : 0));
        } else {
            avatarSize = 0;
            avatarUrl = null;
        }

        // without an explicit message status, normal users show either the icon or the text
        boolean showMessageIcon;
        boolean showMessageText;
        if ((dirtyFlags & 0x4010L) != 0L) {
            if (params != null) {
                showMessageIcon = params.showMessageIcon;
            } else {
                showMessageIcon = false;
            }
            // With the per-user rule, a normal user shows the text only when the icon is hidden,
            // so the two are never shown together.
            showMessageText = (dirtyFlags & 0x4000L) != 0L ? !showMessageIcon : false;
        } else {
            showMessageIcon = false;
            showMessageText = false;
        }
        // The icon and text results count only under the per-user rule and for normal users; in
        // every other case they are forced false.
        if ((dirtyFlags & 0x100000L) == 0L || !userInfoIsNormalUser) {
            showMessageIcon = false;
        }
        if ((dirtyFlags & 0x40L) == 0L || !userInfoIsNormalUser) {
            showMessageText = false;
        }

        boolean messageImageVisible;
        boolean messageTextVisible;
        if (bindDirty != 0L) {
            // Unboxing is safe here because showMessageStatusIsNull is 0 only when the value is
            // non-null.
            messageTextVisible = showMessageStatusIsNull == 0 ? paramsIsShowMessageStatus.booleanValue() : showMessageText;
            messageImageVisible = showMessageStatusIsNull == 0 ? paramsIsShowMessageStatus.booleanValue() : showMessageIcon;
        } else {
            messageTextVisible = false;
            messageImageVisible = false;
        }

        if (bindDirty != 0L) {
            float avatarSizeValue = avatarSize;
            // The same avatarSize is passed as both width and height, so the avatar is square,
            // with a side of 0 for BBAi users.
            OssBindingAdapterKt.loadOssImgUrl(this.avatarImage, avatarUrl, 0.0F, true, false, false, true, false, false, null, null, avatarBorder,
                    avatarBorder, null, avatarSizeValue, avatarSizeValue);
            TextViewBindingAdapter.setDrawableStart(this.messageText, messageTextDrawable);
            this.messageText.setEnabled(userInfoEnableMessageDefaultEnable);
            TextViewBindingAdapter.setText(this.messageText, messageTextValue);
            ViewBindingAdapterKt.setVisible(this.messageText, messageTextVisible);
            this.imgMessage.setEnabled(userInfoEnableMessageDefaultEnable);
            ImageViewBindingAdapter.setImageDrawable(this.imgMessage, messageImageDrawable);
            ViewBindingAdapterKt.setVisible(this.imgMessage, messageImageVisible);
            ViewBindingAdapterKt.setVisible(this.tagList, paramsShowTags);
            ViewBindingAdapterKt.setVisible(this.nicknameBinding.getRoot(), paramsShowNickname);
            this.nicknameBinding.setUserInfo(userInfo);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Fixed preview values for the include, applied on a full rebind only.
                this.nicknameBinding.setVip(Boolean.TRUE);
            this.nicknameBinding.setFollowed(Boolean.FALSE);
            this.nicknameBinding.setLevel(ViewDataBinding.getColorFromResource(getRoot(), com.galvafen.base.R.color.theme_6));
            this.nicknameBinding.setAge(16);
        }
        // Runs the include's pending bindings in the same pass, after its inputs have been set
        // above.
        ViewDataBinding.executeBindingsOn(nicknameBinding);
    }
    // dirty flag bits: 0x1 = nicknameBinding changed, 0x2 = params changed, 0x4 = full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
