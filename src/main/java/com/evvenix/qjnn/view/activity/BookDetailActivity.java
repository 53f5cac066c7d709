/*
 * onCreateActivity takes the book object from BitIntentDataManager, and the screen shows its local
 * fields at once while asking the server for details by noteUrl. Two pieces of state join the two
 * requests: fetchDetail's answer sets bookId, and addToShelf either sends the favourite right away
 * or, while bookId is still null, sets favouritePending so that the answer sends it. Both
 * subscriptions are kept in one CompositeDisposable, which onDestroy clears.
 */
package com.evvenix.qjnn.view.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.base.BackActivity;
import com.evvenix.qjnn.base.network.BaseSubscriber;
import com.evvenix.qjnn.base.network.RestClientFactory;
import com.evvenix.qjnn.bean.BookInfoBean;
import com.evvenix.qjnn.bean.BookShelfBean;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.bean.UserFav;
import com.evvenix.qjnn.bean.UserFavInteractResult;
import com.evvenix.qjnn.constant.UserFavTypeEnum;
import com.evvenix.qjnn.help.BookshelfHelp;
import com.evvenix.qjnn.manager.UserManager;
import com.evvenix.qjnn.mvp.BitIntentDataManager;
import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 书籍详情：shows the book handed over through BitIntentDataManager under the extra "data_key" (a
 * SearchBookBean) and records it in the read history. "加入书架" puts it on the bookshelf and, for
 * a logged-in user, also into the user's novel favourites; the favourite needs the book's
 * catalogue id, which the screen asks the server for by the book's noteUrl (and waits for, when
 * the book is added before it came).
 */
public class BookDetailActivity extends BackActivity {

    /**
     * The book shown. It is set in onCreateActivity from the handed-over data and updated when the
     * server supplies an introduction.
     */
    private SearchBookBean book;
    /** The book's catalogue id, once the server has answered. */
    private Long bookId;
    /** Added to the shelf by a logged-in user before the id came: the favourite waits for it. */
    private boolean favouritePending;
    private TextView tvAddShelf;
    /**
     * Holds the subscriptions of both server requests so onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected IPresenter initInjector() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected String getDefaultTitle() {
        return "书籍详情";
    }

    @Override
    protected void onCreateActivity() {
        super.onCreateActivity();
        // Looks up the object stored under the key from the intent extra. Anything other than a
        // SearchBookBean, including nothing at all, ends the screen with a toast.
        Object data = BitIntentDataManager.getInstance().getData(getIntent().getStringExtra("data_key"));
        if (!(data instanceof SearchBookBean)) {
            toast("书籍信息已失效");
            finish();
            return;
        }
        book = (SearchBookBean) data;
    }

    @Override
    protected void initData() {
        // Records the book in the read history each time the screen sets up its data.
        BookshelfHelp.saveReadHistory(book);
        ((TextView) findViewById(R.id.tv_name)).setText(book.getName());
        ((TextView) findViewById(R.id.tv_author)).setText(StringUtils.isTrimEmpty(book.getAuthor()) ? "" : "作者：" + book.getAuthor());
        ((TextView) findViewById(R.id.tv_origin)).setText(StringUtils.isTrimEmpty(book.getOrigin()) ? ""
                : getString(R.string.origin_format, book.getOrigin()));
        // The introduction may be blank here; fetchDetail fills it in later when the server has
        // one.
        showIntroduce(book.getIntroduce());
        // Caches the cropped image on disk and shows the default cover until it loads.
        Glide.with(this).load(book.getCoverUrl()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop().placeholder(R.drawable.img_cover_default).into((ImageView) findViewById(R.id.iv_cover));
        // The request starts after the local fields are shown, so the screen never waits on the
        // server to display the book.
        fetchDetail();
    }

    @Override
    protected void bindView() {
        super.bindView();
        tvAddShelf = findViewById(R.id.tv_add_shelf);
        // The label and enabled state follow whether the book is already on the shelf. A disabled
        // button keeps a book from being added twice.
        showShelfState();
        tvAddShelf.setOnClickListener(v -> addToShelf());
    }

    private void showIntroduce(String introduce) {
        ((TextView) findViewById(R.id.tv_intro)).setText(StringUtils.isTrimEmpty(introduce) ? "暂无简介"
                : StringUtils.formatHtml(introduce));
    }

    private void showShelfState() {
        // Shelf membership is looked up by noteUrl.
        boolean inShelf = BookshelfHelp.isInBookShelf(book.getNoteUrl());
        tvAddShelf.setText(inShelf ? "已在书架" : "加入书架");
        tvAddShelf.setEnabled(!inShelf);
    }

    private void addToShelf() {
        // The book goes into the shelf group stored under "bookshelfGroup" in preferences,
        // defaulting to group 0.
        BookshelfHelp.saveBookToShelf(new BookShelfBean(book, preferences.getInt("bookshelfGroup", 0)));
        // Refreshes the button, which now reads "已在书架" and is disabled.
        showShelfState();
        toast("已加入书架");
        if (UserManager.uniqueInstance().isLogin()) {
            // Example: a logged-in user adds the book before fetchDetail answers, so bookId is
            // null, the pending flag becomes true, and onSuccess sends the favourite later. If
            // bookId is known, the flag becomes false and the favourite is sent now. Users who are
            // not logged in only get the shelf entry.
            favouritePending = bookId == null;
            if (bookId != null) {
                addToFavourites();
            }
        }
    }

    private void fetchDetail() {
        // Without a noteUrl no request is made, so bookId stays null and no favourite is ever sent
        // for this book.
        if (TextUtils.isEmpty(book.getNoteUrl())) {
            return;
        }
        // The request runs on the AsyncTask thread pool, and results arrive on the main thread so
        // the callbacks can update views directly.
        RestClientFactory.createApi().fetchBookDetail(book.getNoteUrl())
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BookInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onDestroy cancel it if the screen
                        // closes first.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(BookInfoBean info) {
                        // bookId is stored before the pending check because addToFavourites reads
                        // it.
                        bookId = info.getId();
                        if (favouritePending) {
                            // The flag is reset before sending so the favourite goes out only
                            // once.
                            favouritePending = false;
                            addToFavourites();
                        }
                        // The server's introduction is used only when the local one is blank. It
                        // is written into the book as well as shown.
                        if (StringUtils.isTrimEmpty(book.getIntroduce()) && !StringUtils.isTrimEmpty(info.getIntroduce())) {
                            book.setIntroduce(info.getIntroduce());
                            showIntroduce(info.getIntroduce());
                        }
                    }
                });
    }

    private void addToFavourites() {
        UserFav fav = new UserFav();
        // Reached only after isLogin was true when the book was added, either directly from
        // addToShelf or through the pending flag set there.
        fav.setUserId(UserManager.uniqueInstance().getUser().getId());
        // The favourite is recorded as a novel, identified by the catalogue id from fetchDetail.
        fav.setType(UserFavTypeEnum.NOVEL.getIndex());
        fav.setTypeId(bookId);
        RestClientFactory.createApi().interactFav(fav)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UserFavInteractResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(UserFavInteractResult result) {
                        // The server's message is shown only when it is present and non-empty.
                        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                            toast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFinally(Throwable e) {
                        super.onFinally(e);
                        toast(e.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // clear cancels any request still running, so no callback reaches the destroyed screen.
        disposables.clear();
        super.onDestroy();
    }
}
