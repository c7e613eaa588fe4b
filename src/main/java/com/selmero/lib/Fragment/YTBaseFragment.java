/*
 * Base fragment that builds a shared title bar from public configuration fields and ties the
 * fragment to the event bus. onCreateView registers with the bus, calls baseInitParams, inflates
 * baseLayoutID, opens the "user_info" preferences and then wires the title views in baseInitView.
 * baseInitData runs later, from onActivityCreated, once the view exists. onDestroyView undoes the
 * bus registration, so registration follows the view's lifecycle rather than the fragment's. The
 * hook methods and callbacks do nothing here.
 */
package com.selmero.lib.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BeeFramework.model.BusinessResponse;
import com.external.androidquery.callback.AjaxStatus;
import com.external.eventbus.EventBus;
import com.selmero.lib.Activity.ScanPayActivity;
import com.selmero.lib.R;

import org.json.JSONException;
import org.json.JSONObject;

public class YTBaseFragment extends Fragment implements BusinessResponse,View.OnClickListener {

    public SharedPreferences baseShared;
    public SharedPreferences.Editor baseEditor;

    public View baseView;
    public ImageView baseTitleLeftPic;
    public TextView baseTitleName;
    public ImageView baseTitleRightPic;
    public LinearLayout baseTitleRightLL;
    public TextView baseTitleRightText;

    /**
     * Defaults to 0, so baseInitParams must set a real layout resource before inflation.
     */
    public int baseLayoutID;
    public boolean baseShowBarCode = true;
    public String baseCaption = "";
    public boolean baseShowTel = true;
    public String baseRightText = "";
    public View.OnClickListener baseTitleRightListener;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The isregister check skips a second registration of the same instance.
        if (!EventBus.getDefault().isregister(this))
            EventBus.getDefault().register(this);

        // Must run before inflate and baseInitView, because those read baseLayoutID, the show
        // flags, caption and right-side listener.
        baseInitParams();
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        baseView = inflater.inflate(baseLayoutID, null);

        baseShared = baseView.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        baseEditor = baseShared.edit();
        baseInitView();

        return baseView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseInitData();
    }

    public void baseInitParams(){

    }

    public void baseInitView(){

        // The inflated layout must contain all five title ids, otherwise findViewById returns null
        // and the calls below throw.
        baseTitleLeftPic = (ImageView)baseView.findViewById(R.id.title_back);
        baseTitleName = (TextView)baseView.findViewById(R.id.title_name);
        baseTitleRightPic = (ImageView)baseView.findViewById(R.id.title_right_pic);
        baseTitleRightLL = (LinearLayout)baseView.findViewById(R.id.title_right_ll);
        baseTitleRightText = (TextView)baseView.findViewById(R.id.title_right_text);

        if (this.baseShowBarCode)
        {
            baseTitleLeftPic.setImageResource(R.drawable.header_barcode);
            baseTitleLeftPic.setContentDescription("扫码");
            baseTitleLeftPic.setVisibility(View.VISIBLE);
            baseTitleLeftPic.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    Intent intent = new Intent();
                    intent.setClass(baseView.getContext(),ScanPayActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ScanPayActivity in the task and
                    // finishes the activities above it instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    baseView.getContext().startActivity(intent);
                }
            });
        }

        baseTitleName.setText(baseCaption);

        if (this.baseShowTel)
        {
            baseTitleRightPic.setImageResource(R.drawable.header_phone);
            baseTitleRightPic.setVisibility(View.VISIBLE);
            baseTitleRightPic.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    // The number is read at click time, so a "tel" value saved after the view was
                    // built is still used; a missing key yields the bare URI "tel:".
                    SharedPreferences mShared = baseView.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    // ACTION_CALL dials directly and needs the CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mShared.getString("tel","")));
                    baseView.getContext().startActivity(intent);
                }
            });
        }

        // The right-side block is shown only when a listener was set; its text defaults to "".
        if (this.baseTitleRightListener != null)
        {
            baseTitleRightLL.setVisibility(View.VISIBLE);
            baseTitleRightLL.setOnClickListener(baseTitleRightListener);
            baseTitleRightText.setText(baseRightText);
        }
    }

    public void baseInitData(){

    }

    public void onEvent(Object type) {
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {

    }

    @Override
    public void onDestroyView()
    {
        // Unregisters before super so no events reach this fragment after its view is gone.
        if ( EventBus.getDefault().isregister(this)){
            EventBus.getDefault().unregister(this);}

        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

    }
}
