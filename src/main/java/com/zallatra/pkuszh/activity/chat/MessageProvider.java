/*
 * Serves chat messages through a content provider backed by one SQLite file per user, chosen by
 * QDApplicationContext.baseUrl. Insert, query, update and delete each call getDatabase first,
 * which fills baseUrl from preferences when it is empty, opens the file once and caches it in a
 * static map. Each then runs CREATE TABLE IF NOT EXISTS for the table named by the URI's first
 * path segment and works on that table. Writes notify observers of the URI and query registers its
 * cursor for those notices, so lists built on a query refresh after changes.
 */
package com.zallatra.pkuszh.activity.chat;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 消息数据提供器，可以从本地获取聊天记录及消息的保存
 */
public class MessageProvider extends ContentProvider {
    static final String LOG_TAG = MessageProvider.class.getSimpleName();

    public static final int DATABASE_VERSION = 5;

    /**
     * Computed once at class load from the baseUrl of that moment, and reassigned by getDatabase
     * whenever a new user's file is opened; deleteDatabase acts on whichever name it last held.
     */
    protected static String DATABASE_NAME = "message_"
            + QDApplicationContext.baseUrl + ".db";

    public static final String AUTHORITY = "cn.kidyn.qdmedical160.provider.MessageProvider";

    public static final Uri CONTENT_URI_RECENT = Uri
            .parse("content://" + AUTHORITY + "/recent");

    private static final UriMatcher sUriMatcher = new UriMatcher(
            UriMatcher.NO_MATCH);

    /**
     * Static, so every provider instance shares one open database per baseUrl key; an entry stays
     * open until deleteDatabase removes it.
     */
    private static Map<String, SQLiteDatabase> dbMap = new HashMap<String, SQLiteDatabase>();

    /**
     * DatabaseHelper creates this table on first open; other tables are created on demand from URI
     * paths.
     */
    public String RECENT_TABLE = "recent";

    private SQLiteDatabase mDatabase;

