package com.lorbera.gridpuzzlefull;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
