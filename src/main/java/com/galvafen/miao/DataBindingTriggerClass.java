/*
 * Carries only the BindingBuildInfo annotation, read by data binding's annotation processing; it
 * has no members.
 */
package com.galvafen.miao;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
