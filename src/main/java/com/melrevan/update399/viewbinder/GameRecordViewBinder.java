/*
 * Renders GameInfoBean rows for a game record list whose look depends on tabType. The mine tab
 * shows the DownLoadView fed with the bean; the rebate tab shows the add action instead. The add
 * action's clicks go to the listener passed in, with the row's bean stored as the view's tag so
 * that listener can tell which game was tapped. A tap anywhere else on the row opens the game
 * detail page.
 */
package com.melrevan.update399.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melrevan.update399.ImageLoader;
import com.melrevan.update399.R;
import com.melrevan.update399.bean.GameInfoBean;
import com.melrevan.update399.util.IntentNavigator;
import com.melrevan.update399.view.CircleImageView;
import com.melrevan.update399.view.DownLoadView;
import com.melrevan.update399.view.LabelView;

import me.drakeet.multitype.ItemViewBinder;

public class GameRecordViewBinder extends ItemViewBinder<GameInfoBean, GameRecordViewBinder.ViewHolder> {
    /**
     * Compared with equals against mine and rebate. Any other value leaves both views at their
     * layout or previously set visibility.
     */
    private final String tabType;
    private View.OnClickListener addClickListener;

    public GameRecordViewBinder(String tabType, View.OnClickListener addClickListener) {
        this.tabType = tabType;
        this.addClickListener=addClickListener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_game_record_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final GameInfoBean item) {
        holder.itemGameTitle.setText(item.getSimple_name());
        // LabelView receives the size, the class type and sxbiao together.
        holder.itemGameNormalTags.setData(item.getSize(),item.getClass_type(),item.getSxbiao());
        holder.itemGameIntro.setText(item.getIntro());
        if("mine".equals(tabType)) {
            holder.itemAddAtion.setVisibility(View.GONE);
            holder.downlaodview.setVisibility(View.VISIBLE);
            holder.downlaodview.setData(item);
        } else if("rebate".equals(tabType)){
            holder.itemAddAtion.setVisibility(View.VISIBLE);
            holder.downlaodview.setVisibility(View.GONE);
        }
        ImageLoader.with(holder.itemView).load(item.getIcon()).placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder).into(holder.itemGameIcon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openGameDetail(holder.itemView.getContext(),item.getId());
            }
        });


        // The tag is set on every bind, so a recycled row hands the listener its current bean; one
        // listener instance serves all rows.
        holder.itemAddAtion.setTag(item);
        holder.itemAddAtion.setOnClickListener(addClickListener);
    }


    /**
     * The binding class assigns these package-private fields by name.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView itemGameIcon;
        TextView itemGameTitle;
        LabelView itemGameNormalTags;
        TextView itemGameIntro;
        TextView itemAddAtion;
        DownLoadView downlaodview;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
