/*
 * Records each incoming string as the model's edited nickname, which the confirm flow later
 * checks.
 */
package com.galvafen.miao.account.edit

class SetNicknameCallback(private val model: EditUserViewModel) : Function1<String, Unit> {
    override fun invoke(it: String) {
       model.editedNickname=it
    }
}
