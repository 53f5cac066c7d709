/*
 * Helpers the book screen tests share on top of the server base class. giveBooks rewrites the
 * server's books table, and book and openDetail build the same name and note URL for a given id,
 * so a book a screen hands on can be compared with the one the test expects. Row taps and pulls
 * scroll first and idle the main looper, so the views they touch are laid out. openDetail and
 * handed go through BitIntentDataManager under a key carried by the intent, as the screens do.
 */
package com.evvenix.qjnn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evvenix.qjnn.bean.BookInfoBean;
import com.evvenix.qjnn.bean.ReadHistoryBean;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.mvp.BitIntentDataManager;
import com.evvenix.qjnn.view.activity.BookDetailActivity;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;

import java.util.List;

/**
 * The book tests' catalogue and gestures: the books a test gives the server, fragments found in
 * their host screens, row taps, pulls of a refresh layout, and the book a tap hands to the detail.
 */
public abstract class BookTestBase extends AppTestBase {

    /**
     * Replaces the server's catalogue with books "书1".."书N" of the seed's source 书海阁: book i
     * has i readers and is 玄幻 when i is even, else 仙侠.
     */
    protected void giveBooks(int count) {
        List<JSONObject> books = server.state().table("books");
        // Clearing first means a count of 0 leaves an empty catalogue and rows left from earlier
        // never mix in.
        books.clear();
        for (int i = 1; i <= count; i++) {
            JSONObject book = new JSONObject();
            book.put("id", i);
            book.put("name", "书" + i);
            book.put("author", "作者" + i);
            book.put("coverUrl", server.url() + "images/book-" + i + ".png");
            book.put("introduce", "简介" + i);
            // Example: book 3 gets 3 readers, "3万字", "第3章" and 仙侠, while book 4 is 玄幻.
            book.put("kind", i % 2 == 0 ? "玄幻" : "仙侠");
            book.put("words", i + "万字");
            book.put("state", "连载");
            book.put("lastChapter", "第" + i + "章");
            book.put("hot", i);
            book.put("origin", "书海阁");
            book.put("tag", server.url() + "source/shuhai");
            book.put("noteUrl", server.url() + "book/" + i);
            book.put("chapterUrl", server.url() + "book/" + i + "/chapters");
            books.add(book);
        }
    }

    /** The first fragment of the type among the manager's fragments and theirs. */
    protected static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Depth first: a fragment is checked before its children, and the first match in
            // manager order wins. Null comes back when nothing in the tree matches.
            T found = type.isInstance(fragment) ? type.cast(fragment) : fragment(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The name of the book in the list's row. */
    protected static String name(RecyclerView list, int position) {
        Object item = ((BaseAdapter<?>) list.getAdapter()).getItem(position);
        // Any item that is neither of the first two types is cast to SearchBookBean, so another
        // row type throws ClassCastException.
        return item instanceof BookInfoBean ? ((BookInfoBean) item).getName()
                : item instanceof ReadHistoryBean ? ((ReadHistoryBean) item).getName() : ((SearchBookBean) item).getName();
    }

    /** Taps the row at the position (its card, where it has one). */
    protected static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling lays the list out after the scroll; without it the holder below may not exist
        // yet, and the lookup returns null.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View card = row.findViewById(R.id.card_view);
        (card != null ? card : row).performClick();
        // Idles again so anything the click posted, such as a screen start, has run before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the layout's list at its end: up to load more, down to refresh. */
    protected static void pull(SmartRefreshLayout layout, boolean up) {
        RecyclerView list = (RecyclerView) layout.getChildAt(0);
        // Scrolls to the last row for load-more or to the first for refresh, so the drag starts at
        // the list's edge.
        list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        // Example: at density 2 an upward pull has dy = -200 px.
        float dy = (up ? -1 : 1) * 100 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Math.min(i, 2) / 2 places the events at y, y + dy/2, y + dy, and again y + dy for
            // the UP, all stamped with the same time.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], x, y + dy * Math.min(i, 2) / 2, 0));
        }
    }

    /** The book of the given catalogue id as a screen hands it to the detail. */
    protected SearchBookBean book(int id) {
        SearchBookBean book = new SearchBookBean();
        book.setName("书" + id);
        // Only the name and note URL are set, and both match what giveBooks builds for the same
        // id.
        book.setNoteUrl(server.url() + "book/" + id);
        return book;
    }

    /** Opens the detail screen on the book as the app's screens do. */
    protected BookDetailActivity openDetail(int id) {
        String key = "book" + id;
        // The bean is parked under "book" + id, and only the key travels in the intent.
        BitIntentDataManager.getInstance().putData(key, book(id));
        Intent intent = new Intent(MApplication.getInstance(), BookDetailActivity.class).putExtra("openFrom", 2).putExtra("data_key", key);
        return Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
    }

    /** A plain screen to start others from, as the app's screens do. */
    protected static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen last asked to start. */
    protected static Intent started() {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call sees
        // the next start, or null when none are left.
        return shadowOf(MApplication.getInstance()).getNextStartedActivity();
    }

    /** The book the intent hands to the detail screen, left there for it. */
    protected static SearchBookBean handed(Intent intent) {
        assertEquals(BookDetailActivity.class.getName(), intent.getComponent().getClassName());
        String key = intent.getStringExtra("data_key");
        Object book = BitIntentDataManager.getInstance().getData(key);
        // The book is stored back under the same key after reading, so a detail screen built from
        // this intent can still fetch it.
        BitIntentDataManager.getInstance().putData(key, book);
        return (SearchBookBean) book;
    }
}
