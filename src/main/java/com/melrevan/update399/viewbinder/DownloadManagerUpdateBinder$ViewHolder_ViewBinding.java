/*
 * Assigns the seven view fields of DownloadManagerUpdateBinder.ViewHolder when the holder calls
 * ButterKnife.bind. Each view is looked up by id in the inflated row and checked against its
 * field's type.
 */
package com.melrevan.update399.viewbinder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.CircleImageView;
import com.melrevan.update399.view.DownLoadView;

public class DownloadManagerUpdateBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Utils.findRequiredViewAsType throws when an id is missing or has another type, naming the
   * field from its quoted text. Note that itemUninstall is read from item_game_uninstall.
   */
  public DownloadManagerUpdateBinder$ViewHolder_ViewBinding(DownloadManagerUpdateBinder.ViewHolder target,
      View source) {
    target.itemGameIcon = Utils.findRequiredViewAsType(source, R.id.item_game_icon, "field 'itemGameIcon'", CircleImageView.class);
    target.itemGameTitle = Utils.findRequiredViewAsType(source, R.id.item_game_title, "field 'itemGameTitle'", TextView.class);
    target.itemGameVersion = Utils.findRequiredViewAsType(source, R.id.item_game_version, "field 'itemGameVersion'", TextView.class);
    target.itemGameSize = Utils.findRequiredViewAsType(source, R.id.item_game_size, "field 'itemGameSize'", TextView.class);
    target.itemGameIntro = Utils.findRequiredViewAsType(source, R.id.item_game_intro, "field 'itemGameIntro'", TextView.class);
    target.itemBtnAtion = Utils.findRequiredViewAsType(source, R.id.item_btn_ation, "field 'itemBtnAtion'", DownLoadView.class);
    target.itemUninstall = Utils.findRequiredViewAsType(source, R.id.item_game_uninstall, "field 'itemUninstall'", TextView.class);
  }

  /**
   * No references are cleared here.
   */
  @Override
  public void unbind() {

  }
}
