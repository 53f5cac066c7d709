/*
 * Connects NewCloudUserAudioFragment to its inflated layout by finding the RecyclerView and
 * SmartRefreshLayout by id and writing them into the fragment's package-private fields. unbind
 * clears those fields again.
 */
package com.evvenix.qjnn.view.fragment.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.mvp.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewCloudUserAudioFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewCloudUserAudioFragment target;

  public NewCloudUserAudioFragment_ViewBinding(NewCloudUserAudioFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_content, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewCloudUserAudioFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails with
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
