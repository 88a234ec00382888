/*
 * Hosts the search screen. It inflates FragmentSearchBinding, hands the activity-scoped
 * SearchViewModel to the layout, and makes the cancel text act as a back press. The search input
 * receives the soft keyboard at once and routes its editor actions to an EditorActionDispatcher
 * built from the binding.
 */
package com.galvafen.miao.home.friend.search

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.account.password.EditorActionDispatcher
import com.galvafen.miao.databinding.FragmentSearchBinding

class SearchActivity : FragmentActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var viewBinding: FragmentSearchBinding
    /**
     * viewModels scopes the view model to this activity, so it survives configuration changes.
     */
    private val viewModel by viewModels<SearchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewBinding is lateinit, so nothing may read it before this assignment.
        viewBinding = FragmentSearchBinding.inflate(layoutInflater, null, false)
        setContentView(viewBinding.root)

        viewBinding.viewModel = viewModel


        viewBinding.cancelText.setOnDelayClick {
            onBackPressed()
        }

        viewBinding.searchInput.let { input ->
            KeyboardUtils.showSoftInput(input)
            input.setOnEditorActionListener(EditorActionDispatcher(viewBinding, 7))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
