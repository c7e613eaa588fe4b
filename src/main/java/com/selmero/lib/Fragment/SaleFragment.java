/*
 * Sales-order page with one button that opens the sale-bill screen for a logged-in user, plus a
 * shorter startup chain. baseInitData asks for server config. The reply either posts message 13 at
 * once (no reply, or updateFlag 0) or requests basic data, whose reply stores the update flag and
 * then posts 13. onEvent answers 13 by loading basic data.
 */
package com.selmero.lib.Fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.external.androidquery.callback.AjaxStatus;
import com.external.eventbus.EventBus;
import com.selmero.lib.Activity.ViewSaleBillActivity;
import com.selmero.lib.Model.ConfigModel;
import com.selmero.lib.R;
import com.selmero.lib.Utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleFragment extends YTBaseFragment {
	private Button btnsale;
    private ConfigModel mConfigModel;

	@Override
	public void baseInitParams() 
	{
        super.baseInitParams();
        baseCaption = "销售下单";
		baseLayoutID = R.layout.fragment_sale;
	}

	@Override
	public void baseInitView() 
	{
        super.baseInitView();

        btnsale = (Button)baseView.findViewById(R.id.btnsale);
        btnsale.setOnClickListener(this);

        mConfigModel = new ConfigModel(baseView.getContext());
        mConfigModel.addResponseListener(this);

	}
	
	@Override
	public void baseInitData()
	{
        super.baseInitData();
        mConfigModel.getServerConfig();
	}

	@Override
	public void onEvent(Object event)
	{
		Message message = (Message)event;
		if(message.what == 13)
		{
			Utils.loadbasic();//载入基础数据
		}
	}

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException
    {
        if(url.endsWith("/config"))
        {
            if ((jo == null) || (mConfigModel.updateFlag == 0)) {
                //系统参数获取失败，或更新标志为0就不需要重新获取参数
                Utils.checkUpdate(false);
                Message msg = new Message();
                msg.what = 13;
                EventBus.getDefault().post(msg);
            }
            else
            {
                // Unlike the home page, there is no main-face step here: basic data is fetched
                // straight after config.
                mConfigModel.getBasic();
                Utils.checkUpdate(false);
            }
        }
        else if(!mConfigModel.basicaddress.isEmpty() && url.endsWith(mConfigModel.basicaddress))
        {
            // Reached only when basicaddress is non-empty, because an empty suffix would match any
            // URL. The flag is saved before 13 is posted.
            baseEditor.putInt("updateflag",mConfigModel.updateFlag);
            baseEditor.commit();
            Message msg = new Message();
            msg.what = 13;
            EventBus.getDefault().post(msg);
        }
    }

	@Override
	public void onClick(View view)
	{
        if(view==btnsale)
        {
            if(Utils.checkLogin(true))
            {
                Intent intent = new Intent(getActivity(),ViewSaleBillActivity.class);
                // Passes billid 0, the same as the home page's sales tile.
                intent.putExtra("billid",0);
                getActivity().startActivity(intent);
            }
        }
    }

	@Override
    public void onResume()
    {
        super.onResume();
    }
}
