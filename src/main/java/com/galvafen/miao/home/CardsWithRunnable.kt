/*
 * Pairs a card list with an optional callback, matching the arguments of submitList.
 */
package com.galvafen.miao.home

class CardsWithRunnable(val cards: List<CardData>, val callback: Runnable?)
