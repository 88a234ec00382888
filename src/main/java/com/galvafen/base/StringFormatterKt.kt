package com.galvafen.base

import java.math.BigDecimal
import java.math.RoundingMode

fun formatCents(cents: Long, needCompat: Boolean = false): String {
    val left = Math.abs(cents % 100)
    val whole = (if (cents < 0) "-" else "") + Math.abs(cents / 100).toString()
    return when {
        // Compact form removes trailing zeros: 1200 gives "12", 1250 gives "12.5", and 1205 gives
        // "12.05".
        needCompat && left <= 0 -> whole
        needCompat && left % 10 <= 0 -> whole + "." + (left / 10).toString()
        else -> whole + "." + (left / 10).toString() + (left % 10).toString()
    }
}

fun Any?.formatYuan(): String {
    val current = this
    return if (current == null) {
        "0.00"
    } else {
        // setScale(2) rounds half up if the value has more than two decimals, for
        // example "1.5" divided by 100.
        BigDecimal(current.toString())
            .divide(BigDecimal("100"))
            .setScale(2, RoundingMode.HALF_UP)
            .toString()
    }
}

fun formatAmount(amount: Double): String {
    // Rounding to the nearest cent keeps 0.29 at 29 cents despite binary
    // floating point.
    val cents = Math.round(amount * 100)
    return formatCents(cents, true)
}

/** Formats epoch milliseconds with the pattern, e.g. "HH:mm:ss"; null counts as 0. */
fun Long?.formatTime(pattern: String = "yyyy-MM-dd HH:mm"): String =
    com.blankj.utilcode.util.TimeUtils.millis2String(this ?: 0L, pattern)
