/*
 * Binds a load-more footer row in a multitype list. Each row inflates a layout holding a status
 * text and a progress bar. Binding shows the item's info text and hides the spinner when that text
 * marks the end of the list or a failure.
 */
package com.melrevan.update399.view.VRefresh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.update399.R;
import com.melrevan.update399.bean.FootBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 *
 * (adapter 上拉加载)
 *
 */
public class FootAdapter extends ItemViewBinder<FootBean, FootAdapter.FootViewHolder> {


    @Override
    protected FootViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.loading_layout, parent, false);
        return new FootViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(FootViewHolder holder, FootBean FootBean) {
        holder.statusText.setText(FootBean.getInfo());
        // The spinner hides for the exact end-of-list text or any text containing the failure
        // word, and keeps spinning for every other message. getInfo() must not be null here, since
        // contains is called on it when equals fails.
        if ("没有了~".equals(FootBean.getInfo()) || FootBean.getInfo().contains("失败")) {
            holder.progressBar.setVisibility(View.GONE);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the two child views once per inflated row, so binding does not repeat findViewById.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        public TextView statusText;
        public ProgressBar progressBar;

        public FootViewHolder(View itemView) {
            super(itemView);
            statusText = itemView.findViewById(R.id.item_tv_status_info);
            progressBar = itemView.findViewById(R.id.progressBar);

        }
    }

}
