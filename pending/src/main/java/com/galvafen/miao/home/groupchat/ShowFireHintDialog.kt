package com.galvafen.miao.home.groupchat

import android.view.Gravity
import android.view.View
import com.galvafen.views.DialogWrapper

class ShowFireHintDialog(
    private val fragment: GroupChatFragment,
) : (View) -> Unit {
    /**
     * The dialog text is fixed and cannot be dismissed by back or outside tap, only by its button.
     */
    override fun invoke(it: View) {
        val content = "1.  群聊人数需达10人才可开启火力值系统，点亮群聊火苗🔥\n\n2. 火力值将在每日00:00清空\n\n3. 火力值将由当天该群聊的发送消息数量及参与聊天人数综合评定"
        DialogWrapper.Builder(
            context = fragment.requireActivity(),
            content = content,
            buttonText = "我知道了",
            cancelable = false,
            contentGravity = Gravity.START,
        ).show()
    }
}
