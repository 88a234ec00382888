/*
 * Opens one private SharedPreferences file on first access to SP and writes booleans to it.
 * apply() saves asynchronously and reports no success.
 */
package com.galvafen.base.wrapper

import android.content.Context
import android.content.SharedPreferences
import com.galvafen.base.BaseApp

object SP {
    val sp: SharedPreferences

    init {
        sp = BaseApp.getInstance().getSharedPreferences("maozhua", Context.MODE_PRIVATE)
    }

    fun saveBoolean(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }
}
