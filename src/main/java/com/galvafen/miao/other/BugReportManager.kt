/*
 * Empty class exposed only through a lazily built companion value.
 */
package com.galvafen.miao.other

class BugReportManager {

    companion object {
        /**
         * Holds a Lazy wrapper rather than a delegated property, so callers read instance.value to
         * get the object.
         */
        val instance = lazy {
            BugReportManager()
        }
    }

}
