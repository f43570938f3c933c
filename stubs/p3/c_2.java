// Stand-in for the internal p3.c_2 (obfuscated): Crashlytics' file store (c = its root directory).
package p3;

import java.io.File;

public class c_2 {
    public File c;
}
