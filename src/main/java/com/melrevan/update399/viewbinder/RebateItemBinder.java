/*
 * Binds one rebate application record to a list row. The game icon loads with a placeholder, and
 * the name, application time and amount are set as text. The numeric status picks a result label,
 * and a tap opens the rebate detail for the record's id. onCreateViewHolder inflates the row
 * layout, and the holder looks up its child views once. After that, onBindViewHolder only reads
 * the bean and writes into those cached views each time a row is shown or recycled.
 */
package com.melrevan.update399.viewbinder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.update399.ImageLoader;
import com.melrevan.update399.R;
import com.melrevan.update399.bean.RebateBean;
import com.melrevan.update399.util.IntentNavigator;
import com.melrevan.update399.view.CircleImageView;
import me.drakeet.multitype.ItemViewBinder;

/**
 * 返利申请记录
 */
public class RebateItemBinder extends ItemViewBinder<RebateBean, RebateItemBinder.RebateViewHolder> {
    @Override
    protected RebateViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's parameters apply.
        View view = inflater.inflate(R.layout.item_rebate_record, parent, false);
        return new RebateViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RebateViewHolder holder, RebateBean bean) {
        ImageLoader.with(holder.itemView.getContext())
                .load(bean.getIcon())
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder)
                .into(holder.icon);

        holder.gameName.setText(bean.getApp_name());
        holder.timeText.setText("申请时间:" + bean.getCreate_time());
        holder.moneyText.setText("￥ " + bean.getMoney());


        // Statuses 0 and 1 share the pending label and 2 and 3 share the rejected one; a status
        // not listed here leaves the result line untouched.
        switch (bean.getStatus()) {
            case 0:
            case 1:
                holder.resultText.setText("申请结果:审核中");
                break;
            case 2:
            case 3:
                SpannableStringBuilder rejectedText = new SpannableStringBuilder("申请结果:未通过");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                // Offsets 5 to 8 cover the three characters after the colon, so in 申请结果:未通过 only
                // 未通过 is colored; the label text and these offsets must change together, as in the
                // issued case below.
                rejectedText.setSpan(colorSpan, 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.resultText.setText(rejectedText);
                break;
            case 9:
                SpannableStringBuilder text = new SpannableStringBuilder("申请结果:已发放");
                int resultColor = holder.itemView.getContext().getResources().getColor(R.color.color_0099CB);
                ForegroundColorSpan resultSpan = new ForegroundColorSpan(resultColor);
                text.setSpan(resultSpan, 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.resultText.setText(text);
                break;
        }

        // The listener is replaced on every bind, so a recycled row opens the detail of the bean
        // it now shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openRebateDetail(v.getContext(), bean.getId());
            }
        });
    }

    class RebateViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        CircleImageView icon;
        TextView gameName;
        TextView timeText;
        TextView resultText;
        TextView moneyText;

        RebateViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rl_item_rebate_record);
            icon = itemView.findViewById(R.id.iv_item_rebate_game_icon);
            gameName = itemView.findViewById(R.id.tv_item_rebate_game_name);
            timeText = itemView.findViewById(R.id.tv_item_rebate_game_time);
            resultText = itemView.findViewById(R.id.tv_item_rebate_game_result);
            moneyText = itemView.findViewById(R.id.tv_item_rebate_game_money);
        }
    }
}
