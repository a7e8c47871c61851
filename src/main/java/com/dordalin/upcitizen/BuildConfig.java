package com.dordalin.upcitizen;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
