package com.galvafen.miao.input
