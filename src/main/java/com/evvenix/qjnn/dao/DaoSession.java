/*
 * Builds the data-access layer over one open database. The constructor gives each of the three
 * tables its own DAO, each bound to the same database and to this session, and registers each DAO
 * under its entity class so the session's generic methods can find the DAO for an entity.
 * createAllTables is a separate static step that makes the tables, and it has to run on the
 * database before any query.
 */
package com.evvenix.qjnn.dao;

import com.evvenix.qjnn.bean.BookShelfBean;
import com.evvenix.qjnn.bean.BookSourceBean;
import com.evvenix.qjnn.bean.ReadHistoryBean;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The app's greenDAO session: one DAO per local table (book sources, bookshelf, read history).
 * Entities are not cached between queries, so every query reads the table as it is.
 */
public class DaoSession extends AbstractDaoSession {

    private final BookSourceBeanDao bookSourceBeanDao;
    private final BookShelfBeanDao bookShelfBeanDao;
    private final ReadHistoryBeanDao readHistoryBeanDao;

    /**
     * The order of these steps does not matter. Each DAO gets its own DaoConfig built from its own
     * class, and registerDao only maps an entity class to its DAO.
     */
    public DaoSession(Database db) {
        super(db);
        bookSourceBeanDao = new BookSourceBeanDao(new DaoConfig(db, BookSourceBeanDao.class), this);
        bookShelfBeanDao = new BookShelfBeanDao(new DaoConfig(db, BookShelfBeanDao.class), this);
        readHistoryBeanDao = new ReadHistoryBeanDao(new DaoConfig(db, ReadHistoryBeanDao.class), this);
        registerDao(BookSourceBean.class, bookSourceBeanDao);
        registerDao(BookShelfBean.class, bookShelfBeanDao);
        registerDao(ReadHistoryBean.class, readHistoryBeanDao);
    }

    /** Creates the tables that do not exist yet. */
    public static void createAllTables(Database db) {
        BookSourceBeanDao.createTable(db);
        BookShelfBeanDao.createTable(db);
        ReadHistoryBeanDao.createTable(db);
    }

    public BookSourceBeanDao getBookSourceBeanDao() {
        return bookSourceBeanDao;
    }

    public BookShelfBeanDao getBookShelfBeanDao() {
        return bookShelfBeanDao;
    }

    public ReadHistoryBeanDao getReadHistoryBeanDao() {
        return readHistoryBeanDao;
    }
}
