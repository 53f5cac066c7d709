/*
 * Two queries on the book-source table share one ordering: the term from getBookSourceSort first,
 * then the serial number. The serial number breaks ties between equal names or equal enable
 * states, which keeps the result stable. The setting is read from the default shared preferences
 * on every call, so a change takes effect on the next query.
 */
package com.evvenix.qjnn.model;

import android.preference.PreferenceManager;

import com.evvenix.qjnn.DbHelper;
import com.evvenix.qjnn.MApplication;
import com.evvenix.qjnn.bean.BookSourceBean;
import com.evvenix.qjnn.dao.BookSourceBeanDao;

import java.util.List;

/**
 * Reads the locally stored book sources in the order the user chose with the "SourceSort" setting:
 * 0 (the default) is the manual order of the serial numbers, 1 puts the enabled sources first, 2
 * orders by name.
 */
public class BookSourceManager {

    /**
     * The raw ORDER BY term of the chosen sort, for QueryBuilder.orderRaw; queries add the serial
     * number after it.
     */
    public static String getBookSourceSort() {
        int sort = PreferenceManager.getDefaultSharedPreferences(MApplication.getInstance()).getInt("SourceSort", 0);
        // For example, sort 1 gives enable descending, then serial number ascending: enabled
        // sources first, each group in manual order. Any unknown value falls to the default.
        switch (sort) {
            case 1:
                return BookSourceBeanDao.Properties.Enable.columnName + " DESC";
            case 2:
                return BookSourceBeanDao.Properties.BookSourceName.columnName + " ASC";
            default:
                return BookSourceBeanDao.Properties.SerialNumber.columnName + " ASC";
        }
    }

    public static List<BookSourceBean> getAllBookSource() {
        return DbHelper.getDaoSession().getBookSourceBeanDao().queryBuilder()
                .orderRaw(getBookSourceSort())
                .orderAsc(BookSourceBeanDao.Properties.SerialNumber)
                .list();
    }

    /**
     * The enabled sources, in the same order.
     */
    public static List<BookSourceBean> getSelectedBookSource() {
        return DbHelper.getDaoSession().getBookSourceBeanDao().queryBuilder()
                .where(BookSourceBeanDao.Properties.Enable.eq(1))
                .orderRaw(getBookSourceSort())
                .orderAsc(BookSourceBeanDao.Properties.SerialNumber)
                .list();
    }
}
