package com.talbevo.sajjadiyah;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
