// Stand-in for an obfuscated ads JSON section writer interface (w1.e_2; not served).
package w1;

import android.util.JsonWriter;

import java.io.IOException;

public interface e_2 {
    void g(JsonWriter writer) throws IOException;
}
