/*
 * Binds one user work entry to its row views. Three inputs are stored by their setters: a selected
 * flag, a BottleWorkBean and the row position. Each setter sets its own bit in dirtyFlags under
 * the instance lock and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. The bean drives the texts and most visibilities,
 * the selected flag drives the scope label's visibility, and the bottom divider depends on both
 * the position and the bean.
 */
package com.galvafen.miao.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.maozhua.api.bean.BottleWorkBean;
import com.galvafen.miao.R;
import com.galvafen.miao.extension.AppViewBindingAdapterKt;
import com.galvafen.views.ViewBindingAdapterKt;

public class ItemUserWorkBindingImpl extends ItemUserWorkBinding {
    /**
     * Maps four view ids to fixed slots (9 to 12) in the array that mapBindings fills; the
     * constructor reads those slots back by the same numbers.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * Held in this class rather than the base. Its text follows the bean's scope flag and its
     * visibility follows the selected flag.
     */
    public final AppCompatTextView scopeText;
    // bit 1: selected, bit 2: work, bit 4: position, bit 8: invalidate all
    public long dirtyFlags;

    static {
        viewIdIndexes.put(R.id.imvMore, 9);
        viewIdIndexes.put(R.id.viewLine, 10);
        viewIdIndexes.put(R.id.tvContent, 11);
        viewIdIndexes.put(R.id.bottomSpace, 12);
    }

