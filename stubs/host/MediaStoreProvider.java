// Host stand-in for Android's media provider (authority "media"), which belongs to the device:
// the index of the videos on external storage, kept in SQLite, with the columns the app reads.
// Queries honour projection, selection, arguments and sort order; insert, update and delete work
// on the video and file tables as the app calls them. The start and the tests register it.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";
    private static final int ITEMS = 1;
    private static final int ITEM = 2;

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // content://media/external/video/media and content://media/external/file name one table
        // here: every file the index holds is a video.
        for (String volume : new String[]{"external", "external_primary"}) {
            matcher.addURI(AUTHORITY, volume + "/video/media", ITEMS);
            matcher.addURI(AUTHORITY, volume + "/video/media/#", ITEM);
            matcher.addURI(AUTHORITY, volume + "/file", ITEMS);
            matcher.addURI(AUTHORITY, volume + "/file/#", ITEM);
        }
        helper = new SQLiteOpenHelper(getContext(), "media_store.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Only these columns exist, so naming another MediaStore column, such as
                // relative_path, in a projection or selection fails with an SQLite error, where
                // Android's provider has it.
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                        + " title TEXT, _display_name TEXT, _size INTEGER, duration INTEGER,"
                        + " date_added INTEGER, date_modified INTEGER, height INTEGER, width INTEGER,"
                        + " mime_type TEXT, bucket_display_name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private String where(Uri uri, String selection) {
        switch (matcher.match(uri)) {
            case ITEMS:
                return selection;
            case ITEM:
                return selection == null || selection.isEmpty() ? "_id = ?" : "_id = ? AND (" + selection + ")";
            default:
                throw new IllegalArgumentException("Unknown media URI: " + uri);
        }
    }

    /** The selection's arguments, after the row id of an item URI. */
    private String[] args(Uri uri, String[] selectionArgs) {
        if (matcher.match(uri) != ITEM) return selectionArgs;
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] all = new String[n + 1];
        all[0] = String.valueOf(ContentUris.parseId(uri));
        if (n > 0) System.arraycopy(selectionArgs, 0, all, 1, n);
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        Cursor cursor = builder.query(helper.getReadableDatabase(), projection, where(uri, selection),
                args(uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return matcher.match(uri) == ITEM ? "vnd.android.cursor.item/video" : "vnd.android.cursor.dir/video";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        where(uri, null);
        long id = helper.getWritableDatabase().insertOrThrow("files", null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // Always a URI under external/video/media, whatever volume or table uri named, where
        // Android's provider answers under the uri inserted into.
        return ContentUris.withAppendedId(Uri.parse("content://media/external/video/media"), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only the index row goes and the file on storage stays, where Android's provider deletes
        // the file a removed row names.
        int count = helper.getWritableDatabase().delete("files", where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update("files", values, where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
