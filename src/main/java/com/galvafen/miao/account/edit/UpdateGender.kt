/*
 * Sends the gender value derived by the model through updateUser, with no result callback.
 */
package com.galvafen.miao.account.edit

/**
 * 更新性别
 */
suspend fun updateGender(model: EditUserViewModel) {
    val genderValue = model.getGenderValue()
    model.updateUser(gender = genderValue)
}
