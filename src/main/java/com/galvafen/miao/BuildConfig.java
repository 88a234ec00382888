package com.galvafen.miao;

public final class BuildConfig {
}
