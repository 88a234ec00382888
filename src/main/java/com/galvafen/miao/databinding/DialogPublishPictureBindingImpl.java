/*
 * Binds five values to a picture-publishing dialog: two Boolean visibility flags and three strings
 * for the title, subtitle and message views. Setters store a value, set one bit in mDirtyFlags and
 * request a rebind. executeBindings updates only the views whose own bit or the full-rebind bit
 * 0x20 is set. Five click listeners, attached on the full pass, share onViewClick, which uses each
 * listener's source id to call callOnClick on the shoot, photo or emoji view; clicks on the
 * entries and on the subtitle and message texts are passed on there.
 */
package com.galvafen.miao.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.miao.R;
import com.galvafen.miao.generated.callback.OnClickListener;
import com.galvafen.views.ViewBindingAdapterKt;

public class DialogPublishPictureBindingImpl extends DialogPublishPictureBinding  implements OnClickListener.Listener {

    /**
     * Ids for slots 7 to 12; slots 0 to 6 are located by tag, and their tags are cleared in the
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bits 0-4: primaryVisible, secondaryVisible, title, subtitle, messageText; bit 5: full rebind
    public long mDirtyFlags = -1L;
    /**
     * Each listener carries a source id from 1 to 5 that onViewClick uses to pick its
     * target.
     */
    public final OnClickListener emojiEntryClick;
    /**
     * Source id 2; onViewClick passes it on to photo.
     */
    public final OnClickListener photoEntryClick;
    /**
     * Source id 5; passed on to emoji, the same as source 4.
     */
    public final OnClickListener messageClick;
    /**
     * Source id 3; passed on to photo, the same as source 2.
     */
    public final OnClickListener subtitleClick;
    /**
     * Source id 1, the only id that reaches shoot.
     */
    public final OnClickListener shootEntryClick;

    static {
        sViewsWithIds.put(R.id.shoot, 7);
        sViewsWithIds.put(R.id.photo, 8);
        sViewsWithIds.put(R.id.emoji, 9);
        sViewsWithIds.put(R.id.panel, 10);
        sViewsWithIds.put(R.id._perch, 11);
        sViewsWithIds.put(R.id.cancel, 12);
    }

    public DialogPublishPictureBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Thirteen slots cover indexes 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private DialogPublishPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (View) bindings[11]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[12]
            , (View) bindings[9]
            , (View) bindings[8]
            , (View) bindings[7]
            , (AppCompatTextView) bindings[2]
            );
        ConstraintLayout panel = (ConstraintLayout) bindings[10];
        this.emojiEntry.setTag(null);
        this.messageView.setTag(null);
        this.subtitleView.setTag(null);
        this.photoEntry.setTag(null);
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.shootEntry.setTag(null);
        setRootTag(root);
        // The listeners are built before invalidateAll, so the full pass attaches these objects
        // rather than null fields.
        emojiEntryClick = new OnClickListener(this, 4);
        photoEntryClick = new OnClickListener(this, 2);
        messageClick = new OnClickListener(this, 5);
        subtitleClick = new OnClickListener(this, 3);
        shootEntryClick = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, yet every block in executeBindings runs, because each mask
                // includes it.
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
        // Id 77 is stored inline, with the same bit, notify and rebind steps a setter would do;
        // ids 47, 44, 69 and 19 go to their setters, and any other id returns false before the
        // shared return true.
        if (47 == variableId) {
            setIsShowPhotoTips((java.lang.Boolean) variable);
        }
        else if (44 == variableId) {
            setIsShowEmojiTips((java.lang.Boolean) variable);
        }
        else if (77 == variableId) {
            this.title = (java.lang.String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(77);
            super.requestRebind();
        }
        else if (69 == variableId) {
            setPhotoLevelTip((java.lang.String) variable);
        }
        else {
            if (19 != variableId) {
                return false;
            }
            setEmjLevelTip((java.lang.String) variable);
        }
        return true;
    }

    @Override
    public final void setIsShowPhotoTips(java.lang.Boolean primaryVisible) {
        this.primaryVisible = primaryVisible;
        synchronized(this) {
            // Bit 0x1 drives only the subtitle view's visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final void setIsShowEmojiTips(java.lang.Boolean secondaryVisible) {
        this.secondaryVisible = secondaryVisible;
        synchronized(this) {
            // Bit 0x2 drives only the message view's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public final void setPhotoLevelTip(java.lang.String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            // Bit 0x8 updates only the subtitle text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public final void setEmjLevelTip(java.lang.String messageText) {
        this.messageText = messageText;
        synchronized(this) {
            // Bit 0x10 updates only the message text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a setter that runs during the pass
            // schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean primaryVisible = this.primaryVisible;
        java.lang.Boolean secondaryVisible = this.secondaryVisible;
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;
        java.lang.String messageText = this.messageText;
        // These defaults are read only inside blocks guarded by the same masks that compute them,
        // so they never reach a view.
        boolean primaryVisibleSafeUnbox = false;
        boolean secondaryVisibleSafeUnbox = false;
        boolean titleNotEmpty = false;

        if ((dirtyFlags & 0x21L) != 0) {
                // A null flag unboxes to false, so a primaryVisible that was never set hides the
                // subtitle view.
                primaryVisibleSafeUnbox = ViewDataBinding.safeUnbox(primaryVisible);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                secondaryVisibleSafeUnbox = ViewDataBinding.safeUnbox(secondaryVisible);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                // TextUtils.isEmpty is true for null or "", so the title view is shown only for a
                // title with at least one character.
                titleNotEmpty = !TextUtils.isEmpty(title);
        }
        // Attached on each full pass only; a value change alone does not reattach them.
        if ((dirtyFlags & 0x20L) != 0) {
            this.emojiEntry.setOnClickListener(emojiEntryClick);
            this.messageView.setOnClickListener(messageClick);
            this.subtitleView.setOnClickListener(subtitleClick);
            this.photoEntry.setOnClickListener(photoEntryClick);
            this.shootEntry.setOnClickListener(shootEntryClick);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, messageText);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            ViewBindingAdapterKt.setVisible(this.messageView, secondaryVisibleSafeUnbox);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Example: setPhotoLevelTip("x") sets 0x8, so only this block runs and the subtitle's
            // visibility stays as it was.
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ViewBindingAdapterKt.setVisible(this.subtitleView, primaryVisibleSafeUnbox);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            ViewBindingAdapterKt.setVisible(this.titleView, titleNotEmpty);
        }
    }

    // Forwards clicks on the entries to the matching hidden views.
    @Override
    public final void onViewClick(int sourceId , View view) {
        // Routing: 1 goes to shoot, 2 and 3 to photo, 4 and 5 to emoji; an unknown id or a null
        // target view does nothing.
        if (sourceId != 1) {
            View photoView = this.photo;
            if (sourceId != 2) {
                if (sourceId != 3) {
                    View emojiView = this.emoji;
                    if (sourceId != 4) {
                        if (sourceId == 5 && emojiView != null) {
                            emojiView.callOnClick();
                        }
                    } else if (emojiView != null) {
                        emojiView.callOnClick();
                    }
                } else if (photoView != null) {
                    photoView.callOnClick();
                }
            } else if (photoView != null) {
                photoView.callOnClick();
            }
        } else {
            View shootView = this.shoot;
            if (shootView != null) {
                shootView.callOnClick();
            }
        }
    }
}
