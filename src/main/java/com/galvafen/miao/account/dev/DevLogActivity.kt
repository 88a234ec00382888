/*
 * Shows a developer screen listing the server request and response logs held in
 * GlobalConfig.logMap. setLightStatusBar installs the layout manager and LogAdapter and colours
 * the action bar and status bar. onInitData then, in a lifecycle coroutine, shows a loading
 * overlay, copies the map's values into the adapter's list, refreshes the list and hides the
 * overlay. Its cast to LogAdapter requires the adapter to have been set first. Each row shows the
 * request, the response and a clock time taken from the entry's id.
 */
package com.galvafen.miao.account.dev

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.galvafen.base.BaseViewDataBindingActivity
import com.galvafen.base.formatTime
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.bean.DevLogBean
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ActivityListBinding
import com.galvafen.miao.databinding.ItemDevLogBinding
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch

class DevLogActivity :
    BaseViewDataBindingActivity<ActivityListBinding>(R.layout.activity_list) {

    companion object {
        private const val DEFAULT_TYPE = 0
    }

    override fun onInitData() {
        lifecycleScope.launch {
            LoadingWrapper.getInstance().show(
                loadingText = """
            加载中
            不要着急
            """.trimIndent()
            )

            // Rows follow the map's iteration order, with one row per entry value.
            val data = GlobalConfig.logMap.map { it.value }
            (binding.recyclerView.adapter as LogAdapter).items.addAll(data.toList())
            // A full refresh is used because the whole list is filled in one step.
            binding.recyclerView.adapter?.notifyDataSetChanged()
            LoadingWrapper.getInstance().dismiss()
        }
    }

    override fun setLightStatusBar() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.recyclerView.adapter = LogAdapter()

        binding.emptyPageBinding.imageView.visibility = View.GONE

        supportActionBar?.title = "服务端交互日志"
        val color = ContextCompat.getColor(this, com.galvafen.base.R.color.color_f8f8f8)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
        BarUtils.setStatusBarColor(window, RWrapper.getColor(com.galvafen.base.R.color.color_ff0000))
    }


    /**
     * The list is public and mutable so the activity fills it directly, then notifies the adapter
     * itself.
     */
    class LogAdapter(val items: MutableList<DevLogBean> = mutableListOf()) : RecyclerView.Adapter<BindViewHolder>() {

        override fun getItemCount(): Int {
            return items.count()
        }

        override fun onBindViewHolder(holder: BindViewHolder, position: Int) {
            val data = items[position].request
            val binding = holder.binding
            binding.firstText = data
            binding.secondText = items[position].response
            // The id holds a timestamp behind an "id=" prefix
            binding.thirdText = items[position].id.replace("id=", "").toLong().formatTime("HH:mm:ss")
            // Applies the new texts now, so a recycled row never shows its previous entry for a
            // frame.
            binding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindViewHolder {
            val binding = ItemDevLogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // The binding is attached here because onBindViewHolder reads it from the holder.
            return BindViewHolder(binding.root).apply {
                this.binding = binding
            }
        }
    }


    class BindViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Reading this before onCreateViewHolder assigns it throws an exception.
         */
        lateinit var binding: ItemDevLogBinding
    }

}
