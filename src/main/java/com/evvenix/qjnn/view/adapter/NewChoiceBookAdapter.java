/*
 * Each SearchBookBean row loads its cover with Glide and builds the title from name and author.
 * The bean's kind string goes to BookKindBean, whose kind, words and state values fill three
 * fields. Every optional field is routed through show, which hides blank ones, so a row shrinks to
 * the fields it has. getItemDecoration adds space below each row. The adapter works on
 * BaseAdapter's mDataSet, mContext and mInflater.
 */
package com.evvenix.qjnn.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.BookKindBean;
import com.evvenix.qjnn.bean.SearchBookBean;
import com.evvenix.qjnn.utils.StringUtils;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;
import com.evvenix.qjnn.widget.CoverImageView;

import java.util.List;

/**
 * A list of found books: cover, "name (author)", kind, word count, state, source, latest chapter and
 * introduction; a blank field is hidden. A tap reaches the item click listener.
 */
public class NewChoiceBookAdapter extends BaseAdapter<SearchBookBean> {

    public NewChoiceBookAdapter(Context context, List<SearchBookBean> dataSet) {
        super(context, dataSet);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookHolder(mInflater.inflate(R.layout.item_search_book, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BookHolder bookHolder = (BookHolder) holder;
        SearchBookBean bean = mDataSet.get(position);
        // The placeholder shows while the cover loads; dontAnimate skips Glide's fade, and
        // RESOURCE caches the cropped image on disk.
        Glide.with(mContext).load(bean.getCoverUrl()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop().placeholder(R.drawable.img_cover_default).into(bookHolder.ivCover);
        String name = bean.getName();
        // The author is appended only if it is not blank: name Book with author Ann gives Book
        // (Ann); a blank author leaves Book.
        if (!StringUtils.isTrimEmpty(bean.getAuthor())) {
            name = String.format("%s (%s)", name, bean.getAuthor());
        }
        bookHolder.tvName.setText(name);
        BookKindBean kindBean = new BookKindBean(bean.getKind());
        show(bookHolder.tvKind, kindBean.getKind());
        show(bookHolder.tvWords, kindBean.getWordsS());
        show(bookHolder.tvState, kindBean.getState());
        // A blank origin becomes null, which show hides; otherwise origin_format wraps the source
        // name.
        show(bookHolder.tvOrigin, StringUtils.isTrimEmpty(bean.getOrigin()) ? null
                : mContext.getString(R.string.origin_format, bean.getOrigin()));
        show(bookHolder.tvLasted, bean.getLastChapter());
        // The introduction is run through StringUtils.formatHtml before display, and a blank one
        // hides the view.
        show(bookHolder.tvIntroduce, StringUtils.isTrimEmpty(bean.getIntroduce()) ? null
                : StringUtils.formatHtml(bean.getIntroduce()));
    }

    /**
     * Shows the text, or hides the view when the text is blank.
     */
    private static void show(TextView view, CharSequence text) {
        // Null and whitespace-only text both hide the view; VISIBLE is set again because a
        // recycled row may have been hidden before.
        if (text == null || StringUtils.isTrimEmpty(text.toString())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Bottom gap of one ninetieth of the list width, by integer division: 1080 px wide
                // gives 12 px, and under 90 px gives 0.
                outRect.set(0, 0, 0, parent.getWidth() / 90);
            }
        };
    }

    static class BookHolder extends RecyclerView.ViewHolder {
        final CoverImageView ivCover;
        final TextView tvName;
        final TextView tvKind;
        final TextView tvWords;
        final TextView tvState;
        final TextView tvOrigin;
        final TextView tvLasted;
        final TextView tvIntroduce;

        BookHolder(View view) {
            super(view);
            ivCover = view.findViewById(R.id.iv_cover);
            tvName = view.findViewById(R.id.tv_name);
            tvKind = view.findViewById(R.id.tv_kind);
            tvWords = view.findViewById(R.id.tv_words);
            tvState = view.findViewById(R.id.tv_state);
            tvOrigin = view.findViewById(R.id.tv_origin);
            tvLasted = view.findViewById(R.id.tv_lasted);
            tvIntroduce = view.findViewById(R.id.tv_introduce);
        }
    }
}
