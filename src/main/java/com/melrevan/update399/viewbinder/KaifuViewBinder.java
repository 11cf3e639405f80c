/*
 * Renders one server-opening entry (KaifuBean) per list row: the icon, short name, tags, formatted
 * opening time, and server id with name. A download button is shown only when the bean's flag is
 * 0. Rows open the game's detail page on tap unless the binder was built with clickable set to
 * false.
 */
package com.melrevan.update399.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melrevan.update399.R;
import com.melrevan.update399.ImageLoader;
import com.melrevan.update399.bean.KaifuBean;
import com.melrevan.update399.util.IntentNavigator;
import com.melrevan.update399.util.DateUtils;
import com.melrevan.update399.view.CircleImageView;
import com.melrevan.update399.view.DownLoadView;
import com.melrevan.update399.view.LabelView;
import me.drakeet.multitype.ItemViewBinder;

public class KaifuViewBinder extends ItemViewBinder<KaifuBean, KaifuViewBinder.KaifuHolder> {
    /**
     * Defaults to true, so the no-argument constructor yields rows that respond to taps.
     */
    private boolean clickable = true;

    public KaifuViewBinder(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    protected KaifuHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        View root=layoutInflater.inflate(R.layout.item_kaifu_list,viewGroup,false);
        return new KaifuHolder(root);
    }

    public KaifuViewBinder() {

    }

    @Override
    protected void onBindViewHolder(KaifuHolder holder, KaifuBean data) {
        holder.itemGameTitle.setText(data.getSimple_name());
        ImageLoader.with(holder.itemView)
                .load(data.getIcon())
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder)
                .into(holder.itemGameIcon);
        holder.itemGameNormalTags.setData(data.getSize(), data.getClass_type(), data.getSxbiao());
        String kaifuTime = DateUtils.formatTime(data.getOpen_time());
        holder.itemKaifuTime.setText(kaifuTime);
        // The server id and name are joined with two spaces; for example, id 12 and name Alpha
        // give "12  Alpha".
        holder.itemKaifuServer.setText(data.getServer_id() + "  " + data.getServer_name());
        // A value of 0 shows the button and hands it the whole bean. Any other value removes the
        // button from the layout with GONE.
        if (data.getDownbtnVisible() == 0) {
            holder.itemBtnAtion.setVisibility(View.VISIBLE);
            holder.itemBtnAtion.setData(data);
        } else {
            holder.itemBtnAtion.setVisibility(View.GONE);
        }

        // There are no braces, so only the setOnClickListener call depends on clickable. When
        // clickable is false, no listener is set on this bind.
        if (clickable)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentNavigator.openGameDetail(view.getContext(), data.getId());
                }
            });
    }


    static class KaifuHolder extends RecyclerView.ViewHolder {

        CircleImageView itemGameIcon;
        TextView itemGameTitle;
        LabelView itemGameNormalTags;
        TextView itemKaifuTime;
        TextView itemKaifuServer;
        DownLoadView itemBtnAtion;

        public KaifuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