    /**
     * mapBindings fills a 13-slot array from the root's view tree, and the private constructor
     * then hands the views out by index.
     */
    public ItemUserWorkBindingImpl(View root, DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 13, null, viewIdIndexes));
    }

    private ItemUserWorkBindingImpl(View root, DataBindingComponent component, Object[] bindings) {
        // Slot indexes must line up with the base constructor's parameter order; a wrong index
        // passes a view of another type and fails the cast.
        super(component, root, (View) bindings[12], (TextView) bindings[4], (ImageView) bindings[9],
              (AppCompatImageView) bindings[7], (TextView) bindings[3], (AppCompatTextView) bindings[2],
              (View) bindings[1], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[8],
              (View) bindings[10], (ConstraintLayout) bindings[0]);
        dirtyFlags = -1L;
        // Clears the tag on every bound view after mapping, then tags the root so the binding can
        // be found from it.
        titleView.setTag(null);
        badgeIcon.setTag(null);
        (this.scopeText = (AppCompatTextView) bindings[5]).setTag(null);
        likeCountView.setTag(null);
        timeView.setTag(null);
        bottomDivider.setTag(null);
        commentCountView.setTag(null);
        viewCountView.setTag(null);
        contentLayout.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites the -1 above with 8, the all bit, so the first executeBindings
        // pass fills every view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Copies and clears the bits in one locked step, so a setter that runs during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        Boolean selected = this.mSelected;
        BottleWorkBean work = this.mWork;
        Integer position = this.mPosition;
        // Mask 9 is selected or all. safeUnbox turns a null Boolean into false, so a null selected
        // value hides the scope label.
        boolean selectedValue = (flags & 9L) != 0L ? ViewDataBinding.safeUnbox(selected) : false;

        // Mask 10 is work or all; the bean is read only when one of these bits is set.
        long workFlags = flags & 10L;
        String scopeLabel = null;
        boolean hasBgImg;
        String bgImgUrl;
        String showDay;
        String visitorTalkEnd;
        String showTime;
        String showMonth;
        boolean hasShowTime;
        boolean showHidden;
        if (workFlags != 0L) {
            boolean showScope;
            // A null bean leaves every text null and both flags false. The texts are then cleared,
            // the badge, time and comment-count views hide, and the second scope label is chosen.
            if (work != null) {
                bgImgUrl = work.getBgImgUrl();
                showHidden = work.isShowHidden();
                showDay = work.getShowDay();
                showScope = work.isShowScope();
                visitorTalkEnd = work.getInfoVisitorTalkEnd();
                showTime = work.getShowTime();
                showMonth = work.getShowMonth();
            } else {
                bgImgUrl = null;
                showDay = null;
                visitorTalkEnd = null;
                showTime = null;
                showMonth = null;
                showHidden = false;
                showScope = false;
            }

            if (workFlags != 0L) {
                flags |= showScope ? 32L : 16L;
            }

            // TextUtils.isEmpty treats null and an empty string alike, so a missing URL or time
            // hides the matching view.
            hasBgImg = !TextUtils.isEmpty(bgImgUrl);
            // Picks one of two fixed labels: the first when the bean reports its scope flag, the
            // second otherwise, including for a null bean.
            scopeLabel = showScope ? "全部人可见" : "仅自己可见";
            hasShowTime = !TextUtils.isEmpty(showTime);
        } else {
            bgImgUrl = null;
            showDay = null;
            showMonth = null;
            visitorTalkEnd = null;
            showTime = null;
            hasBgImg = false;
            showHidden = false;
            hasShowTime = false;
        }

        // Mask 14 is work, position or all, because the bottom divider depends on both inputs.
        long positionFlags = flags & 14L;
        boolean positionBoolean;
        if (positionFlags != 0L) {
            // safeUnbox maps a null position to 0, so a row with no position is handled like the
            // first row.
            positionBoolean = ViewDataBinding.safeUnbox(position) == 0;
            if (positionFlags != 0L) {
                flags |= positionBoolean ? 128L : 64L;
            }
        } else {
            positionBoolean = false;
        }

        boolean notShowHidden;
        // Bit 64 is set just above only when the position is not 0.
        if ((flags & 64L) != 0L) {
            if (work != null) {
                // The bean is read again here because a position-only change (flags 4) skips the
                // work block, which leaves showHidden at its default of false.
                showHidden = work.isShowHidden();
            }
            notShowHidden = !showHidden;
        } else {
            notShowHidden = false;
        }

        long dividerFlags = flags & 14L;
        // The divider shows only on a non-first row whose bean reports showHidden. For position 3
        // with isShowHidden true, notShowHidden is false and bottomVisible is true. For position 0
        // it is false whatever the bean holds.
        boolean bottomVisible = dividerFlags != 0L ? !(positionBoolean || notShowHidden) : false;

        // Each text is written even when null, so a reused row drops the previous bean's text. The
        // month string goes to titleView and the day string to likeCountView.
        if ((flags & 10L) != 0L) {
            TextViewBindingAdapter.setText(titleView, showMonth);
            ViewBindingAdapterKt.setVisible(badgeIcon, hasBgImg);
            // The image load runs even for an empty URL; the visibility set just above is what
            // hides the badge in that case.
            AppViewBindingAdapterKt.loadImage(badgeIcon, false, bgImgUrl, 8);
            TextViewBindingAdapter.setText(scopeText, scopeLabel);
            TextViewBindingAdapter.setText(likeCountView, showDay);
            ViewBindingAdapterKt.setVisible(timeView, showHidden);
            TextViewBindingAdapter.setText(commentCountView, showTime);
            ViewBindingAdapterKt.setVisible(commentCountView, hasShowTime);
            TextViewBindingAdapter.setText(viewCountView, visitorTalkEnd);
        }

        if ((flags & 9L) != 0L) {
            ViewBindingAdapterKt.setVisible(scopeText, selectedValue);
        }

        if (dividerFlags != 0L) {
            ViewBindingAdapterKt.setVisible(bottomDivider, bottomVisible);
        }
    }

    /**
     * Stores the value and sets bit 1 under the lock. It then notifies listeners with the same id
     * that setVariable dispatches on, and schedules a rebind.
     */
    @Override
    public final void setSelected(Boolean bool) {
        mSelected = bool;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public final void setPosition(Integer integer) {
        mPosition = integer;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        // Bit 4 only enters mask 14, so a position change refreshes the divider and nothing else.
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public final void setWork(BottleWorkBean bean) {
        // Bit 2 is part of both mask 10 and mask 14, so a new bean refreshes the texts and the
        // divider together.
        mWork = bean;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit is set, including right after construction.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR: pending individual bits are replaced by the
            // all bit, which every mask in executeBindings already includes.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int field, Object obj, int mask) {
        return false;
    }

    @Override
    public final boolean setVariable(int field, Object object) {
        // Dispatches ids 48, 104 and 70 to their setters and returns true. Any other id returns
        // false and changes nothing. A value of the wrong type throws ClassCastException at the
        // cast.
        if (48 == field) {
            setSelected((Boolean) object);
        } else if (104 == field) {
            setWork((BottleWorkBean) object);
        } else {
            if (70 != field) {
                return false;
            }
            setPosition((Integer) object);
        }
        return true;
    }
}