    /**
     * Closes and drops the cached database whose file name equals DATABASE_NAME, then deletes that
     * file. With DATABASE_NAME message_abc.db, only the entry keyed abc matches. Returns false
     * when the file could not be deleted.
     */
    public boolean deleteDatabase(Context context) {
        // Locks the same monitor as the synchronized getDatabase, so getDatabase on this instance
        // cannot run partway through the close and removal.
        synchronized (this) {
            Iterator<Map.Entry<String, SQLiteDatabase>> it = dbMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, SQLiteDatabase> entry = it.next();
                if (DATABASE_NAME.equals("message_" + entry.getKey() + ".db")) {
                    if (entry.getValue() != null) {
                        entry.getValue().close();
                    }
                    it.remove();
                }
            }
            return context.deleteDatabase(DATABASE_NAME);
        }
    }

    /**
     * Returns the open database for the current baseUrl, opening and caching it on the first
     * request.
     */
    public synchronized SQLiteDatabase getDatabase(Context context) {
        // Always return the cached database, if we've got one
        if (StringUtils.isEmptyOrNull(QDApplicationContext.baseUrl)) {
            // An empty or null baseUrl is refilled from the f_id preference before it serves as
            // the map key and as part of the file name.
            QDApplicationContext.baseUrl = new PreferencesHelper(context)
                    .getValue("f_id");
        }

        if (!dbMap.containsKey(QDApplicationContext.baseUrl)) {
            // The file name changes only for a key not yet cached; baseUrl abc gives
            // message_abc.db.
            DATABASE_NAME = "message_" + QDApplicationContext.baseUrl + ".db";
            mDatabase = new DatabaseHelper(this, context, DATABASE_NAME)
                    .getReadableDatabase();
            // If opening yields null, nothing is cached and the lookup below returns null to the
            // caller.
            if (mDatabase != null) {
                mDatabase.setLockingEnabled(true);
                dbMap.put(QDApplicationContext.baseUrl, mDatabase);
            }
        }

        mDatabase = dbMap.get(QDApplicationContext.baseUrl);

        return mDatabase;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        int result = 0;

        Context context = getContext();

        SQLiteDatabase db = getDatabase(context);

        // Creates the table named by the URI if it is absent, with the same columns as
        // DatabaseHelper's recent table, so any first path segment works as a table.
        String createTb = "CREATE table IF NOT EXISTS "
                + quotedTableName(uri)
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "msg_id" + " TEXT,"
                + "question_id" + " TEXT, "
                + "sender_id" + " TEXT,"
                + "rev_id" + " TEXT,"
                + "msg_title" + " TEXT,"
                + "msg_content" + " TEXT,"
                + "msg_type" + " TEXT,"
                + "user_type" + " TEXT,"
                + "status" + " TEXT,"
                + "send_time" + " TEXT,"
                + "file_name" + " TEXT,"
                + "file_type" + " TEXT,"
                + "file_path" + " TEXT,"
                + "file_size" + " TEXT,"
                + "file_md5" + " TEXT,"
                + "user_name" + " TEXT,"
                + "user_email" + " TEXT,"
                + "user_face" + " TEXT,"
                + "file_thumb_img" + " TEXT,"
                + "file_play_time" + " real)";
        db.execSQL(createTb);

        // A null selection deletes every row; the number of removed rows is returned.
        result = db.delete(quotedTableName(uri), selection,
                selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);

        return result;

    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri insertedUri = null;
        Context context = getContext();

        SQLiteDatabase db = getDatabase(context);

        String createTb = "CREATE table IF NOT EXISTS "
                + quotedTableName(uri)
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "msg_id" + " TEXT,"
                + "question_id" + " TEXT, "
                + "sender_id" + " TEXT,"
                + "rev_id" + " TEXT,"
                + "msg_title" + " TEXT,"
                + "msg_content" + " TEXT,"
                + "msg_type" + " TEXT,"
                + "user_type" + " TEXT,"
                + "status" + " TEXT,"
                + "send_time" + " TEXT,"
                + "file_name" + " TEXT,"
                + "file_type" + " TEXT,"
                + "file_path" + " TEXT,"
                + "file_size" + " TEXT,"
                + "file_md5" + " TEXT,"
                + "user_name" + " TEXT,"
                + "user_email" + " TEXT,"
                + "user_face" + " TEXT,"
                + "file_thumb_img" + " TEXT,"
                + "file_play_time" + " real)";

        db.execSQL(createTb);

        // insert returns -1 on failure, and then null is returned; row 7 inserted through /recent
        // yields .../recent/7.
        long rowId = db.insert(quotedTableName(uri), null, values);

        if (rowId != -1) {
            insertedUri = ContentUris.withAppendedId(uri, rowId);
        }
        System.out.println("insert   -----  " + rowId);

        getContext().getContentResolver().notifyChange(uri, null);

        return insertedUri;
    }

    /**
     * Nothing is opened here; getDatabase opens the database on the first call that needs it.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Takes the first path segment as the table name and wraps it in double quotes, doubling any
     * inner quote, so SQLite reads it as an identifier: recent becomes "recent" and a"b becomes
     * "a""b". The URI needs at least one path segment, or get(0) throws.
     */
    private static String quotedTableName(Uri uri) {
        String name = uri.getPathSegments().get(0);
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        Cursor c = null;

        Context context = getContext();

        if (uri.getPathSegments() != null) {
            for (int i = 0; i < uri.getPathSegments().size(); i++) {
                System.out.println("uri.getPathSegments()   -----  " + i
                        + " : " + uri.getPathSegments().get(i));
            }
        }

        SQLiteDatabase db = getDatabase(context);

        String createTb = "CREATE table IF NOT EXISTS "
                + quotedTableName(uri)
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "msg_id" + " TEXT,"
                + "question_id" + " TEXT, "
                + "sender_id" + " TEXT,"
                + "rev_id" + " TEXT,"
                + "msg_title" + " TEXT,"
                + "msg_content" + " TEXT,"
                + "msg_type" + " TEXT,"
                + "user_type" + " TEXT,"
                + "status" + " TEXT,"
                + "send_time" + " TEXT,"
                + "file_name" + " TEXT,"
                + "file_type" + " TEXT,"
                + "file_path" + " TEXT,"
                + "file_size" + " TEXT,"
                + "file_md5" + " TEXT,"
                + "user_name" + " TEXT,"
                + "user_email" + " TEXT,"
                + "user_face" + " TEXT,"
                + "file_thumb_img" + " TEXT,"
                + "file_play_time" + " real)";

        db.execSQL(createTb);

        // Selects every column whatever projection the caller passes, which is what the
        // MessageItem cursor constructor expects.
        c = db.query(quotedTableName(uri), new String[] { "*" },
                selection, selectionArgs, null, null, sortOrder);

        // Registers the cursor for change notices on the same URI that insert, update and delete
        // notify.
        if ((c != null) && !isTemporary()) {
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }

        System.out.println("select count   -----  " + c.getCount());
        return c;
    }

    /**
     * Returns a new array with id first and the caller's arguments after it, matching whereWithId,
     * whose _id placeholder comes first: id 7 with [a] gives [7, a].
     */
    private String[] addIdToSelectionArgs(String id, String[] selectionArgs) {
        String[] newSelectionArgs;
        if (selectionArgs == null) {
            newSelectionArgs = new String[1];
            newSelectionArgs[0] = id;
        } else {
            int length = selectionArgs.length;
            newSelectionArgs = new String[length + 1];
            newSelectionArgs[0] = id;
            System.arraycopy(selectionArgs, 0, newSelectionArgs, 1, length);
        }
        return newSelectionArgs;
    }

    /**
     * Builds "_id = ?" and, when a selection is given, ANDs it inside brackets so any OR terms in
     * it stay grouped.
     */
    private String whereWithId(String selection) {
        StringBuilder sb = new StringBuilder(256);
        sb.append("_id");
        sb.append(" = ?");
        if (selection != null) {
            sb.append(" AND (");
            sb.append(selection);
            sb.append(')');
        }
        return sb.toString();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selectionScope,
            String[] selectionArgs) {
        int result = 0;

        Context context = getContext();

        SQLiteDatabase db = getDatabase(context);

        String createTb = "CREATE table IF NOT EXISTS "
                + quotedTableName(uri)
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "msg_id" + " TEXT,"
                + "question_id" + " TEXT, "
                + "sender_id" + " TEXT,"
                + "rev_id" + " TEXT,"
                + "msg_title" + " TEXT,"
                + "msg_content" + " TEXT,"
                + "msg_type" + " TEXT,"
                + "user_type" + " TEXT,"
                + "status" + " TEXT,"
                + "send_time" + " TEXT,"
                + "file_name" + " TEXT,"
                + "file_type" + " TEXT,"
                + "file_path" + " TEXT,"
                + "file_size" + " TEXT,"
                + "file_md5" + " TEXT,"
                + "user_name" + " TEXT,"
                + "user_email" + " TEXT,"
                + "user_face" + " TEXT,"
                + "file_thumb_img" + " TEXT,"
                + "file_play_time" + " real)";

        db.execSQL(createTb);

        // Writes only the keys present in values to the matching rows and returns how many
        // changed; a null selection updates every row.
        result = db.update(quotedTableName(uri), values,
                selectionScope, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return result;
    }

}
