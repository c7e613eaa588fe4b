/*
 * Points and pages are built in onCreateView from the same list, so the point at index i always
 * matches page i. showPoint runs once for page 0 and again on every page change. Pages are created
 * on demand by the inline PagerAdapter and removed from the pager's container when it destroys
 * them.
 */
package com.selmero.lib.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmero.lib.BaseMobile;
import com.selmero.lib.R;

import java.util.ArrayList;

/**
 * A pager of the banner pictures with one point per picture; a tap on a picture
 * tells onCallBack its index.
 */
public class BannerFragment extends Fragment {
	/**
	 * Side length of each point in pixels. Half of it is used as the left and right margin, so 10
	 * gives 5 pixels on each side.
	 */
	public static int POINT_WIDE = 10;
	/**
	 * Drawable ids for the current point and the other points. This class never assigns them, so
	 * they must be set before onCreateView runs.
	 */
	public static int POINT_CLICK;
	public static int POINT_NOT_CLICK;

	public interface onCallBack {
		void imageViewClick(int index);
	}

	private ArrayList<Object> pics;
	private onCallBack callBack;
	private ViewPager viewPager;
	private LinearLayout points;

	// for the system when it restores the screen: an empty banner until the home tab shows a filled one
	public BannerFragment() {
		this(new ArrayList<Object>(), null);
	}

	public BannerFragment(ArrayList<Object> pics, onCallBack callBack) {
		this.pics = pics;
		this.callBack = callBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_banner, container, false);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager1);
		points = (LinearLayout) view.findViewById(R.id.layout_addPointImage);

		// An empty list gives no points and no pages, so showPoint(0) has nothing to mark.
		for (int i = 0; i < pics.size(); i++) {
			ImageView point = new ImageView(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(POINT_WIDE, POINT_WIDE);
			params.setMargins(POINT_WIDE / 2, 0, POINT_WIDE / 2, 0);
			points.addView(point, params);
		}
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pics.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				ImageView image = new ImageView(getActivity());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Each element is cast to String, so pics must hold only image address strings.
				ImageLoader.getInstance().displayImage((String) pics.get(position), image, BaseMobile.options);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// With the no-argument constructor callBack is null, but the list is
						// empty, so there is no page to tap.
						callBack.imageViewClick(position);
					}
				});
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pairs with instantiateItem, which returns the view itself as the page key, as
				// isViewFromObject expects.
				container.removeView((View) object);
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPoint(position);
			}
		});
		showPoint(0);
		return view;
	}

	private void showPoint(int current) {
		for (int i = 0; i < points.getChildCount(); i++) {
			((ImageView) points.getChildAt(i)).setImageResource(i == current ? POINT_CLICK : POINT_NOT_CLICK);
		}
	}
}
