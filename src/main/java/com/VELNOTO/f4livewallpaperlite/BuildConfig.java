package com.VELNOTO.f4livewallpaperlite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
