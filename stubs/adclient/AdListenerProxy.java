// Stand-in for a library internal: the AdMob SDK's proxy of an app ad listener across its remote boundary.
package adclient;

public interface AdListenerProxy {
    void onAdFailedToLoad(int errorCode);
}
