// Stand-in for a library internal: the measurement SDK's local SQLite store (here its trigger_uris table).
package measurement;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public class MeasurementStore extends UploadComponent {
    public static final String DATABASE_NAME = "google_app_measurement_local.db";
    public final AnalyticsServiceImpl service;
    private SQLiteDatabase database;

    public MeasurementStore(ViewUtils controller) {
        super(controller);
        this.service = controller.service;
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = SQLiteDatabase.openOrCreateDatabase(service.context.getDatabasePath(DATABASE_NAME), null);
        }
        return database;
    }

    public boolean isDatabaseAvailable() {
        try {
            return getDatabase() != null;
        } catch (SQLiteException e) {
            return false;
        }
    }

    /** Creates the tables the upload tasks use. */
    public void prepare() {
        getDatabase().execSQL("CREATE TABLE IF NOT EXISTS trigger_uris (trigger_uri TEXT NOT NULL, timestamp_millis INTEGER NOT NULL, source INTEGER NOT NULL)");
    }
}
