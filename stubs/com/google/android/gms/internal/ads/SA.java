// Stand-in for an obfuscated ads immutable-list base (ads.SA; not served).
package com.google.android.gms.internal.ads;

import java.util.AbstractList;

public abstract class SA extends AbstractList<Object> {
}
