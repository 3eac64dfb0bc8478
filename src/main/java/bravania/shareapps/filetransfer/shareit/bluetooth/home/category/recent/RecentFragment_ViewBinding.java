package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.util.Arrays;

public class RecentFragment_ViewBinding implements Unbinder {
  public RecentFragment target;

  public View firstCategoryView;

  public View secondCategoryView;

  public View thirdCategoryView;

  public View fourthCategoryView;

  public RecentFragment_ViewBinding(final RecentFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131231454, strings.StringDecoder.decode("", ""), RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, 2131231039, strings.StringDecoder.decode("", ""));
    target.mAdLayout = Utils.castView(Utils.findRequiredView(source, 2131231209, strings.StringDecoder.decode("", "")), 2131231209, strings.StringDecoder.decode("", ""), LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, 2131230893, strings.StringDecoder.decode("", ""));
    firstCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickCategory(view);
      }
    });
    view = Utils.findRequiredView(source, 2131230899, strings.StringDecoder.decode("", ""));
    secondCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickCategory(view);
      }
    });
    view = Utils.findRequiredView(source, 2131230898, strings.StringDecoder.decode("", ""));
    thirdCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickCategory(view);
      }
    });
    view = Utils.findRequiredView(source, 2131230900, strings.StringDecoder.decode("", ""));
    fourthCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickCategory(view);
      }
    });
    TextView[] categoryViews = new TextView[4];
    String who = strings.StringDecoder.decode("", "");
    categoryViews[0] = Utils.castView(Utils.findRequiredView(source, 2131230893, who), 2131230893, who, TextView.class);
    who = strings.StringDecoder.decode("", "");
    categoryViews[1] = Utils.castView(Utils.findRequiredView(source, 2131230899, who), 2131230899, who, TextView.class);
    who = strings.StringDecoder.decode("", "");
    categoryViews[2] = Utils.castView(Utils.findRequiredView(source, 2131230898, who), 2131230898, who, TextView.class);
    who = strings.StringDecoder.decode("", "");
    categoryViews[3] = Utils.castView(Utils.findRequiredView(source, 2131230900, who), 2131230900, who, TextView.class);
    // Keep only the views that were found, in their original order
    int found = 0;
    for (TextView categoryView : categoryViews) {
      if (categoryView != null) {
        categoryViews[found++] = categoryView;
      }
    }
    target.mCategoryViews = found != categoryViews.length ? Arrays.copyOf(categoryViews, found) : categoryViews;
  }

  @Override
  public void unbind() {
    RecentFragment target = this.target;
    if (target == null) throw new IllegalStateException(strings.StringDecoder.decode("", ""));
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mAdLayout = null;
    target.mCategoryViews = null;

    firstCategoryView.setOnClickListener(null);
    firstCategoryView = null;
    secondCategoryView.setOnClickListener(null);
    secondCategoryView = null;
    thirdCategoryView.setOnClickListener(null);
    thirdCategoryView = null;
    fourthCategoryView.setOnClickListener(null);
    fourthCategoryView = null;
  }
}
