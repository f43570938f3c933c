// Stand-in for the datatransport event store schema helper (not served): schema version, context and database name.
package storage;

import android.content.Context;

public class EventStoreHelper {
    public static int schemaVersion = 1;

    public final int version;
    public final Context context;
    public final String databaseName;

    public EventStoreHelper(int version, Context context, String databaseName) {
        this.version = version;
        this.context = context;
        this.databaseName = databaseName;
    }
}
