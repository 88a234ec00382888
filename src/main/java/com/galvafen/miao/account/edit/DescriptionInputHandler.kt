/*
 * Copies each description input into the view model's description field.
 */
package com.galvafen.miao.account.edit

private class DescriptionInputHandler(private val viewModel: EditUserViewModel) :
    (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.description.set(it)
    }
}
