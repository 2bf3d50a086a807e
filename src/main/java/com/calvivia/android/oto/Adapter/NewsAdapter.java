/*
 * Pages through the entries of an AdItem in a ViewPager, inflating one advertising page per entry.
 * Each page is added to the pager when created and removed when destroyed. The page view itself is
 * the key object the pager tracks.
 */
package com.calvivia.android.oto.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.calvivia.android.ad.item.AdItem;
import com.calvivia.android.ad.item.AdItemList;
import com.calvivia.android.oto.Inheritance_Class.OTONewsADView;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;

public class NewsAdapter extends PagerAdapter{

	private Context mContext = null;
	private ArrayList<AdItemList> items;
	private LayoutInflater inflater = null;

	private OTOApplication otoApp = null;
	
	private AdItem adItem = null;	
	
	public NewsAdapter(Context context, OTOApplication otoApp, AdItem adItem){
		mContext = context;
		inflater = (LayoutInflater)mContext.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		this.otoApp = otoApp;
		this.adItem = adItem;
		items = adItem.list;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View pager, Object obj) {
		// An identity check works here because instantiateItem returns the inflated view as the
		// page's key.
		return pager == obj;
	}

	@Override
	public void destroyItem(View pager, int position, Object view) {
		((ViewPager) pager).removeView((View) view);
	}

	@Override
	public Object instantiateItem(View pager, int position) {

		View view = inflater.inflate(R.layout.layout_advertise_activity_item, null);	
		AdItemList item = items.get(position);
		// If the application has no ad manager, the page is still added to the pager but no
		// advertisement is loaded into it.
		if(otoApp.otoAd != null){
			OTONewsADView adView = (OTONewsADView)view.findViewById(R.id.adv_advertise);
			adView.loadAdvertise(otoApp.otoAd.getADConfig(), item, adItem.isAction, adItem.action);
			// The screen name joins the fixed prefix, the converted nation code of the current
			// LANGUAGE, and the page position.
			adView.setScreenName("AdvertiseActivity"+StringUtil.convertNationCode(otoApp.LANGUAGE)+position);
			
		}

		((ViewPager) pager).addView(view, 0);
		return view;
	}

}
