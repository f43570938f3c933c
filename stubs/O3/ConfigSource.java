// Stand-in for a library internal: the remote-config state of the Firebase sessions settings.
package O3;

public class ConfigSource {
}
