// Stand-in for a Firebase configuration source (not served), passed to the ServiceAdapter constructor.
package config;

public class ConfigSource {
}
