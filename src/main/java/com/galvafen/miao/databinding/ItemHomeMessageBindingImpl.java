/*
 * Binds a ConversationBean and a UserHeaderParams into the home message row. setMessage sets dirty
 * bit 0x2, setHeaderParams sets bit 0x4 and invalidateAll sets bit 0x8. The mask 0xa therefore
 * refreshes only the message views and 0xc only the header, while invalidateAll refreshes both.
 * Each pass reads the message once, works out the unread badge visibility from its unread count,
 * and pushes text, visibility and the sender's name into the mapped views.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.galvafen.maozhua.api.bean.ConversationBean;
import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.R;
import com.galvafen.miao.components.NameGenderParams;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;
import com.galvafen.miao.extension.AppViewBindingAdapterKt;
import com.galvafen.views.ViewBindingAdapterKt;

public class ItemHomeMessageBindingImpl extends ItemHomeMessageBinding  {

    /**
     * Slots 8 to 10 hold the views found only by id; the rest of the 11 slots come from tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {

        viewIdMap.put(R.id.viewParent, 8);
        viewIdMap.put(R.id.viewRight, 9);
        viewIdMap.put(R.id.tvDelete, 10);
    }
    /**
     * Every bit is set at start, so the row counts as pending until its first pass.
     */
    public long mDirtyFlags = -1L;
    public ItemHomeMessageBindingImpl(View viewRoot, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, viewRoot, ViewDataBinding.mapBindings(dataBindingComponent, viewRoot, 11, null, viewIdMap));
    }
    private ItemHomeMessageBindingImpl(DataBindingComponent dataBindingComponent, View viewRoot, Object[] objects) {
        // The arguments must follow the base constructor's order; note that slot 10, the view with
        // id tvDelete, fills extraTextView.
        super(dataBindingComponent, viewRoot, (AppCompatTextView) objects[3]
            , (UserHeaderView) objects[1]
            , (AppCompatImageView) objects[7]
            , (AppCompatTextView) objects[4]
            , (AppCompatTextView) objects[6]
            , (TextView) objects[5]
            , (TextView) objects[10]
            , (AppCompatTextView) objects[2]
            , (ConstraintLayout) objects[8]
            , (EasySwipeMenuLayout) objects[0]
            );
        LinearLayout rightLayout = (LinearLayout) objects[9];
        // Clears the lookup tags on the tagged views once they are held in fields.
        this.visibleAtView.setTag(null);
        this.headerView.setTag(null);
        this.readIconView.setTag(null);
        this.contentView.setTag(null);
        this.unreadCountView.setTag(null);
        this.dateView.setTag(null);
        this.nameView.setTag(null);
        this.swipeMenuLayout.setTag(null);
        setRootTag(viewRoot);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls inside both 0xa and 0xc, so a single invalidate rebinds every
                // bound view.
                mDirtyFlags = 0x8L;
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
        // variableSet stays true here, so id 38 reports success to the caller; ids other than 38,
        // 35 and 56 return false.
        if (38 == variableId) {
            // name params are accepted but not bound
            NameGenderParams nameParams = (NameGenderParams) variable;
        }
        else if (35 == variableId) {
            setMessage((ConversationBean) variable);
        }
        else if (56 == variableId) {
            setHeaderParams((UserHeaderParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setMessage(ConversationBean Message) {
        this.message = Message;
        synchronized(this) {
            // Bit 0x2 limits the next pass to the message views and leaves the header alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public final void setHeaderParams(UserHeaderParams HeaderParams) {
        this.headerParams = HeaderParams;
        synchronized(this) {
            // Bit 0x4 limits the next pass to the header view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so every field change is ignored.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so setter calls during the
            // pass are kept for the next one.
            mDirtyFlags = 0;
        }
        String messageTotalMax = null;
        String messageGetShowDate = null;
        boolean messageUnreadCountGt = false;
        String messageGetShowContent = null;
        boolean messageVisibleAt = false;
        ConversationBean message = this.message;
        UserInfo messageFromUser = null;
        boolean messageShowRead = false;
        Integer messageUnreadCount = null;
        UserHeaderParams headerParams = this.headerParams;

        if ((dirtyFlags & 0xaL) != 0) {
                // With a null message, all strings and the sender stay null and the flags stay
                // false, so the visible-at label, read icon and unread badge are hidden and the
                // texts are cleared.
                if (message != null) {
                    // read message.showContent
                    messageGetShowContent = message.getShowContent();
                    // read message.showDate
                    messageGetShowDate = message.getShowDate();
                    // read message.fromUser
                    messageFromUser = message.getFromUser();
                    // read message.visibleAt
                    messageVisibleAt = message.isVisibleAt();
                    // read message.unReadCount
                    messageUnreadCount = message.getUnReadCount();
                    // read message.totalMax()
                    messageTotalMax = message.totalMax();
                    // read message.showRead
                    messageShowRead = message.isShowRead();
                }

                // read message.unReadCount > 0
                messageUnreadCountGt = (ViewDataBinding.safeUnbox(messageUnreadCount)) > (0);
        }
        // Example: an unread count of 3 gives 3 > 0, so the badge shows the totalMax text; a null
        // count unboxes to 0 through safeUnbox, so the badge is hidden.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapterKt.setVisible(this.visibleAtView, messageVisibleAt);
            ViewBindingAdapterKt.setVisible(this.readIconView, messageShowRead);
            TextViewBindingAdapter.setText(this.contentView, messageGetShowContent);
            TextViewBindingAdapter.setText(this.unreadCountView, messageTotalMax);
            ViewBindingAdapterKt.setVisible(this.unreadCountView, messageUnreadCountGt);
            TextViewBindingAdapter.setText(this.dateView, messageGetShowDate);
            // bindUserName gets the sender, which is null when the message is null.
            AppViewBindingAdapterKt.bindUserName(this.nameView, messageFromUser, true);
        }
        // Example: setHeaderParams alone gives 0x4, which misses 0xa, so the pass updates only the
        // header here.
        if ((dirtyFlags & 0xcL) != 0) {
            this.headerView.setParams(headerParams);
        }
    }
}
