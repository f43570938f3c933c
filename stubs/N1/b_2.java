// Stand-in for Google Play services' Api.ApiOptions (the options a client was built with), obfuscated as N1.b_2.
package N1;

public interface b_2 {
}
