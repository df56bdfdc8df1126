/*
 * Holds a callback interface that receives a finished Bitmap.
 */
package com.VELNOTO.libLWPCommon;

import android.graphics.Bitmap;

public class Commons {
	
    public static interface OnCompleteListener {
        void onComplete(Bitmap result);
    }	

}
