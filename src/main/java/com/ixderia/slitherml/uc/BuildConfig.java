package com.ixderia.slitherml.uc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
