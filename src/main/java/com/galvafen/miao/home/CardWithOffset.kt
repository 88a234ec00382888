/*
 * Pairs a card with an integer offset as a single value.
 */
package com.galvafen.miao.home

class CardWithOffset(val card: CardData, val offset: Int)
