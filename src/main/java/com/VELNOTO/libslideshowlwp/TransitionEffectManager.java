package com.VELNOTO.libslideshowlwp;

import com.VELNOTO.libLWPCommon.Options.TransitionEffects;

/**
 * Resolves the names that the transition effects setting stores to TransitionEffects.
 */
public class TransitionEffectManager {

	/**
	 * One name for each TransitionEffects value, in the enum's order.
	 */
	private static final String[] NAMES = { "Shuffle", "FadeInOut", "Horizontal", "Vertical", "Diagonal",
			"Slide", "Scale", "Strip", "SequentialEffects", "RandomEffects" };

	/**
	 * Names match case-insensitively; an unknown name gives null.
	 */
	public TransitionEffects getID(String strName) {
		for (TransitionEffects te : TransitionEffects.values()) {
			if (NAMES[te.ordinal()].equalsIgnoreCase(strName))
				return te;
		}
		return null;
	}
}
