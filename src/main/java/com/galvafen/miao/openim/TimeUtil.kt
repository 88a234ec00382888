/*
 * Formats epoch-millisecond timestamps as Chinese display strings. formatRelativeTime compares the
 * target time with the current time field by field on Calendar. It gives a relative phrase for the
 * same day and "昨天" for the previous day of the same month. Otherwise it passes one of several
 * absolute patterns to formatDate, which builds a new SimpleDateFormat on each call using the
 * default locale and time zone.
 */
package com.galvafen.miao.openim

import com.galvafen.base.BaseApp
import com.galvafen.miao.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object TimeUtil {
    /**
     * 将相对于1970年1月1日 00:00:00的毫秒数，转换成指定格式的字符串。
     *
     * @param time   毫秒值
     * @param format 时间格式
     */
    fun formatDate(time: Long, format: String?): String {
        val date = Date(time)
        // A null or malformed pattern throws here. Inside formatRelativeTime that exception is
        // caught and an empty string is returned.
        val sdf = SimpleDateFormat(format)
        return sdf.format(date)
    }

    /**
     * 将毫秒数转换成描述性时间。如刚刚，3分钟前，昨天 10时00分，05月18日15时31分。
     */
    fun formatRelativeTime(time: Long): String {
        var result = ""
        val sundayStr: String = BaseApp.getInstance().getString(R.string.sunday)
        val mondayStr: String = BaseApp.getInstance().getString(R.string.monday)
        val tuesdayStr: String = BaseApp.getInstance().getString(R.string.tuesday)
        val wednesdayStr: String = BaseApp.getInstance().getString(R.string.wednesday)
        val thursdayStr: String = BaseApp.getInstance().getString(R.string.thursday)
        val fridayStr: String = BaseApp.getInstance().getString(R.string.friday)
        val saturdayStr: String = BaseApp.getInstance().getString(R.string.saturday)
        try {
            val now = Calendar.getInstance()
            val target = Calendar.getInstance()
            target.timeInMillis = time

            // 判断是否是同一年(同一年的表示方法不一样)
            if (now[Calendar.YEAR] == target[Calendar.YEAR]) {
                // 判断是否是同一月(同一月的表示方法不同)
                if (now[Calendar.MONTH] == target[Calendar.MONTH]) {
                    // Days are compared only within the same year and month. A time from the last
                    // day of the previous month therefore gets the month-day pattern, not "昨天". A
                    // future date in the same month gives a negative difference and also falls to
                    // that pattern.
                    val diffDay = now[Calendar.DAY_OF_MONTH] - target[Calendar.DAY_OF_MONTH]
                    when (diffDay) {
                        0 -> {
                            //如果是同一天按时间处理
                            // 判断与当前时间的间隔
                            val diffSec = (now.timeInMillis - target.timeInMillis) / 1000
                            // Example: 90 seconds ago gives diffSec 90, which yields "1分钟前". 7,300
                            // seconds gives 2 hours by integer division, which yields "2小时前". A
                            // future time later on the same day gives a negative diffSec and shows
                            // "刚刚".
                            if (diffSec < 60) {
                                result = "刚刚"
                            } else if (diffSec < 3600) {
                                //大于一分钟小于一小时
                                result = (diffSec / 60).toString() + "分钟前"
                            } else {
                                //大于一小时
                                val diffHour = diffSec / 60 / 60
                                result = diffHour.toString() + "小时前"
                            }
                        }

                        // Only the day-of-month difference counts here. A time at 23:59 the
                        // previous day, checked at 00:01, shows "昨天 23时59分".
                        1 -> //如果间隔一天显示昨天
                            result = "昨天 " + formatDate(time, "HH时mm分")
                        // 其他日期显示月日时分
                        else -> result = formatDate(time, "MM月dd日HH时mm分")
                    }
                } else {
                    //不在同一个月，显示月日时分
                    result = formatDate(time, "MM月dd日HH时mm分")
                }
            } else {
                // 不是同一年显示数字时间
                result = formatDate(time, "yy年MM月dd日HH时mm分")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The result stays an empty string if formatting threw.
        return result
    }
}
