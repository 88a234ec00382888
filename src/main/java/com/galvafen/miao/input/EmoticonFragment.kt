/*
 * Shows the user's own emoticons in a four-column grid with an add tile in front, and reports taps
 * to the host through callback properties. Data comes from EmoticonManager's mineEmoticons
 * LiveData: initData reloads once if the list is empty, then each emission is copied, given
 * ADD_EMOTICON at index 0 and submitted to a lazily built adapter. initView attaches that adapter
 * and the spacing to the RecyclerView, and shows a hint when adding is disabled and the user is
 * not VIP. Long-pressing a non-system emoticon asks for confirmation, then deletes it in a
 * coroutine on the fragment's lifecycleScope.
 */
package com.galvafen.miao.input

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.EmoticonManager
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.EmoticonBean
import com.galvafen.miao.R
import com.galvafen.miao.databinding.FragmentEmoticonBinding
import com.galvafen.views.DialogWrapper
import com.galvafen.views.GridSpacingItemDecoration
import kotlinx.coroutines.launch

class EmoticonFragment :
    BaseViewBindingFragment<FragmentEmoticonBinding>(FragmentEmoticonBinding::inflate) {

    /**
     * Set by the host; runs only when the add tile is tapped while adding is enabled.
     */
    var onAddClick: (() -> Unit) = {}
    var onEmoticonClick: ((EmoticonBean) -> Unit) = {}
    val onVipClick: () -> Unit = {}

    /**
     * Pixel gap used both in the item-size sum and in the item decoration, so the computed size
     * matches the real gaps.
     */
    private val spacing = RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_8)

    private val adapter: EmoticonAdapter by lazy {
        // Must equal the span count of 4 given to GridLayoutManager in initView, or items will not
        // fill a row.
        val columnCount = 4
        // Item size: screen width minus side padding and the gaps between columns, split evenly
        val value =
            (ScreenUtils.getScreenWidth() - RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_16) * 2 - spacing * (columnCount - 1)) / columnCount.toFloat()
        // If dp_16 is 48 px, spacing is 24 px and the screen is 1080 px wide, the size is (1080 −
        // 96 − 72) / 4 = 228 px.
        EmoticonAdapter(value, true).apply {
            clickItem = {
                if (it == EmoticonManager.ADD_EMOTICON) {
                    // The add tile either opens the add flow or, at the limit, shows a toast
                    // instead.
                    if (EmoticonManager.instance.enableAddEmoticon) {
                        onAddClick()
                    } else {
                        ToastWrapper.showToast(getString(R.string.emoticon_limit_hint))
                    }
                } else {
                    onEmoticonClick(it)
                }
            }
            longClickItem = {
                if (!it.isSysEmoticon()) {
                    DialogWrapper.Builder(
                        requireActivity(),
                        content = RWrapper.getString(R.string.emoticon_delete_hint),
                        sureText = RWrapper.getString(R.string.delete),
                        sureAction = {
                            lifecycleScope.launch(context = NetCoroutineException()) {
                                // The id must be non-null here or !! throws; the launch is
                                // cancelled if the fragment's lifecycle ends first.
                                EmoticonManager.instance.deleteMineEmoticon(it.id!!)
                            }
                        }).show()
                }
            }
        }
    }

    companion object {
        fun newInstance(): EmoticonFragment {
            return EmoticonFragment().apply {
                val args = Bundle()
                args.putBoolean("KeyHashImgBg", false)
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getBoolean("KeyHashImgBg", false)
    }

    override fun initData() {
        // An empty list triggers one reload as the panel opens; the add tile is still shown
        // meanwhile. Asked in the observer, each empty answer would ask again, without end.
        if (EmoticonManager.instance.mineEmoticons.value.isNullOrEmpty()) EmoticonManager.instance.loadMineEmoticon()
        EmoticonManager.instance.mineEmoticons.observe(viewLifecycleOwner) {
            // Building a fresh list leaves the manager's list unchanged when the tile is added.
            val data = mutableListOf<EmoticonBean>()
            data += it
            // The add tile is always first, so an empty result still shows one tile.
            data.add(0, EmoticonManager.ADD_EMOTICON)
            adapter.submitList(data)
        }
    }

    override fun initView() {
        // With no binding the view setup is skipped entirely.
        val binding = binding ?: return
        val gridLayoutManager = GridLayoutManager(requireActivity(), 4)
        binding.rvEmoticon.layoutManager = gridLayoutManager
        binding.rvEmoticon.adapter = adapter
        val itemDecoration = GridSpacingItemDecoration(spacing, true)
        binding.rvEmoticon.addItemDecoration(itemDecoration)

        val emoticonManager = EmoticonManager.instance
        val enableAddEmoticon = emoticonManager.enableAddEmoticon
        binding.tvDesc.run {
            // A null user counts as non-VIP, since null is not equal to true.
            if (!enableAddEmoticon && UserInfoManager.instance.getCurrentUserInfo()
                    ?.isCurrentVip() != true
            ) {
                visibility = View.VISIBLE
                val string = RWrapper.getFormattedString(
                    R.string.emoticon_hint, emoticonManager.maxEmoticonCount
                )
                // The string holds HTML markup with the maximum count formatted in, so it is
                // parsed before display.
                text = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
            } else {
                visibility = View.GONE
            }
        }
        binding.tvDesc.setOnDelayClick {
            onVipClick()
        }
    }

}
