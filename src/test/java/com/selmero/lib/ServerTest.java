/*
 * Checks that launching the main screen as a master loads start data from the test server: the
 * session points at the server URL, the main face JSON saved in user_info preferences has five
 * entries, and the session holds four repair classes, three ware classes, five repairs and five
 * wares.
 */
package com.selmero.lib;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.selmero.lib.Activity.SlidingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ServerTest extends AppTest {

	@Test
	public void homeTabLoadsConfigMainFaceAndBasicData() throws Exception {
		YuanConst.APP_KIND = 2;
		launch(SlidingActivity.class, new Intent());

		assertEquals(server.url(), SESSION.getInstance().server);
		JSONObject face = new JSONObject(RuntimeEnvironment.getApplication()
				.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("mainface", ""));
		assertEquals(5, face.getJSONObject("data").getJSONArray("mainface").length());
		assertEquals(4, SESSION.getInstance().repairclass.size());
		assertEquals(3, SESSION.getInstance().wareclass.size());
		assertEquals(5, SESSION.getInstance().repair.size());
		assertEquals(5, SESSION.getInstance().ware.size());
		assertEquals("水电维修", SESSION.getInstance().repairclass.get(0).name);
	}
}
