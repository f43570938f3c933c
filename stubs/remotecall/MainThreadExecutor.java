// Stand-in for Google Play services' main-thread executor, under the app's readable name.
package remotecall;

public final class MainThreadExecutor extends O1.n_2 {
}
