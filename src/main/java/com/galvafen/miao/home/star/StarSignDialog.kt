/*
 * Shows a bottom-anchored dialog with two scrolling pickers for a birthday month and day, and
 * returns the choice as a BirthReq. init builds the month labels and a map of day labels per
 * month, then seeds both pickers from the passed BirthBean. Picker callbacks store the chosen
 * labels in month and day. When the month picker stops scrolling, the day list is replaced with
 * that month's days. Confirming strips the label suffixes and parses the numbers.
 */
package com.galvafen.miao.home.star

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvafen.base.BaseDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.maozhua.api.bean.star.BirthBean
import com.galvafen.maozhua.api.business.BirthReq
import com.galvafen.miao.R
import com.galvafen.miao.databinding.DialogBirthdayBinding

class StarSignDialog(context: Context, bean: BirthBean?) : BaseDialog<DialogBirthdayBinding, BirthBean>(context, data = bean){
    /**
     * February is fixed at 29 days, so a leap-day birthday can always be picked.
     */
    private val daysPerMonth = listOf(31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)

    /**
     * Keyed by month label such as "03月"; filled in init and read whenever the month picker
     * settles.
     */
    private val daysByMonth = mutableMapOf<String, List<String>>()

    /**
     * Current selections are held as display labels; the confirm handler strips the 月 and 日
     * suffixes before parsing.
     */
    var month = "01月"
    var day = "01日"

    init {
        val view = View.inflate(context, R.layout.dialog_birthday, null)
        bindView(DialogBirthdayBinding.bind(view))
        layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        gravity(Gravity.BOTTOM)
        animType(BaseDialog.AnimInType.BOTTOM)
        canceledOnTouchOutside(true)
        canceledCancelable(true)
    }
    fun List<BooleanArray>.copy(): Array<BooleanArray> {
        return Array(size) { i ->
            this[i].clone()
        }
    }

    override fun init() {
        val months = mutableListOf<String>()
        for (i in daysPerMonth.indices){
            val days = mutableListOf<String>()
            for (j in 0 until daysPerMonth[i]){
                // Zero-pads to two digits: j = 4 gives "05日" and j = 9 gives "10日".
                val dayLabel = "${if (j < 9) "0" else ""}${j + 1}日"
                days.add(dayLabel)
            }
            // i = 8 gives "09月" and i = 9 gives "10月", the same key format used when looking up
            // days later.
            val monthLabel = "${if (i + 1 > 9) "" else "0"}${i + 1}月"
            months.add(monthLabel)
            daysByMonth[months[i]] = days
        }
        binding?.apply {
            navBinding.apply {
                leftLabel = "取消"
                centerLabel = "选择你的生日"
                rightLabel = "确定"
                leftView.setOnDelayClick {dismiss()  }
                rightView.setOnDelayClick {
                    // For example, "03月" and "15日" become BirthReq(3, 15).
                    dismissData(BirthReq(month.replace("月","").toInt(),day.replace("日","").toInt()))
                }

            }

            // A missing bean or missing fields fall back to January 1.
            val selectMonth = (data?.month?:1)
            val selectDay = (data?.day?:1)

            // The start index is the one-based month minus one; zero or negative values select the
            // first item.
            monthPicker.setItems(months, (selectMonth.takeIf { it > 0 }?.minus(1)?:0)) {
                month = months[it]
            }

            val days = mutableListOf<String>()

            // 根据 selectMonth 获取对应的天数列表
            val dayList = daysByMonth["${if (selectMonth <= 9) "0" else ""}${selectMonth}月"]
                ?: daysByMonth["01月"] // 默认使用 1 月的天数列表
                ?: mutableListOf<String>() // 如果都为空，使用空列表

            days.addAll(dayList)


            dayPicker.setItems(days,(selectDay.takeIf { it > 0 }?.minus(1)?:0)){
                day = (it + 1).toString()
            }
            monthPicker.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    /**
                     * RecyclerView.SCROLL_STATE_IDLE 空闲
                     *  RecyclerView.SCROLL_STATE_DRAGGING 拖动
                     *  RecyclerView.SCROLL_STATE_SETTLING移动
                     */
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val days = mutableListOf<String>()
                        // month holds a label like "02月", so it keys straight into daysByMonth; an
                        // unknown key gives an empty list.
                        days.addAll(daysByMonth[month.toString()]?: mutableListOf())
                        dayPicker.smoothScrollToPosition(0)
                        // The new items reset the shown day to the first day of the newly selected
                        // month.
                        dayPicker.setItems(days,0){
                            day = days[it]
                        }
                    }
                }
            })
        }
    }

}
