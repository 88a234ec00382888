/*
 * Builds a FragmentUserProfileBinding by inflating the profile layout and resolving its views by
 * ID in a fixed order: first the top-level check image, then the nested phone layout and its
 * children, then the nested wechat layout and its children, then the remaining top-level views.
 * Each nested layout gets its own binding before the outer binding is built from them. Lookups
 * stop at the first missing view and throw, so a binding is never returned partly filled. Mutable
 * ID variables hold the ID just requested, so the error message names the view that was absent.
 * The object is the three-argument function (inflater, parent, attach), so it can be passed
 * wherever such a factory is expected.
 */
package com.galvafen.miao.account.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.galvafen.miao.R
import com.galvafen.miao.components.TopInsetView
import com.galvafen.miao.databinding.FragmentUserProfileBinding
import com.galvafen.miao.databinding.LayoutRegisterPhoneBinding
import com.galvafen.miao.databinding.LayoutRegisterWechatBinding
import com.galvafen.views.ShapeBgFrameLayout
import com.galvafen.views.ShapeBgLinearLayout
import com.galvafen.views.ShapeBgTextView
import com.galvafen.views.ShapeBgView
import com.galvafen.views.XEditText

/**
 * Inflates fragment_user_profile and binds its views, including the nested
 * phone and wechat layouts. Throws if a required view is missing.
 */
internal object FragmentUserProfileInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileBinding {

