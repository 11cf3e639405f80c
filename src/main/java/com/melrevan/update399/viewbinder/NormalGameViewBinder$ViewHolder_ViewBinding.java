/*
 * Binds the five view fields of NormalGameViewBinder.ViewHolder to the views of one item_game_list
 * row. ButterKnife.bind, called from the holder's constructor, finds this class by the holder's
 * binary name plus _ViewBinding and invokes this constructor. unbind nulls the fields and forgets
 * the holder.
 */
package com.melrevan.update399.viewbinder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrevan.update399.R;
import com.melrevan.update399.view.CircleImageView;
import com.melrevan.update399.view.DownLoadView;
import com.melrevan.update399.view.LabelView;

public class NormalGameViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private NormalGameViewBinder.ViewHolder target;

    public NormalGameViewBinder$ViewHolder_ViewBinding(NormalGameViewBinder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType throws if the row lacks the id or holds a view of another class,
        // and it quotes the field name in the message.
        viewHolder.itemGameIcon = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_game_icon, "field 'itemGameIcon'", CircleImageView.class);
        viewHolder.itemGameTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_game_title, "field 'itemGameTitle'", TextView.class);
        viewHolder.itemGameNormalTags = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_game_normal_tags, "field 'itemGameNormalTags'", LabelView.class);
        viewHolder.itemGameIntro = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_game_intro, "field 'itemGameIntro'", TextView.class);
        viewHolder.itemBtnAtion = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_btn_ation, "field 'itemBtnAtion'", DownLoadView.class);
    }

    @Override
    public void unbind() {
        NormalGameViewBinder.ViewHolder target = this.target;
        // Repeated unbind calls stop here because the first call nulled target.
        if (target == null) {
            return;
        }
        this.target = null;
        target.itemGameIcon = null;
        target.itemGameTitle = null;
        target.itemGameNormalTags = null;
        target.itemGameIntro = null;
        target.itemBtnAtion = null;
    }
}
