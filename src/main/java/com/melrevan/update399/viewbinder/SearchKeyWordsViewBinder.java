/*
 * Shows one search recommendation keyword as a text row and opens the game detail page for that
 * keyword's id when the row is tapped. The holder looks up the text view once, and each bind only
 * sets the title and replaces the click listener.
 */
package com.melrevan.update399.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.update399.R;
import com.melrevan.update399.bean.SearchKeyWordsBean;
import com.melrevan.update399.util.IntentNavigator;
import me.drakeet.multitype.ItemViewBinder;

public class SearchKeyWordsViewBinder extends ItemViewBinder<SearchKeyWordsBean, SearchKeyWordsViewBinder.SearchKeywordViewHolder> {
    @Override
    protected SearchKeywordViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_search_recommend, parent, false);
        return new SearchKeywordViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(SearchKeywordViewHolder holder, SearchKeyWordsBean keyword) {
        holder.keywordText.setText(keyword.title);

        // Set again on each bind so a recycled row navigates with the id of the keyword it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openGameDetail(holder.itemView.getContext(), keyword.id);
            }
        });

    }

    static class SearchKeywordViewHolder extends RecyclerView.ViewHolder {
        public TextView keywordText;

        public SearchKeywordViewHolder(View itemView) {
            super(itemView);

            keywordText = itemView.findViewById(R.id.item_search_keywrok);
        }
    }
}
