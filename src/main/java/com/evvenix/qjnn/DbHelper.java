package com.evvenix.qjnn;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvenix.qjnn.dao.DaoSession;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Opens the app's local database (book sources, bookshelf, read history) once and hands out its
 * greenDAO session.
 */
public class DbHelper {

    private static final String DB_NAME = "qjnn_db";
    private static final int DB_VERSION = 1;

    private static DaoSession daoSession;

    /** The application the session was opened for; a new application instance opens its own. */
    private static Context openedFor;

    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null || openedFor != MApplication.getInstance()) {
            openedFor = MApplication.getInstance();
            SQLiteDatabase db = new OpenHelper(openedFor).getWritableDatabase();
            daoSession = new DaoSession(new StandardDatabase(db));
        }
        return daoSession;
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            DaoSession.createAllTables(new StandardDatabase(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
