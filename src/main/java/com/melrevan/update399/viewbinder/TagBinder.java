/*
 * Renders a section heading row (TagBean) with its title and an optional divider. The holder finds
 * both views with findViewById rather than ButterKnife.
 */
package com.melrevan.update399.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.update399.R;
import com.melrevan.update399.bean.TagBean;
import me.drakeet.multitype.ItemViewBinder;

public class TagBinder extends ItemViewBinder<TagBean, TagBinder.TagViewHolder> {
    @Override
    protected TagViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.item_title_flag, viewGroup, false);
        return new TagViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(TagViewHolder holder, TagBean tagBean) {
        holder.titleView.setText(tagBean.getTitle());

        // Type 0 shows the divider. Any other type removes it with GONE, so it takes up no space.
        if (tagBean.getType() == 0) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View dividerView;

        public TagViewHolder(View itemView) {
            super(itemView);
            // Both ids are looked up inside item_title_flag. A missing id leaves the field null,
            // and setText or setVisibility would then throw.
            titleView = itemView.findViewById(R.id.item_gameDownloadManagerTask_text_tip);
            dividerView = itemView.findViewById(R.id.divider_5dp);
        }
    }
}
