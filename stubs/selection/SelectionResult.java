// Stand-in for the Play services DynamiteModule VersionPolicy.SelectionResult (not served): the versions picked.
package selection;

public class SelectionResult {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
