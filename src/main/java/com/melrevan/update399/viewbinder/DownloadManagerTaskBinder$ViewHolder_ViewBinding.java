/*
 * Fills the seven view fields of a DownloadManagerTaskBinder.ViewHolder. It runs when the holder
 * calls ButterKnife.bind, looking up each view by resource id in the inflated row and casting it
 * to the field's type.
 */
package com.melrevan.update399.viewbinder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.CircleImageView;

public class DownloadManagerTaskBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup uses Utils.findRequiredViewAsType. It throws if the id is absent from source or
   * the view has another class, and the quoted text names the field in that error, so a layout
   * missing any of these ids cannot yield a half-bound holder.
   */
  public DownloadManagerTaskBinder$ViewHolder_ViewBinding(DownloadManagerTaskBinder.ViewHolder target,
      View source) {
    target.itemImageGameIcon = Utils.findRequiredViewAsType(source, R.id.item_image_gameIcon, "field 'itemImageGameIcon'", CircleImageView.class);
    target.itemGameTitle = Utils.findRequiredViewAsType(source, R.id.item_game_title, "field 'itemGameTitle'", TextView.class);
    target.itemGameDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.item_gameDownload_ProgressBar, "field 'itemGameDownloadProgressBar'", ProgressBar.class);
    target.itemGameDownloadSize = Utils.findRequiredViewAsType(source, R.id.item_game_download_size, "field 'itemGameDownloadSize'", TextView.class);
    target.itemDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.item_download_speed, "field 'itemDownloadSpeed'", TextView.class);
    target.itemDownloadStatus = Utils.findRequiredViewAsType(source, R.id.item_download_status, "field 'itemDownloadStatus'", TextView.class);
    target.itemGameDownloadCancel = Utils.findRequiredViewAsType(source, R.id.item_gameDownload_cancel, "field 'itemGameDownloadCancel'", TextView.class);
  }

  /**
   * No view references are cleared here; the holder keeps them for its whole life.
   */
  @Override
  public void unbind() {

  }
}
