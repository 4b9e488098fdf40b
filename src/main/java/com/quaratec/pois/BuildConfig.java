package com.quaratec.pois;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
