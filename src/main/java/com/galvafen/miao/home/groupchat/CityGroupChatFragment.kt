/*
 * Shows a home-page card listing chat groups for one province and city, and lets the user open,
 * join or inspect each group. When the view is created, when the card is selected and when the
 * location changes, updateLbs asks the server for the current province and city, stores it in
 * cityLiveData, then calls updateGroupList to load that city's groups into groupsLiveData.
 * Observers pass the city to a one-item header adapter and the list to the groups adapter. They
 * also size the empty-state row and the footer so the content fills the list height.
 */
package com.galvafen.miao.home.groupchat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.galvafen.base.click
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NewPageData
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.bean.CityGroupBean
import com.galvafen.maozhua.api.bean.ProvinceCityBean
import com.galvafen.maozhua.api.business.GroupJoinReq
import com.galvafen.maozhua.api.operation.IGroupApi
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.databinding.FragmentCityGroupChatBinding
import com.galvafen.miao.databinding.ItemCityGroupInfoBinding
import com.galvafen.miao.databinding.LayoutCityGroupChatHeaderBinding
import com.galvafen.miao.databinding.LayoutCityGroupEmptyBinding
import com.galvafen.miao.databinding.LayoutCityGroupTalkFooterBinding
import com.galvafen.miao.dialog.EditDialog
import com.galvafen.miao.extension.loadAvatarDefault
import com.galvafen.miao.extension.openGroupCreate
import com.galvafen.miao.extension.showToast
import com.galvafen.miao.home.CardData
import com.galvafen.miao.home.HomePageVBFragment
import com.galvafen.miao.home.MainPanel
import com.galvafen.miao.home.group.GroupProfileFragment
import com.galvafen.miao.location.LocationWrapper
import com.galvafen.views.LoadingWrapper
import com.galvafen.views.recycleview.SingleVBAdapter
import com.galvafen.views.recycleview.ViewBindingAdapter
import kotlinx.coroutines.launch

/**
 * 描述:同城群聊
 */
class CityGroupChatFragment:HomePageVBFragment<CardData.CityGroupChat,FragmentCityGroupChatBinding>(FragmentCityGroupChatBinding::inflate){

    /**
     * Created once per fragment, so getCardData returns the same object on every call.
     */
    private val cardData = CardData.CityGroupChat()

    override fun getCardData() = cardData

    /**
     * Selecting the card fetches the location and the group list again, in addition to the fetch
     * done when the view is created.
     */
    override fun onCardSelected() {
        super.onCardSelected()
        updateLbs()
    }

    override fun onBindingCreated(binding: FragmentCityGroupChatBinding) {
        with(binding.layoutCardHeader){
            nicknameView.text = "同城群聊"
            avatarView.loadAvatarDefault("https://image.cdn.example/workshop/soup/170201877_icon_qunliao.png")
        }

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        // The adapters are shown in this order: header row, group rows, empty-state row, then
        // footer.
        binding.recyclerView.adapter = ConcatAdapter(headAdapter,groupsAdapter,emptyAdapter,footerAdapter)

        cityLiveData.observe(viewLifecycleOwner) {
            headAdapter.setItem(it)
        }

        // The fixed parts are 250dp and 100dp, and each group row takes 86dp. Whatever height is
        // left goes to the empty view and the footer. If the RecyclerView has not been laid out
        // yet, its height is 0 and the result is negative; the minimums in the binders then apply.
        groupsLiveData.observe(viewLifecycleOwner){ list ->
            groupsAdapter.submitList(list)

            //列表高度减去固定部分与群聊条目后剩余的高度
            var emptyHeight = (binding.recyclerView.height
                    -SizeUtils.dp2px(250f)
                    -SizeUtils.dp2px(100f)
                    -SizeUtils.dp2px(86f)*list.size)
            // Example at 3px per dp with a 2000px list: an empty list leaves 2000-750-300=950, so
            // the empty view gets 475 and the footer 475. With two groups, 950-516=434 goes to the
            // footer and the empty row is cleared.
            if (list.isEmpty()){
                var emptyViewHeight = emptyHeight / 2
                // The empty view is never given less than 60dp. The footer then gets what is left
                // after it.
                if (emptyViewHeight<SizeUtils.dp2px(60f)) emptyViewHeight = SizeUtils.dp2px(60f)//emptyView 高度
                emptyHeight -= emptyViewHeight
                emptyAdapter.setItem(emptyViewHeight)
            }else{
                emptyAdapter.setItem(null)
            }
            // The footer binder applies this value as top padding, raised to at least 20dp.
            footerAdapter.setItem(emptyHeight)
        }

        updateLbs()
        // The location LiveData also delivers a value it already holds as soon as it is observed,
        // so updateLbs can run again right after the call above.
        LocationWrapper.getInstance().locationLiveData.observe(viewLifecycleOwner){
            updateLbs()
        }
    }

