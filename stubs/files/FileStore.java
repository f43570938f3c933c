// Stand-in for the Crashlytics file store (not served): its root directory.
package files;

import java.io.File;

public class FileStore {
    public File rootDir;
}
