/*
 * Supplies the greenDAO hooks that do not depend on the columns, once for every DAO whose primary
 * key is a String in the first column. Writing goes through bindValues, then clearBindings, then
 * the subclass's bind. Reading goes through readEntity, then newEntity, then the subclass's
 * readEntity, which fills the new entity. The database never generates the key: after an insert
 * the key stays whatever getKey returns.
 */
package com.evvenix.qjnn.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Shared part of the app's hand-written greenDAO DAOs, whose entities are keyed by a String in the
 * first column: the key handling and the two statement bindings. A subclass names its table and
 * Properties, binds its columns in Properties order and reads them back.
 */
abstract class StringKeyDao<T> extends AbstractDao<T, String> {

    StringKeyDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** A new, empty entity for readEntity to fill. */
    protected abstract T newEntity();

    /** Binds every column of the entity, the first at index 1. */
    protected abstract void bind(DatabaseStatement stmt, T entity);

    @Override
    protected final void bindValues(DatabaseStatement stmt, T entity) {
        // greenDAO reuses its statements. Clearing them first makes a field that bindString
        // skipped end up NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
        bind(stmt, entity);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        // The SQLiteStatement overload is wrapped so that both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final T readEntity(Cursor cursor, int offset) {
        T entity = newEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected final String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected final String updateKeyAfterInsert(T entity, long rowId) {
        // The row id is ignored, because the key is the entity's own String.
        return getKey(entity);
    }

    @Override
    protected final boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
