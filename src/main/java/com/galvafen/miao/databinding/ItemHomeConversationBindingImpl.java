/*
 * Binds a home conversation row built by the static create method, which maps the 12 views of the
 * layout, including the nickname include, and passes them to the constructor. setConversation and
 * setHeaderParams each set one dirty bit and request a rebind. executeBindings takes and clears
 * the bits under the lock, reads the conversation once and pushes its fields to the date, mark,
 * content, unread and nickname views. It then sets the header params, applies fixed nickname
 * values on a full invalidation and runs the nickname binding's pending work. Changes reported by
 * the nickname binding arrive through onFieldChange as local field 0.
 */
package com.galvafen.miao.databinding;

import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.galvafen.miao.R;
import com.galvafen.miao.components.UserHeaderView;

public class ItemHomeConversationBindingImpl extends ItemHomeConversationBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Room for 12 mapped views; slot 1, the content ConstraintLayout, contains the
        // include_nickname layout, whose binding lands at index 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[] {"include_nickname"}, new int[] {7}, new int[] {R.layout.include_nickname});
        // Views that have ids but no expressions are placed at indices 8 to 11, so create can read
        // them from the same array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDate, 8);
        sViewsWithIds.put(R.id.iv_mute, 9);
        sViewsWithIds.put(R.id.viewRight, 10);
        sViewsWithIds.put(R.id.tvDelete, 11);
    }

    public ItemHomeConversationBindingImpl(Object bindingComponent, View root, AppCompatTextView tvDate,
            UserHeaderView userHeader, AppCompatImageView ivAvatarMark, AppCompatImageView ivMute,
            AppCompatTextView tvContent, AppCompatTextView tvUnread, TextView tvNickname, TextView tvDelete,
            IncludeNicknameBinding nicknameLayout, ConstraintLayout contentLayout, EasySwipeMenuLayout swipeLayout) {
        super(bindingComponent, root, tvDate, userHeader, ivAvatarMark, ivMute, tvContent, tvUnread, tvNickname,
                tvDelete, nicknameLayout, contentLayout, swipeLayout);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Keeps only the static bit and also invalidates the included nickname binding;
                // all three masks in executeBindings include 0x8, so a full pass follows for both.
                mDirtyFlags = 0x8L;
        }
        nicknameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, because executeBindings finishes by
        // running it.
        if (nicknameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids match those passed to notifyPropertyChanged in the two setters; any other id returns
        // false.
        if (61 == variableId) {
            setConversation((com.galvafen.maozhua.api.bean.ConversationBean) variable);
        }
        else if (97 == variableId) {
            setHeaderParams((com.galvafen.miao.components.UserHeaderParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setConversation(com.galvafen.maozhua.api.bean.ConversationBean Conversation) {
        this.mConversation = Conversation;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public final void setHeaderParams(com.galvafen.miao.components.UserHeaderParams HeaderParams) {
        this.mHeaderParams = HeaderParams;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included nickname binding observes with the same lifecycle owner.
        nicknameLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included nickname binding; no other local field is handled.
        switch (localFieldId) {
            case 0 :
                return onChangeNicknameLayout((com.galvafen.miao.databinding.IncludeNicknameBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNicknameLayout(com.galvafen.miao.databinding.IncludeNicknameBinding NicknameLayout, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 keeps hasPendingBindings true until the next executeBindings clears
                    // it; the nickname views themselves are refreshed by executeBindingsOn at the
                    // end of that pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        com.galvafen.maozhua.api.bean.ConversationBean conversation = mConversation;
        boolean conversationVisibleAt = false;
        java.lang.String conversationShowContent = null;
        boolean conversationShowRead = false;
        com.galvafen.maozhua.api.bean.UserInfo conversationFromUser = null;
        java.lang.Integer conversationUnReadCount = null;
        com.galvafen.miao.components.UserHeaderParams headerParams = mHeaderParams;
        java.lang.String conversationTotalMax = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxConversationUnReadCount = false;

        // Mask 0xa is conversation (0x2) or static (0x8); with a null conversation every read
        // value keeps its default, so the texts become null, the three visibilities false and the
        // nickname user null.
        if ((dirtyFlags & 0xaL) != 0) {


            if (conversation != null) {
                // read conversation.showContent
                conversationShowContent = conversation.getShowContent();
                // read conversation.fromUser
                conversationFromUser = conversation.getFromUser();
                // read conversation.visibleAt
                conversationVisibleAt = conversation.isVisibleAt();
                // read conversation.unReadCount
                conversationUnReadCount = conversation.getUnReadCount();
                // read conversation.totalMax
                conversationTotalMax = conversation.totalMax();
                // read conversation.showRead
                conversationShowRead = conversation.isShowRead();
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(conversation.unReadCount) > 0
                androidxDatabindingViewDataBindingSafeUnboxConversationUnReadCount = androidx.databinding.ViewDataBinding.safeUnbox(conversationUnReadCount) > 0;
        }
        // Example: an unReadCount of 3 shows tvUnread with the totalMax text; 0 or null unboxes to
        // 0, fails the greater-than-zero test and hides it, though its text is still set.
        if ((dirtyFlags & 0xaL) != 0) {
            com.galvafen.views.ViewBindingAdapterKt.setVisible(this.tvDate, conversationVisibleAt);
            com.galvafen.views.ViewBindingAdapterKt.setVisible(this.ivAvatarMark, conversationShowRead);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, conversationShowContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnread, conversationTotalMax);
            com.galvafen.views.ViewBindingAdapterKt.setVisible(this.tvUnread, androidxDatabindingViewDataBindingSafeUnboxConversationUnReadCount);
            // The included binding receives the conversation's sender as its userInfo, and
            // executeBindingsOn below applies its pending work in this same pass.
            this.nicknameLayout.setUserInfo(conversationFromUser);
        }
        // Mask 0xc is headerParams (0x4) or static (0x8), so a full pass also gives the avatar
        // header its params, even null ones.
        if ((dirtyFlags & 0xcL) != 0) {
            this.userHeader.setParams(headerParams);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Fixed values applied only on a full invalidation: vip false, followed true, the
            // theme_1 color as level and age 14; a variable change does not reapply them.
            this.nicknameLayout.setVip(false);
            this.nicknameLayout.setFollowed(true);
            this.nicknameLayout.setLevel(getColorFromResource(getRoot(), com.galvafen.base.R.color.theme_1));
            this.nicknameLayout.setAge(14);
        }
        // Runs after the included binding's values are set above, so its views reflect them before
        // this pass returns.
        executeBindingsOn(nicknameLayout);
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): nicknameLayout
        flag 1 (0x2L): conversation
        flag 2 (0x4L): headerParams
        flag 3 (0x8L): static bindings
    flag mapping end*/

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static ItemHomeConversationBindingImpl create(DataBindingComponent component, View view) {
    // Fills a 12-slot array using the include and id tables above; index 0 is the swipe-menu root.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 12,
        ItemHomeConversationBindingImpl.sIncludes, ItemHomeConversationBindingImpl.sViewsWithIds);
    AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
    UserHeaderView userHeaderView2 = (UserHeaderView) bindings[2];
    AppCompatImageView imageView6 = (AppCompatImageView) bindings[6];
    AppCompatImageView imageView9 = (AppCompatImageView) bindings[9];
    AppCompatTextView textView4 = (AppCompatTextView) bindings[4];
    AppCompatTextView textView5 = (AppCompatTextView) bindings[5];
    TextView textView8 = (TextView) bindings[8];
    TextView textView11 = (TextView) bindings[11];
    IncludeNicknameBinding includeNickname = (IncludeNicknameBinding) bindings[7];
    ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
    LinearLayout layout10 = (LinearLayout) bindings[10];
    EasySwipeMenuLayout swipeMenuLayout = (EasySwipeMenuLayout) bindings[0];
    // Arguments follow the superclass constructor's order, with tvNickname (index 8) and tvDelete
    // (index 11) ahead of the included binding (index 7).
    ItemHomeConversationBindingImpl impl = new ItemHomeConversationBindingImpl(component, view,
        textView3, userHeaderView2, imageView6, imageView9, textView4, textView5, textView8, textView11,
        includeNickname, layout1, swipeMenuLayout);
    // mDirtyFlags has no initializer, so it is 0 until set here; invalidateAll below then replaces
    // it with 0x8.
    impl.mDirtyFlags = -1L;
    textView3.setTag(null);
    userHeaderView2.setTag(null);
    imageView6.setTag(null);
    textView4.setTag(null);
    textView5.setTag(null);
    // Links the included nickname binding to this one as its container before the first rebind is
    // requested.
    impl.setContainedBinding(includeNickname);
    layout1.setTag(null);
    swipeMenuLayout.setTag(null);
    // Stores this binding on the root so later lookups on that view return it.
    impl.setRootTag(view);
    // Schedules the first full pass with flag 0x8, which every branch of executeBindings matches.
    impl.invalidateAll();
    return impl;
  }
}
