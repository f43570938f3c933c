// Stand-in for a library internal: the AdMob SDK's placeholder ad loader (with its builder) used when the ad service is missing.
package adclient;

public class StubAdLoader {
    public final Builder builder = new Builder();

    public static class Builder {
        public AdListenerProxy listener;
    }
}
