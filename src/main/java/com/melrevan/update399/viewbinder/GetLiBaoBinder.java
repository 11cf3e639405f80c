/*
 * Renders one already-claimed gift pack (LiBaoBean) as a row of a multitype list. The icon is
 * loaded with a placeholder, and the title, intro, code and duration fill the text views. A copy
 * button puts the code on the clipboard, and tapping the row opens the gift's detail page. The
 * source string given at construction is passed unchanged to that detail page.
 */
package com.melrevan.update399.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.melrevan.update399.R;
import com.melrevan.update399.ImageLoader;
import com.melrevan.update399.bean.LiBaoBean;
import com.melrevan.update399.util.IntentNavigator;
import com.melrevan.update399.util.DisplayUtils;
import com.melrevan.update399.view.CircleImageView;
import me.drakeet.multitype.ItemViewBinder;

public class GetLiBaoBinder extends ItemViewBinder<LiBaoBean, GetLiBaoBinder.ViewHolder> {
    /**
     * Passed as-is to IntentNavigator.openLibaoDetail on every row tap; the binder reads it
     * nowhere else.
     */
    private String source;

    public GetLiBaoBinder(String source)
    {
        this.source=source;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false so that the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View root=layoutInflater.inflate(R.layout.item_mine_libao_list,viewGroup,false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, LiBaoBean libao) {
        ImageLoader.with(viewHolder.itemView.getContext())
                .load(libao.getIcon())
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder)
                .into(viewHolder.itemMinelibaoImage);
        viewHolder.itemMinelibaoTextName.setText(libao.getTitle());
        viewHolder.itemMinelibaoTextLibaomsg.setText(libao.getIntro());
        viewHolder.itemMinelibaoTextCode.setText(libao.getSequence());
        viewHolder.itemMinelibaoTextTime.setText(libao.getDuration());
        // Listeners are set anew on each bind, so a recycled holder copies and opens the bean it
        // currently shows rather than the one it showed before.
        viewHolder.itemMinelibaoTextCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DisplayUtils.copyToClipboard(view.getContext(),libao.getSequence());
                ToastUtils.show("复制成功！");
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentNavigator.openLibaoDetail(view.getContext(),libao.getId(),source);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView itemMinelibaoImage;
        TextView itemMinelibaoTextName;
        TextView itemMinelibaoTextTime;
        TextView itemMinelibaoTextLibaomsg;
        TextView itemMinelibaoTextCode;
        TextView itemMinelibaoTextCopy;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
