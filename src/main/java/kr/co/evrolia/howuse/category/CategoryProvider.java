/*
 * Serves one "package" table from the category SQLite database through content URIs: every row,
 * rows with a given cate_idx, one row by _id, or one row by pkg. The database is opened in
 * onCreate, and insert, query and update open it again if it is still null. Insert updates or adds
 * a row by pkg and returns that row's id URI. A query by pkg that finds nothing first adds a bare
 * row for that package and then runs the lookup again. Both paths notify observers of the id URI;
 * update applies the caller's selection to the whole table, and delete changes nothing.
 */
package kr.co.evrolia.howuse.category;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * 패키지별 카테고리 정보를 제공하는 프로바이더
 */
public class CategoryProvider extends ContentProvider {

    /**
     * The authority is also used in the MIME types built by getType.
     */
    static final String authority = "kr.co.evrolia.howuse.category";
    private static final String baseUriString = "content://" + authority;
    private static final int codeList = 1;
    private static final int codeId = 2;
    private static final int codePkg = 3;
    private static final int codeCategoryIdx = 4;

    static final Uri baseUri = Uri.parse(baseUriString);
    /**
     * Base for single-row URIs; ContentUris appends the row id, e.g. .../list/id/42, which
     * uriMatcher maps to codeId.
     */
    static final Uri idUri = Uri.parse(baseUriString + "/list/id");
    static final Uri pkgUri = Uri.parse(baseUriString + "/list/pkg");
    static final Uri categoryIdxUri = Uri.parse(baseUriString + "/list/category_idx");
    static final Uri listUri = Uri.parse(baseUriString + "/list");
    /**
     * "#" matches only a numeric segment and "*" any one segment, so .../list/pkg/com.example.app
     * gives codePkg while .../list/id/abc matches nothing.
     */
    private static final UriMatcher uriMatcher;
    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "list", codeList);
        uriMatcher.addURI(authority, "list/category_idx/*", codeCategoryIdx);
        uriMatcher.addURI(authority, "list/id/#", codeId);
        uriMatcher.addURI(authority, "list/pkg/*", codePkg);
    }

    private SQLiteDatabase database;

    /**
     * Reads column 0 of the first row whose pkg matches as the id; returns 0 when there is no
     * match or the cursor is null, and callers treat 0 as absent.
     */
    private int findPackageId(final String tableName, final String pkg) {
        int idx = 0;
        Cursor cursor = database.query(tableName, null, "pkg=?", new String[] {pkg}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                idx = cursor.getInt(0);
            }
            cursor.close();
        }
        return idx;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        String type = null;
        // List and category URIs describe sets of rows, id and pkg URIs a single row; an unmatched
        // URI returns null.
        switch (uriMatcher.match(uri)) {
            case codeList :
            case codeCategoryIdx :
                type = "vnd.android.cursor.dir/vnd." + authority + ".package";
                break;
            case codeId :
            case codePkg :
                type = "vnd.android.cursor.item/vnd." + authority + ".package";
                break;
        }
        return type;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        final Context context = getContext();
        if (context == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            return null;
        }
        // Opens the database here as well, in case onCreate failed to open it.
        if (database == null) {
            database = new CategoryDbHelper(getContext()).getWritableDatabase();
        }
        // Only the list URI supports insert; every other URI falls through to return null.
        switch (uriMatcher.match(uri)) {
            case codeList :
                String pkg = values.getAsString("pkg");
                if (pkg == null) {
                    return null;
                }
                // The existing id is looked up before the transaction starts.
                int idx = findPackageId("package", pkg);
                database.beginTransaction();
                Uri result = null;
                try {
                    // Updates the existing row in place by _id, or inserts a new one; insert
                    // returns -1 on failure, so the id is read back only after a positive row id.
                    if (idx > 0) {
                        database.update("package", values, "_id=?", new String[] {Integer.toString(idx)});
                    } else if (database.insert("package", null, values) > 0) {
                        idx = findPackageId("package", pkg);
                    }
                    // Committed even if nothing changed; a result URI is built only when an id was
                    // found.
                    database.setTransactionSuccessful();
                    if (idx > 0) {
                        result = ContentUris.withAppendedId(idUri, idx);
                    }
                } finally {
                    database.endTransaction();
                }
                // Observers are notified only after endTransaction, so they read committed data.
                if (result != null) {
                    resolver.notifyChange(result, null);
                }
                return result;
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        try {
            // On failure this logs, reports to Crashlytics and returns false, and later calls try
            // again to open the database.
            database = new CategoryDbHelper(getContext()).getWritableDatabase();
            return database != null;
        } catch (Exception e) {
            Timber.e(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final Context context = getContext();
        if (context == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            return null;
        }
        Cursor cursor;
        if (database == null) {
            database = new CategoryDbHelper(getContext()).getWritableDatabase();
        }
        switch (uriMatcher.match(uri)) {
            case codeList :
                cursor = database.query("package", null, null, null, null, null, null);
                break;
            case codeCategoryIdx :
                // The last path segment is bound as text against cate_idx, e.g.
                // .../list/category_idx/3 selects rows with cate_idx 3.
                String categoryIdx = uri.getLastPathSegment();
                cursor = database.query("package", null, "cate_idx=?", new String[] {categoryIdx}, null, null, null);
                break;
            case codeId :
                String id = uri.getLastPathSegment();
                cursor = database.query("package", null, "_id=?", new String[] {id}, null, null, null);
                break;
            case codePkg :
                String pkg = uri.getLastPathSegment();
                cursor = database.query("package", null, "pkg=?", new String[]  {pkg}, null, null, null);
                // 등록되지 않은 패키지는 새로 추가한 뒤 다시 조회한다
                if (cursor != null && cursor.getCount() == 0) {
                    cursor.close();
                    database.beginTransaction();
                    try {
                        ContentValues values = new ContentValues(1);
                        values.put("pkg", pkg);
                        // Only pkg is set, so the other columns take the table's defaults.
                        database.insert("package", null, values);
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    cursor = database.query("package", null, "pkg=?", new String[]  {pkg}, null, null, null);
                    int idx = 0;
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            idx = cursor.getInt(0);
                        }
                        // moveToFirst was used to read the id; moving back to -1 lets the caller's
                        // first moveToNext land on the first row.
                        cursor.moveToPosition(-1);
                    }
                    // Observers of the new row's id URI are told that it now exists.
                    if (idx > 0) {
                        Uri notify = ContentUris.withAppendedId(idUri, idx);
                        resolver.notifyChange(notify, null);
                    }
                }
                break;
            default:
                // Unknown URIs throw instead of returning null.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (cursor != null) {
            // Tells the cursor to watch for changes under the URI that was queried.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final Context context = getContext();
        if (context == null) {
            return 0;
        }
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            return 0;
        }
        if (database == null) {
            database = new CategoryDbHelper(getContext()).getWritableDatabase();
        }
        // The URI is not used here; the selection runs over the whole package table, and the count
        // is returned only after finally has ended the transaction.
        database.beginTransaction();
        try {
            int count = database.update("package", values, selection, selectionArgs);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        // Always reports zero rows and removes nothing.
        return 0;
    }

}
