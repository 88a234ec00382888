/*
 * Wraps the result of a sign-in request as a plain integer.
 */
package com.galvafen.maozhua.api.bean

class SignInResp(
  val result: Int
// 签到结果
)
