/*
 * Checks only the shape of an 18-character ID number: seventeen digits, followed by a digit or an
 * X in either case.
 */
package com.galvafen.miao.user.certification

fun isValidIdCardNumber(idCardNumber: String): Boolean {
    if (idCardNumber.length != 18) {
        return false
    }

    idCardNumber.subSequence(0, 17).forEach { if (!it.isDigit()) return false }

    if (idCardNumber[17] !in '0'..'9' && idCardNumber[17] != 'X' && idCardNumber[17] != 'x') {
        return false
    }

    return true
}
