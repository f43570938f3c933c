// Stand-in for Google Play services' version constant under the app's readable name.
package services;

public final class PlayServicesVersion {
    public static final int MIN_VERSION = M1.f_2.a;

    private PlayServicesVersion() {
    }
}
