/*
 * Adapts a list of Music to list rows, reusing recycled row views. Taps on a row's more button are
 * reported by position to one listener. When set as the playlist, each position is compared with
 * AudioPlayer's play position to show the playing marker.
 */
package com.evvenix.qjnn.audio.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.audio.service.AudioPlayer;
import com.evvenix.qjnn.bean.Music;

import java.util.List;

/**
 * Rows of a list of tracks: title, artist and a "more" button. As the playlist it also marks the
 * track the player has current.
 */
public class PlaylistAdapter extends BaseAdapter {
    /**
     * Kept as given, not copied, so the caller's changes to the list appear after
     * notifyDataSetChanged.
     */
    private final List<Music> mMusicList;
    private boolean mIsPlaylist;
    private OnMoreClickListener mListener;

    public PlaylistAdapter(List<Music> musicList) {
        mMusicList = musicList;
    }

    public void setIsPlaylist(boolean isPlaylist) {
        mIsPlaylist = isPlaylist;
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mMusicList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMusicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist, parent, false);
        }
        Music music = mMusicList.get(position);
        // Only one row is marked: the one whose position equals the player's play position, and
        // only while this adapter is the playlist.
        boolean playing = mIsPlaylist && position == AudioPlayer.get().getPlayPosition();
        // INVISIBLE rather than GONE keeps the marker's space, so marked and unmarked rows line
        // up.
        convertView.findViewById(R.id.v_playing).setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(music.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_artist)).setText(music.getArtist());
        // The listener is set on every bind because a recycled row must report its new position.
        // mListener is read at tap time, so a listener set later still applies.
        convertView.findViewById(R.id.tv_more).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onMoreClick(position);
            }
        });
        return convertView;
    }
}
