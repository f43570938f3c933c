// Stand-in for an obfuscated measurement log channel (ads.xc; not served): keeps the messages written to it.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class xc {
    public final List<String> messages = new ArrayList<>();

    public void e(String message) {
        messages.add(message);
    }

    public void f(Object arg, String message) {
        messages.add(message + ": " + arg);
    }

    public void g(Object arg1, Object arg2, String message) {
        messages.add(message + ": " + arg1 + ", " + arg2);
    }

    public void h(String message, Object arg1, Object arg2, Object arg3) {
        messages.add(message + ": " + arg1 + ", " + arg2 + ", " + arg3);
    }
}
