/*
 * Creates and resets the SQLite schema for one of two databases, chosen by target: three event
 * tables when target is 0, or a single IMAGES table otherwise. SQLiteOpenHelper calls onCreate for
 * a new database file and onUpgrade or onDowngrade when the stored version differs. Both version
 * paths drop and recreate the tables, so every stored row is lost on any version change.
 */
package app.eventstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import text.TextUtil;

public final class EventDbHelper extends SQLiteOpenHelper {
    private static final String CF_DROP_TABLE_TEMPLATE = "DROP TABLE IF EXISTS ";
    private static final String CF_DROP_TABLE_SUFFIX = ";";
    // 0 selects the event tables, any other value the IMAGES table.
    public final int target;

    public EventDbHelper(
            Context context,
            String name,
            SQLiteDatabase.CursorFactory factory,
            int version,
            int target
    ) {
        super(context, name, factory, version);
        this.target = target;
    }

    /**
     * Builds a drop statement; for example, "USER_EVENT" gives DROP TABLE IF EXISTS USER_EVENT;
     * and IF EXISTS lets it run even when the table is absent.
     */
    public static String dropTable(String tableName) {
        return TextUtil.concat(CF_DROP_TABLE_TEMPLATE, tableName, CF_DROP_TABLE_SUFFIX);
    }

    /**
     * Drops before creating so the create statements never meet an existing table. The columns
     * match those of onCreate's target-0 branch.
     */
    public static void createTables(SQLiteDatabase db) {
        db.compileStatement(dropTable("PAYMENT_EVENT")).execute();
        db.compileStatement(dropTable("USER_EVENT")).execute();
        db.compileStatement(dropTable("USER_EXCEPTION")).execute();

        // PAYMENT_EVENT keys rows by _id, so each _id appears at most once, while USER_EVENT and
        // USER_EXCEPTION allow many rows per _id. extra_params is the only nullable event column.
        db.compileStatement("create table PAYMENT_EVENT(_id TEXT PRIMARY KEY, environment TEXT NOT NULL, sdk_version TEXT NOT NULL, release_version TEXT NOT NULL, source TEXT NOT NULL, request_id TEXT NOT NULL, contexts TEXT NOT NULL, timestamp INTEGER NOT NULL);").execute();
        db.compileStatement("create table USER_EVENT(_id TEXT NOT NULL, name TEXT NOT NULL, network_type TEXT NOT NULL, free_ram TEXT NOT NULL, extra_params TEXT , timestamp INTEGER NOT NULL);").execute();
        db.compileStatement("create table USER_EXCEPTION(_id TEXT NOT NULL, exception_level TEXT NOT NULL, exception_culprit TEXT NOT NULL, exception_values TEXT NOT NULL, timestamp INTEGER NOT NULL);").execute();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        if (this.target == 0) {
            db.compileStatement("create table PAYMENT_EVENT(_id TEXT PRIMARY KEY, environment TEXT NOT NULL, sdk_version TEXT NOT NULL, release_version TEXT NOT NULL, source TEXT NOT NULL, request_id TEXT NOT NULL, contexts TEXT NOT NULL, timestamp INTEGER NOT NULL);").execute();
            db.compileStatement("create table USER_EVENT(_id TEXT NOT NULL, name TEXT NOT NULL, network_type TEXT NOT NULL, free_ram TEXT NOT NULL, extra_params TEXT , timestamp INTEGER NOT NULL);").execute();
            db.compileStatement("create table USER_EXCEPTION(_id TEXT NOT NULL, exception_level TEXT NOT NULL, exception_culprit TEXT NOT NULL, exception_values TEXT NOT NULL, timestamp INTEGER NOT NULL);").execute();
        } else {
            // image is the only nullable column. SQLite assigns _id, and AUTOINCREMENT stops it
            // from reusing the ids of deleted rows.
            db.compileStatement("create table IMAGES(_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, created_timestamp INTEGER NOT NULL, accessed_timestamp INTEGER NOT NULL, image BLOB );").execute();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (this.target == 0) {
            createTables(db);
        } else {
            db.compileStatement("DROP TABLE IF EXISTS IMAGES;").execute();
            db.compileStatement("create table IMAGES(_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, created_timestamp INTEGER NOT NULL, accessed_timestamp INTEGER NOT NULL, image BLOB );").execute();
        }
    }

    /**
     * Overriding this stops SQLiteOpenHelper from throwing on a lower version; instead it rebuilds
     * the schema exactly as an upgrade does.
     */
    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (this.target == 0) {
            createTables(db);
        } else {
            db.compileStatement("DROP TABLE IF EXISTS IMAGES;").execute();
            db.compileStatement("create table IMAGES(_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, created_timestamp INTEGER NOT NULL, accessed_timestamp INTEGER NOT NULL, image BLOB );").execute();
        }
    }
}
