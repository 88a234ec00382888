/*
 * Holds one sign's daily fortune as nullable text fields plus integer ids, passed between Android
 * components as a Parcelable; its one method turns the composite score into a percentage string.
 */
package com.galvafen.maozhua.api.bean.star

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * The generated parcel code covers every constructor property, including the mutable isSeeAd flag,
 * which defaults to true.
 */
@Parcelize
data class SignDailyFortuneBean(
    val causeStudieScore: String?,
    val causeTitle: String?,
    val commentary: String?,
    val composite: String?,
    val compositeScore: String?,
    val daily:Int,
    val discussScore: String?,
    val healthyScore: String?,
    val healthyTitle: String?,
    val interpersonalTitle:String?,
    val interpersonalScore: String?,
    val interpersonal:String?,
    val loveDetail: String?,
    val loveScore: String?,
    val loveTitle: String?,
    val luck: String?,
    val luckThing: String?,
    val luckyColor: String?,
    val luckyNumber: String?,
    val peachBlossomTitle:String?,
    val signId: Int,
    val speedSignId: Int,
    val studyTitle:String?,
    val wealthScore: String?,
    val wealthTitle: String?,
    val worstThing: String?,
    var isSeeAd:Boolean = true
):Parcelable {
    /***
     * 五分制综合分乘以20转换为百分制，缺省按1分计算
     */
    fun compositeScore():String{
        // A null score falls back to "1", giving "20"; a non-numeric string makes this constructor
        // throw NumberFormatException.
        val big = BigDecimal(compositeScore?:"1")
        // toInt() drops the fraction rather than rounding, so "3.47" gives 69.4 and returns
        // "69"; "5" gives "100".
        return big.multiply(BigDecimal(20)).toInt().toString()
    }
}
