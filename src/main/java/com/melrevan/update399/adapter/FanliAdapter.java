/*
 * Shows a list of strings, one per row, in the item_detail_fanli TextView, using
 * BaseHolderAdapter's holder reuse.
 */
package com.melrevan.update399.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrevan.update399.R;

public class FanliAdapter extends BaseHolderAdapter<String,FanliAdapter.FanliViewHolder>{

    public FanliAdapter(Context context) {
        super(context);
    }

    @Override
    protected FanliViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view =inflater.inflate(R.layout.item_detail_fanli,null);
        return new FanliViewHolder(view);
    }

    /**
     * Left empty because the holder's bindPosition, which getView calls first, already sets the
     * text.
     */
    @Override
    protected void bindViewHolder(FanliViewHolder holder, int position) {

    }

    class FanliViewHolder extends BaseHolderAdapter.BaseViewHolder{
        private  final TextView fanliText;
        public FanliViewHolder(View itemView) {
            super(itemView);
            fanliText=itemView.findViewById(R.id.item_detail_fanli);
        }

        @Override
        public void bindPosition(int position) {
            super.bindPosition(position);
            // The holder is an inner class, so it reads the outer adapter's list. An out-of-range
            // position gives null from getItemAt.
            fanliText.setText(getItemAt(position));
        }
    }
}
