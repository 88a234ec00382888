/*
 * Builds a bottom-sheet dialog that lists fixed complaint types and reports the tapped one to a
 * caller. showDialog creates the view and shows it through DialogWrapper. It stores the returned
 * dialog id on the view and sets clickComplain so that a tap runs the caller's callback and then
 * dismisses that dialog. Each constructor fills a SimpleComplainAdapter from the shared
 * complainTypes list and routes item clicks into clickComplain, while the cancel view dismisses by
 * the stored id.
 */
package com.galvafen.miao.components

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ItemComplainSimpleBinding
import com.galvafen.miao.databinding.ViewComplainDialogBinding
import com.galvafen.views.DialogWrapper

class ComplainDialogView : LinearLayout {
    /**
     * Inflated with this view as parent, so the layout's children become children of this
     * LinearLayout.
     */
    private val binding = ViewComplainDialogBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Kept lazy so the animation is loaded on the first attach rather than at construction.
     */
    private val enterAnimLazy = lazy {
        AnimationUtils.loadAnimation(context, com.galvafen.base.R.anim.act_enter_bottom)
    }
    private val enterAnim: Animation by enterAnimLazy

    /**
     * A no-op until showDialog replaces it; the adapter's item clicks reach the caller only
     * through this property.
     */
    var clickComplain: (DictBean) -> Unit = {}

    /**
     * Set by showDialog after the dialog is shown; the cancel and item handlers read it at click
     * time, so they close the dialog that holds this view.
     */
    private var shownDialogId = ""

    constructor(context: Context) : super(context) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SimpleComplainAdapter().apply {
                setList(complainTypes)
                onClickItem = {
                    clickComplain(it)
                }
            }
        }
        binding.cancelView.setOnDelayClick {
            DialogWrapper.instance.dismiss(shownDialogId)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SimpleComplainAdapter().apply {
                setList(complainTypes)
                onClickItem = {
                    clickComplain(it)
                }
            }
        }
        binding.cancelView.setOnDelayClick {
            DialogWrapper.instance.dismiss(shownDialogId)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.apply {
            // Clearing first lets the enter animation start over if the view is attached again.
            recyclerView.clearAnimation()
            recyclerView.startAnimation(enterAnim)
        }
    }

    class SimpleComplainAdapter :
        BaseQuickAdapter<DictBean, BaseDataBindingHolder<ItemComplainSimpleBinding>>(R.layout.item_complain_simple) {

        var onClickItem: (DictBean) -> Unit = {}

        override fun convert(holder: BaseDataBindingHolder<ItemComplainSimpleBinding>, item: DictBean) {
            holder.dataBinding?.dict = item
            holder.dataBinding?.container?.setOnDelayClick { onClickItem(item) }
        }
    }

    companion object {
        @JvmStatic
        var dialogId = ""

        @JvmStatic
        fun showDialog(
            activity: FragmentActivity,
            content: String,
            onClickItem: (DictBean) -> Unit
        ) {
            val contentView = ComplainDialogView(activity)
            // The id is stored in the shared companion field and also kept on the view, so cancel
            // or item clicks close the dialog that holds this view.
            dialogId = DialogWrapper.Builder(activity, contentView, cancelable = false, bottomSheet = true)
                .show()
            contentView.shownDialogId = dialogId
            contentView.binding.apply {
                // TextUtils.isEmpty treats null and empty text alike, so the label is hidden in
                // both cases.
                complainContent.visibility =
                    if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
                complainContent.text = content
                contentView.clickComplain = {
                    onClickItem(it)
                    DialogWrapper.instance.dismiss(contentView.shownDialogId)
                }
            }
        }

        /**
         * One shared list backs every instance's adapter; the codes run 1, 2, 10, 4, so list order
         * rather than code order sets the display order.
         */
        @JvmStatic
        val complainTypes = arrayListOf(
            DictBean("complain_type","1","", "诈骗/广告"),
            DictBean("complain_type","2","","骚扰/低俗"),
            DictBean("complain_type","10","","辱骂/攻击"),
            DictBean("complain_type","4","","头像/昵称/签名/背景违规"),
        )
    }
}
