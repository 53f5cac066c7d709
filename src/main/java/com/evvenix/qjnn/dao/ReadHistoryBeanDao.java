/*
 * Maps the read-history table to ReadHistoryBean: one row per book, with the noteUrl text as
 * primary key, eight text columns and a non-null read time. createTable makes the table, bind
 * writes an entity's fields into a statement in column order, and readEntity fills an entity from
 * a cursor row. StringKeyDao does the rest of the key and binding work. Because the key is the
 * noteUrl, insertOrReplace with a book already in the table overwrites its row instead of adding a
 * second one.
 */
package com.evvenix.qjnn.dao;

import android.database.Cursor;

import com.evvenix.qjnn.bean.ReadHistoryBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of the read-history table, keyed by the book's noteUrl.
 */
public class ReadHistoryBeanDao extends StringKeyDao<ReadHistoryBean> {

    public static final String TABLENAME = "READ_HISTORY_BEAN";

    /**
     * The columns, in table order.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 8 are the column positions. bind uses ordinal + 1 and readEntity uses
         * offset + ordinal, so a new column has to be added here, in createTable, in bind and in
         * readEntity together.
         */
        public static final Property NoteUrl = new Property(0, String.class, "noteUrl", true, "NOTE_URL");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public static final Property CoverUrl = new Property(3, String.class, "coverUrl", false, "COVER_URL");
        public static final Property Introduce = new Property(4, String.class, "introduce", false, "INTRODUCE");
        public static final Property Origin = new Property(5, String.class, "origin", false, "ORIGIN");
        public static final Property Tag = new Property(6, String.class, "tag", false, "TAG");
        public static final Property ChapterUrl = new Property(7, String.class, "chapterUrl", false, "CHAPTER_URL");
        public static final Property ReadTime = new Property(8, long.class, "readTime", false, "READ_TIME");
    }

    public ReadHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db) {
        // IF NOT EXISTS lets this run again on a database that already has the table, and its rows
        // are kept.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (\"NOTE_URL\" TEXT PRIMARY KEY NOT NULL,"
                + "\"NAME\" TEXT,\"AUTHOR\" TEXT,\"COVER_URL\" TEXT,\"INTRODUCE\" TEXT,\"ORIGIN\" TEXT,\"TAG\" TEXT,"
                + "\"CHAPTER_URL\" TEXT,\"READ_TIME\" INTEGER NOT NULL);");
    }

    @Override
    protected ReadHistoryBean newEntity() {
        return new ReadHistoryBean();
    }

    @Override
    protected void bind(DatabaseStatement stmt, ReadHistoryBean entity) {
        // A null string is left unbound. After the clearBindings in StringKeyDao, that stores SQL
        // NULL. The read time is a primitive, so it is always bound.
        bindString(stmt, 1, entity.getNoteUrl());
        bindString(stmt, 2, entity.getName());
        bindString(stmt, 3, entity.getAuthor());
        bindString(stmt, 4, entity.getCoverUrl());
        bindString(stmt, 5, entity.getIntroduce());
        bindString(stmt, 6, entity.getOrigin());
        bindString(stmt, 7, entity.getTag());
        bindString(stmt, 8, entity.getChapterUrl());
        stmt.bindLong(9, entity.getReadTime());
    }

    @Override
    protected void readEntity(Cursor cursor, ReadHistoryBean entity, int offset) {
        entity.setNoteUrl(readString(cursor, offset));
        entity.setName(readString(cursor, offset + 1));
        entity.setAuthor(readString(cursor, offset + 2));
        entity.setCoverUrl(readString(cursor, offset + 3));
        entity.setIntroduce(readString(cursor, offset + 4));
        entity.setOrigin(readString(cursor, offset + 5));
        entity.setTag(readString(cursor, offset + 6));
        entity.setChapterUrl(readString(cursor, offset + 7));
        // READ_TIME is NOT NULL, so unlike the string columns it is read without a null check.
        entity.setReadTime(cursor.getLong(offset + 8));
    }

    @Override
    protected String getKey(ReadHistoryBean entity) {
        // A null entity gives a null key, which hasKey treats as an entity without a key.
        return entity == null ? null : entity.getNoteUrl();
    }
}
