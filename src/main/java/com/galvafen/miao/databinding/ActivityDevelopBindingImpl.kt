/*
 * Connects the views of a developer screen to a DevelopViewModel: it shows the API, OSS and WSS
 * hosts, the debug flag, a log and several view-model fields, and handles buttons that open links,
 * copy user data, query a user card and clear the log. Changes arrive through setViewModel, or
 * through onFieldChange from registered observables, and each sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes those bits, reads only the values they cover and
 * writes them to the views. Clicks and text edits come back through the generated callback objects
 * with a source id, and every handler acts only while a view model is set.
 */
package com.galvafen.miao.databinding

import android.graphics.Color
import android.util.SparseIntArray
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.MotionButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ObservableParcelable
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.google.android.material.textview.MaterialTextView
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.BR
import com.galvafen.miao.R
import com.galvafen.miao.account.dev.DevelopViewModel
import com.galvafen.miao.base.longOrZero
import com.galvafen.miao.generated.callback.OnClickListener
import com.galvafen.miao.generated.callback.OnLongClickListener
import com.galvafen.miao.generated.callback.OnTextChanged
import com.galvafen.miao.user.other.OtherCardFragment
import com.galvafen.views.ActionEditText
import com.galvafen.views.ClearAutoCompleteTextView
import com.galvafen.views.XEditText
import java.lang.ref.WeakReference

/**
 * Takes the 41-slot view array from mapBindings and passes the views the base class exposes to it
 * in a fixed order. Slots below 14 hold the views this class binds, and slots 14 to 40 are the
 * numbers assigned in sViewsWithIds, so moving a slot means changing both places.
 */
