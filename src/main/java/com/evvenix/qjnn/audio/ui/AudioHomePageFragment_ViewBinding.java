/*
 * Connects AudioHomePageFragment's view fields to the views in its inflated layout, and releases
 * them again. The constructor first lets the base binding bind its own fields. It then looks up
 * each view by id in source and casts it to the field's type. unbind reverses this: it nulls every
 * field this class set, then hands over to the base class.
 */
package com.evvenix.qjnn.audio.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;
import com.youth.banner.Banner;

public class AudioHomePageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AudioHomePageFragment target;

  public AudioHomePageFragment_ViewBinding(AudioHomePageFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes the constructor fail
    // instead of leaving the field null.
    target.rankList = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'rankList'", RecyclerView.class);
    target.newList = Utils.findRequiredViewAsType(source, R.id.new_list, "field 'newList'", RecyclerView.class);
    target.rlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rlRank'", RelativeLayout.class);
    target.rlNew = Utils.findRequiredViewAsType(source, R.id.rl_new, "field 'rlNew'", RelativeLayout.class);
    target.talkShowIbn = Utils.findRequiredViewAsType(source, R.id.talkshow, "field 'talkShowIbn'", ImageButton.class);
    target.sleepyIbn = Utils.findRequiredViewAsType(source, R.id.sleepy, "field 'sleepyIbn'", ImageButton.class);
    target.songIbn = Utils.findRequiredViewAsType(source, R.id.song, "field 'songIbn'", ImageButton.class);
    target.micIbn = Utils.findRequiredViewAsType(source, R.id.mic, "field 'micIbn'", ImageButton.class);
    target.authorIbn = Utils.findRequiredViewAsType(source, R.id.author, "field 'authorIbn'", ImageButton.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    AudioHomePageFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, the fragment's null check on mBanner in setUserVisibleHint
    // keeps later visibility changes away from the released banner.
    target.rankList = null;
    target.newList = null;
    target.rlRank = null;
    target.rlNew = null;
    target.talkShowIbn = null;
    target.sleepyIbn = null;
    target.songIbn = null;
    target.micIbn = null;
    target.authorIbn = null;
    target.mBanner = null;
    target.searchView = null;

    super.unbind();
  }
}
