/*
 * Shows a bottom dialog with a four-column grid of fixed discovery entries and opens a card in
 * MainActivity when one is tapped. onContentReady builds a FindAdapter over findItems and maps
 * each entry's type to the card to show.
 */
package com.galvafen.miao.home.find

import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.galvafen.base.BaseBottomDialog
import com.galvafen.maozhua.api.bean.BottleWorkBean
import com.galvafen.maozhua.api.bean.FindBean
import com.galvafen.miao.R
import com.galvafen.miao.databinding.FragmentFindBinding
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.MainActivity

class FindFragmentDialog :
    BaseBottomDialog<FragmentFindBinding>(FragmentFindBinding::inflate) {

    /**
     * A fixed JSON record, parsed into a BottleWorkBean on each tap of the type 2 entry.
     */
    val starSignJson: String =
        "{\"id\":10000000000001,\"userId\":10000000000001,\"userInfo\":{\"userId\":10000000000001,\"nickName\":\"今日星座运势\",\"photo\":\"workshop/maozhua_system_user/xingzuo_header.png\",\"isConvoy\":false,\"showConvoy\":false,\"memberType\":0,\"medals\":[],\"userType\":1,\"ulevel\":0,\"tags\":null,\"chitChatCDKey\":\"\"},\"nickName\":\"今日星座运势\",\"title\":\"星座官来啦，\\n快来开启你的星座运势吧~！\",\"workObject\":[{\"objectId\":\"workshop/maozhua_system_user/xingzuo_background.png\"}],\"special\":101}"

    override fun onContentReady() {
        binding?.recyclerView?.run {
            layoutManager = GridLayoutManager(context, 4)
            val adapter = FindAdapter()
            adapter.items = findItems
            // Type 1 opens a sport card and type 2 a star-sign card; other types, such as the
            // third entry, do nothing, and nothing happens when the host activity is not a
            // MainActivity.
            adapter.itemClickListener = {
                if (it.type == 1) {
                    (activity as? MainActivity)?.showCard(CardData.Sport(), 1)
                } else if (it.type == 2) {
                    (activity as? MainActivity)?.showCard(
                        CardData.StarSign(
                            GsonUtils.fromJson(
                                starSignJson,
                                BottleWorkBean::class.java
                            )
                        ), 1
                    )
                }
            }
            this.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Property initializers run at construction, so this list is ready before onContentReady reads
     * it even though it is declared below.
     */
    val findItems: ArrayList<FindBean> = arrayListOf(
        FindBean(R.drawable.icon_yundong, "猫爪运动", 1),
        FindBean(R.drawable.icon_xingzuo, "星座运势", 2),
        FindBean(R.drawable.icon_jingqingqidai, "敬请期待...", 3),
    )
}
