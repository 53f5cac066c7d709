/*
 * Maps BookShelfBean rows to and from the SQLite table through greenDAO's statement and cursor
 * hooks, reached via the StringKeyDao base class. createTable builds the schema, bind writes an
 * entity into a statement, and readEntity fills an entity from a cursor. The column order in
 * Properties, createTable, bind and readEntity must stay the same, because bind uses 1-based
 * statement slots and readEntity uses 0-based cursor offsets.
 */
package com.evvenix.qjnn.dao;

import android.database.Cursor;

import com.evvenix.qjnn.bean.BookShelfBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of the bookshelf table, keyed by the book's noteUrl.
 */
public class BookShelfBeanDao extends StringKeyDao<BookShelfBean> {

    public static final String TABLENAME = "BOOK_SHELF_BEAN";

    /**
     * The columns, in table order.
     */
    public static class Properties {
        /**
         * true marks the primary key, and the first argument is the column position that
         * readEntity adds to offset.
         */
        public static final Property NoteUrl = new Property(0, String.class, "noteUrl", true, "NOTE_URL");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public static final Property CoverUrl = new Property(3, String.class, "coverUrl", false, "COVER_URL");
        public static final Property Introduce = new Property(4, String.class, "introduce", false, "INTRODUCE");
        public static final Property Origin = new Property(5, String.class, "origin", false, "ORIGIN");
        public static final Property Tag = new Property(6, String.class, "tag", false, "TAG");
        public static final Property ChapterUrl = new Property(7, String.class, "chapterUrl", false, "CHAPTER_URL");
        /**
         * GROUP is an SQL keyword, so the column name must stay quoted in all SQL, as createTable
         * does.
         */
        public static final Property Group = new Property(8, int.class, "group", false, "GROUP");
        public static final Property FinalDate = new Property(9, long.class, "finalDate", false, "FINAL_DATE");
    }

    public BookShelfBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * IF NOT EXISTS makes repeated calls harmless, but an existing table with different columns is
     * left as it is, not altered.
     */
    public static void createTable(Database db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (\"NOTE_URL\" TEXT PRIMARY KEY NOT NULL,"
                + "\"NAME\" TEXT,\"AUTHOR\" TEXT,\"COVER_URL\" TEXT,\"INTRODUCE\" TEXT,\"ORIGIN\" TEXT,\"TAG\" TEXT,"
                + "\"CHAPTER_URL\" TEXT,\"GROUP\" INTEGER NOT NULL,\"FINAL_DATE\" INTEGER NOT NULL);");
    }

    @Override
    protected BookShelfBean newEntity() {
        return new BookShelfBean();
    }

    @Override
    protected void bind(DatabaseStatement stmt, BookShelfBean entity) {
        // Statement slots start at 1 while cursor offsets start at 0, so slot n here pairs with
        // offset + n - 1 in readEntity; for example, slot 9 (group) pairs with offset + 8.
        bindString(stmt, 1, entity.getNoteUrl());
        bindString(stmt, 2, entity.getName());
        bindString(stmt, 3, entity.getAuthor());
        bindString(stmt, 4, entity.getCoverUrl());
        bindString(stmt, 5, entity.getIntroduce());
        bindString(stmt, 6, entity.getOrigin());
        bindString(stmt, 7, entity.getTag());
        bindString(stmt, 8, entity.getChapterUrl());
        // group and finalDate are primitives and their columns are NOT NULL, so they are bound
        // directly with no null check.
        stmt.bindLong(9, entity.getGroup());
        stmt.bindLong(10, entity.getFinalDate());
    }

    @Override
    protected void readEntity(Cursor cursor, BookShelfBean entity, int offset) {
        entity.setNoteUrl(readString(cursor, offset));
        entity.setName(readString(cursor, offset + 1));
        entity.setAuthor(readString(cursor, offset + 2));
        entity.setCoverUrl(readString(cursor, offset + 3));
        entity.setIntroduce(readString(cursor, offset + 4));
        entity.setOrigin(readString(cursor, offset + 5));
        entity.setTag(readString(cursor, offset + 6));
        entity.setChapterUrl(readString(cursor, offset + 7));
        entity.setGroup(cursor.getInt(offset + 8));
        entity.setFinalDate(cursor.getLong(offset + 9));
    }

    @Override
    protected String getKey(BookShelfBean entity) {
        // A null entity gives a null key instead of throwing.
        return entity == null ? null : entity.getNoteUrl();
    }
}
