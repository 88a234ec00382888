/*
 * Handles the result of a text review: a rejected text puts an error on the field the view model
 * marks as being edited, checking the name first.
 */
package com.galvafen.miao.home.friend.group

import com.galvafen.maozhua.api.bean.common.CheckFileBean

class CheckTextByFocusCallback(private val model: GroupCreateViewModel) : Function1<CheckFileBean, Unit> {
    override fun invoke(checkResult: CheckFileBean) {
        if (!checkResult.isSuccess()) {
            // If neither flag is set, the rejection is dropped.
            when {
                model.isEditingName -> {
                    model.nameError.set("名称非法，请重新输入")
                }
                model.isEditingDesc -> {
                    model.descError.set("内容非法，请重新编辑")
                }
            }
        }
    }
}
