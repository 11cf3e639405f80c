/*
 * Fills the six view fields of GameRecordViewBinder.ViewHolder when the holder calls
 * ButterKnife.bind. Each view is found by id in the inflated row and cast to its field's type.
 */
package com.melrevan.update399.viewbinder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.CircleImageView;
import com.melrevan.update399.view.DownLoadView;
import com.melrevan.update399.view.LabelView;

public class GameRecordViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Utils.findRequiredViewAsType throws if an id is missing or of another class, naming the field
   * from the quoted text; downlaodview is read from an id of the same spelling.
   */
  public GameRecordViewBinder$ViewHolder_ViewBinding(GameRecordViewBinder.ViewHolder target,
      View source) {
    target.itemGameIcon = Utils.findRequiredViewAsType(source, R.id.item_game_icon, "field 'itemGameIcon'", CircleImageView.class);
    target.itemGameTitle = Utils.findRequiredViewAsType(source, R.id.item_game_title, "field 'itemGameTitle'", TextView.class);
    target.itemGameNormalTags = Utils.findRequiredViewAsType(source, R.id.item_game_normal_tags, "field 'itemGameNormalTags'", LabelView.class);
    target.itemGameIntro = Utils.findRequiredViewAsType(source, R.id.item_game_intro, "field 'itemGameIntro'", TextView.class);
    target.itemAddAtion = Utils.findRequiredViewAsType(source, R.id.item_add_ation, "field 'itemAddAtion'", TextView.class);
    target.downlaodview = Utils.findRequiredViewAsType(source, R.id.downlaodview, "field 'downlaodview'", DownLoadView.class);
  }

  /**
   * No references are cleared here.
   */
  @Override
  public void unbind() {

  }
}
