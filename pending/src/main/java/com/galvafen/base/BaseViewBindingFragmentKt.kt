package com.galvafen.base
