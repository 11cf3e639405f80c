package com.melrevan.update399.viewbinder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrevan.update399.R;
import com.melrevan.update399.view.CircleImageView;
import com.melrevan.update399.view.DownLoadView;
import com.melrevan.update399.view.LabelView;

/**
 * Fills each holder field from the row layout by view id; the string names the field for error
 * reports.
 */
public class NormalGameViewBinder$ViewHolder_ViewBinding implements Unbinder {
    public NormalGameViewBinder$ViewHolder_ViewBinding(NormalGameViewBinder.ViewHolder viewHolder, View view) {
        viewHolder.itemGameIcon = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_game_icon, "field 'itemGameIcon'", CircleImageView.class);
        viewHolder.itemGameTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_game_title, "field 'itemGameTitle'", TextView.class);
        viewHolder.itemGameNormalTags = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_game_normal_tags, "field 'itemGameNormalTags'", LabelView.class);
        // The intro must be a TextView in item_game_list.
        viewHolder.itemGameIntro = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_game_intro, "field 'itemGameIntro'", TextView.class);
        viewHolder.itemBtnAtion = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_btn_ation, "field 'itemBtnAtion'", DownLoadView.class);
    }

    @Override
    public void unbind() {
    }
}
