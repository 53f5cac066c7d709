/*
 * Builds player-queue entries from an audiobook episode and its album.
 */
package com.evvenix.qjnn.utils;

import com.evvenix.qjnn.bean.Audio;
import com.evvenix.qjnn.bean.AudioItem;
import com.evvenix.qjnn.bean.Music;

/**
 * 有声书与播放队列之间的转换。
 */
public class AudioUtils {

    /**
     * 一集加上它所属的专辑变成队列里的 Music：集的 id、标题和播放地址，专辑的主播和封面。
     */
    public static Music convert2Music(AudioItem item, Audio audio) {
        Music music = new Music();
        music.setId(item.getId());
        music.setTitle(item.getTitle());
        music.setPath(item.getUrl());
        // Without the album, the artist and cover stay unset on the Music.
        if (audio != null) {
            music.setArtist(audio.getAuthor());
            music.setCover(audio.getCover());
        }
        return music;
    }
}
