/*
 * Empty type; GeneralDialog only checks whether each custom slot holds one.
 */
package com.galvafen.views.dialog

class CustomViewData {
}
