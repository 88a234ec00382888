/*
 * Sends the birthday field, cast to String, through updateUser without a result callback.
 */
package com.galvafen.miao.account.edit

suspend fun updateBirthday(model: EditUserViewModel) {
    val birthday = model.birthday.get() as String
    model.updateUser(birthday = birthday)
}
