// Stand-in for the Play Billing internal p_2 (obfuscated): the base of its immutable lists.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public abstract class p_2 extends AbstractList<Object> {
}
