/*
 * Holds a single page state of type T as observable LiveData.
 */
package com.galvafen.miao.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PagerLoadViewModel<T>: ViewModel() {

    val pageState = MutableLiveData<T>()
}
