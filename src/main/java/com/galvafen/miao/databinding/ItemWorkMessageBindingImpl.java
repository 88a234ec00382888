/*
 * Fills a work-message row from three independent inputs. A ConversationBean drives the content,
 * date and unread count views, UserHeaderParams drives the avatar view, and NameGenderParams
 * drives a styled name built with optional icons. Each setter stores its value, sets its own dirty
 * bit and requests a rebind. executeBindings then redraws only the view groups whose bit, or the
 * invalidate-all bit 0x8, is set. None of the inputs is observed for changes, so mutating a bound
 * object has no effect until its setter is called again.
 */
package com.galvafen.miao.databinding;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.galvafen.base.wrapper.RWrapper;
import com.galvafen.maozhua.api.bean.ConversationBean;
import com.galvafen.miao.R;
import com.galvafen.miao.components.NameGenderParams;
import com.galvafen.miao.components.NameGenderTextView;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;

public class ItemWorkMessageBindingImpl extends ItemWorkMessageBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only viewEnd is reached by id, in slot 6; slots 0 to 5 are the tag-bound container, header,
    // name, content, date and unread views.
    sViewsWithIds.put(R.id.viewEnd, 6);
  }

  public ItemWorkMessageBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ItemWorkMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (NameGenderTextView) bindings[2]
        , (LinearLayout) bindings[0]
        , (UserHeaderView) bindings[1]
        );
    this.contentView.setTag(null);
    this.unreadView.setTag(null);
    this.dateView.setTag(null);
    this.nameView.setTag(null);
    this.container.setTag(null);
    this.headerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x8 is in every mask executeBindings tests (0x9, 0xc, 0xa), so it forces all three view
      // groups to refresh.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Each accepted id maps to one setter; an id other than 35, 56 or 38 returns false and stores
    // nothing.
    if (35 == variableId) {
      setMessage((ConversationBean) variable);
    } else if (56 == variableId) {
      setUserHeader((UserHeaderParams) variable);
    } else if (38 == variableId) {
      setNameGender((NameGenderParams) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setMessage(ConversationBean Message) {
    // Bit 0x1 selects only the message group; notifyPropertyChanged lets observers of this binding
    // see the new value.
    this.mMessage = Message;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  public final void setUserHeader(UserHeaderParams UserHeader) {
    this.mUserHeader = UserHeader;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  public final void setNameGender(NameGenderParams NameGender) {
    this.mNameGender = NameGender;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear under the lock, so a setter called during the pass sets fresh bits for
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String messageShowContent = null;
    java.lang.Integer messageUnReadCount = null;
    java.lang.String messageShowWorkDate = null;
    boolean hasUnread = false;
    com.galvafen.maozhua.api.bean.ConversationBean message = mMessage;
    com.galvafen.miao.components.UserHeaderParams userHeader = mUserHeader;
    java.lang.String messageUnReadCountText = null;
    int unreadVisibility = 0;
    com.galvafen.miao.components.NameGenderParams nameGender = mNameGender;
    int messageUnReadCountInt = 0;

    // 0x9 means message or invalidate-all. A null message leaves the strings null and string
    // concatenation makes the count text "null", but safeUnbox turns the null count into 0, so the
    // unread view is GONE. For example, count 5 gives "5" and VISIBLE, while count 0 gives "0" and
    // GONE.
    if ((dirtyFlags & 0x9L) != 0) {

      if (message != null) {
        // read message.showContent
        messageShowContent = message.getShowContent();
        // read message.showWorkDate
        messageShowWorkDate = message.getShowWorkDate();
        // read message.unReadCount
        messageUnReadCount = message.getUnReadCount();
      }

      // read (message.unReadCount) + ("")
      messageUnReadCountText = ("") + (messageUnReadCount);
      // read androidx.databinding.ViewDataBinding.safeUnbox(message.unReadCount)
      messageUnReadCountInt = androidx.databinding.ViewDataBinding.safeUnbox(messageUnReadCount);
      // read (androidx.databinding.ViewDataBinding.safeUnbox(message.unReadCount)) > (0)
      hasUnread = (messageUnReadCountInt) > (0);
      if ((dirtyFlags & 0x9L) != 0) {
        if (hasUnread) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }

      // read hasUnread ? View.VISIBLE : View.GONE
      unreadVisibility = hasUnread ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, messageShowContent);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unreadView, messageUnReadCountText);
      this.unreadView.setVisibility(unreadVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, messageShowWorkDate);
    }
    // 0xc means nameGender or invalidate-all, so setting only the message (0x1) leaves the name
    // untouched; with a null nameGender the view keeps whatever it showed before.
    if ((dirtyFlags & 0xcL) != 0) {
      NameGenderTextView nameView = this.nameView;
      if (nameGender != null) {
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        nameView.setTextSize(0, nameGender.textSize);
        // Icons are 80% of the line height and square; a line height of 50 px gives 40 px icons.
        int iconSize = (int) (nameView.getLineHeight() * 0.8);
        // name with an optional VIP icon before it and an optional gender icon after it
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        boolean isVip = nameGender.isVip;
        if (isVip) {
          Drawable vipIcon = RWrapper.INSTANCE.getDrawable(R.drawable.ic_vip_logo);
          if (vipIcon != null) {
            vipIcon.setBounds(0, 0, iconSize, iconSize);
            // The VIP icon replaces a leading space at index 0; if the drawable is null, no
            // leading character is added.
            builder.append(" ");
            builder.setSpan(new ImageSpan(vipIcon, 2), 0, 1, 33);
          }
        }
        builder.append(" ");
        builder.append(nameGender.name);
        if (nameGender.showGender) {
          Drawable genderIcon = RWrapper.INSTANCE.getDrawable(nameGender.isBoy ? R.drawable.ic_boy_logo : R.drawable.ic_girl_logo);
          if (genderIcon != null) {
            genderIcon.setBounds(0, 0, iconSize, iconSize);
            builder.append(" ");
            // The gender icon sits on the last character. With VIP and the name "Ann", the text is
            // icon, space, "Ann", icon (length 6), so the span is 5 to 6; without VIP the length
            // is 5 and the span is 4 to 5.
            builder.setSpan(new ImageSpan(genderIcon, 2), builder.length() - 1, builder.length(), 33);
          }
        }
        nameView.setText(builder);
        // VIP names use color_fad59a and all others theme_1, whether or not the icons loaded.
        nameView.setTextColor(RWrapper.INSTANCE.getColor(isVip ? com.galvafen.base.R.color.color_fad59a : com.galvafen.base.R.color.theme_1));
      }
    }
    // 0xa means userHeader or invalidate-all; the params, null included, go straight to the header
    // view.
    if ((dirtyFlags & 0xaL) != 0) {
      this.headerView.setParams(userHeader);
    }
    return;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): message
      flag 1 (0x2L): userHeader
      flag 2 (0x4L): nameGender
      flag 3 (0x8L): invalidate all
      flag 4 (0x10L): safeUnbox(message.unReadCount) > 0 is false
      flag 5 (0x20L): safeUnbox(message.unReadCount) > 0 is true
    flag mapping end*/
}
