package com.liu.tongtong;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
