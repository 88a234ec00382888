/*
 * Maps each CardData subtype to a string key and pulls out a user id for the subtypes that carry
 * one. CardData.itemId is built from the key.
 */
@file:JvmName("CardDataKt")

package com.galvafen.miao.home

/**
 * The when has no else, so a new sealed subtype fails to compile until it gets a branch here.
 * Fixed keys match across instances, so those cards' itemIds differ only by createTime.
 */
fun CardData.buildCardKey(): String {
    return when(this) {
        is CardData.Bottle -> work.cardKey
        is CardData.Chat -> data.cardKey
        is CardData.Official -> "card.official"
        is CardData.StarSign -> "card.star"
        is CardData.Sport -> "card.sport"
        is CardData.Empty -> "card.empty"
        is CardData.KolaRanking -> "card.kola.ranking"
        is CardData.EmoticonSquare -> "card.emoticon.square"
        is CardData.Sign -> "card.signin"
        is CardData.GroupChat -> { "card.group.chat-" + getGroupId() }
        is CardData.SingleChat -> { "card.single.chat-" + getUserId() }
        is CardData.Web -> { "card.web-" + url }
        is CardData.CityGroupChat -> { "card.city_group_chat" }
        is CardData.FamousRanking -> { "card.famous_ranking" }
        is CardData.TTFeedAd -> { "card.tt_feed_ad-" + adId }
    }
}

/**
 * toLongOrNull turns an empty or non-numeric id into null. Bottle yields null when userInfo is
 * null, and types without a user always yield null.
 */
fun CardData.extractUserId(): Long? {
    return when(this) {
        is CardData.Bottle -> work.userInfo?.userId
        is CardData.Chat -> data.fromUserId
        is CardData.SingleChat -> getUserId().toLongOrNull()
        else -> null
    }
}
