/*
 * View helpers and data-binding adapters for text and images: blurring or bolding text, counting a
 * number on a text view through CountAnimationListener, loading images with Glide, opening another
 * user's card on click, and showing a user's name and avatar. Each function writes straight to the
 * view it is given and keeps no state between calls. The binding adapters are chosen by attribute
 * name, and with requireAll false any attribute left unset arrives as its type's default (false,
 * null or 0).
 */
package com.galvafen.miao.extension

import android.animation.ValueAnimator
import android.graphics.BlurMaskFilter
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.MaskFilterSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.galvafen.base.R
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.ali.transferOssUrl
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.base.longOrZero
import com.galvafen.miao.user.other.OtherCardFragment

fun setBlurredText(
    textView: TextView,
    text: String?,
    radius: Float
) {
    // A null text leaves the view unchanged. A radius of 0 or below sets the text without blur.
    text?.let {
        val spanString = SpannableString(text)
        if (radius > 0) {
            val span = MaskFilterSpan(BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL))
            // The span covers the whole string, from 0 to its length.
            spanString.setSpan(span, 0, spanString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        textView.text = spanString
    }

}

/**
 * Counts the number shown in textView up or down to targetValue over 300 ms, keeping preText and
 * lastText around it.
 */
fun animateNumber(
    textView: TextView,
    targetValue: Int,
    preText: String?,
    lastText: String?,
    length: Int
) {
    // The %s is the slot CountAnimationListener fills on each frame with the zero padding plus the
    // current value.
    val text = "$preText%s$lastText"
    // Starts from the first number found in the current text, or 0 if there is none; for example,
    // "Lv 12" starts at 12.
    var currentValue: Int = "\\d+(\\.\\d+)?".toRegex().find(textView.text.toString())?.groups?.get(0)?.value?.toInt() ?: "0".toInt()
    val zeroPadding = StringBuilder()
    // Pads with zeros up to length digits, measured on the target. For example, targetValue 7 with
    // length 3 gives "00", and every frame gets that same prefix.
    if (targetValue.toString().length < length) {
        for (i in 1..(length - targetValue.toString().length)) {
            zeroPadding.append("0")
        }
    }
    ValueAnimator.ofInt(currentValue, targetValue.toBigDecimal().toInt()).apply {
        duration = 300
        addUpdateListener(CountAnimationListener(textView, text, prefix = zeroPadding.toString()))
        start()
    }
}

@BindingAdapter(
    value = ["is_circle", "load_image_model", "roundCorner"],
    requireAll = false
)
fun loadImage(imageView: ImageView, isCircle: Boolean, model: Any?, roundCorner: Int) {
    var glide = Glide.with(imageView)
    // String models go through transferOssUrl first. Any other model goes to Glide as it is.
    val loadModel = if (model is String) {
        model.transferOssUrl()
    } else {
        model
    }
    // The error image is a gray circle for circle images and a broken-image icon otherwise.
    val drawable = RWrapper.getDrawable(
        if (isCircle) {
            R.drawable.draw_circle_gray
        } else {
            com.galvafen.views.R.drawable.ic_broken_image_24
        }
    )
    val requestBuilder = glide.load(loadModel).error(drawable)
    // roundCorner is in dp and is converted to px. A value of 0, which is also what an unset
    // attribute gives, adds no corner transform.
    if (roundCorner != 0) {
        val option = RequestOptions().transform(RoundedCorners(SizeUtils.dp2px(roundCorner.toFloat())))
        requestBuilder.apply(option)
    }
    if (isCircle) {
        requestBuilder.circleCrop()
    }
    requestBuilder.into(imageView)

}

/**
 * The click does nothing unless click is true, and it needs the view's context to be a
 * FragmentActivity to reach its fragment manager. The card gets the user's id through longOrZero,
 * plus the user itself, which may be null.
 */
@BindingAdapter(value = ["biz_userInfo", "click"], requireAll = false)
fun reachOtherUserCard(view: View, userInfo: UserInfo?, enabledReachOtherUserCard: Boolean) {
    view.setOnDelayClick {
        if (enabledReachOtherUserCard) {
            (it.context as? FragmentActivity?)?.supportFragmentManager?.let { manager ->
                OtherCardFragment.show(
                    manager,
                    userInfo?.userId.longOrZero(),
                    userInfo
                )
            }
        }
    }
}

@BindingAdapter("textBold")
fun setBoldStyle(
    v: TextView,
    textBold: Boolean
) {
    // A null typeface makes setTypeface use the default family in the chosen style, so any custom
    // font on the view is replaced.
    v.setTypeface(
        null,
        if (textBold) {
            Typeface.BOLD
        } else {
            Typeface.NORMAL
        }
    )
}

/**
 * The nickname in its rank colour, as [bindUserInfo] shows it; needChange picks the dark default
 * colour and the VIP tone for light backgrounds. A null user clears the text.
 */
fun bindUserName(textView: TextView, userInfo: UserInfo?, needChange: Boolean) {
    // needChange true picks textColorPrimary and false picks white. That colour is also the
    // fallback when the user is null.
    val defaultColor = if (needChange) R.color.textColorPrimary else R.color.white
    textView.text = userInfo?.name
    textView.setTextColor(userInfo?.getNameColor(defaultColor, needChange) ?: RWrapper.getColor(defaultColor))
}

/**
 * The user's avatar, with the VIP border, at size pixels (the layout's size when 0); a null user
 * leaves the view as it is.
 */
fun bindUserAvatar(imageView: ImageView, userInfo: UserInfo?, size: Int) {
    userInfo?.let { imageView.loadAvatar(it.photo, size.toFloat(), it.isUserVip) }
}