    /**
     * Binds the city as "province·city" and wires the create-group and change-location buttons.
     * The item stays null until cityLiveData first emits.
     */
    private val headAdapter by lazy {
        SingleVBAdapter<ProvinceCityBean,LayoutCityGroupChatHeaderBinding>(
            item = null,
            LayoutCityGroupChatHeaderBinding::inflate,
            binder = { item, binding ->
                val interval = "${item.province.name}·${item.city.name}"
                binding.tvLocation.text = interval

                binding.llCreateGroup.click {
                    activity?.openGroupCreate()
                }
                binding.llLocation.click {
                    // A city picked in the dialog replaces the current one and reloads the groups.
                    // A later successful updateLbs overwrites this choice with the server's city.
                    CityLocationDialog.show(parentFragmentManager){
                        ToastWrapper.showToast("设置成功")
                        it.toProvinceCityBean().let {
                            cityLiveData.value = it
                            updateGroupList(it)
                        }
                    }
                }
            }
        )
    }
    /**
     * Starts at 0 so the footer has an item before the first list arrives. The binder turns the
     * value into top padding.
     */
    private val footerAdapter by lazy {
        SingleVBAdapter<Int,LayoutCityGroupTalkFooterBinding>(
            item = 0,
            LayoutCityGroupTalkFooterBinding::inflate,
            binder = { it,vb ->
                var padding = it
                if (padding<SizeUtils.dp2px(20f)) padding = SizeUtils.dp2px(20f)
                vb.root.setPadding(vb.root.paddingLeft,padding,vb.root.paddingRight,vb.root.paddingBottom)
            }
        )
    }
    /**
     * Status 2 shows "开聊" and opens the group's chat card. Status 3 shows "再次申请". Any other status
     * shows "+加入". Every status except 2 opens the join-request dialog.
     */
    private val groupsAdapter by lazy {
        ViewBindingAdapter<CityGroupBean,ItemCityGroupInfoBinding>(
            CityGroupBean.diffUtil,
            binder = { item, binding ->
                binding.ivAvatar.loadAvatarDefault(item.photo, SizeUtils.dp2px(46f).toFloat())
                binding.tvTitle.text = "${item.name}(${item.memberNum})"
                binding.tvDesc.text = item.desc
                binding.tvActiveNum.text = item.activeNum.toString()
                val statusWord = when(item.status){
                    2 -> "开聊"
                    3 -> "再次申请"
                    else -> "+加入" //1和其他
                }
                binding.tvStatus.text = statusWord

                binding.tvStatus.click {
                    if (item.status == 2){
                        viewLifecycleOwner.lifecycleScope.launch {
                            MainPanel.getInstance().insertGroupCard(item.id)
                        }
                    }else{
                        //申请入群
                        val dialog = EditDialog(
                            requireActivity(),
                            EditDialog.EditParams(
                                title = "申请加入",
                                hint = "请输入验证信息…",
                                "",
                                minHeight = 0,
                                maxLength = 50,
                                isCancelEditNull = true,
                                singleLine = true
                            )
                        )
                        // The entered text is sent as the verification message, with the current
                        // user's id as inviter. The loading indicator is dismissed once the call
                        // returns, whatever the result.
                        dialog.onClickSureListener = { text ->
                            KeyboardUtils.hideSoftInput(dialog.window)
                            lifecycleScope.launch {
                                LoadingWrapper.getInstance().show()
                                val result = Api.api<IGroupApi,GroupJoinReq>(
                                    GroupJoinReq(
                                        //验证消息
                                        reqMessage = text,
                                        inviterUserID = UserInfoManager.getInstance().getUserIdStr(),
                                        groupID = item.id
                                    )
                                ) { groupJoin(it) }
                                LoadingWrapper.getInstance().dismiss()
                                // On success the dialog closes and the list is reloaded for the
                                // city currently shown, so the row's status updates. Otherwise the
                                // dialog stays open with its text.
                                if (result.isSuccess(true)){
                                    dialog.dismiss()
                                    showToast("已发送申请～")
                                    cityLiveData.value?.let { updateGroupList(it) }
                                }
                            }
                        }
                        dialog.show()
                    }
                }
                binding.root.click {
                    // Tapping anywhere else on the row opens the group's profile in the activity's
                    // fragment manager.
                    activity?.supportFragmentManager?.let {
                        GroupProfileFragment().showGroup(it, item.id)
                    }
                }
            },
            ItemCityGroupInfoBinding::inflate
        )
    }
    /**
     * The empty-state row's height is forced to at least 60dp, matching the minimum used when the
     * height is computed.
     */
    private val emptyAdapter by lazy {
        SingleVBAdapter<Int,LayoutCityGroupEmptyBinding>(
            item = null,
            LayoutCityGroupEmptyBinding::inflate,
            binder = { it,vb->
                val params = vb.root.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                params.height = it.takeIf { it >= SizeUtils.dp2px(60f) } ?: SizeUtils.dp2px(60f)
                vb.root.layoutParams = params
            }
        )
    }

    companion object{
        /**
         * Declared as an extension inside the companion so it can reach the fragment's private
         * LiveData. It runs in the view's lifecycle scope. A failed call leaves the previous list
         * in place, and a missing page yields an empty list.
         */
        private fun CityGroupChatFragment.updateGroupList(cityBean:ProvinceCityBean){
            viewLifecycleOwner.lifecycleScope.launch {
                //同城群
                val result = Api.api<IWorkApi,NewPageData<CityGroupBean>> {
                    cityGroupList(
                        provinceCode = cityBean.province.code,
                        cityCode = cityBean.city.code,
                    )
                }
                if (result.isSuccess()){
                    groupsLiveData.value = result.content?.list ?: emptyList()
                }
            }
        }
    }

    /**
     * Only a successful call with non-null content changes the city. The group reload is chained
     * after the city is set, so the list always matches the city in the header.
     */
    private fun updateLbs(){
        viewLifecycleOwner.lifecycleScope.launch {
            val result = Api.api<IWorkApi, ProvinceCityBean> {
                cityLbs()
            }
            if (result.isActionSuccess()){
                result.content?.let {
                    cityLiveData.value = it
                    updateGroupList(it)
                }
            }
        }
    }

    /**
     * Holds the city currently shown. The join flow reads it to reload the list after a request.
     */
    private val cityLiveData = MutableLiveData<ProvinceCityBean>()

    /**
     * Each emission resubmits the list and recomputes the heights of the empty view and the
     * footer.
     */
    private val groupsLiveData = MutableLiveData<List<CityGroupBean>>()
}
