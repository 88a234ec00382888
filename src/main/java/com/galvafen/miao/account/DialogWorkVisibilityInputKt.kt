package com.galvafen.miao.account
