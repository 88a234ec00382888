package com.galvafen.miao.home.bottle

import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper

/**
 * The value of R.dimen.dp_4, read through RWrapper once on first access.
 */
val dp4 = RWrapper.dimension(R.dimen.dp_4)
