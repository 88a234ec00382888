/*
 * Works like ArrestDictClickHandler, but the chosen DictBean is submitted as a complaint through
 * SubmitComplainTask on a coroutine.
 */
package com.galvafen.miao.home.bottle

import androidx.lifecycle.lifecycleScope
import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.miao.base.netExceptionHandler
import kotlinx.coroutines.launch

class ComplainDictHandler(private val fragment: CommentListFragment) : (DictBean) -> Unit {
    override fun invoke(dict: DictBean) {
        // Tied to the view lifecycle, so destroying the view cancels the submission.
        fragment.viewLifecycleOwner.lifecycleScope.launch(netExceptionHandler) {
            SubmitComplainTask(fragment, dict).run()
        }
    }

}
