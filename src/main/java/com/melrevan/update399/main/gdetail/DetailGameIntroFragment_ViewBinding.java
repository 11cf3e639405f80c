package com.melrevan.update399.main.gdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.update399.R;
import com.melrevan.update399.view.AutoLineView;
import com.melrevan.update399.view.ExpandableTextView2;

/**
 * Copies views out of an inflated fragment layout into the fragment's package-visible fields.
 * Every id listed here must exist in that layout with the matching view type, or binding fails
 * when the view is created.
 */
public class DetailGameIntroFragment_ViewBinding implements Unbinder {
    private DetailGameIntroFragment target;

    public DetailGameIntroFragment_ViewBinding(DetailGameIntroFragment detailGameInformation, View view) {
        this.target = detailGameInformation;
        // The string names the target field and appears in the lookup failure message, so it
        // should change whenever the field is renamed.
        detailGameInformation.introRecyclerviewHorizontal = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.intro_recyclerview_horizontal, "field 'introRecyclerviewHorizontal'", RecyclerView.class);
        detailGameInformation.detailIntroCrackList = (AutoLineView) Utils.findRequiredViewAsType(view, R.id.detail_intro_crack_list, "field 'detailIntroCrackList'", AutoLineView.class);
        detailGameInformation.detailIntroCrackForum = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.detail_intro_crack_forum, "field 'detailIntroCrackForum'", LinearLayout.class);
        detailGameInformation.expandableText = (TextView) Utils.findRequiredViewAsType(view, R.id.expandable_text, "field 'expandableText'", TextView.class);
        detailGameInformation.expandCollapse = (TextView) Utils.findRequiredViewAsType(view, R.id.expand_collapse, "field 'expandCollapse'", TextView.class);
        detailGameInformation.detailIntroGameInfo = (ExpandableTextView2) Utils.findRequiredViewAsType(view, R.id.detail_intro_game_info, "field 'detailIntroGameInfo'", ExpandableTextView2.class);
        detailGameInformation.detailIntroFanli = (AutoLineView) Utils.findRequiredViewAsType(view, R.id.detail_intro_fanli, "field 'detailIntroFanli'", AutoLineView.class);
        detailGameInformation.detailIntroCoteFanli = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.detail_intro_cote_fanli, "field 'detailIntroCoteFanli'", LinearLayout.class);
        detailGameInformation.detailkefulinearContent = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.detail_game_kefu_linear_content, "field 'detailkefulinearContent'", LinearLayout.class);
        detailGameInformation.textQq = (TextView) Utils.findRequiredViewAsType(view, R.id.text_qq, "field 'textQq'", TextView.class);
        detailGameInformation.introTextQq = (TextView) Utils.findRequiredViewAsType(view, R.id.intro_text_qq, "field 'introTextQq'", TextView.class);
        detailGameInformation.textPhone = (TextView) Utils.findRequiredViewAsType(view, R.id.text_phone, "field 'textPhone'", TextView.class);
        detailGameInformation.introTextPhone = (TextView) Utils.findRequiredViewAsType(view, R.id.intro_text_phone, "field 'introTextPhone'", TextView.class);
        detailGameInformation.detailIntroKefu = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.detail_intro_kefu, "field 'detailIntroKefu'", LinearLayout.class);
        detailGameInformation.introBottomVersion = (TextView) Utils.findRequiredViewAsType(view, R.id.intro_bottom_version, "field 'introBottomVersion'", TextView.class);
        detailGameInformation.introBottomUpdateTime = (TextView) Utils.findRequiredViewAsType(view, R.id.intro_bottom_update_time, "field 'introBottomUpdateTime'", TextView.class);
        detailGameInformation.introBottomCompany = (TextView) Utils.findRequiredViewAsType(view, R.id.intro_bottom_company, "field 'introBottomCompany'", TextView.class);
        detailGameInformation.introGameVersionInfo = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.intro_game_version_info, "field 'introGameVersionInfo'", RelativeLayout.class);
        // The inner scroll view id is shared with the sticky navigation layout, which looks it up
        // by this id to coordinate nested scrolling.
        detailGameInformation.idStickynavlayoutInnerscrollview = (ScrollView) Utils.findRequiredViewAsType(view, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'", ScrollView.class);
    }

    @Override
    public void unbind() {
        DetailGameIntroFragment target = this.target;
        // unbind can be called again safely; later calls return at once.
        if (target == null) {
            return;
        }
        this.target = null;
        target.introRecyclerviewHorizontal = null;
        target.detailIntroCrackList = null;
        target.detailIntroCrackForum = null;
        target.expandableText = null;
        target.expandCollapse = null;
        target.detailIntroGameInfo = null;
        target.detailIntroFanli = null;
        target.detailIntroCoteFanli = null;
        target.detailkefulinearContent = null;
        target.textQq = null;
        target.introTextQq = null;
        target.textPhone = null;
        target.introTextPhone = null;
        target.detailIntroKefu = null;
        target.introBottomVersion = null;
        target.introBottomUpdateTime = null;
        target.introBottomCompany = null;
        target.introGameVersionInfo = null;
        target.idStickynavlayoutInnerscrollview = null;
    }
}
