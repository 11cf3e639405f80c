/*
 * Builds the intro tab of a game detail page from a GameDetailStaticBean passed through the
 * fragment arguments. newInstance stores the bean under "data", and onCreate reads it back.
 * onCreateView inflates the layout once, binds the views, gives the screenshot list a horizontal
 * layout manager and calls fillViews. fillViews shows or hides each section depending on whether
 * its data is present. It also adds one support row per service entry through addServiceItem, and
 * each row's button hands its entry to onServiceClick.
 */
package com.melrevan.update399.main.gdetail;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melrevan.update399.R;
import com.melrevan.update399.adapter.BaseHolderAdapter;
import com.melrevan.update399.adapter.CrackIntroAdapter;
import com.melrevan.update399.adapter.FanliAdapter;
import com.melrevan.update399.adapter.ImageListAdapter;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.bean.GameDetailStaticBean;
import com.melrevan.update399.bean.GameServiceBean;
import com.melrevan.update399.util.DateUtils;
import com.melrevan.update399.util.PackageUtils;
import com.melrevan.update399.view.AutoLineView;
import com.melrevan.update399.view.ExpandableTextView;

import java.util.List;

public class DetailGameIntroFragment extends BaseFragment {
    RecyclerView introRecyclerviewHorizontal;
    AutoLineView detailIntroCrackList;
    ExpandableTextView detailIntroGameInfo;
    TextView textQq;
    TextView introTextQq;
    TextView textPhone;
    TextView introTextPhone;
    LinearLayout detailIntroKefu;
    AutoLineView detailIntroFanli;
    TextView introBottomVersion;
    TextView introBottomCompany;
    TextView introBottomUpdateTime;
    LinearLayout detailIntroCoteFanli;
    LinearLayout detailIntroCrackForum;
    RelativeLayout introGameVersionInfo;
    TextView expandableText;
    TextView expandCollapse;
    ScrollView idStickynavlayoutInnerscrollview;
    LinearLayout detailkefulinearContent;


    /**
     * Null when the fragment has no arguments; fillViews reads it without a check.
     */
    private GameDetailStaticBean gameStaticInfo;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bean is read before super.onCreate, so it is already set during the rest of that
        // call.
        Bundle bundle = getArguments();
        if (bundle != null) {
            gameStaticInfo = bundle.getParcelable("data");
        }
        super.onCreate(savedInstanceState);
    }

    public static DetailGameIntroFragment newInstance(GameDetailStaticBean dataBean) {
        Bundle args = new Bundle();
        args.putParcelable("data", dataBean);
        DetailGameIntroFragment fragment = new DetailGameIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so binding and fillViews run once
        // per fragment instance and support rows are not added twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_game_intro, container, false);
            ButterKnife.bind(this, rootView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            introRecyclerviewHorizontal.setLayoutManager(layoutManager);
            fillViews();
        }
        return rootView;
    }

    private void fillViews() {
        //screen image
        List<String> screencap = gameStaticInfo.getScreencap();
        // A null or empty list hides the section; crack info and rebates below use the same test.
        if (screencap != null && screencap.size() > 0){
            introRecyclerviewHorizontal.setVisibility(View.VISIBLE);
            introRecyclerviewHorizontal.setAdapter(new ImageListAdapter(activity, screencap));

        }else{
            introRecyclerviewHorizontal.setVisibility(View.GONE);
        }

        //crack
        List<String> crackArray = gameStaticInfo.getCrackInfo();
        if (crackArray != null && crackArray.size() > 0){
            detailIntroCrackList.setVisibility(View.VISIBLE);
            detailIntroCrackList.setAdapter(new CrackIntroAdapter(activity, crackArray));
        }else{
            detailIntroCrackList.setVisibility(View.GONE);
        }

        // The intro text is parsed as HTML, so markup in the bean shows as styled text.
        Spanned fromHtml = Html.fromHtml(gameStaticInfo.getIntro());
        //introduction
        detailIntroGameInfo.setText(fromHtml);
        //fanli
        if (gameStaticInfo.getRebate() != null && gameStaticInfo.getRebate().size() > 0){
            // Visibility is set on the rebate section container, while the adapter goes on the
            // inner line view.
            detailIntroCoteFanli.setVisibility(View.VISIBLE);
            BaseHolderAdapter fanliAdapter = new FanliAdapter(activity);
            fanliAdapter.setItems(gameStaticInfo.getRebate());
            detailIntroFanli.setAdapter(fanliAdapter);
        }else{
            detailIntroCoteFanli.setVisibility(View.GONE);
        }

        // Support shows only when kefu_status is 1 and at least one service entry exists.
        if (gameStaticInfo.getKefu_status() == 1 && gameStaticInfo.getService() != null && gameStaticInfo.getService().size() > 0){
            detailIntroKefu.setVisibility(View.VISIBLE);
            for (GameServiceBean serviceBean:gameStaticInfo.getService()) {
                addServiceItem(serviceBean,detailkefulinearContent);
            }
        }else{
            detailIntroKefu.setVisibility(View.GONE);
        }

        introBottomVersion.setText(gameStaticInfo.getVersion());
        introBottomCompany.setText(gameStaticInfo.getDevelopers());
        // The update time is turned into a string before it is formatted.
        introBottomUpdateTime.setText(DateUtils.formatDate(gameStaticInfo.getUp_time()+""));
    }

    private void addServiceItem(final GameServiceBean serviceBean, LinearLayout parentlinearlayout){
        // Inflated with no parent, so the root layout parameters of the item layout are not
        // applied; the row is then appended to the given container.
        View serviceLayout = LayoutInflater.from(activity).inflate(R.layout.item_detail_game_kefu,null);
        TextView text_kefu = serviceLayout.findViewById(R.id.detail_game_text_kefu);
        TextView detail_game_text_phone = serviceLayout.findViewById(R.id.detail_game_text_phone);
        text_kefu.setText(serviceBean.getKefu_message());
        detail_game_text_phone.setText(serviceBean.getBtn_name());
        // The listener captures this row's entry, so each button acts on its own service.
        detail_game_text_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onServiceClick(serviceBean);
            }
        });
        parentlinearlayout.addView(serviceLayout);
    }

    private void onServiceClick(GameServiceBean serviceBean){
        if(serviceBean == null){
            return;
        }
        // Type 1 calls openQqChat, type 2 openQqLink and type 3 dialPhone, each with
        // getPublic_value(); any other type, like a null entry, does nothing.
        switch (serviceBean.getService_type()){
            case 1:
                PackageUtils.getInstance().openQqChat(activity,serviceBean.getPublic_value());
                break;
            case 2:
               PackageUtils.getInstance().openQqLink(activity,serviceBean.getPublic_value());
                break;
            case 3:
                PackageUtils.getInstance().dialPhone(activity,serviceBean.getPublic_value());
                break;
        }
    }

}
