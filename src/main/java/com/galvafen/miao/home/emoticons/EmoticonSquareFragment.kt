/*
 * Shows a home-page card with a title, an avatar and a four-column grid of emoticons fetched from
 * the server. Selecting the card fetches quietly with no cursor. Tapping the update row shows a
 * loading overlay and sends the lastTime from the previous success, so each manual refresh
 * continues from that point. Each successful response replaces the whole grid. Tapping or
 * long-pressing an emoticon opens a bottom menu to add it to the user's own emoticons or to report
 * it.
 */
package com.galvafen.miao.home.emoticons

import android.graphics.Color
import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.EmoticonManager
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.bean.EmoticonBean
import com.galvafen.maozhua.api.bean.ReportEmoticonReq
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.R
import com.galvafen.miao.databinding.FragmentEmoticonSquareBinding
import com.galvafen.miao.dialog.BottomMenuDialog
import com.galvafen.miao.extension.loadAvatarDefault
import com.galvafen.miao.extension.showBottomMenu
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.HomePageVBFragment
import com.galvafen.miao.input.EmoticonAdapter
import com.galvafen.miao.view.DividerHelper
import com.galvafen.views.GridSpacingItemDecoration
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

/**
 * 表情广场 Card
 * 选中卡片时自动刷新一次
 */
class EmoticonSquareFragment :
    HomePageVBFragment<CardData.EmoticonSquare, FragmentEmoticonSquareBinding>(
        FragmentEmoticonSquareBinding::inflate
    ) {
    /**
     * Returns null when there are no arguments or when "card_data" is not an EmoticonSquare; API
     * 33 and up use the typed lookup, and older versions cast the result.
     */
    override fun getCardData(): CardData.EmoticonSquare? {
            val arguments = arguments ?: return null
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("card_data", CardData.EmoticonSquare::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("card_data") as? CardData.EmoticonSquare
            }
        }

    /**
     * Paging cursor; it is sent only on manual refreshes and is overwritten, possibly with null,
     * by every successful response.
     */
    private var lastTime: Long? = null
    /**
     * Used both for the grid decoration gaps and in the item width sum, so the cells fill the row
     * exactly.
     */
    private val spacing by lazy { RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_12) }

    /**
     * Cell width is the screen width minus two dp_16 margins and three gaps, split four ways: at
     * 3x density, a 1080px screen gives (1080 - 96 - 108) / 4 = 219px.
     */
    private val emoticonAdapter by lazy {
        // 4 列，左右各留 dp_16 边距
        EmoticonAdapter(
            (ScreenUtils.getScreenWidth() - RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_16) * 2 - spacing * 3) / 4f,
            true
        ).apply {
            // Click and long click open the same menu.
            clickItem = {
                showItemMenu(it)
            }
            longClickItem = {
                showItemMenu(it)
            }
        }
    }

    override fun onViewReady() {
        binding?.run {
            tvNickname.text = getCardData()?.title
            ivAvatar.loadAvatarDefault(getCardData()?.icon, SizeUtils.dp2px(58f).toFloat())
            val layoutManager = GridLayoutManager(requireContext(), 4)
            rvEmoticon.layoutManager = layoutManager
            rvEmoticon.adapter = emoticonAdapter
            rvEmoticon.addItemDecoration(
                GridSpacingItemDecoration(
                    spacing = spacing,
                    includeEdge = false,
                )
            )
            rvEmoticon.itemAnimator = null
            llUpdate.setOnDelayClick {
                refresh(true)
            }
            vDivider.setBackgroundColor(Color.parseColor("#673A18"))
        }
    }

    override fun onCardSelected() {
        super.onCardSelected()
        // An automatic refresh shows no overlay and always passes a null cursor.
        refresh(false)
    }

    private fun refresh(showLoading: Boolean) {
        // This scope is cancelled with the view. The handler dismisses the overlay so that a
        // failed request does not leave it showing.
        viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException {
            LoadingWrapper.getInstance().dismiss()
        }) {
            if (showLoading) {
                LoadingWrapper.getInstance().show()
            }
            val response = Api.api(IWorkApi::class.java).emoticonSquare(
                if (showLoading) lastTime else null
            )
            // On failure the grid and lastTime are left unchanged.
            if (response.isActionSuccess) {
                // A null content or list makes submitList clear the grid.
                val list = response.content?.list?.map {
                    EmoticonBean(
                        it.id,
                        it.url,
                        0,
                        it.width,
                        it.high,
                        it.ownerName
                    )
                }
                lastTime = response.content?.lastTime
                emoticonAdapter.submitList(list)
            }
            // Dismisses only when the overlay was shown above.
            if (showLoading) {
                LoadingWrapper.getInstance().dismiss()
            }
        }
    }

    companion object {
        /**
         * No menu opens when the emoticon has no id.
         */
        private fun EmoticonSquareFragment.showItemMenu(bean: EmoticonBean) {
            val emoticonId = bean.id ?: return
            val list = mutableListOf(
                BottomMenuDialog.MenuItem(
                    "添加",
                    0,
                    {
                        // The local manager is checked first, so an emoticon already owned
                        // triggers no request.
                        if (EmoticonManager.getInstance().contains(emoticonId)) {
                            ToastWrapper.showToast("表情已存在")
                        } else {
                            viewLifecycleOwner.lifecycleScope.launch(NetCoroutineException()) {
                                EmoticonManager.getInstance().collectMineEmoticon(
                                    emoticonId,
                                )
                                ToastWrapper.showToast(RWrapper.getString(R.string.emotion_collect_success))
                            }
                        }
                    }
                ),
                BottomMenuDialog.MenuItem(
                    "举报",
                    RWrapper.getColor(com.galvafen.base.R.color.color_ff0000),
                    {
                        // Unlike the add action, this launches in the fragment's own lifecycle
                        // scope rather than the view's.
                        lifecycleScope.launch(NetCoroutineException(true)) {
                            val result = Api.api(IWorkApi::class.java).reportEmoticon(
                                ReportEmoticonReq(emoticonId)
                            )
                            // The thanks toast appears only when isSuccess(true) passes.
                            if (result.isSuccess(true)) {
                                ToastWrapper.showToast("感谢你的举报～")
                            }
                        }
                    }
                )
            )
            // The header shows "@owner", or an empty string when there is no owner name.
            val bottomMenuItemData = BottomMenuDialog.DialogData(
                content = bean.ownerName?.let { "@$it" } ?: "",
                externItems = list,
                icon = bean.objectId
            )
            showBottomMenu(requireActivity(), bottomMenuItemData)
        }

    }
}
