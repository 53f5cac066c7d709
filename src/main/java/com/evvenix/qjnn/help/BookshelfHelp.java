/*
 * Static queries and writes on two tables, through the session from DbHelper. The read history is
 * paged and ordered by read time. The bookshelf is read by group and ordered by final date.
 * Nothing is cached, so each call runs its own query.
 */
package com.evvenix.qjnn.help;

import com.evvenix.qjnn.DbHelper;
import com.evvenix.qjnn.bean.BookShelfBean;
import com.evvenix.qjnn.bean.ReadHistoryBean;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.dao.BookShelfBeanDao;
import com.evvenix.qjnn.dao.ReadHistoryBeanDao;

import java.util.List;

/**
 * The bookshelf and the read history in the local database.
 */
public class BookshelfHelp {

    /** Books per page of the read history. */
    public static final int READ_HISTORY_PAGE_SIZE = 20;

    /**
     * One page (from 0) of the read history, the most recently opened book first.
     */
    public static List<ReadHistoryBean> getReadBookByPage(int page) {
        // For example, page 2 skips 2 × 20 = 40 rows and returns rows 41 to 60. A page past the
        // end gives an empty list.
        return DbHelper.getDaoSession().getReadHistoryBeanDao().queryBuilder()
                .orderDesc(ReadHistoryBeanDao.Properties.ReadTime)
                .offset(page * READ_HISTORY_PAGE_SIZE)
                .limit(READ_HISTORY_PAGE_SIZE)
                .list();
    }

    /**
     * Records that the book was opened now; a book opened before moves to the top.
     */
    public static void saveReadHistory(SearchBookBean book) {
        // A book with no noteUrl has no key and is not recorded. For a book with one,
        // insertOrReplace overwrites any earlier row, so each book keeps a single row.
        if (book.getNoteUrl() != null) {
            DbHelper.getDaoSession().getReadHistoryBeanDao().insertOrReplace(new ReadHistoryBean(book));
        }
    }

    public static void clearReadHistory() {
        DbHelper.getDaoSession().getReadHistoryBeanDao().deleteAll();
    }

    /**
     * The books of one bookshelf group, the last added first.
     */
    public static List<BookShelfBean> getBooksByGroup(int group) {
        return DbHelper.getDaoSession().getBookShelfBeanDao().queryBuilder()
                .where(BookShelfBeanDao.Properties.Group.eq(group))
                .orderDesc(BookShelfBeanDao.Properties.FinalDate)
                .list();
    }

    public static boolean isInBookShelf(String noteUrl) {
        // A null noteUrl returns false without running a query.
        return noteUrl != null && DbHelper.getDaoSession().getBookShelfBeanDao().load(noteUrl) != null;
    }

    public static void saveBookToShelf(BookShelfBean book) {
        DbHelper.getDaoSession().getBookShelfBeanDao().insertOrReplace(book);
    }
}
