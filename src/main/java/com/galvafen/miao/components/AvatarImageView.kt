/*
 * Shows a user's avatar as a circle and, when tapped, opens that user's card. Data binding calls
 * setUserInfoData, which stores the UserInfo, turns its photo into a sized OSS URL and loads it
 * through Glide, with a colored ring drawable chosen by VIP status as placeholder and error image.
 * The click handler is registered through clickWithTriggerBySignIn in each constructor. It reads
 * the data and openUserHome fields only when a tap happens, so the latest bound values decide
 * whether OtherCardFragment is shown.
 */
package com.galvafen.miao.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.ali.AliOss
import com.galvafen.maozhua.api.ali.transferOssUrl
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.booleanOrTrue
import com.galvafen.miao.extension.clickWithTriggerBySignIn
import com.galvafen.miao.user.other.OtherCardFragment
import jp.wasabeef.glide.transformations.CropCircleTransformation

/**
 * XML attribute userInfo is routed to setUserInfoData and openUserHome to
 * setOpenUserHomeByUserInfo, so setting userInfo in a layout also starts the image load.
 */
@BindingMethods(
    BindingMethod(
        type = AvatarImageView::class,
        attribute = "openUserHome",
        method = "setOpenUserHomeByUserInfo"
    ),
    BindingMethod(
        type = AvatarImageView::class,
        attribute = "userInfo",
        method = "setUserInfoData"
    )
)
class AvatarImageView : AppCompatImageView {

    /**
     * Recomputed on every read from the current data: a VIP user gets draw_circle_org, and anyone
     * else gets draw_circle_gray, including null data or a null isUserVip.
     */
    private val loadAvatar: Drawable?
        get() {
            return RWrapper.getDrawable(
                if (data?.isUserVip.booleanOrFalse) {
                    R.drawable.draw_circle_org
                } else {
                    R.drawable.draw_circle_gray
                }
            )

        }

    constructor(context: Context) : super(context) {
        ShapeAppearanceModel.builder()
            .setAllCorners(RoundedCornerTreatment())
            .setAllCornerSizes(ShapeAppearanceModel.PILL)
            .build()
        // Each guard returns without action: no data, openUserHome explicitly false, a context
        // that is not a FragmentActivity, a user failing isNotBBAi, or the signed-in user
        // themself.
        clickWithTriggerBySignIn doOnClick@{
            val user = data ?: return@doOnClick
            if (!openUserHome.booleanOrTrue) {
                return@doOnClick
            }
            if (context !is FragmentActivity) {
                return@doOnClick
            }
            if (!user.isNotBBAi) {
                return@doOnClick
            }
            if (user.isSelf) {
                return@doOnClick
            }
            // Opens the user's card; a null userId is passed as -1.
            OtherCardFragment.show(context.supportFragmentManager, user.userId ?: -1, user)
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        ShapeAppearanceModel.builder()
            .setAllCorners(RoundedCornerTreatment())
            .setAllCornerSizes(ShapeAppearanceModel.PILL)
            .build()
        // Same click handling as the one-argument constructor.
        clickWithTriggerBySignIn doOnClick@{
            val user = data ?: return@doOnClick
            if (!openUserHome.booleanOrTrue) {
                return@doOnClick
            }
            if (context !is FragmentActivity) {
                return@doOnClick
            }
            if (!user.isNotBBAi) {
                return@doOnClick
            }
            if (user.isSelf) {
                return@doOnClick
            }
            // Opens the user's card; a null userId is passed as -1.
            OtherCardFragment.show(context.supportFragmentManager, user.userId ?: -1, user)
        }
    }

    var data: UserInfo? = null

    /**
     * The click handler reads this through booleanOrTrue, so null behaves like true and only an
     * explicit false stops the card from opening.
     */
    var openUserHome: Boolean? = true

    fun setOpenUserHomeByUserInfo(value: Boolean?) {
        openUserHome = value
    }

    fun setUserInfoData(data: UserInfo?) {
        // Stored before the load so the click handler and loadAvatar already see the new user.
        this.data = data
        var url: String? = data?.photo?.transferOssUrl()
        // Only a non-empty URL gets size parameters; a null or empty one is passed to Glide
        // unchanged.
        if (url?.isNotEmpty().booleanOrFalse) {
            // Requests a 66dp square, so on a screen with density 3 this is 198 by 198 pixels.
            url = AliOss.generateSizeUrl(
                url,
                SizeUtils.dp2px(66f),
                SizeUtils.dp2px(66f)
            )
        }
        Glide.with(this)
            .load(url)
            .placeholder(drawable ?: loadAvatar)
            .skipMemoryCache(false)
            .error(loadAvatar)
            .apply(
                RequestOptions()
                    .transform(
                        CropCircleTransformation()
                    )
            )
            .into(this)

    }

}
