/*
 * Connects DetailLiBaoActivity's view fields and click handler to the inflated layout. The
 * constructor looks up each id under the given root view, checks it against the field's declared
 * type and stores it straight into the activity's package-visible fields. The titlebar left and
 * more views also get listeners that forward to onViewClick. unbind reverses this by dropping
 * those two listeners and nulling every field.
 */
package com.melrevan.update399.main.Libao;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.CircleImageView;
import com.melrevan.update399.view.DefaultLoadingView;
import com.melrevan.update399.view.NoScrollListView;
import com.melrevan.update399.view.ScrollViewExtend;

/**
 * ButterKnife.bind(this) in the activity finds this class by the activity's class name plus
 * _ViewBinding and calls this constructor with the window's decor view.
 */
public class DetailLiBaoActivity_ViewBinding implements Unbinder {

  /**
   * Set until unbind; null afterwards marks the binding as released.
   */
  private DetailLiBaoActivity target;

  public DetailLiBaoActivity_ViewBinding(DetailLiBaoActivity target, View view) {
    this.target = target;

    // findRequiredView throws, naming the field in its message, when the id is missing from the
    // layout, so every id here must exist in activity_detail_libao; the AsType form also checks
    // the view's class.
    target.detailLibaoTopTip = Utils.findRequiredView(view, R.id.detail_libao_top_tip, "field 'detailLibaoTopTip'");

    target.defaultLoadingView = Utils.findRequiredViewAsType(view, R.id.default_loading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);

    target.detailLibaoImageBannerBg = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_image_banner_bg, "field 'detailLibaoImageBannerBg'", ImageView.class);

    target.detailLibaoImageIcon = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_image_icon, "field 'detailLibaoImageIcon'", CircleImageView.class);

    target.detailLibaoTextTitle = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_text_title, "field 'detailLibaoTextTitle'", TextView.class);

    target.detailLibaoTextProgress = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_text_progress, "field 'detailLibaoTextProgress'", TextView.class);

    target.detailLibaoTextTime = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_text_time, "field 'detailLibaoTextTime'", TextView.class);

    target.detailLibaoGameInfo = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_game_info, "field 'detailLibaoGameInfo'", RelativeLayout.class);

    target.detailLibaoHeaderBg = Utils.findRequiredView(view, R.id.detail_libao_header_bg, "field 'detailLibaoHeaderBg'");

    target.detailLibaoHeader = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_header, "field 'detailLibaoHeader'", RelativeLayout.class);

    target.detailLibaoTextTime2 = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_text_time2, "field 'detailLibaoTextTime2'", TextView.class);

    target.detailLibaoTextDesc = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_text_desc, "field 'detailLibaoTextDesc'", TextView.class);

    target.detailLibaoTextUseMethod = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_text_useMethod, "field 'detailLibaoTextUseMethod'", TextView.class);

    target.detailLibaoRelationListview = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_relation_listview, "field 'detailLibaoRelationListview'", NoScrollListView.class);

    target.detailLibaoRelationContent = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_relation_content, "field 'detailLibaoRelationContent'", LinearLayout.class);

    target.detailLibaoScrollview = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_scrollview, "field 'detailLibaoScrollview'",
            ScrollViewExtend.class);

    target.detailLibaoTextGet = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_text_get, "field 'detailLibaoTextGet'", TextView.class);

    target.detailLibaoBottomLayout = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_bottom_layout, "field 'detailLibaoBottomLayout'", LinearLayout.class);

    target.detailLibaoTitlebarHome = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_titlebar_home, "field 'detailLibaoTitlebarHome'", ImageView.class);

    target.detailLibaoTitlebarTitle = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_titlebar_title, "field 'detailLibaoTitlebarTitle'", TextView.class);
    // One local is reused for both clickable views: each is found once, cast into its field, then
    // given the listener.
    View clickableView;
    clickableView = Utils.findRequiredView(view, R.id.detail_libao_titlebar_left, "field 'detailLibaoTitlebarLeft' and method 'onViewClick'");
    target.detailLibaoTitlebarLeft = Utils.castView(clickableView, R.id.detail_libao_titlebar_left, "field 'detailLibaoTitlebarLeft'",
        LinearLayout.class);
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // dispatching, so a quick double tap cannot finish the screen or open the list twice.
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    clickableView = Utils.findRequiredView(view, R.id.detail_libao_titlebar_more, "field 'detailLibaoTitlebarMore' and method 'onViewClick'");
    target.detailLibaoTitlebarMore = Utils
        .castView(clickableView, R.id.detail_libao_titlebar_more, "field 'detailLibaoTitlebarMore'",
            TextView.class);
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    // Bound last; initViews pads it and the scroll listener recolours it, both only after the
    // constructor returns.
    target.detailLibaoTitlebar = Utils
        .findRequiredViewAsType(view, R.id.detail_libao_titlebar, "field 'detailLibaoTitlebar'", LinearLayout.class);
  }

    /**
     * A second call returns at once because target has already been cleared. The listeners are
     * removed before the fields are nulled, since removing them needs the field references.
     */
    @Override
    public void unbind() {
        DetailLiBaoActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.detailLibaoTitlebarLeft.setOnClickListener(null);
        target.detailLibaoTitlebarMore.setOnClickListener(null);
        target.detailLibaoTopTip = null;
        target.defaultLoadingView = null;
        target.detailLibaoImageBannerBg = null;
        target.detailLibaoImageIcon = null;
        target.detailLibaoTextTitle = null;
        target.detailLibaoTextProgress = null;
        target.detailLibaoTextTime = null;
        target.detailLibaoGameInfo = null;
        target.detailLibaoHeaderBg = null;
        target.detailLibaoHeader = null;
        target.detailLibaoTextTime2 = null;
        target.detailLibaoTextDesc = null;
        target.detailLibaoTextUseMethod = null;
        target.detailLibaoRelationListview = null;
        target.detailLibaoRelationContent = null;
        target.detailLibaoScrollview = null;
        target.detailLibaoTextGet = null;
        target.detailLibaoBottomLayout = null;
        target.detailLibaoTitlebarHome = null;
        target.detailLibaoTitlebarTitle = null;
        target.detailLibaoTitlebarLeft = null;
        target.detailLibaoTitlebarMore = null;
        target.detailLibaoTitlebar = null;
    }
}
