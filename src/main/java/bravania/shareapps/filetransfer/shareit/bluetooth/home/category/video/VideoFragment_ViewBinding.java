package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video;

import binding.ViewFinder;

import strings.StringDecoder;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bravania.shareapps.filetransfer.shareit.bluetooth.widget.PinnedHeaderRecyclerView;

import butterknife.Unbinder;

public class VideoFragment_ViewBinding implements Unbinder {
  public VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, 2131231454, StringDecoder.decode("", ""), PinnedHeaderRecyclerView.class);
    target.mEmptyView = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), 2131231039);
    String who = StringDecoder.decode("", "");
    target.mRefreshLayout = ViewFinder.castView(ViewFinder.findRequiredView(source, who, 2131231648), 2131231648, who, SwipeRefreshLayout.class);
    target.mAllowPermissionView = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), 2131231317);
    target.mPermissionView = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), 2131231316);
  }

  @Override
  public final void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode("", ""));
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mRefreshLayout = null;
    target.mAllowPermissionView = null;
    target.mPermissionView = null;
  }
}
