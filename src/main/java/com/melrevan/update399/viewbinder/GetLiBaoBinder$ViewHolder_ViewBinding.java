/*
 * Binds the six view fields of GetLiBaoBinder.ViewHolder to the views of one inflated
 * item_mine_libao_list row. ButterKnife.bind, called in the holder's constructor, finds this class
 * by the holder's binary name with _ViewBinding appended and calls this constructor, which fills
 * every field. unbind later nulls them, so the holder drops its view references.
 */
package com.melrevan.update399.viewbinder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.melrevan.update399.R;
import com.melrevan.update399.view.CircleImageView;

public class GetLiBaoBinder$ViewHolder_ViewBinding implements Unbinder {
    private GetLiBaoBinder.ViewHolder target;

    public GetLiBaoBinder$ViewHolder_ViewBinding(GetLiBaoBinder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup throws if the id is absent from the row or the view has another type, and
        // the quoted field name goes into that error message.
        viewHolder.itemMinelibaoImage = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_minelibao_image, "field 'itemMinelibaoImage'", CircleImageView.class);
        viewHolder.itemMinelibaoTextName = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_minelibao_text_name, "field 'itemMinelibaoTextName'", TextView.class);
        viewHolder.itemMinelibaoTextTime = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_minelibao_text_time, "field 'itemMinelibaoTextTime'", TextView.class);
        viewHolder.itemMinelibaoTextLibaomsg = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_minelibao_text_libaomsg, "field 'itemMinelibaoTextLibaomsg'", TextView.class);
        viewHolder.itemMinelibaoTextCode = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_minelibao_text_code, "field 'itemMinelibaoTextCode'", TextView.class);
        viewHolder.itemMinelibaoTextCopy = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_minelibao_text_copy, "field 'itemMinelibaoTextCopy'", TextView.class);
    }

    @Override
    public void unbind() {
        GetLiBaoBinder.ViewHolder target = this.target;
        // A second unbind call finds target already null and does nothing.
        if (target == null) {
            return;
        }
        this.target = null;
        target.itemMinelibaoImage = null;
        target.itemMinelibaoTextName = null;
        target.itemMinelibaoTextTime = null;
        target.itemMinelibaoTextLibaomsg = null;
        target.itemMinelibaoTextCode = null;
        target.itemMinelibaoTextCopy = null;
    }
}
