// Stand-in for the AdMob internal ma (obfuscated): the native-ad media content delegate (image scale type).
package com.google.android.gms.internal.ads;

import wrappers.WrappedObject;

public class ma {
    public Object scaleType;

    /** setMediaViewImageScaleType. */
    public void X1(WrappedObject scaleType) {
        this.scaleType = scaleType.value;
    }
}
