// Stand-in for Google Play services' TaskApiCall.Builder under the app's readable name.
package calls;

import gamesfeatures.GamesFeatures;

public final class CallBuilder extends N2.e_2 {
    public GamesFeatures[] features;
    public int methodKey;

    public static CallBuilder newBuilder() {
        return new CallBuilder();
    }

    public N2.e_2 build() {
        c = methodKey;
        return a();
    }
}
