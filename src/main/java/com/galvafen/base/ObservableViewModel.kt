package com.galvafen.base

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

open class ObservableViewModel : ViewModel(), Observable {

    /**
     * The registry is created on first use only, so a model with no bound observers never
     * allocates it.
     */
    private val callbacks by lazy { PropertyChangeRegistry() }

    /**
     * Notifies an observers [Observable.OnPropertyChangedCallback] that an these fields have changed. This
     * will trigger recalculation of the observed value in any binding expressions.
     */
    fun notifyPropertyChanged(fieldId: Int) {
        // Passing null as the argument means listeners get only the field id and must re-read the
        // property themselves.
        callbacks.notifyCallbacks(this, fieldId, null)
    }

    /** Notifies that every property may have changed (BR._all), as BaseObservable.notifyChange does. */
    fun notifyChange() {
        notifyPropertyChanged(0)
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

}
