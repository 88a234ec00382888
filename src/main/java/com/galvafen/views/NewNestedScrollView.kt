package com.galvafen.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class NewNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs)
