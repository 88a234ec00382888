package com.galvafen.miao.base
