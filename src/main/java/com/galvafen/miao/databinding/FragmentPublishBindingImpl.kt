/*
 * Binds the publish screen's layout to a PublishViewModel, recomputing only the view values whose
 * inputs changed. Changes are recorded as bits in mDirtyFlags: setViewModel and the onChange
 * handlers, which fire through observers set up by updateRegistration, set bits and request a
 * rebind. executeBindings then snapshots and clears the mask, derives values from valueIsVideo,
 * cover() and the current user, and pushes them into the cover image, tvSuper and userHeader. The
 * constructor maps 14 views, and the init block runs invalidateAll so the first pass binds
 * everything.
 */
package com.galvafen.miao.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.google.android.material.button.MaterialButton
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.BR
import com.galvafen.miao.R
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.components.UserHeaderView
import com.galvafen.miao.components.WorkImageView
import com.galvafen.miao.publish.PublishViewModel
import com.galvafen.views.setHtmlText

/**
 * The flag0 slots come from mapBindings: 0 is the root FrameLayout, 1–4 are views tagged for
 * binding, and 5–13 are the views listed in sViewsWithIds.
 */
open class FragmentPublishBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, flag0: Array<Any?>) : FragmentPublishBinding(bindingComponent, root, flag0[1] as WorkImageView, flag0[4] as MaterialButton, flag0[6] as AppCompatEditText, flag0[2] as UserHeaderView, flag0[7] as LinearLayoutCompat, flag0[9] as TextView, flag0[3] as TextView, flag0[11] as TextView, flag0[13] as TextView, flag0[12] as LinearLayout, flag0[5] as LinearLayout) {

	constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds))

	/**
	 * Bit meanings as used below: 0x1 is valueIsVideo (slot 0), 0x2 is the view model, and 0x4 is
	 * valueIsVideo again (slot 2). 0x10 and 0x20 are view model properties 81 and 33, and 0x40 is
	 * a full invalidation.
	 */
	var mDirtyFlags = -0x1L

	final override fun setViewModel(viewModel: PublishViewModel?) {
		// Re-registering moves the observer to the new view model, so its property changes reach
		// onChangeViewModel.
		updateRegistration(FIELD_VIEW_MODEL, viewModel)
		mViewModel = viewModel
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 0x2L
		}
		notifyPropertyChanged(104)
		super.requestRebind()
	}

	final override fun invalidateAll() {
		synchronized(this) {
			// 0x40 is part of every mask in executeBindings (0x77, 0x43, 0x52, 0x62, 0x46, 0x40),
			// so a full invalidation recomputes every value.
			mDirtyFlags = 0x40L
		}
		requestRebind()
	}

	final override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (mDirtyFlags != 0L) {
				return true
			}
		}
		return false
	}

	public final override fun setVariable(variableId: Int, variable: Any?) : Boolean  {
		var variableSet = true
		// Returning false tells the caller that the id is not handled by this binding.
		if (104 == variableId) {
			setViewModel(variable as PublishViewModel?)
		}
		else if (93 == variableId) {
			val media = variable as String?
		}
		else {
			variableSet = false
		}
		return variableSet
	}

	/**
	 * localFieldId is the slot number passed to updateRegistration, which selects the handler for
	 * the observed object.
	 */
	public final override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) : Boolean  {
		when (localFieldId) {
			FIELD_VALUE_ISVIDEO -> {
				return onChangeViewModelValueIsVideo((`object` as ObservableField<kotlin.Boolean?>), fieldId)
			}
			FIELD_VIEW_MODEL -> {
				return onChangeViewModel((`object` as PublishViewModel), fieldId)
			}
			FIELD_VALUE_ISVIDEO_PADDING -> {
				return onChangeViewModelValueIsVideoPadding((`object` as ObservableField<kotlin.Boolean?>), fieldId)
			}
		}
		return false
	}

	/**
	 * Only BR._all marks the field dirty. Any other field id is ignored and returns false.
	 */
	private fun onChangeViewModelValueIsVideo(ViewModelValueIsVideo: ObservableField<Boolean?>?, fieldId: Int) : Boolean {
		when (fieldId) {
			BR._all -> {
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 0x1L
				}
				return true
			}
		}
		return false
	}

	/**
	 * Each property id reaches only its own masks. Property 81 sets 0x10, which matches only 0x52,
	 * so only the cover is refreshed. Property 33 sets 0x20, which matches only 0x62, the user
	 * header. _all sets 0x2, which matches every mask except the 0x40-only one.
	 */
	private fun onChangeViewModel(ViewModel: PublishViewModel?, fieldId: Int) : Boolean {
		when (fieldId) {
			BR._all -> {
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 0x2L
				}
				return true
			}
			81 -> {
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 0x10L
				}
				return true
			}
			33 -> {
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 0x20L
				}
				return true
			}
		}
		return false
	}

	private fun onChangeViewModelValueIsVideoPadding(ViewModelValueIsVideo: ObservableField<Boolean?>?, fieldId: Int) : Boolean {
		when (fieldId) {
			BR._all -> {
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 0x4L
				}
				return true
			}
		}
		return false
	}

	final override fun executeBindings() {
		var oDirtyFlags: Long
		synchronized(this) {
			// The mask is copied and cleared under the lock, so a change arriving during binding
			// sets fresh bits for the next pass instead of being wiped.
			oDirtyFlags = mDirtyFlags
			mDirtyFlags = 0L
		}
		val viewModel : PublishViewModel? = mViewModel
		var tvSuperAndroidStringPublishSuperSeeV : String? = null
		var viewModelCover : String? = null
		var uerHeader : UserHeaderParams? = null
		var tvSuperOverrideDrawableXMLStartWithVideo : Drawable? = null
		var textDrawablePadding = 0

		// 0x77 is the union of the four computation masks below, so this block is skipped when
		// none of them would fire.
		if ((oDirtyFlags and 0x77L) != 0L) {

				if ((oDirtyFlags and 0x43L) != 0L) {
					val viewModelValueIsVideo = viewModel?.valueIsVideo
					// Registering on each pass keeps the observer on the current valueIsVideo
					// field even after the view model is replaced.
					updateRegistration(FIELD_VALUE_ISVIDEO, viewModelValueIsVideo)

					// true while no video is selected
					val androidxDatabindingViewDataBindingSafeUnboxViewModelValueIsVideoConcat = !ViewDataBinding.safeUnbox(viewModelValueIsVideo?.get())

					if(androidxDatabindingViewDataBindingSafeUnboxViewModelValueIsVideoConcat) {
							oDirtyFlags = oDirtyFlags or 0x100L
							oDirtyFlags = oDirtyFlags or 0x400L
					} else {
							oDirtyFlags = oDirtyFlags or 0x80L
							oDirtyFlags = oDirtyFlags or 0x200L
					}

					// With no video there is no start drawable; with a video the play icon and the
					// see-video string are used instead.
					if(androidxDatabindingViewDataBindingSafeUnboxViewModelValueIsVideoConcat) {
							tvSuperOverrideDrawableXMLStartWithVideo = null
					} else {
							tvSuperOverrideDrawableXMLStartWithVideo = AppCompatResources.getDrawable(tvSuper.context, R.drawable.icon_video_play)
					}

					if(androidxDatabindingViewDataBindingSafeUnboxViewModelValueIsVideoConcat) {
							tvSuperAndroidStringPublishSuperSeeV = tvSuper.resources.getString(R.string.publish_super)
					} else {
							tvSuperAndroidStringPublishSuperSeeV = tvSuper.resources.getString(R.string.publish_super_see_video)
					}
				}

				if ((oDirtyFlags and 0x52L) != 0L) {
						// With a null view model, viewModelCover stays null, and null is what
						// bindImgUrl receives.
						if (viewModel != null) {
							viewModelCover = viewModel.cover()
						}
				}

				if ((oDirtyFlags and 0x62L) != 0L && viewModel != null) {
						val viewModelDCurrentUserInfo : UserInfo? = viewModel.userInfoManager.currentUserInfo
						// uerHeader stays null, and is bound as null, when there is no view model
						// or no current user. The header size comes from the dp_46 dimension.
						if(viewModelDCurrentUserInfo != null) {
								val dimenDp_46 = RWrapper.getDimen(com.galvafen.base.R.dimen.dp_46)
								uerHeader = UserHeaderParams(null, dimenDp_46, true, true, true, viewModelDCurrentUserInfo, 65)
						}
				}

				// The same valueIsVideo is registered a second time in slot 2 and drives only the
				// drawable padding. For example, with a video selected, the padding is 8, which
				// becomes dp2px(8f) pixels below.
				if ((oDirtyFlags and 0x46L) != 0L) {
					val viewModelValueIsVideoPadding = viewModel?.valueIsVideo
					updateRegistration(FIELD_VALUE_ISVIDEO_PADDING, viewModelValueIsVideoPadding)

					val noVideo = !ViewDataBinding.safeUnbox(viewModelValueIsVideoPadding?.get())

					if(noVideo) {
							oDirtyFlags = oDirtyFlags or 0x1000L
					} else {
							oDirtyFlags = oDirtyFlags or 0x800L
					}

					if(noVideo) {
							textDrawablePadding = 0
					} else {
							textDrawablePadding = 8
					}
				}
		}

		if ((oDirtyFlags and 0x52L) != 0L) {
			viewCoverVideo.bindImgUrl(viewModelCover)
		}

		if ((oDirtyFlags and 0x43L) != 0L) {
			TextViewBindingAdapter.setDrawableStart(tvSuper, tvSuperOverrideDrawableXMLStartWithVideo)
			TextViewBindingAdapter.setText(tvSuper, tvSuperAndroidStringPublishSuperSeeV)
		}

		if ((oDirtyFlags and 0x46L) != 0L) {
			tvSuper.compoundDrawablePadding = SizeUtils.dp2px(textDrawablePadding.toFloat())
		}

		if ((oDirtyFlags and 0x62L) != 0L) {
			userHeader.bindUserHeader(uerHeader)
		}

		// No observed change sets 0x40, so the privacy text is rendered as HTML only after
		// invalidateAll, including the first bind.
		if ((oDirtyFlags and 0x40L) != 0L) {
			setHtmlText(tvPrivacy, tvPrivacy.resources.getString(R.string.publish_privacy))
		}
	}
	companion object {

		private const val FIELD_VALUE_ISVIDEO = 0
		private const val FIELD_VIEW_MODEL = 1
		private const val FIELD_VALUE_ISVIDEO_PADDING = 2

		@JvmField
		val sViewsWithIds : SparseIntArray = SparseIntArray()

		/**
		 * Maps layout ids to their slots in the mapBindings array, 5 through 13.
		 */
		init {
			sViewsWithIds.put(R.id.viewContent, 5)
			sViewsWithIds.put(R.id.etContent, 6)
			sViewsWithIds.put(R.id.ll_ait, 7)
			sViewsWithIds.put(R.id.tv_ait, 8)
			sViewsWithIds.put(R.id.tvCount, 9)
			sViewsWithIds.put(R.id.bottomBtn, 10)
			sViewsWithIds.put(R.id.tvRePhoto, 11)
			sViewsWithIds.put(R.id.viewBottom, 12)
			sViewsWithIds.put(R.id.tvUpglide, 13)
		}

	}
	/**
	 * The tags are cleared after mapBindings has used them. The closing invalidateAll schedules
	 * the first full binding.
	 */
	init {
		viewCoverVideo.setTag(null)
		tvSuper.setTag(null)
		userHeader.setTag(null)
		(flag0[0] as FrameLayout).setTag(null)
		tvPrivacy.setTag(null)
		setRootTag(root)
		invalidateAll()
	}
}
