// Stand-in for a library internal: the AdMob signals to cache (request parameters, signal map, payload).
package adsupport;

public class SignalBundle {
    public Object params;
    public Object signals;
    public String payload;
}
