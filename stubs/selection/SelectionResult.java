// Stand-in for the Play services DynamiteModule VersionPolicy.SelectionResult (not served).
package selection;

public class SelectionResult {
}
