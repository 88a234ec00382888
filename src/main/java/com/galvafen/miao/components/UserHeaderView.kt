/*
 * Shows a user's avatar with a horizontal row of medals, driven by a UserHeaderParams object.
 * Setting params or the bind_user_header attribute goes through bindUserHeader. That method
 * resizes the avatar, filters and loads the medals, and decides whether a tap opens another user's
 * card. It then hands the params to the layout binding and flushes it.
 */
package com.galvafen.miao.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvafen.miao.R
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.booleanOrTrue
import com.galvafen.miao.databinding.ViewUserHeaderBinding
import com.galvafen.miao.extension.clickWithTriggerBySignIn
import com.galvafen.miao.user.other.OtherCardFragment

/**
 * 用户信息header
 */
@BindingMethods(value = [BindingMethod(
    type = UserHeaderView::class,
    attribute = "bind_user_header",
    method = "bindUserHeader"
)])
class UserHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val headerMedalAdapter: UserHeaderMedalAdapter by lazy {
        UserHeaderMedalAdapter()
    }
    /**
     * Inflated and attached to this view at construction, and declared before init so the tag list
     * already exists there.
     */
    private val binding = DataBindingUtil.inflate<ViewUserHeaderBinding>(
        LayoutInflater.from(context), R.layout.view_user_header, this, true
    )

    init {
        binding.tagList.run {
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager = manager
            adapter = headerMedalAdapter
        }
    }

    /** The `params` attribute of the layouts that bind a header: set through [bindUserHeader]. */
    var params: UserHeaderParams? = null
        set(value) {
            field = value
            bindUserHeader(value)
        }

    fun bindUserHeader(params: UserHeaderParams?) {
        val binding = binding
        if (params != null) {
            // A non-null size makes the avatar square, used for both width and height; a null size
            // keeps the layout's own size.
            params.size?.let {
                binding.avatarImage.layoutParams =
                    binding.avatarImage.layoutParams.apply {
                        width = it.toInt()
                        height = it.toInt()
                    }
            }
            val userInfo = params.userInfo
            if (userInfo != null) {
                // Copied so removing a medal leaves userInfo.medals untouched; null medals give an
                // empty list, which clears the adapter.
                val medals = userInfo.medals?.toMutableList() ?: mutableListOf()
                // 不展示护卫时移除护卫勋章
                if (userInfo.isConvoy().booleanOrFalse() && !userInfo.showConvoy.booleanOrTrue()) {
                    // Only the first medal with medalId 3 is removed, and only when showConvoy is
                    // false, since a null showConvoy counts as showing.
                    val convoyMedal = medals.find { item -> item.medalId?.let { it == 3 } ?: false }
                    if (convoyMedal != null) {
                        medals.remove(convoyMedal)
                    }
                }
                headerMedalAdapter.setList(medals)
                // Enabled only when every one of these checks holds, the same test that installs
                // the click handler below.
                isEnabled = params.isOpenUserHome && context is FragmentActivity
                        && userInfo.isNotBBAi() && !userInfo.isSelf()
                if (params.isOpenUserHome && context is FragmentActivity
                    && userInfo.isNotBBAi() && !userInfo.isSelf()
                ) {
                    val activity = (context as FragmentActivity)
                    clickWithTriggerBySignIn("头像") {
                        // A missing userId is passed as -1.
                        OtherCardFragment.show(
                            activity.supportFragmentManager,
                            userInfo.userId ?: -1, userInfo
                        )
                    }
                }
            }
            binding.params = params
        }
        // Runs even for null params, applying pending binding changes at once instead of on the
        // next frame.
        binding.executePendingBindings()
    }
}
