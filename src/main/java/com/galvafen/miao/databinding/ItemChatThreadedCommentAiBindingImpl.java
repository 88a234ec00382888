/*
 * Binds a chat item that shows an avatar image and a rich text body for an AI-authored threaded
 * comment. The two setters store the header params or the message, set a dirty bit under the lock
 * and request a rebind. executeBindings later takes a snapshot of those bits, clears them, and
 * updates only the views whose inputs changed. The avatar URL comes from headerParams.avatarUrl
 * and falls back to the user info photo when that URL is null. The text comes from the message's
 * getBBAiContent.
 */
package com.galvafen.miao.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.maozhua.api.bean.ChatMessageBean;
import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.R;
import com.galvafen.miao.binding.OssBindingAdapterKt;
import com.galvafen.miao.components.UserHeaderParams;

public class ItemChatThreadedCommentAiBindingImpl extends ItemChatThreadedCommentAiBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 3 to 5 are views found
     * only by id. Slots 0 to 2 are the root, the image view and the text view, which carry bound
     * values.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.maxWidth, 3);
        sViewsWithIds.put(R.id.bg, 4);
        sViewsWithIds.put(R.id.seeMore, 5);
    }

    public ItemChatThreadedCommentAiBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six is the size of the bindings array, covering slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemChatThreadedCommentAiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[1]
            , (View) bindings[4]
            , (AppCompatTextView) bindings[2]
            );
        // Once the bound views are located, their layout tags are cleared so they carry no
        // leftover tag.
        this.imageView.setTag(null);
        this.textView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Running invalidateAll sets the invalidateAll bit, so the first pass fills both the
        // avatar and the text.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning here, rather than OR-ing, replaces the initial all-ones value with
                // flag 2 alone. The masks 0x5 and 0x6 both contain 0x4, so both blocks in
                // executeBindings run.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 57 match the ids these setters pass to notifyPropertyChanged. Any other id
        // returns false, which tells the caller the variable is not part of this layout.
        if (1 == variableId) {
            setHeaderParams((UserHeaderParams) variable);
        }
        else if (57 == variableId) {
            setMessage((ChatMessageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setHeaderParams(@Nullable UserHeaderParams HeaderParams) {
        this.mHeaderParams = HeaderParams;
        synchronized(this) {
            // Flag 0 is picked up by mask 0x5, so a new header params value rebinds only the
            // avatar.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public final void setMessage(@Nullable ChatMessageBean Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Flag 1 is picked up by mask 0x6, so a new message rebinds only the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setter that runs during
            // binding then marks a fresh pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserHeaderParams headerParams = mHeaderParams;
        ChatMessageBean message = mMessage;
        String headerParamsAvatarUrl = null;
        boolean headerParamsAvatarUrlNull = false;
        SpannableStringBuilder messageBBAiContent = null;
        UserInfo headerParamsUserInfo = null;
        String headerParamsUserInfoPhoto = null;
        String avatarUrl = null;
        // Mask 0x5 means the header params changed or the whole binding was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            if (headerParams != null) {
                headerParamsAvatarUrl = headerParams.avatarUrl;
            }
            headerParamsAvatarUrlNull = (headerParamsAvatarUrl) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(headerParamsAvatarUrlNull) {
                        // This bit is set only on the local copy, so it steers this pass alone.
                        // For example, with dirtyFlags 0x1 and a null avatarUrl, dirtyFlags
                        // becomes 0x11 and the photo block below runs.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (message != null) {
                messageBBAiContent = message.getBBAiContent();
            }
        }
        // the user's photo is only needed when no avatar url is given
        if ((dirtyFlags & 0x10L) != 0) {
            if (headerParams != null) {
                headerParamsUserInfo = headerParams.userInfo;
            }
            if (headerParamsUserInfo != null) {
                headerParamsUserInfoPhoto = headerParamsUserInfo.getPhoto();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: an avatarUrl of "a.png" is used as is. A null avatarUrl with a photo of
            // "p.png" gives "p.png". If both are null, null is passed on to loadOssImgUrl.
            avatarUrl = ((headerParamsAvatarUrlNull) ? (headerParamsUserInfoPhoto) : (headerParamsAvatarUrl));
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // The same icon_bb_ai_avatar drawable is passed in two drawable slots. All other
                // arguments are fixed, so only the URL varies between items.
                OssBindingAdapterKt.loadOssImgUrl(this.imageView, avatarUrl, 0.0f, false, false, false, true, false, false, null, null, AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.icon_bb_ai_avatar), AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.icon_bb_ai_avatar), null, 0.0f, 0.0f);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null message leaves messageBBAiContent null, and null is what gets set as the
            // text.
            TextViewBindingAdapter.setText(this.textView, messageBBAiContent);
        }
    }
    /**
     * The value starts as all ones, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows it.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerParams
        flag 1 (0x2L): message
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): headerParams.avatarUrl != null
        flag 4 (0x10L): headerParams.avatarUrl == null
    flag mapping end*/
}
