/*
 * Does the same job as BookShelfBeanDao for BookSourceBean. greenDAO calls bind to fill a
 * statement, readEntity to fill an entity at a cursor offset, and getKey to get the source URL as
 * the string key. The six columns must keep one order across Properties, createTable, bind and
 * readEntity.
 */
package com.evvenix.qjnn.dao;

import android.database.Cursor;

import com.evvenix.qjnn.bean.BookSourceBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of the book-source table, keyed by the source's URL.
 */
public class BookSourceBeanDao extends StringKeyDao<BookSourceBean> {

    public static final String TABLENAME = "BOOK_SOURCE_BEAN";

    /**
     * The columns, in table order.
     */
    public static class Properties {
        public static final Property BookSourceUrl = new Property(0, String.class, "bookSourceUrl", true, "BOOK_SOURCE_URL");
        public static final Property BookSourceName = new Property(1, String.class, "bookSourceName", false, "BOOK_SOURCE_NAME");
        public static final Property BookSourceGroup = new Property(2, String.class, "bookSourceGroup", false, "BOOK_SOURCE_GROUP");
        public static final Property SerialNumber = new Property(3, int.class, "serialNumber", false, "SERIAL_NUMBER");
        /**
         * Stored as INTEGER because SQLite has no boolean type.
         */
        public static final Property Enable = new Property(4, boolean.class, "enable", false, "ENABLE");
        public static final Property RuleFindUrl = new Property(5, String.class, "ruleFindUrl", false, "RULE_FIND_URL");
    }

    public BookSourceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db) {
        // Only BOOK_SOURCE_URL is unique, as the primary key; the schema does not enforce order or
        // uniqueness for SERIAL_NUMBER.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (\"BOOK_SOURCE_URL\" TEXT PRIMARY KEY NOT NULL,"
                + "\"BOOK_SOURCE_NAME\" TEXT,\"BOOK_SOURCE_GROUP\" TEXT,\"SERIAL_NUMBER\" INTEGER NOT NULL,"
                + "\"ENABLE\" INTEGER NOT NULL,\"RULE_FIND_URL\" TEXT);");
    }

    @Override
    protected BookSourceBean newEntity() {
        return new BookSourceBean();
    }

    @Override
    protected void bind(DatabaseStatement stmt, BookSourceBean entity) {
        bindString(stmt, 1, entity.getBookSourceUrl());
        bindString(stmt, 2, entity.getBookSourceName());
        bindString(stmt, 3, entity.getBookSourceGroup());
        // serialNumber is a primitive int, widened to long for the statement.
        stmt.bindLong(4, entity.getSerialNumber());
        // Writes true as 1 and false as 0. readEntity turns any nonzero value back into true, so a
        // stored 2 reads as enabled.
        stmt.bindLong(5, entity.getEnable() ? 1L : 0L);
        bindString(stmt, 6, entity.getRuleFindUrl());
    }

    @Override
    protected void readEntity(Cursor cursor, BookSourceBean entity, int offset) {
        entity.setBookSourceUrl(readString(cursor, offset));
        entity.setBookSourceName(readString(cursor, offset + 1));
        entity.setBookSourceGroup(readString(cursor, offset + 2));
        entity.setSerialNumber(cursor.getInt(offset + 3));
        // getShort reads the 0-or-1 column; NOT NULL in createTable means there is no null case to
        // handle.
        entity.setEnable(cursor.getShort(offset + 4) != 0);
        entity.setRuleFindUrl(readString(cursor, offset + 5));
    }

    @Override
    protected String getKey(BookSourceBean entity) {
        // Returns null for a null entity, as BookShelfBeanDao does.
        return entity == null ? null : entity.getBookSourceUrl();
    }
}
