// Stand-in for a library internal: the AdMob SDK's placeholder ad manager used when the ad service is missing.
package adclient;

public class StubAdManager {
    public AdListenerProxy listener;
}
