package com.galvafen.miao.account.official

import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.BaseViewDataBindingFragment
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.R
import com.galvafen.miao.base.getParcelableCompat
import com.galvafen.miao.databinding.FragmentOfficialBinding
import com.galvafen.miao.home.CardData
import kotlinx.coroutines.launch

/**
 * The official account's card in the home deck: its notices, newest first, and an input to reply,
 * on the same view model as [OfficialActivity].
 */
class OfficialCardFragment : BaseViewDataBindingFragment<FragmentOfficialBinding>(R.layout.fragment_official) {

    private val viewModel: OfficialViewModel by viewModels()

    private val adapter by lazy { OfficialAdapter() }

    private val card: CardData.Official? by lazy {
        arguments?.getParcelableCompat("keyOfficialCard", CardData.Official::class.java)
    }

    override fun initView() {
        val binding = binding ?: return
        binding.setViewModel(viewModel)
        binding.setHint(card?.message?.nickname() ?: RWrapper.getString(R.string.official_name))
        binding.recyclerView.adapter = adapter
        viewModel.commonScrollObserve(viewLifecycleOwner, binding.recyclerView)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsRefreshListener(0, this, binding))
    }

    override fun initData() {
        viewModel.listData.observe(viewLifecycleOwner) {
            adapter.setList(it)
        }
        lifecycleScope.launch(NetCoroutineException(false)) {
            viewModel.loadList(false)
        }
    }

    /** Lifts the card's content above the keyboard by [offset] pixels (0 when it is hidden). */
    fun updateImeOffset(offset: Int) {
        binding?.root?.updatePadding(bottom = offset)
    }
}