    /**
     * Returns only when every required view in the tree is found; otherwise it throws
     * NullPointerException, and the casts below can also throw ClassCastException if a root has an
     * unexpected type.
     */
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): FragmentUserProfileBinding {
        // Inflates with attachToParent false so that the layout's own root view is returned rather
        // than the parent, which the lookups below need; attaching is done by hand afterwards.
        val inflate = layoutInflater.inflate(R.layout.fragment_user_profile, viewGroup, false)
        if (attachToParent) {
            // A null parent with attachToParent true fails here on the !! before any view is
            // looked up.
            viewGroup!!.addView(inflate)
        }
        // id always holds the top-level ID most recently requested, so the throws at the ends of
        // the branches can name it; each assignment must stay before its lookup.
        var id = R.id.iv_check
        val ivCheck = ViewBindings.findChildViewById<AppCompatImageView>(inflate, id)
        if (ivCheck != null) {
            id = R.id.layout_phone
            // Resolved as a plain View because its children are searched inside it with their own
            // counter, phoneId, and it is cast only once all of them are found.
            val phoneRoot = ViewBindings.findChildViewById<View>(inflate, id)
            if (phoneRoot != null) {
                // Phone children are searched only under phoneRoot, so IDs shared with the wechat
                // layout, such as iv_tab_phone and tv_tab, resolve to the phone copies here.
                var phoneId = R.id.buttonClear
                val buttonClear = ViewBindings.findChildViewById<ImageButton>(phoneRoot, phoneId)
                if (buttonClear != null) {
                    phoneId = R.id.buttonToggleVisibility
                    val buttonToggleVisibility = ViewBindings.findChildViewById<ImageButton>(phoneRoot, phoneId)
                    if (buttonToggleVisibility != null) {
                        phoneId = R.id.editTextPassword
                        val editTextPassword = ViewBindings.findChildViewById<EditText>(phoneRoot, phoneId)
                        if (editTextPassword != null) {
                            phoneId = R.id.et_code
                            val etCode = ViewBindings.findChildViewById<AppCompatEditText>(phoneRoot, phoneId)
                            if (etCode != null) {
                                phoneId = R.id.et_phone
                                val etPhone = ViewBindings.findChildViewById<XEditText>(phoneRoot, phoneId)
                                if (etPhone != null) {
                                    phoneId = R.id.iv_phone_clear
                                    val ivPhoneClear = ViewBindings.findChildViewById<ImageView>(phoneRoot, phoneId)
                                    if (ivPhoneClear != null) {
                                        phoneId = R.id.iv_tab_phone
                                        // iv_tab_phone must exist here but is only checked; it is
                                        // not passed to LayoutRegisterPhoneBinding.
                                        if (ViewBindings.findChildViewById<ImageView>(phoneRoot, phoneId) != null) {
                                            phoneId = R.id.iv_tab_wechat
                                            val ivTabWechat = ViewBindings.findChildViewById<ShapeBgView>(phoneRoot, phoneId)
                                            if (ivTabWechat != null) {
                                                phoneId = R.id.ll_password
                                                val llPassword = ViewBindings.findChildViewById<ShapeBgLinearLayout>(phoneRoot, phoneId)
                                                if (llPassword != null) {
                                                    phoneId = R.id.ll_verify_code
                                                    val llVerifyCode = ViewBindings.findChildViewById<ShapeBgLinearLayout>(phoneRoot, phoneId)
                                                    if (llVerifyCode != null) {
                                                        phoneId = R.id.switchLoginType
                                                        val switchLoginType = ViewBindings.findChildViewById<AppCompatTextView>(phoneRoot, phoneId)
                                                        if (switchLoginType != null) {
                                                            phoneId = R.id.tv_send
                                                            val tvSend = ViewBindings.findChildViewById<AppCompatTextView>(phoneRoot, phoneId)
                                                            if (tvSend != null) {
                                                                phoneId = R.id.tv_submit
                                                                val tvSubmit = ViewBindings.findChildViewById<ShapeBgTextView>(phoneRoot, phoneId)
                                                                if (tvSubmit != null) {
                                                                    phoneId = R.id.tv_tab
                                                                    // Like iv_tab_phone, tv_tab is required but not
                                                                    // passed on.
                                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(phoneRoot, phoneId) != null) {
                                                                        // All twelve phone children passed here were found,
                                                                        // so the phone binding is built; the cast requires
                                                                        // the nested layout's root to be a
                                                                        // LinearLayoutCompat.
                                                                        val layoutPhone = LayoutRegisterPhoneBinding(phoneRoot as LinearLayoutCompat, buttonClear, buttonToggleVisibility, editTextPassword, etCode, etPhone, ivPhoneClear, ivTabWechat, llPassword, llVerifyCode, switchLoginType, tvSend, tvSubmit)
                                                                        // Switches back to the top-level counter; if
                                                                        // layout_wechat is absent, id still equals
                                                                        // layout_wechat when that branch's throw runs.
                                                                        id = R.id.layout_wechat
                                                                        val wechatRoot = ViewBindings.findChildViewById<View>(inflate, id)
                                                                        if (wechatRoot != null) {
                                                                            // Here iv_tab_phone is a ShapeBgView and is kept,
                                                                            // while the wechat tab image is only checked, the
                                                                            // reverse of the phone layout.
                                                                            var wechatId = R.id.iv_tab_phone
                                                                            val ivTabPhone = ViewBindings.findChildViewById<ShapeBgView>(wechatRoot, wechatId)
                                                                            if (ivTabPhone != null) {
                                                                                wechatId = R.id.iv_tab_wechat
                                                                                // iv_tab_wechat, tv_boy, tv_girl, tv_tab and
                                                                                // tv_tab_phone must all exist inside wechatRoot, yet
                                                                                // none of them is passed to
                                                                                // LayoutRegisterWechatBinding.
                                                                                if (ViewBindings.findChildViewById<ImageView>(wechatRoot, wechatId) != null) {
                                                                                    wechatId = R.id.tv_boy
                                                                                    if (ViewBindings.findChildViewById<TextView>(wechatRoot, wechatId) != null) {
                                                                                        wechatId = R.id.tv_girl
                                                                                        if (ViewBindings.findChildViewById<TextView>(wechatRoot, wechatId) != null) {
                                                                                            wechatId = R.id.tv_tab
                                                                                            if (ViewBindings.findChildViewById<AppCompatTextView>(wechatRoot, wechatId) != null) {
                                                                                                wechatId = R.id.tv_tab_phone
                                                                                                if (ViewBindings.findChildViewById<AppCompatTextView>(wechatRoot, wechatId) != null) {
                                                                                                    wechatId = R.id.view_boy
                                                                                                    val viewBoy = ViewBindings.findChildViewById<ShapeBgFrameLayout>(wechatRoot, wechatId)
                                                                                                    if (viewBoy != null) {
                                                                                                        wechatId = R.id.view_girl
                                                                                                        val viewGirl = ViewBindings.findChildViewById<ShapeBgFrameLayout>(wechatRoot, wechatId)
                                                                                                        if (viewGirl != null) {
                                                                                                            // Only the root, ivTabPhone, viewBoy and viewGirl go
                                                                                                            // into the wechat binding; the root must be a
                                                                                                            // LinearLayoutCompat.
                                                                                                            val layoutWechat = LayoutRegisterWechatBinding(wechatRoot as LinearLayoutCompat, ivTabPhone, viewBoy, viewGirl)
                                                                                                            id = R.id.tvPrivacy
                                                                                                            val tvPrivacy = ViewBindings.findChildViewById<TextView>(inflate, id)
                                                                                                            if (tvPrivacy != null) {
                                                                                                                id = R.id.tv_subtitle
                                                                                                                val tvSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(inflate, id)
                                                                                                                if (tvSubtitle != null) {
                                                                                                                    id = R.id.v_top
                                                                                                                    // v_top is checked for presence only; it is not
                                                                                                                    // among the outer binding's arguments.
                                                                                                                    if (ViewBindings.findChildViewById<TopInsetView>(inflate, id) != null) {
                                                                                                                        id = R.id.viewPrivacy
                                                                                                                        val viewPrivacy = ViewBindings.findChildViewById<LinearLayout>(inflate, id)
                                                                                                                        if (viewPrivacy != null) {
                                                                                                                            // Success path: the inflated root must be a
                                                                                                                            // ConstraintLayout, and both nested bindings are
                                                                                                                            // passed in with the remaining top-level views.
                                                                                                                            return FragmentUserProfileBinding(inflate as ConstraintLayout, ivCheck, layoutPhone, layoutWechat, tvPrivacy, tvSubtitle, viewPrivacy)
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            // Reached when tvPrivacy, tv_subtitle, v_top or
                                                                                                            // viewPrivacy is missing; id then names whichever of
                                                                                                            // them was requested last.
                                                                                                            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                            // Reached for any missing wechat child; wechatId
                                                                            // names it, and the name is resolved through
                                                                            // wechatRoot's resources.
                                                                            throw NullPointerException("Missing required view with ID: " + wechatRoot.resources.getResourceName(wechatId))
                                                                        }
                                                                        // Reached when layout_wechat itself is missing from
                                                                        // the inflated root.
                                                                        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached for any missing phone child. For example, if tv_send is absent, phoneId
                // was just set to R.id.tv_send, the nested ifs fall through to here, and
                // getResourceName gives a name ending in id/tv_send for the message.
                throw NullPointerException("Missing required view with ID: " + phoneRoot.resources.getResourceName(phoneId))
            }
        }
        // Reached when iv_check or layout_phone is missing from the root; id holds the one that
        // failed.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
    }
}
