/*
 * Renders GameInfoBean items as rows for games with an update: icon, title, version, size, intro,
 * a DownLoadView action button and an uninstall link. One flag, hideUninstall, is fixed at
 * construction and hides the uninstall link on every row this binder binds. Click listeners are
 * set again on each bind and capture the bound item, so a recycled row acts on its new game.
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
import com.melrevan.update399.util.PackageUtils;
import com.melrevan.update399.view.CircleImageView;
import com.melrevan.update399.view.DownLoadView;

import me.drakeet.multitype.ItemViewBinder;

public class DownloadManagerUpdateBinder extends ItemViewBinder<GameInfoBean, DownloadManagerUpdateBinder.ViewHolder> {
    /**
     * Defaults to false, so the no-argument constructor shows the uninstall link.
     */
    private boolean hideUninstall = false;
    public DownloadManagerUpdateBinder() {

    }
    public DownloadManagerUpdateBinder(boolean hideUninstall) {
        this.hideUninstall = hideUninstall;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_game_download_update_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final GameInfoBean item) {
        ImageLoader.with(holder.itemView).load(item.getIcon()).placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder).into(holder.itemGameIcon);
        holder.itemGameTitle.setText(item.getSimple_name());
        holder.itemGameVersion.setText("版本："+item.getVersion());
        holder.itemGameSize.setText(item.getSize());
        holder.itemGameIntro.setText(item.getIntro());
        // The DownLoadView receives the whole bean and handles its own button state.
        holder.itemBtnAtion.setData(item);
        // Both branches set visibility explicitly, so the row never depends on the layout default.
        if(hideUninstall){
            holder.itemUninstall.setVisibility(View.GONE);
        }else{
            holder.itemUninstall.setVisibility(View.VISIBLE);
        }
        holder.itemUninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uninstall is requested only when the package is installed; otherwise the tap
                // does nothing.
                if(PackageUtils.getInstance().isPackageInstalled(v.getContext(), item.getApk_pkg())){
                    PackageUtils.getInstance().uninstallApp(v.getContext(),item.getApk_pkg());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail page by the bean's id.
                IntentNavigator.openGameDetail(holder.itemView.getContext(),item.getId());
            }
        });

    }



    /**
     * The binding class assigns these package-private fields by name.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView itemGameIcon;
        TextView itemGameTitle;
        TextView itemGameVersion;
        TextView itemGameSize;
        TextView itemGameIntro;
        DownLoadView itemBtnAtion;
        TextView itemUninstall;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
