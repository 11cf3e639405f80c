/*
 * Binds the six view fields of KaifuViewBinder.KaifuHolder to the views of one item_kaifu_list
 * row, including the tag LabelView and the DownLoadView button. ButterKnife.bind in the holder's
 * constructor finds this class by name and runs this constructor. unbind clears every field and
 * the stored target.
 */
package com.melrevan.update399.viewbinder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrevan.update399.R;
import com.melrevan.update399.view.CircleImageView;
import com.melrevan.update399.view.DownLoadView;
import com.melrevan.update399.view.LabelView;

public class KaifuViewBinder$KaifuHolder_ViewBinding implements Unbinder {
    private KaifuViewBinder.KaifuHolder target;

    public KaifuViewBinder$KaifuHolder_ViewBinding(KaifuViewBinder.KaifuHolder kaifuHolder, View view) {
        this.target = kaifuHolder;
       // findRequiredViewAsType throws when the id is missing from the row or the view is not of
       // the requested class, and it names the field in the message.
       kaifuHolder.itemGameIcon = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_game_icon, "field 'itemGameIcon'", CircleImageView.class);
       kaifuHolder.itemGameTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_game_title, "field 'itemGameTitle'", TextView.class);
       kaifuHolder.itemGameNormalTags = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_game_normal_tags, "field 'itemGameNormalTags'", LabelView.class);
       kaifuHolder.itemKaifuTime = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_kaifu_time, "field 'itemKaifuTime'", TextView.class);
       kaifuHolder.itemKaifuServer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_kaifu_server, "field 'itemKaifuServer'", TextView.class);
       kaifuHolder.itemBtnAtion = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_btn_ation, "field 'itemBtnAtion'", DownLoadView.class);
    }

    @Override
    public void unbind() {
        KaifuViewBinder.KaifuHolder target = this.target;
        // A repeated unbind returns early, because the first call set target to null.
        if (target == null) {
            return;
        }
        this.target = null;
        target.itemGameIcon = null;
        target.itemGameTitle = null;
        target.itemGameNormalTags = null;
        target.itemKaifuTime = null;
        target.itemKaifuServer = null;
        target.itemBtnAtion = null;
    }
}
