/*
 * Hosts a floating input bar with an emoticon panel, set up from the params held by
 * FloatInputWrapper.instance. onInitView runs getExtraData first, because bindInput needs the
 * InputBarParams it builds. PanelKeyboardHelper tracks whether the panel is shown, and its
 * panelVisible drives the bar's emoticonMode. When panelVisible turns false the activity finishes,
 * except once after an emoticon add, which isAddingEmoticon guards. FloatInputWrapper's listener
 * hears every visibility change, and its flagLiveData can close the panel from outside.
 */
package com.galvafen.miao.input

import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.BaseViewBindingActivity
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.EmoticonManager
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.R
import com.galvafen.miao.base.createCropEngine
import com.galvafen.miao.base.getMediaPath
import com.galvafen.miao.base.selectSinglePhotoWithCrop
import com.galvafen.miao.components.InputBarParams
import com.galvafen.miao.databinding.ActivityFloatInputBinding
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.home.MainPanel
import kotlinx.coroutines.launch

class FloatInputActivity : BaseViewBindingActivity<ActivityFloatInputBinding>(ActivityFloatInputBinding::inflate) {

    private lateinit var inputBarParams: InputBarParams
    /**
     * Lazy, so binding exists on first use; the input bar and board view are registered as touch
     * targets.
     */
    internal val keyboardHelper: PanelKeyboardHelper by lazy {
        PanelKeyboardHelper(this, binding.viewBoard, binding.inputBar.editText).apply {
            touchTargets.addAll(listOf(
                binding.inputBar,
                binding.viewBoard
            ))

            onPanelVisible = callback@{
                binding.inputBar.emoticonMode = it
            }
        }
    }

    /** 正在添加表情，等确定回来 */
    private var isAddingEmoticon = false

    /**
     * Every touch reaches keyboardHelper before normal dispatch, even when a child later consumes
     * the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        keyboardHelper.handleOutsideTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so this transition, with no enter animation and the base
        // exit-bottom animation, is the one used.
        overridePendingTransition(0, com.galvafen.base.R.anim.act_exit_bottom)
    }

    private fun getExtraData() {
        val params = FloatInputWrapper.instance.params
        if (params != null) {
            // floatHint wins over hint when non-null; sendAction runs the caller's action, then
            // hides the panel only when isSentDismiss is set.
            inputBarParams = InputBarParams(
                params.inputText,
                params.floatHint ?: params.hint,
                false,
                hiddenRecord = params.hiddenRecord,
                hiddenImg = params.hiddenImg,
                hiddenEmoticon = params.hiddenEmoticon,
                keepEmoticonShowing = params.keepEmoticonShowing,
                maxSize = params.maxSize,
                btnText = params.btnText,
                sendAction = {
                    params.sendAction.invoke(it)
                    if (params.isSentDismiss) {
                        keyboardHelper.hiddenPanelBoard()
                    }
                },
                sendRecord = params.sendRecord,
                clickEmoticonAction = {
                    if (binding.inputBar.emoticonMode) {
                        // In emoticon mode, a tap on the emoticon button clicks the edit text
                        // rather than opening the panel again.
                        binding.inputBar.editText.callOnClick()
                    } else {
                        keyboardHelper.showPanelBoard()
                    }
                },
                clickImgAction = {
                    params.clickImgAction.invoke()
                    keyboardHelper.hiddenPanelBoard()
                    finish()
                },
                isAutoHideSendBtn = params.isAutoHideSendBtn
            )
        } else {
            // With no params, only the text and hint (both empty) and the false flag are given.
            inputBarParams = InputBarParams("", "", false)
        }
    }

    override fun onInitView() {
        super.onInitView()
        getExtraData()

        hideAppBar()

        binding.viewBoard.bindBoardParams(InputBoardView.InputBoardParams(listOf(EmoticonFragment.newInstance().apply{
            onAddClick = {
                context?.let {
                    if (it is FragmentActivity) {
                        PermissionDialog.getInstance().showEmojiPermission({ status ->
                            if (status is PermissionDialog.Status.GRANTED) {
                                // Set before the picker opens, so a panel hide during picking does
                                // not finish the activity; the lambda given to
                                // NetCoroutineException resets it.
                                isAddingEmoticon = true
                                lifecycleScope.launch(NetCoroutineException { isAddingEmoticon = false }) {

                                    // The crop engine is built with the dp_180 dimension.
                                    val compressEngine = createCropEngine(this@FloatInputActivity, RWrapper.getDimen(com.galvafen.base.R.dimen.dp_180))
                                    val select = selectSinglePhotoWithCrop(true, compressEngine)
                                    select.run {
                                        // Inside run, width and height are read from select.
                                        EmoticonManager.getInstance().addMineEmoticon(select.getMediaPath(), width, height)

                                        ToastWrapper.showToast(getString(R.string.emoticon_add_success))
                                    }

                                    // After 400 ms a FloatInputRunnable is posted on the board
                                    // view; the flag is then cleared in the next step.
                                    this@FloatInputActivity.binding.viewBoard.postDelayed(FloatInputRunnable(this@FloatInputActivity, 1), 400)
                                    isAddingEmoticon = false
                                }
                            }
                        }, it)
                    }
                }
            }

            onEmoticonClick = {
                keyboardHelper.hiddenPanelBoard()

                FloatInputWrapper.instance.params?.sendEmoticon?.invoke(it)
            }
        })))

        val panelListener = Observer<Boolean> {
            // The listener gets the visibility as a strict Boolean and the edit text trimmed of
            // surrounding spaces.
            FloatInputWrapper.instance.listener?.invoke(it == true, binding.inputBar.editText.text.toString().trim())
            if (it == false) {
                // A hide while an emoticon is being added uses up the flag once and keeps the
                // activity open.
                if (isAddingEmoticon) {
                    isAddingEmoticon = false
                    return@Observer
                }
                finish()
            }
        }

        keyboardHelper.panelVisible.observe(this, panelListener)

        val flagListener = Observer<Boolean> {
            if (it == true) {
                keyboardHelper.hiddenPanelBoard()
            }
        }

        FloatInputWrapper.instance.flagLiveData.observe(this, flagListener)

        binding.inputBar.bindInput(inputBarParams)

        binding.inputBar.imvRecordClick = {
            keyboardHelper.hiddenPanelBoard()
            finish()
        }
    }

    override fun onDestroy() {
        // Resets MainPanel's listLiveData to false before the base teardown.
        MainPanel.getInstance().listLiveData.value = false
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        // Runs on each start, including returns from the photo picker, posting a
        // FloatInputRunnable after 100 ms.
        binding.root.postDelayed(FloatInputRunnable(this, 0), 100)
    }
}
