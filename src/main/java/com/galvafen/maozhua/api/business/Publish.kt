/*
 * Integer codes for the distribute mode a publish request carries.
 */
package com.galvafen.maozhua.api.business

const val DistributeTypeSuper = 1 //急速派单
const val DistributeTypeNormal = 2 //普通派单
