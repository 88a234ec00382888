/*
 * Takes a chosen DictBean and submits an arrest for it by running SubmitArrestTask on a coroutine.
 */
package com.galvafen.miao.home.bottle

import androidx.lifecycle.lifecycleScope
import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.miao.base.netExceptionHandler
import kotlinx.coroutines.launch

class ArrestDictClickHandler(private val fragment: CommentListFragment) : (DictBean) -> Unit {

    override fun invoke(dict: DictBean) {
        // The coroutine is scoped to the fragment's view lifecycle, so it is cancelled with the
        // view, and it runs with netExceptionHandler in its context.
        fragment.viewLifecycleOwner.lifecycleScope.launch(netExceptionHandler) {
            SubmitArrestTask(fragment, dict).run()
        }
    }

}
