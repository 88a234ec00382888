/*
 * Reads step records from the system step ContentProvider and maps each row to a Step. getAllSteps
 * queries with the caller's selection and no arguments, ordered by id ascending. It returns an
 * empty list when the resolver gives no cursor.
 */
package com.galvafen.miao.user.mine.sport

import android.provider.BaseColumns
import android.util.Log

import com.galvafen.base.BaseApp

/**
 * Desc:从系统计步的ContentProvider读取全部步数记录
 */
object XiaomiStepLoader {
    /**
     * A null selection applies no filter, so every row is returned.
     */
    fun getAllSteps(selection: String?): List<Step> {
        Log.d("XiaomiStepLoader", "getAllSteps() called with: selection = $selection, args = null")

        val list = ArrayList<Step>()
        val cursor = BaseApp.getInstance().contentResolver
            .query(
                Steps.contentUri,
                columns,
                selection,
                null,
                "${BaseColumns._ID} asc"
            )
        if (cursor == null) {
            Log.d("XiaomiStepLoader", "getAllSteps cursor is null ")
            return emptyList()
        }
        // use closes the cursor even if reading throws. An empty result skips the loop and yields
        // an empty list.
        cursor.use { if (cursor.moveToFirst()) {
            do {
                // Columns are read by position, in the order of columns: id, begin, end, mode, steps.
                val step = Step(
                    id = cursor.getInt(0), //id
                    mBeginTime = cursor.getLong(1),//timestart
                    mEndTime = cursor.getLong(2),//timeend
                    mMode = cursor.getInt(3), //mode
                    mSteps = cursor.getInt(4)//steps
                )

                Log.d("XiaomiStepLoader", " step: $step ")
                list.add(step)
            } while (cursor.moveToNext())
        } }
        return list
    }
}
