/*
 * Renders one game (GameInfoBean) per list row: the short name, the size and class tags, the
 * intro, and the icon with a placeholder on load and on error. A DownLoadView receives the whole
 * bean. Tapping the row opens the game's detail page by id.
 */
package com.melrevan.update399.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melrevan.update399.R;
import com.melrevan.update399.bean.GameInfoBean;
import com.melrevan.update399.ImageLoader;
import com.melrevan.update399.util.IntentNavigator;
import com.melrevan.update399.view.CircleImageView;
import com.melrevan.update399.view.DownLoadView;
import com.melrevan.update399.view.LabelView;
import me.drakeet.multitype.ItemViewBinder;

public class NormalGameViewBinder extends ItemViewBinder<GameInfoBean, NormalGameViewBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.item_game_list, viewGroup, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GameInfoBean bean) {
        holder.itemGameTitle.setText(bean.getSimple_name());
        holder.itemGameNormalTags.setData(bean.getSize(), bean.getClass_type(), bean.getSxbiao());
        // Unlike in KaifuViewBinder, the download button here is never hidden and receives the
        // bean on every bind.
        holder.itemBtnAtion.setData(bean);
        holder.itemGameIntro.setText(bean.getIntro());

        // ImageLoader is given the item view rather than a context, and the placeholder also
        // serves as the error image.
        ImageLoader.with(holder.itemView)
                .load(bean.getIcon())
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder)
                .into(holder.itemGameIcon);

        // A fresh listener on each bind keeps a recycled holder opening the game it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentNavigator.openGameDetail(holder.itemView.getContext(), bean.getId());
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView itemGameIcon;
        TextView itemGameTitle;
        LabelView itemGameNormalTags;
        TextView itemGameIntro;
        DownLoadView itemBtnAtion;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
