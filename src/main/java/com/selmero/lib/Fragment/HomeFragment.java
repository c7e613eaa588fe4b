/*
 * Drives the home tab from the server configuration. If the config reply is missing or its update
 * flag is 0, the tab shows the stored face and loads basic data at once. Otherwise it fetches the
 * main face, then the basic data, and saves the update flag once the basic data arrives. The steps
 * signal each other through EventBus messages: what 12 rebuilds the banner and up to five entry
 * slots from the "mainface" preference, and what 13 calls Utils.loadbasic. A tap on a slot or a
 * banner image passes that item's JSON object to Utils.dealLink.
 */
package com.selmero.lib.Fragment;

import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.external.eventbus.EventBus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmero.lib.BaseMobile;
import com.selmero.lib.Model.ConfigModel;
import com.selmero.lib.R;
import com.selmero.lib.Utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client's home tab: the banner and the main face's entries.
 */
public class HomeFragment extends YTBaseFragment {
	/**
	 * The four id arrays run in parallel, with index i of each naming a part of the same slot, so
	 * they must keep the same length and order.
	 */
	private static final int[] BACK_IDS = { R.id.back1, R.id.back2, R.id.back3, R.id.back4, R.id.back5 };
	private static final int[] CAPTION_IDS = { R.id.caption1, R.id.caption2, R.id.caption3, R.id.caption4, R.id.caption5 };
	private static final int[] DESCRIPT_IDS = { R.id.descript1, R.id.descript2, R.id.descript3, R.id.descript4, R.id.descript5 };
	private static final int[] IMAGE_IDS = { R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5 };

	private LinearLayout[] backs = new LinearLayout[BACK_IDS.length];
	/**
	 * Starts empty, so taps made before the face is built find no entry and do nothing.
	 */
	private JSONArray entries = new JSONArray();
	private ConfigModel mConfigModel;

	@Override
	public void baseInitParams() {
		super.baseInitParams();
		baseCaption = "首页";
		baseLayoutID = R.layout.fragment_home;
		baseShowBarCode = true;
	}

	@Override
	public void baseInitView() {
		super.baseInitView();
		for (int i = 0; i < BACK_IDS.length; i++) {
			backs[i] = (LinearLayout) baseView.findViewById(BACK_IDS[i]);
			backs[i].setOnClickListener(this);
		}
		// baseInitData sends the config request through this model, so this hook has to run before
		// it.
		mConfigModel = new ConfigModel(baseView.getContext());
		mConfigModel.addResponseListener(this);
	}

	@Override
	public void baseInitData() {
		super.baseInitData();
		mConfigModel.getServerConfig();
	}

	@Override
	public void onClick(View view) {
		// Finds which slot was tapped and hands over that slot's entry only when one exists at
		// that index.
		for (int i = 0; i < backs.length; i++) {
			if (view == backs[i] && entries.optJSONObject(i) != null) {
				Utils.dealLink(entries.optJSONObject(i));
			}
		}
	}

	@Override
	public void onEvent(Object event) {
		Message message = (Message) event;
		if (message.what == 12) {
			initFace();
		} else if (message.what == 13) {
			Utils.loadbasic();
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		if (url.endsWith("/config")) {
			Utils.checkUpdate(false);
			// With no reply or an update flag of 0, no new face is fetched; the stored face is
			// shown and the basic data is loaded straight away.
			if ((jo == null) || (mConfigModel.updateFlag == 0)) {
				post(12);
				post(13);
			} else {
				mConfigModel.getMainFace();
			}
		} else if (!mConfigModel.mainfaceaddress.isEmpty() && url.endsWith(mConfigModel.mainfaceaddress)) {
			mConfigModel.getBasic();
			post(12);
		} else if (!mConfigModel.basicaddress.isEmpty() && url.endsWith(mConfigModel.basicaddress)) {
			// The flag is saved only after the basic data has arrived, so a run that stops after
			// the main face keeps the old value.
			baseEditor.putInt("updateflag", mConfigModel.updateFlag);
			baseEditor.commit();
			post(13);
		}
	}

	private static void post(int what) {
		Message msg = new Message();
		msg.what = what;
		EventBus.getDefault().post(msg);
	}

	private void initFace() {
		JSONObject data;
		try {
			data = new JSONObject(baseShared.getString("mainface", "")).optJSONObject("data");
		} catch (JSONException e) {
			return;
		}
		// Without an activity there is no fragment manager for the banner, so nothing is built.
		if (data == null || getActivity() == null) {
			return;
		}
		final JSONArray banner = data.optJSONArray("banner") == null ? new JSONArray() : data.optJSONArray("banner");
		ArrayList<Object> pics = new ArrayList<Object>();
		for (int i = 0; i < banner.length(); i++) {
			pics.add(banner.optJSONObject(i).optString("pic"));
		}
		BannerFragment.POINT_CLICK = R.drawable.press;
		BannerFragment.POINT_NOT_CLICK = R.drawable.no_press;
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.layout_bannerFrame, new BannerFragment(pics, new BannerFragment.onCallBack() {
			@Override
			public void imageViewClick(int index) {
				Utils.dealLink(banner.optJSONObject(index));
			}
		}));
		ft.commit();

		entries = data.optJSONArray("mainface") == null ? new JSONArray() : data.optJSONArray("mainface");
		for (int i = 0; i < backs.length; i++) {
			JSONObject entry = entries.optJSONObject(i);
			// A slot with no entry at its index is hidden; for example, with three entries slots 1
			// to 3 are shown and slots 4 and 5 are hidden.
			backs[i].setVisibility(entry == null ? View.GONE : View.VISIBLE);
			if (entry != null) {
				((TextView) baseView.findViewById(CAPTION_IDS[i])).setText(entry.optString("caption"));
				((TextView) baseView.findViewById(DESCRIPT_IDS[i])).setText(entry.optString("description"));
				// An empty pic leaves the slot's image view as it was.
				if (!entry.optString("pic").isEmpty()) {
					ImageLoader.getInstance().displayImage(entry.optString("pic"), (ImageView) baseView.findViewById(IMAGE_IDS[i]), BaseMobile.options);
				}
			}
		}
	}
}