open class ActivityDevelopBindingImpl private constructor(
  view: View, bindingComponent: DataBindingComponent?,
  bindings: Array<Any?>,
) : ActivityDevelopBinding(bindingComponent, view, bindings[9] as XEditText,
    bindings[27] as ClearAutoCompleteTextView,
    bindings[20] as AppCompatTextView,
    bindings[11] as ActionEditText,
    bindings[40] as AppCompatImageButton,
    bindings[10] as MotionButton,
    bindings[8] as MotionButton,
    bindings[35] as MotionButton,
    bindings[36] as MotionButton,
    bindings[33] as ActionEditText,
    bindings[21] as AppCompatTextView,
    bindings[24] as RadioButton,
    bindings[23] as RadioButton,
    bindings[25] as RadioButton,
    bindings[12] as XEditText,
    bindings[19] as AppCompatTextView,
    bindings[22] as AppCompatCheckBox,
    bindings[18] as AppCompatCheckBox,
    bindings[32] as TextView,
    bindings[14] as AppCompatTextView,
    bindings[26] as TextView,
    bindings[38] as TextView,
    bindings[16] as AppCompatTextView,
    bindings[17] as AppCompatTextView,
    bindings[39] as TextView,
    bindings[15] as AppCompatTextView,
    bindings[28] as TextView,
    bindings[30] as AppCompatTextView,
    bindings[31] as AppCompatTextView,
    bindings[29] as TextView,
    bindings[3] as AppCompatTextView,
    bindings[7] as XEditText,
    bindings[6] as XEditText), OnClickListener.Listener,
    OnLongClickListener.Listener, OnTextChanged.Listener {

  /**
   * mapBindings walks the inflated tree and fills a 41-entry array, putting each view listed in
   * sViewsWithIds at its mapped slot; the null argument passes no included-layout information.
   */
  constructor(view: View, bindingComponent: DataBindingComponent?) : this(view, bindingComponent,
    ViewDataBinding.mapBindings(bindingComponent, view, 41, null, sViewsWithIds))

  /**
   * Bit set of what executeBindings must refresh: 0x1 workId, 0x2 the view model, 0x4 userId, 0x8
   * hostMode, 0x10 userInfo, 0x20 environmentText, and 0x80 everything including listener wiring.
   * It starts at -1 (all bits set) until init calls invalidateAll, and every read and write is
   * guarded by synchronized(this).
   */
  var mDirtyFlags: Long = -1
  /**
   * Views at slots 1, 13, 2, 4 and 5 that the base class does not expose; they are kept here so
   * executeBindings can wire and fill them.
   */
  val mButtonProd: MotionButton
  val mButtonClear: MotionButton
  val mButtonPrep: MotionButton
  val mTextApiInfo: MaterialTextView
  val mButtonFlag: MotionButton
  /**
   * Fixed callback objects that forward to onViewClick, onViewLongClick or onTextChanged2 of this
   * binding; they are attached to views only in a pass where bit 0x80 is set.
   */
  val onSubmitClick: OnClickListener
  val onSelectPrepClick: OnClickListener
  val onClearClick: OnClickListener
  val onCopyUserIdLongClick: OnLongClickListener
  val onCopyUserIdClick: OnClickListener
  val onQueryUserClick: OnClickListener
  val onFlagClick: OnClickListener
  val onSelectProdClick: OnClickListener
  val onLogTextChanged: OnTextChanged

  /**
   * Resets the tag of each bound view once mapBindings has located it, and stores this binding on
   * the root through setRootTag. It then builds the callbacks. invalidateAll comes last so that
   * the first executeBindings sees 0x80 and attaches them.
   */
  init {
    userIdEdit.tag = null
    logEditText.tag = null
    queryUserButton.tag = null
    prepInputLayout.tag = null
    (bindings[0] as ScrollView).tag = null
    mButtonProd = bindings[1] as MotionButton
    mButtonProd.tag = null
    mButtonClear = bindings[13] as MotionButton
    mButtonClear.tag = null
    mButtonPrep = bindings[2] as MotionButton
    mButtonPrep.tag = null
    mTextApiInfo = bindings[4] as MaterialTextView
    mTextApiInfo.tag = null
    mButtonFlag = bindings[5] as MotionButton
    mButtonFlag.tag = null
    logTextInput.tag = null
    prodInputLayout.tag = null
    prepInput.tag = null
    prodInput.tag = null
    setRootTag(view)
    // the numbers are the source ids passed back to onViewClick / onTextChanged
    onSubmitClick = OnClickListener(this, 6)
    onSelectPrepClick = OnClickListener(this, 2)
    onClearClick = OnClickListener(this, 9)
    // The long-click callback takes no source id because onViewLongClick serves only this one
    // view.
    onCopyUserIdLongClick = OnLongClickListener(this)
    onCopyUserIdClick = OnClickListener(this, 4)
    onQueryUserClick = OnClickListener(this, 7)
    onFlagClick = OnClickListener(this, 5)
    onSelectProdClick = OnClickListener(this, 1)
    onLogTextChanged = OnTextChanged(this, 8)
    invalidateAll()
  }

  /**
   * True while any dirty bit is set, meaning executeBindings still has work to do.
   */
  final override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return if (mDirtyFlags != 0L) {
        true
      } else false
    }
  }

  /**
   * Writing only 0x80 is enough, because every mask in executeBindings includes it: the next pass
   * recomputes all values and attaches the listeners again, so any other pending bits add nothing.
   */
  final override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 128
    }
    requestRebind()
  }

  /**
   * Called for observables registered with updateRegistration. localFieldId is the index given
   * there (see the INDEX_ constants) and picks which dirty bit to set. Unknown indices return
   * false, so no change is recorded.
   */
  final override fun onFieldChange(localFieldId: Int, _mainFieldValue: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      INDEX_EXTRA_ENV_INFO -> return onChangeViewModelExtraEnvInfo(_mainFieldValue as ObservableField<*>?,
        fieldId)
      INDEX_VIEW_MODEL -> return onChangeViewModel(_mainFieldValue as DevelopViewModel?, fieldId)
      INDEX_PREP_TEXT -> return onChangeViewModelPrepText(_mainFieldValue as ObservableField<*>?,
        fieldId)
      INDEX_USER_ID_TEXT -> return onChangeViewModelUserIdText(_mainFieldValue as ObservableField<*>?,
        fieldId)
      INDEX_USER_INFO -> return onChangeViewModelUserInfo(_mainFieldValue as ObservableParcelable<*>?,
        fieldId)
      INDEX_PROD_TEXT -> return onChangeViewModelProdText(_mainFieldValue as ObservableField<*>?,
        fieldId)
    }
    return false
  }

  /**
   * Each handler here reacts only to BR._all, the id an ObservableField or ObservableParcelable
   * reports when its value is replaced, and returns false for any other property id. Bit 0x20
   * rebuilds only the API info text.
   */
  private fun onChangeViewModelExtraEnvInfo(viewModelExtraEnvInfo: ObservableField<*>?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x20L
      }
      return true
    }
    return false
  }

  /**
   * Every mask in executeBindings contains 0x2, so a change reported by the view model itself
   * refreshes all bound values.
   */
  private fun onChangeViewModel(viewModel: DevelopViewModel?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x2L
      }
      return true
    }
    return false
  }

  /**
   * 0x4 refreshes only the prepInput text, which comes from viewModel.userId.
   */
  private fun onChangeViewModelPrepText(viewModelPrepText: ObservableField<*>?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x4L
      }
      return true
    }
    return false
  }

  /**
   * 0x8 refreshes only the userIdEdit text, which comes from viewModel.hostMode.
   */
  private fun onChangeViewModelUserIdText(viewModelUserIdText: ObservableField<*>?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x8L
      }
      return true
    }
    return false
  }

  /**
   * 0x10 rebuilds the hint shown in prodInputLayout.
   */
  private fun onChangeViewModelUserInfo(viewModelUserInfo: ObservableParcelable<*>?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x10L
      }
      return true
    }
    return false
  }

  /**
   * 0x1 refreshes only prodInput, which comes from viewModel.workId.
   */
  private fun onChangeViewModelProdText(viewModelProdText: ObservableField<*>?, fieldId: Int): Boolean {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
      }
      return true
    }
    return false
  }

  /**
   * Assigns a layout variable by its generated id. Id 15 stores the view model. Id 11 is only
   * cast, so a value of another type throws ClassCastException. Any other id returns false to tell
   * the caller the variable is not part of this layout.
   */
  final override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    when (variableId) {
      11 -> {
        // the GlobalConfig variable is not bound to any view
        variable as GlobalConfig?
      }
      15 -> {
        setViewModel(variable as DevelopViewModel?)
      }
      else -> {
        variableSet = false
      }
    }
    return variableSet
  }

  final override fun setViewModel(viewModel: DevelopViewModel?) {
    // Index 1 is INDEX_VIEW_MODEL; registering again moves the listener from the previous view
    // model to the new one. With null, no view model is observed and every click and text handler
    // does nothing.
    updateRegistration(1, viewModel)
    mViewModel = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(15)
    super.requestRebind()
  }

  final override fun executeBindings() {
    // Takes and clears the bits in one locked step. A change that arrives while views are being
    // written then sets fresh bits for a later pass instead of being lost.
    val dirtyFlags = synchronized(this) {
      val flags = mDirtyFlags
      mDirtyFlags = 0
      flags
    }
    val viewModel = mViewModel
    // 0xa2 = 0x80 | 0x20 | 0x2: the API info text depends only on the view model and its
    // environmentText, and GlobalConfig is read only in that case.
    val dirtyFlagsForApiInfo = dirtyFlags and 0xa2L
    var appWssUrl: String? = null
    var ossHost: String? = null
    if (dirtyFlagsForApiInfo != 0L) {
      appWssUrl = GlobalConfig.APP_WSS_URL
      ossHost = GlobalConfig.OSS_HOST
    }
    var apiInfo: String? = null
    var prodTextValue: String? = null
    var logTextValue: String? = null
    var prepTextValue: String? = null
    var userIdTextValue: String? = null
    var userInfoHint: String? = null
    // 0xbf is the union of every mask tested below, so all value reading is skipped when none of
    // those bits is set.
    if ((dirtyFlags and 0xbfL) != 0L) {
      if (dirtyFlagsForApiInfo != 0L) {
        var apiHost: String? = null
        var debugMode = false
        var extraEnvInfoField: ObservableField<*>? = null
        if (viewModel != null) {
          // apiHost and isDebug are read without registration, so changes to them show only on a
          // pass with 0x2 or 0x80.
          apiHost = viewModel.apiHost.value as String?
          debugMode = viewModel.isDebug.value as Boolean
          extraEnvInfoField = viewModel.environmentText
        }
        // Registering under index 5 on each pass keeps the listener on whichever environmentText
        // the current view model holds; a null field removes it.
        updateRegistration(5, extraEnvInfoField)
        // The text below has four lines: API host, OSS host, WSS URL with environmentText appended
        // directly to it, and the debug flag. A null value prints as "null", so with no view model
        // the API host reads "null".
        val extraEnvInfo = extraEnvInfoField?.get() as String?
        apiInfo = "当前 API 域名: $apiHost\n当前 OSS 域名: $ossHost\n当前 WSS Url: $appWssUrl$extraEnvInfo\nisDebug: $debugMode"
      }
      // 0x83 = 0x80 | 0x2 | 0x1; prodTextValue stays null when there is no view model or field.
      if ((dirtyFlags and 0x83L) != 0L) {
        var prodTextField: ObservableField<*>? = null
        if (viewModel != null) {
          prodTextField = viewModel.workId
        }
        updateRegistration(0, prodTextField)
        if (prodTextField != null) {
          prodTextValue = prodTextField.get() as String?
        }
      }
      // apiLog is never registered, so a change to it alone sets no bit and shows only on a pass
      // with 0x2 or 0x80.
      if ((dirtyFlags and 0x82L) != 0L && viewModel != null) {
        logTextValue = viewModel.apiLog.value as String?
      }
      if ((dirtyFlags and 0x86L) != 0L) {
        var prepTextField: ObservableField<*>? = null
        if (viewModel != null) {
          prepTextField = viewModel.userId
        }
        // Index 2 here matches INDEX_PREP_TEXT and bit 0x4 (mask 0x86).
        updateRegistration(2, prepTextField)
        if (prepTextField != null) {
          prepTextValue = prepTextField.get() as String?
        }
      }
      if ((dirtyFlags and 0x8aL) != 0L) {
        var userIdTextField: ObservableField<*>? = null
        if (viewModel != null) {
          userIdTextField = viewModel.hostMode
        }
        // Index 3 here matches INDEX_USER_ID_TEXT and bit 0x8 (mask 0x8a).
        updateRegistration(3, userIdTextField)
        if (userIdTextField != null) {
          userIdTextValue = userIdTextField.get() as String?
        }
      }
      if ((dirtyFlags and 0x92L) != 0L) {
        var userInfoField: ObservableParcelable<*>? = null
        if (viewModel != null) {
          userInfoField = viewModel.userInfo
        }
        // Index 4 here matches INDEX_USER_INFO and bit 0x10 (mask 0x92).
        updateRegistration(4, userInfoField)
        var userInfo: UserInfo? = null
        if (userInfoField != null) {
          userInfo = userInfoField.get() as UserInfo?
        }
        var userId: Long? = null
        if (userInfo != null) {
          userId = userInfo.userId
        }
        // The second line shows the stored user's ID, for example 42 for a user with ID 42. With
        // no view model, field or user it ends in "null".
        userInfoHint = "长按我复制用户信息\n用户ID: ${userId?.toString()}"
      }
    }
    // Views are written only after all values are computed, each under the same mask that produced
    // its value, so a view whose inputs did not change keeps its text.
    if ((dirtyFlags and 0x8aL) != 0L) {
      TextViewBindingAdapter.setText(userIdEdit, userIdTextValue)
    }
    if ((dirtyFlags and 0x82L) != 0L) {
      TextViewBindingAdapter.setText(logEditText, logTextValue)
    }
    // Listeners are attached only in a full pass. prodInputLayout gets both a click (copy the user
    // ID) and a long click (copy the whole user info).
    if ((dirtyFlags and 0x80L) != 0L) {
      queryUserButton.setOnClickListener(onQueryUserClick)
      prepInputLayout.setOnClickListener(onSubmitClick)
      this.mButtonProd.setOnClickListener(onSelectProdClick)
      this.mButtonClear.setOnClickListener(onClearClick)
      this.mButtonPrep.setOnClickListener(onSelectPrepClick)
      this.mButtonFlag.setOnClickListener(onFlagClick)
      // Only the on-text-changed slot is filled; the before, after and inverse slots stay null.
      TextViewBindingAdapter.setTextWatcher(logTextInput,
          null,
          onLogTextChanged,
          null,
          null)
      prodInputLayout.setOnLongClickListener(onCopyUserIdLongClick)
      prodInputLayout.setOnClickListener(onCopyUserIdClick)
    }
    if (dirtyFlagsForApiInfo != 0L) {
      TextViewBindingAdapter.setText(this.mTextApiInfo, apiInfo)
    }
    if ((dirtyFlags and 0x92L) != 0L) {
      TextViewBindingAdapter.setText(prodInputLayout, userInfoHint)
    }
    if ((dirtyFlags and 0x86L) != 0L) {
      TextViewBindingAdapter.setText(prepInput, prepTextValue)
    }
    if ((dirtyFlags and 0x83L) != 0L) {
      TextViewBindingAdapter.setText(prodInput, prodTextValue)
    }
  }

  /**
   * Runs on each text change in logTextInput and passes the new text with logEditText to
   * searchInLog. sourceId is not checked because 8 is the only text callback.
   */
  final override fun onTextChanged2(sourceId: Int, start: Int, text: CharSequence, before: Int, count: Int) {
    if (mViewModel != null) {
      DevelopViewModel.searchInLog(this.logEditText, text)
    }
  }

  /**
   * Copies the string form of the current UserInfo from the singleton at the moment of the press,
   * not the bound userInfo. It then shows the text in a green Snackbar and gives a long-press
   * haptic that ignores the global setting.
   */
  final override fun onViewLongClick(sourceView: View) {
    if (mViewModel != null) {
      val userInfoAsString = UserInfoManager.getInstance().currentUserInfo.toString()
      ClipboardUtils.copyText(UserInfoManager.getInstance().currentUserInfo.toString())
      SnackbarUtils.with(sourceView).setMessage("已复制用户信息: $userInfoAsString")
        .setBgColor(0xFF2BB600.toInt()).setMessageColor(Color.WHITE).show()
      sourceView.performHapticFeedback(
        HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
    }
  }

  /**
   * sourceId is the number given to each callback in init: 1 mButtonProd, 2 mButtonPrep, 4 a click
   * on prodInputLayout, 5 mButtonFlag, 6 prepInputLayout, 7 queryUserButton, 9 mButtonClear.
   */
  final override fun onViewClick(sourceId: Int, sourceView: View) {
    when (sourceId) {
      1 -> {
        if (mViewModel != null) {
          // The two link buttons differ only in the first argument, 0 or 1.
          DevelopViewModel.openPgyerLink(0, sourceView)
        }
      }
      2 -> {
        if (mViewModel != null) {
          DevelopViewModel.openPgyerLink(1, sourceView)
        }
      }
      // Copies only the user ID. With no current user the copied value is null and the message
      // ends in "null".
      4 -> {
        if (mViewModel != null) {
          var userId: String? = null
          val currentUserInfo = UserInfoManager.getInstance().currentUserInfo
          if (currentUserInfo != null) {
            userId = currentUserInfo.userId?.toString()
          }
          ClipboardUtils.copyText(userId)
          SnackbarUtils.with(sourceView).setMessage("已复制ID: $userId")
            .setBgColor(0xFF2BB600.toInt()).setMessageColor(Color.WHITE).show()
          sourceView.performHapticFeedback(
            HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }
      }
      5 -> {
        // Passes the queryUserInfo view from the base class, not the clicked button.
        mViewModel?.clickQueryUserInfo(queryUserInfo)
      }
      6 -> {
        val viewModel = mViewModel
        if (viewModel != null) {
          // Both texts must be non-null. The prodInput text is passed first and the prepInput text
          // second.
          if (prodInput != null && prodInput.text != null) {
            if (prepInput != null && prepInput.text != null) {
              viewModel.clickCardByWorkId(sourceView, prodInput.text.toString(), prepInput.text.toString())
            }
          }
        }
      }
      7 -> {
        if (mViewModel != null) {
          val text: CharSequence? = userIdEdit.text
          // A null or empty entry skips the lookup and gives feedback instead.
          if (!text.isNullOrEmpty()) {
            // The raw entry is saved before it is parsed, so text that later becomes 0 is still
            // stored as typed.
            SPStaticUtils.put("hpyH&&^%\$\$###NNNN", userIdEdit.text.toString())
            // activity is non-null only when the view's context is a FragmentActivity; otherwise
            // the card is not shown.
            val activity = WeakReference(userIdEdit.context as? FragmentActivity).get()
            if (activity != null) {
              val supportFragmentManager = activity.supportFragmentManager
              // toLongOrNull gives null when the text is not a whole number, for example "12a",
              // and longOrZero turns that null into 0.
              val userId: Long? = userIdEdit.text?.toString()?.toLongOrNull()
              // For the entry "1234" this opens the card for user 1234.
              OtherCardFragment.show(supportFragmentManager, userId.longOrZero(), null)
            }
          } else {
            // A red Snackbar, the shake_button animation and three haptic pulses signal the
            // missing entry.
            SnackbarUtils.with(userIdEdit).setMessage("输入它!!!!!")
              .setBgColor(Color.RED).setMessageColor(Color.WHITE).show()
            userIdEdit.startAnimation(AnimationUtils.loadAnimation(userIdEdit.context,
              R.anim.shake_button))
            userIdEdit.performHapticFeedback(
              HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            userIdEdit.performHapticFeedback(
              HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            userIdEdit.performHapticFeedback(
              HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
          }
        }
      }
      9 -> {
        if (mViewModel != null) {
          // Clears the view that shows apiLog. The next pass with 0x2 or 0x80 writes apiLog into
          // it again.
          val logView: TextView = logEditText
          logView.setText("")
          SnackbarUtils.with(logView).setMessage("已清空输入框")
            .setBgColor(0xFFFFC100.toInt()).setMessageColor(Color.WHITE).show()
        }
      }
    }
  }

  companion object {
    /**
     * Local field ids passed to updateRegistration and matched in onFieldChange. setViewModel and
     * executeBindings use the same numbers as literals, so both must stay in step with these.
     */
    private const val INDEX_PROD_TEXT = 0
    private const val INDEX_VIEW_MODEL = 1
    private const val INDEX_PREP_TEXT = 2
    private const val INDEX_USER_ID_TEXT = 3
    private const val INDEX_USER_INFO = 4
    private const val INDEX_EXTRA_ENV_INFO = 5

    /**
     * Maps layout ids of views that have no binding expressions to their slot in the 41-entry
     * array; slots 0 to 13 are left to the bound views.
     */
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    /**
     * Filled once when the class loads, before any constructor passes the map to mapBindings.
     */
    init {
      sViewsWithIds.put(R.id.tv_build_time, 14)
      sViewsWithIds.put(R.id.tv_oaid, 15)
      sViewsWithIds.put(R.id.tv_dev_ttad, 16)
      sViewsWithIds.put(R.id.tv_goto_ttad_dev, 17)
      sViewsWithIds.put(R.id.skipAd, 18)
      sViewsWithIds.put(R.id.showAd, 19)
      sViewsWithIds.put(R.id.clearMzAdCache, 20)
      sViewsWithIds.put(R.id.requestMzAd, 21)
      sViewsWithIds.put(R.id.showProjectToast, 22)
      sViewsWithIds.put(R.id.rv_net_prod, 23)
      sViewsWithIds.put(R.id.rv_net_prep, 24)
      sViewsWithIds.put(R.id.rv_net_test, 25)
      sViewsWithIds.put(R.id.tv_clear_guide_flag, 26)
      sViewsWithIds.put(R.id.autoCompleteText, 27)
      sViewsWithIds.put(R.id.tv_url_submit, 28)
      sViewsWithIds.put(R.id.tv_x5_detial, 29)
      sViewsWithIds.put(R.id.tv_wx_btn, 30)
      sViewsWithIds.put(R.id.tv_wx_code, 31)
      sViewsWithIds.put(R.id.tv_bind_wechat, 32)
      sViewsWithIds.put(R.id.queryUserInfo, 33)
      sViewsWithIds.put(R.id.cardContainer, 34)
      sViewsWithIds.put(R.id.mb_goto_user_auth, 35)
      sViewsWithIds.put(R.id.mb_unbind_real_name, 36)
      sViewsWithIds.put(R.id.mb_goto_huawei_sport, 37)
      sViewsWithIds.put(R.id.tv_cood, 38)
      sViewsWithIds.put(R.id.tv_location, 39)
      sViewsWithIds.put(R.id.gotoLog, 40)
    }
  }
}
