package com.galvafen.miao.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A user's name with its VIP and gender icons; its binding fills it from [NameGenderParams]. */
class NameGenderTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
