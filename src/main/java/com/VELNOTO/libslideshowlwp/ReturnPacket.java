package com.VELNOTO.libslideshowlwp;

/**
 * What the drawer answers: a return code, and for a transition the same fields that LWPMain
 * copies into its CommandPacket.
 */
public class ReturnPacket extends CommandPacket {

	public enum ReturnCode {
		CONST_RC_OK,
		CONST_RC_FAIL_NOTREADY,
		CONST_RC_FAIL_OTHER,
		CONST_RC_StartTransitionAnimation,
		CONST_RC_EndTransitionAnimation
	}

	private ReturnCode mReturnCode;

	public ReturnPacket(ReturnCode rc) {
		mReturnCode = rc;
	}

	public ReturnCode getReturnCode() { return mReturnCode; }
}
