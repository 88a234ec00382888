/*
 * Fills a feedback row from a FeedbackBean. Five text views receive the comment, a labelled
 * contact line, the time, the reply comment and the reply time. The attachment URL decides the
 * image's visibility and what it loads. setFeedback sets bit 0x1 and requests a rebind.
 * executeBindings clears the pending bits under the lock and rebuilds every text and the image
 * when 0x1 or 0x2 is set; it reshapes the image as a pill only on a full refresh.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvafen.maozhua.api.bean.FeedbackBean;
import com.galvafen.miao.binding.OssBindingAdapterKt;
import com.galvafen.views.ViewBindingAdapterKt;

public class ItemFeebbackBindingImpl extends ItemFeebbackBinding {

  public final TextView mboundView1;
  public final TextView mboundView2;
  public final TextView mboundView4;
  public final TextView mboundView5;
  public final TextView mboundView6;

  public ItemFeebbackBindingImpl(View root, DataBindingComponent bindingComponent) {
    // The array has seven slots: 0 is the LinearLayout root, 3 is the image handed to the
    // superclass, and 1, 2, 4, 5 and 6 are the text views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
  }
  private ItemFeebbackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (ShapeableImageView) bindings[3]
        );
    this.image.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Id 57 routes to setFeedback; any other id is reported as not set by returning false.
    if (57 == variableId) {
      setFeedback((FeedbackBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setFeedback(FeedbackBean Feedback) {
    this.mFeedback = Feedback;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FeedbackBean feedback = mFeedback;
    boolean attrUrlLengthMboundView10 = false;
    int feedbackAttrUrlLength = 0;
    String feedbackComment = null;
    String feedbackContactInformation = null;
    String feedbackRevertComment = null;
    String feedbackShowRevertTime = null;
    String feedbackShowTime = null;
    String feedbackAttrUrl = null;
    int mboundView30 = 0;
    String feedbackShowRevertTimeFeedbackRevertCommentFeedbackContactInformationFeedbackCommentFeedbackShowTimeFeedbackAttrUrl = null;

    if ((dirtyFlags & 0x3L) != 0) {
            // With a null feedback, every text stays null, so the text views are cleared and the
            // URL length stays 0.
            if (feedback != null) {
                // read feedback.showRevertTime
                feedbackShowRevertTime = feedback.getShowRevertTime();
                // read feedback.showTime
                feedbackShowTime = feedback.getShowTime();
                // read feedback.comment
                feedbackComment = feedback.getComment();
                // read feedback.contactInformation
                feedbackContactInformation = feedback.getContactInformation();
                // read feedback.revertComment
                feedbackRevertComment = feedback.getRevertComment();
                // read feedback.attrUrl
                feedbackAttrUrl = feedback.getAttrUrl();
            }

            // contact label followed by feedback.contactInformation
            feedbackShowRevertTimeFeedbackRevertCommentFeedbackContactInformationFeedbackCommentFeedbackShowTimeFeedbackAttrUrl = "\u8054\u7cfb\u65b9\u5f0f\uff1a" + feedbackContactInformation;

            // A null URL keeps the length at 0, the same as an empty URL, and either one hides the
            // image with GONE (8). A URL such as a.png gives length 5, which selects VISIBLE (0).
            if (feedbackAttrUrl != null) {
                // read feedback.attrUrl.length()
                feedbackAttrUrlLength = feedbackAttrUrl.length();
            }

            // read feedback.attrUrl.length() > 0
            attrUrlLengthMboundView10 = (feedbackAttrUrlLength) > (0);
        if((dirtyFlags & 0x3L) != 0) {
            if(attrUrlLengthMboundView10) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // read feedback.attrUrl.length() > 0 ? View.VISIBLE : View.GONE
        mboundView30 = ((attrUrlLengthMboundView10) ? (0) : (8));
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Visibility is set first, and loadOssImgUrl then gets the same URL. A null or empty URL
        // is therefore still passed to the loader while the image is hidden.
        this.image.setVisibility(mboundView30);
        OssBindingAdapterKt.loadOssImgUrl(this.image, feedbackAttrUrl, 0.0F, false, false, false, false, false, false, null, null, null, null, null, 0.0F, 0.0F);
        TextViewBindingAdapter.setText(this.mboundView1, feedbackComment);
        // mboundView2 receives the fixed label prefix plus the contact text. Java concatenation
        // turns a null contact into the letters null after the label.
        TextViewBindingAdapter.setText(this.mboundView2, feedbackShowRevertTimeFeedbackRevertCommentFeedbackContactInformationFeedbackCommentFeedbackShowTimeFeedbackAttrUrl);
        TextViewBindingAdapter.setText(this.mboundView4, feedbackShowTime);
        TextViewBindingAdapter.setText(this.mboundView5, feedbackRevertComment);
        TextViewBindingAdapter.setText(this.mboundView6, feedbackShowRevertTime);
    }
    // Only the 0x2 bit reaches here, so setFeedback alone does not reapply the pill shape, since
    // 0x1 & 0x2 is 0. The shape is applied on the first bind and after invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {
        ViewBindingAdapterKt.setPillShape(this.image);
    }
  }

  /**
   * The field initializer runs before the constructor body, so this all-ones value is replaced
   * with 0x2 by invalidateAll, and the first rebind sees a full refresh.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): feedback
      flag 1 (0x2L): null
      flag 2 (0x4L): feedback.attrUrl.length() > 0 ? View.VISIBLE : View.GONE
      flag 3 (0x8L): feedback.attrUrl.length() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
