/*
 * Shows books as cards, each with a cover and a title, and opens the detail screen when a card is
 * tapped. onBindViewHolder fills a NewListHolder from the BookInfoBean at that position. It then
 * installs a click listener that copies the book's fields into a SearchBookBean. That bean is
 * stored in the BitIntentDataManager singleton under a key, and only the key travels in the
 * Intent, so the detail screen must look the bean up in the same manager. Every position reports
 * TYPE_DATA, and the decoration adds no spacing around cards.
 */
package com.evvenix.qjnn.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.BookInfoBean;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.mvp.BitIntentDataManager;
import com.evvenix.qjnn.utils.StringUtils;
import com.evvenix.qjnn.view.activity.BookDetailActivity;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.evvenix.qjnn.widget.CoverImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class NewBookHomePageAdapter extends BaseAdapter<BookInfoBean> {

    static final int TYPE_DATA = 0;
    static final int TYPE_AD = 1;

    public NewBookHomePageAdapter(Context context, List<BookInfoBean> data) {
        super(context, data);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item layout's root layout parameters are not
        // applied. The RecyclerView's layout manager supplies its default ones instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_book_home_page_item, null);
        return new NewListHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NewListHolder newListHolder = (NewListHolder) holder;
        // The bean is final so the click listener below can capture it and open the book this bind
        // showed.
        final BookInfoBean bookInfoBean = mDataSet.get(position);
        newListHolder.title.setText(bookInfoBean.getName());
        // A cover request is made only when the URL is non-empty. RESOURCE caching keeps the
        // decoded, center-cropped image on disk rather than the original download. Without a URL
        // the row drops the request and cover of the book it showed before and shows the default.
        if (!StringUtils.isEmpty(bookInfoBean.getCoverUrl())) {
            Glide.with(mContext)
                    .load(bookInfoBean.getCoverUrl())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .placeholder(R.drawable.img_cover_default)
                    .into(newListHolder.coverImageView);
        } else {
            Glide.with(mContext).clear(newListHolder.coverImageView);
            newListHolder.coverImageView.setImageResource(R.drawable.img_cover_default);
        }
        // Each bind replaces the card's previous listener, so a recycled card opens the book it
        // shows now, not the one it showed before.
        newListHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only these eight fields are copied. Any other data on BookInfoBean does not
                // reach the detail screen.
                SearchBookBean book = new SearchBookBean();
                book.setNoteUrl(bookInfoBean.getNoteUrl());
                book.setChapterUrl(bookInfoBean.getChapterUrl());
                book.setTag(bookInfoBean.getTag());
                book.setOrigin(bookInfoBean.getOrigin());
                book.setAuthor(bookInfoBean.getAuthor());
                book.setCoverUrl(bookInfoBean.getCoverUrl());
                book.setName(bookInfoBean.getName());
                book.setIntroduce(bookInfoBean.getIntroduce());
                // The book is handed to the detail screen through a timestamp key
                String key = String.valueOf(System.currentTimeMillis());
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                intent.putExtra("openFrom", 2);
                intent.putExtra("data_key", key);
                // The bean is stored before startActivity, so it is already in the manager when
                // the detail screen looks up data_key.
                BitIntentDataManager.getInstance().putData(key, book);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Only TYPE_DATA is returned, so onCreateViewHolder ignores viewType and builds a
     * NewListHolder for every row.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_DATA;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // All four offsets are zero, so cards sit edge to edge and any spacing has to come
                // from the item layout itself.
                outRect.set(0, 0, 0, 0);
            }
        };
    }

    /**
     * Views are found by id once in the constructor rather than through annotations, so each bind
     * does no view lookups.
     */
    class NewListHolder extends BaseViewHolder {
        public CoverImageView coverImageView;
        public TextView title;
        public CardView container;


        NewListHolder(View view) {
            super(view);
            coverImageView = view.findViewById(R.id.iv_cover);
            title = view.findViewById(R.id.title);
            container = view.findViewById(R.id.card_view);
        }
    }

}
