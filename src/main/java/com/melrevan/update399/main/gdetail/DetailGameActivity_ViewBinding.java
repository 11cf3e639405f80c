/*
 * Connects DetailGameActivity's view fields to the views in an inflated layout and undoes that on
 * unbind. The constructor looks up each id in the given root view, casts it to the field's type
 * and stores it. The back and share views also get a click listener that forwards to
 * onViewClicked. unbind clears those two listeners and nulls every field, after which further
 * calls return at once.
 */
package com.melrevan.update399.main.gdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.CircleImageView;
import com.melrevan.update399.view.DefaultLoadingView;
import com.melrevan.update399.view.DownLoadView;
import com.melrevan.update399.view.SimpleViewPagerIndicator;
import com.melrevan.update399.view.StickyNavLayout;

public class DetailGameActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks the binding as already released.
   */
  private DetailGameActivity target;

  /**
   * Each lookup throws if the id is missing from the layout or the view has another type, and the
   * quoted field text appears in the message; the activity's layout must therefore hold every id
   * used here.
   */
  public DetailGameActivity_ViewBinding(DetailGameActivity target, View view) {
    this.target = target;
    target.detailGameImageTopBg = Utils.findRequiredViewAsType(view,
        R.id.detail_game_image_topBg, "field 'detailGameImageTopBg'", ImageView.class);
    target.detailHeaderIcon = Utils.findRequiredViewAsType(view, R.id.detail_header_icon, "field 'detailHeaderIcon'", CircleImageView.class);
    target.detailGameTitle = Utils.findRequiredViewAsType(view,
        R.id.detail_game_title, "field 'detailGameTitle'", TextView.class);
    target.detailHeaderCounts = Utils.findRequiredViewAsType(view,
        R.id.detail_header_counts, "field 'detailHeaderCounts'", TextView.class);
    target.detailHeaderSize = Utils.findRequiredViewAsType(view,
        R.id.detail_header_size, "field 'detailHeaderSize'", TextView.class);
    target.detailHeaderType = Utils.findRequiredViewAsType(view,
        R.id.detail_header_type, "field 'detailHeaderType'", TextView.class);
    target.detailHeaderLanguage = Utils.findRequiredViewAsType(view,
        R.id.detail_header_language, "field 'detailHeaderLanguage'", TextView.class);
    target.detailGameLinearHeader = Utils.findRequiredViewAsType(view, R.id.detail_game_linear_header, "field 'detailGameLinearHeader'", RelativeLayout.class);
    // The tip field is a plain View, so no type cast is requested.
    target.detailGameTopTip = Utils.findRequiredView(view, R.id.detail_game_top_tip, "field 'detailGameTopTip'");
    target.idStickynavlayoutTopview = Utils.findRequiredViewAsType(view, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'", LinearLayout.class);
    target.idStickynavlayoutIndicator = Utils.findRequiredViewAsType(view, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'", SimpleViewPagerIndicator.class);
    target.idStickynavlayoutViewpager = Utils.findRequiredViewAsType(view, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'", ViewPager.class);
    target.stickynavlayoutLayout = Utils.findRequiredViewAsType(view, R.id.stickynavlayout_layout, "field 'stickynavlayoutLayout'", StickyNavLayout.class);
    target.actionbarHome = Utils.findRequiredViewAsType(view,
        R.id.img_actionbar_home, "field 'actionbarHome'", ImageView.class);
    target.actionbarLeftTitle = Utils.findRequiredViewAsType(view,
        R.id.actionbar_left_title, "field 'actionbarLeftTitle'", TextView.class);
    // Reused for both clickable views: each view is found once, cast into its field and then given
    // the listener.
    View view1;
    view1 = Utils.findRequiredView(view, R.id.detail_game_titlebar_leftBack, "field 'detailGameTitlebarLeftBack' and method 'onViewClicked'");
    target.detailGameTitlebarLeftBack = Utils.castView(view1, R.id.detail_game_titlebar_leftBack, "field 'detailGameTitlebarLeftBack'", LinearLayout.class);
    // The debouncing listener ignores clicks from any debounced view until a re-enable, posted on
    // the first click, has run, so a rapid double tap reaches onViewClicked once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.detail_share, "field 'detailShare' and method 'onViewClicked'");
    target.detailShare = Utils.castView(view1, R.id.detail_share, "field 'detailShare'", ImageView.class);
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailGameTitlebar = Utils.findRequiredViewAsType(view, R.id.detail_game_titlebar, "field 'detailGameTitlebar'", RelativeLayout.class);
    target.defaultLoadingView = Utils.findRequiredViewAsType(view, R.id.default_loading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
    target.downlaodview = Utils.findRequiredViewAsType(view, R.id.downlaodview, "field 'downlaodview'", DownLoadView.class);
  }

    @Override
    public void unbind() {
        // Copies the target to a local and nulls the field before any other work, so a repeat call
        // returns early.
        DetailGameActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        // Listeners are removed while the fields still hold the views; after the nulling below,
        // these views could no longer be reached.
        target.detailGameTitlebarLeftBack.setOnClickListener(null);
        target.detailShare.setOnClickListener(null);
        target.detailGameImageTopBg = null;
        target.detailHeaderIcon = null;
        target.detailGameTitle = null;
        target.detailHeaderCounts = null;
        target.detailHeaderSize = null;
        target.detailHeaderType = null;
        target.detailHeaderLanguage = null;
        target.detailGameLinearHeader = null;
        target.detailGameTopTip = null;
        target.idStickynavlayoutTopview = null;
        target.idStickynavlayoutIndicator = null;
        target.idStickynavlayoutViewpager = null;
        target.stickynavlayoutLayout = null;
        target.actionbarHome = null;
        target.actionbarLeftTitle = null;
        target.detailGameTitlebarLeftBack = null;
        target.detailShare = null;
        target.detailGameTitlebar = null;
        target.defaultLoadingView = null;
        target.downlaodview = null;
    }
}
