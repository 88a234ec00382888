package com.galvafen.base.wrapper
