/*
 * Records each incoming string as the model's edited signature, which the confirm flow later
 * checks.
 */
package com.galvafen.miao.account.edit

class SetDescriptionCallback(private val model: EditUserViewModel) : Function1<String, Unit> {
    override fun invoke(it: String) {
        model.editedDescription= it
    }
}
