/*
 * Holds a WorkDatabase. Mode 1 stores it as given, while any other mode first calls getClass, so a
 * null database throws a NullPointerException there.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkDatabaseHolder {
    public final WorkDatabase database;

    public WorkDatabaseHolder(WorkDatabase database, int mode) {
        switch (mode) {
            case 1:
                this.database = database;
                return;
            default:
                database.getClass();
                this.database = database;
                return;
        }
    }
}
