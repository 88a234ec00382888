package com.galvafen.miao.openim
