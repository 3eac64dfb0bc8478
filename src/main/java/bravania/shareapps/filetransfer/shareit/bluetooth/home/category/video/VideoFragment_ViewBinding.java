package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video;

import butterknife.internal.Utils;

import strings.StringDecoder;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bravania.shareapps.filetransfer.shareit.bluetooth.widget.PinnedHeaderRecyclerView;

import butterknife.Unbinder;

public class VideoFragment_ViewBinding implements Unbinder {
  public VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131231454, StringDecoder.decode("", ""), PinnedHeaderRecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, 2131231039, StringDecoder.decode("", ""));
    String who = StringDecoder.decode("", "");
    target.mRefreshLayout = Utils.castView(Utils.findRequiredView(source, 2131231648, who), 2131231648, who, SwipeRefreshLayout.class);
    target.mAllowPermissionView = Utils.findRequiredView(source, 2131231317, StringDecoder.decode("", ""));
    target.mPermissionView = Utils.findRequiredView(source, 2131231316, StringDecoder.decode("", ""));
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
