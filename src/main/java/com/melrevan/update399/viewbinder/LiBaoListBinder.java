/*
 * Renders one claimable gift pack (LiBaoBean) per list row and runs the claim flow. Binding fills
 * the icon, title and intro, plus a percentage and a progress bar for the remaining stock. It then
 * sets the button by state: disabled when nothing is left, 领取 when the bean has no code yet, and
 * 复制 when it has one. Tapping 领取 calls claimGift, which requires a logged-in user and an installed
 * game before it posts uid and lid. GiftClaimCallback then stores the returned code in the bean
 * and calls back, and the row is rebound into its copy state.
 */
package com.melrevan.update399.viewbinder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.melrevan.update399.R;
import com.melrevan.update399.ImageLoader;
import com.melrevan.update399.ApiUrls;
import com.melrevan.update399.UserManager;
import com.melrevan.update399.bean.LiBaoBean;
import com.melrevan.update399.bean.LibaoCodeBean;
import com.melrevan.update399.network.HttpRequests;
import com.melrevan.update399.util.IntentNavigator;
import com.melrevan.update399.util.DisplayUtils;
import com.melrevan.update399.util.PackageUtils;
import com.melrevan.update399.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;
import me.drakeet.multitype.ItemViewBinder;

public class LiBaoListBinder extends ItemViewBinder<LiBaoBean, LiBaoListBinder.ViewHolder> {
    /**
     * Forwarded unchanged to the gift detail page when a row is tapped.
     */
    private String source;

    public LiBaoListBinder(String source) {
        this.source = source;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.item_libao_list, viewGroup, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final LiBaoBean bean) {
        ImageLoader.with(holder.itemView.getContext())
                .load(bean.getIcon())
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder)
                .into(holder.ivLibaoIcon);
        holder.liBaoTitle.setText(bean.getTitle());
        // Integer percentage of stock left, e.g. 37 of 120 gives 3700 / 120 = 30%; a total of 0
        // counts as 1.
        holder.tvLibaoResidue.setText(bean.getResidue() * 100 / Math.max(1, bean.getTotal()) + "%");
        holder.tvLibaoIntro.setText(bean.getIntro());
        // The bar's maximum is the total and its progress is the residue, so a full stock shows a
        // full bar.
        holder.itemLibaoProgress.setMax(bean.getTotal());
        holder.itemLibaoProgress.setProgress(bean.getResidue());
        // With no stock left, the button is disabled whether or not the bean already carries a
        // code.
        if (bean.getResidue() == 0) {
            holder.btnLibaoGet.setEnabled(false);
        } else {
            holder.btnLibaoGet.setEnabled(true);
            // An empty or null sequence means this gift has not been claimed yet.
            if (TextUtils.isEmpty(bean.getSequence())) {
                holder.btnLibaoGet.setText("领取");
                holder.btnLibaoGet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The callback closes over this holder and bean. onClaimed receives the
                        // same bean object, whose sequence GiftClaimCallback has just set.
                        claimGift(view.getContext(), bean, new OnGiftClaimedListener() {
                            @Override
                            public void onClaimed(LiBaoBean gift) {
                                if (!TextUtils.isEmpty(bean.getSequence())) {
                                    // Binding the row again turns the button into "复制" with
                                    // its copy listener.
                                    onBindViewHolder(holder, bean);
                                }
                            }
                        });
                    }
                });
            } else {
                holder.btnLibaoGet.setText("复制");
                holder.btnLibaoGet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DisplayUtils.copyToClipboard(view.getContext(), bean.getSequence());
                        ToastUtils.show("复制成功！");
                    }
                });
            }
        }

        // A row tap opens the detail page whatever the stock or claim state.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentNavigator.openLibaoDetail(view.getContext(), bean.getId(), source);
            }
        });
    }

    /**
     * A null gift is ignored. Logged-out users are sent to login with an empty string argument.
     * Logged-in users must have the game installed, otherwise a toast stops the claim.
     */
    private void claimGift(Context context, final LiBaoBean gift, final OnGiftClaimedListener listener) {
        if (gift == null) {
            return;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            // true when the game is unknown or not installed yet
            boolean notInstalled;
            // An unknown or missing game stops the claim with a prompt to install.
            if (gift.getGame() == null) {
                notInstalled = true;
            } else {
                // Installation is checked by looking up the package name from the gift's game
                // among the device's installed packages.
                notInstalled = !PackageUtils.getInstance().isPackageInstalled(context, gift.getGame().getApk_pkg());
            }

            if (notInstalled) {
                ToastUtils.show("先安装游戏才能领取和使用礼包哦~");
                return;
            }

            String uid = UserManager.getInstance().getUserInfo().getUid();

            // The request carries the user id as uid and the gift id as lid.
            Map<String, Object> params = new HashMap<>();
            params.put("uid", uid);
            params.put("lid", gift.getId());
            // The same context is passed twice: cast to Activity for ResultCallback, and as
            // claimContext for the success dialog and the clipboard copy. A context that is not an
            // Activity fails the cast.
            HttpRequests.post(context,
                    ApiUrls.gift_gr,
                    params,
                    new GiftClaimCallback(this, (Activity) context, LibaoCodeBean.class, gift, listener, context));

        } else {
            IntentNavigator.openLogin(context, "");
        }
    }

    /**
     * GiftClaimCallback calls this only after a non-null code has been stored in the gift.
     */
    interface OnGiftClaimedListener {
        void onClaimed(LiBaoBean gift);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView ivLibaoIcon;
        TextView liBaoTitle;
        ProgressBar itemLibaoProgress;
        TextView tvLibaoResidueTitle;
        TextView tvLibaoResidue;
        TextView tvLibaoIntro;
        Button btnLibaoGet;
        RelativeLayout relLibaoItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
