package com.galvafen.miao.components

/**
 * The profileConfig variable of the profile include (include_profile); the screens that show the
 * include set none, so it carries no members.
 */
class UserProfileConfig
