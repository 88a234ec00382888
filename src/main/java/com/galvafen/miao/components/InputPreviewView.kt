/*
 * Declares InputPreviewView, a class with no body.
 */
package com.galvafen.miao.components

class InputPreviewView
