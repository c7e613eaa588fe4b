/*
 * Builds the home screen (a banner strip, fixed tiles, an optional ninth tile and a function grid)
 * and drives a startup chain that fetches server config, the home-page layout and basic data. Each
 * network reply arrives in OnMessageResponse, which requests the next step and posts EventBus
 * messages. onEvent turns message 12 into initFace, which draws the screen from the stored
 * "mainface" JSON, and turns message 13 into loading basic data. The ConfigModel created in
 * baseInitView is used by every step, so baseInitView has to run before baseInitData starts the
 * chain. Tile clicks in onClick open activities only after a login check.
 */
package com.selmero.lib.Fragment;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.external.eventbus.EventBus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmero.lib.Activity.NewRepairBillActivity;
import com.selmero.lib.Activity.RobActivity;
import com.selmero.lib.Activity.ViewSaleBillActivity;
import com.selmero.lib.Adapter.HomeAdapter;
import com.selmero.lib.BaseMobile;
import com.selmero.lib.Model.ConfigModel;
import com.selmero.lib.R;
import com.selmero.lib.SESSION;
import com.selmero.lib.Utils.Utils;
import com.selmero.lib.Widget.GridViewForScrollView;
import com.selmero.lib.YuanConst;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepairHomeFragment extends YTBaseFragment
{
    private GridViewForScrollView functionGridView;
    private HomeAdapter homeAdapter;
    private TextView caption1;
    private TextView caption2;
    private TextView caption3;
    private TextView descript1;
    private TextView descript2;
    private TextView descript3;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image9;
    private LinearLayout back1;
    private RelativeLayout back2;
    private RelativeLayout back3;
    private LinearLayout back9;
    private LinearLayout back21;
    private LinearLayout back31;
    private ScrollView home_scrollview;
    private ScrollView mScrollView;
    /**
     * Sends the config, main-face and basic-data requests. Its updateFlag, mainfaceaddress and
     * basicaddress fields decide which reply is which and whether the later steps run.
     */
    private ConfigModel mConfigModel;

    @Override
    public void baseInitParams()
    {
        super.baseInitParams();
        baseCaption = "首页";
        baseLayoutID = R.layout.fragment_repairhome;
        baseShowBarCode = true;
    }

    @Override
    public void baseInitView()
    {
        super.baseInitView();
        functionGridView = (GridViewForScrollView) baseView.findViewById(R.id.home_gridview);
        home_scrollview = (ScrollView) baseView.findViewById(R.id.home_scrollview);

        back1=(LinearLayout)baseView.findViewById(R.id.back1);
        caption1=(TextView)baseView.findViewById(R.id.caption1);
        descript1=(TextView)baseView.findViewById(R.id.descript1);
        image1=(ImageView)baseView.findViewById(R.id.image1);
        back2=(RelativeLayout)baseView.findViewById(R.id.back2);
        back21=(LinearLayout)baseView.findViewById(R.id.back21);
        caption2=(TextView)baseView.findViewById(R.id.caption2);
        descript2=(TextView)baseView.findViewById(R.id.descript2);
        image2=(ImageView)baseView.findViewById(R.id.image2);
        back3=(RelativeLayout)baseView.findViewById(R.id.back3);
        back31=(LinearLayout)baseView.findViewById(R.id.back31);
        caption3=(TextView)baseView.findViewById(R.id.caption3);
        descript3=(TextView)baseView.findViewById(R.id.descript3);
        image3=(ImageView)baseView.findViewById(R.id.image3);

        back9=(LinearLayout)baseView.findViewById(R.id.back9);
        image9=(ImageView)baseView.findViewById(R.id.image9);

        // Tile 1 changes with APP_KIND: kind 2 makes it a rob tile and any other value a
        // sales-bill tile. onClick branches on the same test, so the label and the action stay
        // matched.
        if(YuanConst.APP_KIND == 2)
        {
            image1.setImageResource(R.drawable.rob);
            caption1.setText("立即抢单");
            descript1.setText("现在抢单，为客户提供服务");
        }
        else
        {
            image1.setImageResource(R.drawable.sale);
            caption1.setText("销售单");
            descript1.setText("在线下单，销售产品更便捷");
        }

        homeAdapter = new HomeAdapter(getActivity());
        functionGridView.setAdapter(homeAdapter);
        mScrollView = (ScrollView) baseView.findViewById(R.id.home_scrollview);
        // Starts the page scrolled 20 pixels down from the top.
        mScrollView.smoothScrollTo(0,20);

        back1.setOnClickListener(this);
        back2.setOnClickListener(this);
        back3.setOnClickListener(this);
        back9.setOnClickListener(this);

        // Registering this fragment as listener routes every reply of this model to
        // OnMessageResponse below.
        mConfigModel = new ConfigModel(baseView.getContext());
        mConfigModel.addResponseListener(this);

    }

    @Override
    public void baseInitData()
    {
        super.baseInitData();

        // Starts the chain. The rest of the loading is driven from OnMessageResponse.
        mConfigModel.getServerConfig();
    }

    @Override
    public void onClick(View view)
    {
        // All four tiles need a logged-in user; when the check fails, nothing happens here.
        if(Utils.checkLogin(true))
        {
            if(view==back1)
            {
                if(YuanConst.APP_KIND == 2)
                {
                    Intent intent = new Intent(getActivity(),RobActivity.class);
                    getActivity().startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(getActivity(),ViewSaleBillActivity.class);
                    // Passes billid 0 rather than the id of an existing bill.
                    intent.putExtra("billid",0);
                    getActivity().startActivity(intent);
                }
            }

            else if(view==back2)
            {
                Intent intent = new Intent(getActivity(),NewRepairBillActivity.class);
                getActivity().startActivity(intent);
            }
            else if(view==back3)
            {
                // Shows a QR code whose text is "referid:" followed by the session user id, e.g.
                // "referid:42" for user 42.
                Utils.makeScanCode("二维码推荐","referid:"+String.valueOf(SESSION.getInstance().userid));
            }
            else if(view==back9)
            {
                // The tag is the mainface JSON entry attached in initFace, handed to dealLink
                // unchanged.
                Utils.dealLink((JSONObject) back9.getTag());
            }
        }
    }

    @Override
    public void onEvent(Object event)
    {
        // Every event is taken as an android.os.Message. Code 12 means the stored home-page JSON
        // is ready to draw; code 13 means basic data can be loaded.
        Message message = (Message)event;

        if(message.what == 12)
        {
            //首页界面数据已载入
            initFace();
        }
        else if(message.what == 13)
        {
            Utils.loadbasic();//载入基础数据
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
            throws JSONException {
        if(url.endsWith("/config"))
        {
            // With no reply, or with updateFlag 0, the stored main-face and basic data are reused.
            // Both ready messages are posted at once, 12 then 13, and nothing else is fetched.
            if ((jo == null) || (mConfigModel.updateFlag == 0)) {
                //系统参数获取失败，或更新标志为0就不需要重新获取参数
                Utils.checkUpdate(false);
                Message msg = new Message();
                msg.what = 12;
                EventBus.getDefault().post(msg);
                msg = new Message();
                msg.what = 13;
                EventBus.getDefault().post(msg);
            } else
            {
                // Otherwise the chain continues: the main face is fetched now, and basic data once
                // that reply arrives.
                mConfigModel.getMainFace();
                Utils.checkUpdate(false);
            }
        }
        else if(!mConfigModel.mainfaceaddress.isEmpty() && url.endsWith(mConfigModel.mainfaceaddress))
        {
            // Reached only for a non-empty mainfaceaddress, since endsWith with an empty suffix
            // matches every URL. Basic data is requested next while the face is drawn from the
            // stored JSON.
            mConfigModel.getBasic();
            Message msg = new Message();
            msg.what = 12;
            EventBus.getDefault().post(msg);
        }
        else if(!mConfigModel.basicaddress.isEmpty() && url.endsWith(mConfigModel.basicaddress))
        {
            // The server's update flag is saved only once basic data has arrived, so an
            // interrupted chain leaves the earlier flag stored. As above, an empty basicaddress is
            // excluded so it cannot match every reply.
            baseEditor.putInt("updateflag",mConfigModel.updateFlag);
            baseEditor.commit();
            Message msg = new Message();
            msg.what = 13;
            EventBus.getDefault().post(msg);
        }
    }


    /**
     * Kept from the last initFace call; each call adds a new banner fragment through it.
     */
    private FragmentManager fm;
    /**
     * Draws the home page from the JSON stored under "mainface": data.banner supplies the banner
     * images and click targets, and data.mainface supplies the tile entries. A parse error ends
     * the method early and leaves the scroll view's visibility as it was.
     */
    private void initFace()
    {
        try {
            final ArrayList<Object> pics = new ArrayList<Object>();

            // A missing entry defaults to "{}", an empty object. The method then still adds an
            // empty banner and shows the page.
            JSONObject json = new JSONObject(baseShared.getString("mainface", "{}"));

            if(json.optJSONObject("data")!=null)
            {
                JSONArray list = json.optJSONObject("data").optJSONArray("banner");
                if(list!=null)
                {
                    // Collects each banner's pic URL in array order. A missing pic adds an empty
                    // string, which keeps the indexes aligned with the banner array read in
                    // imageViewClick.
                    for (int i = 0; i < list.length(); i++)
                        pics.add(list.optJSONObject(i).optString("pic"));
                }
            }

            fm = this.getActivity()
                    .getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            // These are static fields, so the indicator settings apply to every BannerFragment in
            // the process, not just this one.
            BannerFragment.POINT_WIDE = 10;
            BannerFragment.POINT_CLICK = R.drawable.press;
            BannerFragment.POINT_NOT_CLICK = R.drawable.no_press;
            Fragment banner = new BannerFragment(pics,
                    new BannerFragment.onCallBack() {

                        //当banner被点击时，读出对应的重定向信息
                        @Override
                        public void imageViewClick(int index) {
                            try {
                                // Re-reads the stored JSON on each click, so the target comes from
                                // the currently stored value; index is the banner position,
                                // matching the pics order. An absent or malformed entry throws,
                                // the error is only printed, and the click does nothing.
                                JSONObject json = new JSONObject(baseShared.getString("mainface",""));
                                if(json.optJSONObject("data")!=null)
                                {
                                    JSONArray list = json.optJSONObject("data").optJSONArray("banner");
                                    if(list!=null)
                                    {
                                        JSONObject bn = list.optJSONObject(index);
                                        Utils.dealLink(bn);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // Each initFace call adds another fragment into layout_bannerFrame.
            ft.add(R.id.layout_bannerFrame, banner);
            ft.commit();

            if(json.optJSONObject("data")!=null)
            {
                JSONArray list = json.optJSONObject("data").optJSONArray("mainface");
                if(list!=null)
                {
                    for(int i=0;i<list.length();i++)
                    {
                        JSONObject main = list.optJSONObject(i);
                        // Only the entry at index 8 (the ninth) with a non-empty pic is used: its
                        // image goes to image9, the entry becomes back9's click tag and the tile
                        // is shown. All other entries are skipped.
                        if(!main.optString("pic").isEmpty())
                        {
                            if (8 == i) {
                                ImageLoader.getInstance().displayImage(main.optString("pic"), image9, BaseMobile.options);
                                back9.setTag(main);
                                back9.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            // Reached only when parsing succeeded.
            home_scrollview.setVisibility(View.VISIBLE);

        } catch (JSONException e) {}
    }
}
