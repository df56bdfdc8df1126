/*
 * Shared app name, log tag and string pieces; getClassMethodName builds log prefixes such as
 * "DrawSpecs/isTablet() : " from a class name and a method name. myTag copies AppName only once,
 * when the class initializes.
 */
package com.VELNOTO.libLWPCommon;

public class CommonConstants {

	public static String AppName = "SlideShow";
	public static String myTag = AppName;

	public static String CONST_STR_EMPTYSTRING = "";
	public static String CONST_STR_SLASH = "/";
	public static String CONST_STR_SPACE = " ";
	public static String CONST_STR_COLON = ":";
	public static String CONST_STR_ENTERED = "entered.";
	public static String CONST_STR_ENDED = "ended.";

	public static String getClassMethodName(String ClassName, String MethodName) {
		return ClassName + CONST_STR_SLASH + MethodName + CONST_STR_SPACE + CONST_STR_COLON + CONST_STR_SPACE;
	}
	
}
