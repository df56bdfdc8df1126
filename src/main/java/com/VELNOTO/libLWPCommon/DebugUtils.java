package com.VELNOTO.libLWPCommon;

/**
 * Debug logging that can be switched off as a whole: Log.d and Log.e write to android.util.Log
 * only while the debug flag is on.
 */
public class DebugUtils {

	private static boolean fgDebug = false;

	public static void setDebugFlag(boolean value) {
		fgDebug = value;
	}

	public static class Log {

		public static void d(String tag, String msg) {
			if (fgDebug)
				android.util.Log.d(tag, msg);
		}

		public static void e(String tag, String msg) {
			if (fgDebug)
				android.util.Log.e(tag, msg);
		}
	}
}
