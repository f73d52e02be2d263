/*
 * Builds one EventDbHelper over the file image_cache.db per instance, so every instance opens the
 * same file name.
 */
package holders;

import android.content.Context;

import app.eventstore.EventDbHelper;

/**
 * Owns the image cache database (the IMAGES table).
 */
public final class ImageCacheDatabase {
    public static final String DATABASE_NAME = "image_cache.db";

    public final EventDbHelper dbHelper;

    public ImageCacheDatabase(Context context) {
        this.dbHelper = new EventDbHelper(context, DATABASE_NAME, null, 1, 1);
    }
}
