/*
 * Binds an item view of the comment list. It finds the three child views, sets the complaint or
 * arrest label and its tap handler, and then fills the visitor line and the bold title from the
 * fragment's current bottle. The label and handler are set before the bottle check, so they are
 * bound even when no bottle value exists. In that case the two text views keep their previous
 * content.
 */
package com.galvafen.miao.home.bottle

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.R
import com.galvafen.miao.extension.renderAits
import com.galvafen.miao.input.toAitItems
import com.galvafen.views.ait.TextWithAits

internal class ContentItemBinder(private val fragment: CommentListFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Every child view of the item layout is required
        val mTvComplain = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_complain)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_complain)
            )
        val mTvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tvContent)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvContent)
            )
        val mTvLeftDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tvLeftDesc)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvLeftDesc)
            )
        // Throws a ClassCastException unless the root view is a LinearLayoutCompat.
        view as LinearLayoutCompat
        val user = UserInfoManager.getInstance().currentUserInfo
        // The label follows the same isConvoy check that ComplainTextClickListener uses to choose
        // which dialog to open.
        mTvComplain.text =
            if (user?.isConvoy == true) RWrapper.getString(R.string.chat_arrest)
            else RWrapper.getString(R.string.chat_complain)
        mTvComplain.setOnDelayClick(block = ComplainTextClickListener(fragment))

        // Returns early when there is no view model or the bottle LiveData holds no value.
        val bottleBean = fragment.viewMode?.bottleLiveData?.value ?: return
        // A bullet is appended to the visitor text, so "abc" becomes "abc•".
        mTvLeftDesc.text = "${bottleBean.infoTimeVisitorTalk}•"
        val limitedTitle = bottleBean.limitedTitle
        val title = SpannableString(limitedTitle)
        // The bold span covers the whole title, from index 0 to its length.
        title.setSpan(StyleSpan(Typeface.BOLD), 0, limitedTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The items from toAitItems are rendered together with the bold title into mTvContent.
        TextWithAits(title, bottleBean.toAitItems()).renderAits(mTvContent, true)
    }
}
