package com.galvafen.base

import java.math.BigDecimal

fun formatCents(cents: Long, needCompat: Boolean = false): String {
    val left = cents % 100
    return when {
        // Compact form removes trailing zeros: 1200 gives "12", 1250 gives "12.5", and 1205 gives
        // "12.05".
        needCompat && left <= 0 -> (cents / 100L).toString()
        needCompat && left % 10 <= 0 -> (cents / 100).toString() + "." + (left / 10).toString()
        else -> (cents / 100).toString() + "." + (left / 10).toString() + (left % 10).toString()
    }
}

fun Any?.formatYuan(): String {
    val current = this
    return if (current == null) {
        "0.00"
    } else {
        // setScale(2) with no rounding mode throws if the value has more than two decimals, for
        // example "1.5" divided by 100.
        BigDecimal(current.toString())
            .divide(BigDecimal("100"))
            .setScale(2)
            .toString()
    }
}

fun formatAmount(amount: Double): String {
    // The cast truncates rather than rounds, so 0.29 may become 28 cents because of binary
    // floating point.
    val cents = (amount * 100).toLong()
    return formatCents(cents, true)
}

/** Formats epoch milliseconds with the pattern, e.g. "HH:mm:ss"; null counts as 0. */
fun Long?.formatTime(pattern: String = "yyyy-MM-dd HH:mm"): String =
    com.blankj.utilcode.util.TimeUtils.millis2String(this ?: 0L, pattern)
