/*
 * Binds the views of DetailGameIntroFragment's inflated layout to its fields, and later releases
 * them. The constructor fills every field at once, looking each view up by resource id in the
 * given view's hierarchy. unbind() clears the target first and then each field, so only the first
 * call does any work. A layout that lacks any of these ids, or holds a view of another type under
 * one, fails while binding rather than when the fragment first uses the field.
 */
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
import com.melrevan.update399.view.ExpandableTextView;

public class DetailGameIntroFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind() sets it to null, and a later call sees that
     * null and returns at once.
     */
    private DetailGameIntroFragment target;

    /**
     * Each Utils.findRequiredViewAsType call searches `view` for the id and casts the result to
     * the given class. The quoted string names the field in the exception thrown when the view is
     * missing or of another type.
     */
    public DetailGameIntroFragment_ViewBinding(DetailGameIntroFragment target, View view) {
        this.target = target;
        target.introRecyclerviewHorizontal = Utils.findRequiredViewAsType(view, R.id.intro_recyclerview_horizontal, "field 'introRecyclerviewHorizontal'", RecyclerView.class);
        target.detailIntroCrackList = Utils.findRequiredViewAsType(view, R.id.detail_intro_crack_list, "field 'detailIntroCrackList'", AutoLineView.class);
        target.detailIntroCrackForum = Utils.findRequiredViewAsType(view, R.id.detail_intro_crack_forum, "field 'detailIntroCrackForum'", LinearLayout.class);
        target.expandableText = Utils.findRequiredViewAsType(view, R.id.expandable_text, "field 'expandableText'", TextView.class);
        target.expandCollapse = Utils.findRequiredViewAsType(view, R.id.expand_collapse, "field 'expandCollapse'", TextView.class);
        target.detailIntroGameInfo = Utils.findRequiredViewAsType(view, R.id.detail_intro_game_info, "field 'detailIntroGameInfo'", ExpandableTextView.class);
        target.detailIntroFanli = Utils.findRequiredViewAsType(view, R.id.detail_intro_fanli, "field 'detailIntroFanli'", AutoLineView.class);
        target.detailIntroCoteFanli = Utils.findRequiredViewAsType(view, R.id.detail_intro_cote_fanli, "field 'detailIntroCoteFanli'", LinearLayout.class);
        // The field name and the resource id are spelled differently here, so renaming either one
        // means matching the other by hand.
        target.detailkefulinearContent = Utils.findRequiredViewAsType(view, R.id.detail_game_kefu_linear_content, "field 'detailkefulinearContent'", LinearLayout.class);
        target.textQq = Utils.findRequiredViewAsType(view, R.id.text_qq, "field 'textQq'", TextView.class);
        target.introTextQq = Utils.findRequiredViewAsType(view, R.id.intro_text_qq, "field 'introTextQq'", TextView.class);
        target.textPhone = Utils.findRequiredViewAsType(view, R.id.text_phone, "field 'textPhone'", TextView.class);
        target.introTextPhone = Utils.findRequiredViewAsType(view, R.id.intro_text_phone, "field 'introTextPhone'", TextView.class);
        target.detailIntroKefu = Utils.findRequiredViewAsType(view, R.id.detail_intro_kefu, "field 'detailIntroKefu'", LinearLayout.class);
        target.introBottomVersion = Utils.findRequiredViewAsType(view, R.id.intro_bottom_version, "field 'introBottomVersion'", TextView.class);
        target.introBottomUpdateTime = Utils.findRequiredViewAsType(view, R.id.intro_bottom_update_time, "field 'introBottomUpdateTime'", TextView.class);
        target.introBottomCompany = Utils.findRequiredViewAsType(view, R.id.intro_bottom_company, "field 'introBottomCompany'", TextView.class);
        target.introGameVersionInfo = Utils.findRequiredViewAsType(view, R.id.intro_game_version_info, "field 'introGameVersionInfo'", RelativeLayout.class);
        // The other two bindings in this package look up this same id as a RecyclerView, so each
        // layout decides which view type sits under it.
        target.idStickynavlayoutInnerscrollview = Utils.findRequiredViewAsType(view, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'", ScrollView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local because this.target is cleared before the fields are
        // nulled through the local.
        DetailGameIntroFragment target = this.target;
        if (target == null) {
            return;
        }
        // Clearing the reference before the field writes makes any repeat call to unbind() return
        // early at the null check above.
        this.target = null;
        // Nulling each field means the fragment no longer holds the bound views after unbinding,
        // and any use of them afterwards meets null.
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
