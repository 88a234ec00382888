/*
 * Holds the settings and callbacks for one input bar: text, hints, visibility flags, layout values
 * and the lambdas run on send or on icon clicks. Most callbacks default to empty lambdas, so a
 * caller passes only those it handles; sendRecord defaults to null instead. getBackgroundColor
 * checks hasImgBg first and isEditMode second.
 */
package com.galvafen.miao.components

import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.bean.EmoticonBean
import com.galvafen.views.RecordManager
import com.galvafen.miao.R as MiaoR

/**
 * inputText, hint and the hidden flags are var, so they can change after construction; btnText and
 * floatHint read string resources whenever they are not passed in.
 */
data class InputBarParams(
    var inputText: String?,
    var hint: String?,
    val hasImgBg: Boolean,
    val hiddenComment: Boolean = true,
    var hiddenWork: Boolean = true,
    var hiddenRecord: Boolean = true,
    var hiddenImg: Boolean = true,
    var hiddenEmoticon: Boolean = false,
    val isShowReplyLimit: Boolean = false, //是否显示回复限制
    val enableEdit: Boolean = true,
    val isEditMode: Boolean = false,
    val isSentDismiss: Boolean = false,
    val isEnableComment: Boolean = true,
    val keepEmoticonShowing: Boolean = false, // 编辑模式下切换时，是否保持表情状态
    val maxSize: Int = 0,
    val btnText: String = RWrapper.getString(MiaoR.string.send),
    val sendAction: (String) -> Unit = {},
    val sendRecord: ((RecordManager.Record) -> Unit)? = null,
    val bottomHeight: Int = 0, //底部补间高度
    val sendEmoticon: (EmoticonBean) -> Unit = {},
    val clickImvComment: () -> Unit = {},
    val clickImvWork: () -> Unit = {},
    val clickImvRecord: () -> Unit = {},
    val clickEmoticonAction: () -> Unit = {},
    val clickImgAction: () -> Unit = {},
    val clickReplyLimitAction: () -> Unit = {}, // 回复限制
    val isAutoHideSendBtn: Boolean = true,
    val floatHint: String? = RWrapper.getString(MiaoR.string.default_input_hint),
    // 其他参数
    val extra: Any? = null,
) {
    fun getBackgroundColor(): Int {
        // With an image background, isEditMode is never read.
        return if (hasImgBg) {
            RWrapper.getColor(R.color.color_d8d8d8)
        } else {
            if (isEditMode) {
                RWrapper.getColor(R.color.theme_6)
            } else {
                RWrapper.getColor(R.color.theme_5)
            }
        }
    }
}
