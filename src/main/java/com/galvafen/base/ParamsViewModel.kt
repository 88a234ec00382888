package com.galvafen.base

/**
 * 带有参数的 viewModel
 */
open class ParamsViewModel<T> : ObservableViewModel()
