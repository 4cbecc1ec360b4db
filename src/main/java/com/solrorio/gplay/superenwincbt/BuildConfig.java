package com.solrorio.gplay.superenwincbt;

public final class BuildConfig {

    public static final boolean DEBUG = false;

}
