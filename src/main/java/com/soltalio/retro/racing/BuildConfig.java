package com.soltalio.retro.racing;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
