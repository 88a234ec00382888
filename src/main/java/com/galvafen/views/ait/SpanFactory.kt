/*
 * Declares SpanFactory, a class with no members.
 */
package com.galvafen.views.ait

class SpanFactory
