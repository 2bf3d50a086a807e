/*
 * Binds a list of NationItem entries to list rows. Each row is either a section label or a country
 * entry with flag, name, code and two rate indicators. getView reuses rows through a holder kept
 * in the view tag, so the look-ups by id run only when a row is first inflated. The application
 * object supplies the current LANGUAGE index, which picks localized backgrounds and icons, and
 * also supplies the flag lookup by unique id.
 */
package com.calvivia.android.oto.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivia.android.oto.CommonData.CommonResource;
import com.calvivia.android.oto.Items.NationItem;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;

import java.util.ArrayList;

public class CountryAdapter extends BaseAdapter{

	private LayoutInflater Inflater = null;
	private int layout = 0;

	private OTOApplication otoApp = null;

	/**
	 * The caller's list is stored as given, so changes the caller makes to it show up on the next
	 * notifyDataSetChanged.
	 */
	private ArrayList<NationItem> country = null;

	public CountryAdapter(Context context, int layout, ArrayList<NationItem> aarSrc, OTOApplication otoApp){
		this.layout = layout;
		this.country = aarSrc;
		this.Inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		this.otoApp = otoApp;
	}

	@Override
	public int getCount() {
		return country.size();
	}

	@Override
	public Object getItem(int position) {
		return country.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CountryViewWraper wrapper;
		int sposition = position;

		// A recycled view that has no holder tag is inflated afresh, the same as no view at all,
		// because the cast in the else branch needs the tag.
		if(convertView == null || convertView.getTag() == null){

			convertView = Inflater.inflate(layout, parent, false);

			wrapper = new CountryViewWraper();

			wrapper.ivCountryflag = (ImageView) convertView.findViewById(R.id.IV_COUNTRY_ITEM_FLAG);
			wrapper.tvTag = (TextView) convertView.findViewById(R.id.TV_COUNTRY_ITEM_TAG);
			wrapper.llBody = (LinearLayout) convertView.findViewById(R.id.LL_COUNTRY_ITEM_BODY);
			wrapper.llRate = (LinearLayout) convertView.findViewById(R.id.LL_COUNTRY_ITEM_RATE);
			wrapper.tvCountryName = (TextView) convertView.findViewById(R.id.TV_COUNTRY_ITEM_NAME);
			wrapper.tvCountryCode = (TextView) convertView.findViewById(R.id.TV_COUNTRY_ITEM_CODE);
			wrapper.tvLineRate = (TextView) convertView.findViewById(R.id.TV_COUNTRY_ITEM_LINE_RATE);
			wrapper.tvMobileRate = (TextView) convertView.findViewById(R.id.TV_COUNTRY_ITEM_MOBILE_RATE);
			wrapper.ivLineFree = (ImageView) convertView.findViewById(R.id.IV_COUNTRY_ITEM_LINE_FREE);
			wrapper.ivMobileFree = (ImageView) convertView.findViewById(R.id.IV_COUNTRY_ITEM_MOBILE_FREE);


			// LANGUAGE values above 3 fall back to index 1. For example, LANGUAGE 5 uses
			// RATE_BG[1] and LANGUAGE 2 uses RATE_BG[2]. The background is set only at inflation,
			// so a row keeps the background of the language in force when it was created.
			wrapper.llRate.setBackgroundResource(CommonResource.CountryRes.RATE_BG[otoApp.LANGUAGE > 3 ? 1 : otoApp.LANGUAGE ]);

			convertView.setTag(wrapper);

		}else{
			wrapper = (CountryViewWraper) convertView.getTag();
		}
		

		NationItem info = country.get(sposition);

		// An empty unique id marks a section label row: only the tag text shows and the country
		// body is hidden. Both branches set every visibility they touch because the row may be
		// reused from the other kind.
		if(info.national_unique_id.equals("")){
			wrapper.tvTag.setText(country.get(sposition).national_nm);
			wrapper.tvTag.setVisibility(View.VISIBLE);
			wrapper.llBody.setVisibility(View.GONE);
		}else{
			wrapper.tvTag.setVisibility(View.GONE);
			wrapper.llBody.setVisibility(View.VISIBLE);

			wrapper.ivCountryflag.setImageResource(otoApp.cData.getFlag(info.national_unique_id));
			wrapper.tvCountryName.setText(info.national_nm);	//국가명
			wrapper.tvCountryCode.setText(info.national_id);	//국가코드

			
			// Mode 1 shows the localized free icon, mode 2 shows ico_pf, and any other mode shows
			// a dash instead of an image. The mobile block below follows the same rule.
			if(info.land_rate_mode == 1){
				wrapper.tvLineRate.setVisibility(View.GONE);
				wrapper.ivLineFree.setVisibility(View.VISIBLE);				
				wrapper.ivLineFree.setImageResource(CommonResource.CountryRes.ICO_FREE[otoApp.LANGUAGE > 3 ? 1 : otoApp.LANGUAGE]);				
			}else if(info.land_rate_mode == 2){
				wrapper.tvLineRate.setVisibility(View.GONE);
				wrapper.ivLineFree.setVisibility(View.VISIBLE);				
				wrapper.ivLineFree.setImageResource(R.drawable.ico_pf);				
			}else{
				wrapper.tvLineRate.setVisibility(View.VISIBLE);
				wrapper.tvLineRate.setText("-");
				wrapper.ivLineFree.setVisibility(View.GONE);				
			}

			if(info.mobile_rate_mode == 1){
				wrapper.tvMobileRate.setVisibility(View.GONE);
				wrapper.ivMobileFree.setVisibility(View.VISIBLE);				
				wrapper.ivMobileFree.setImageResource(CommonResource.CountryRes.ICO_FREE[otoApp.LANGUAGE > 3 ? 1 : otoApp.LANGUAGE]);				
			}else if(info.mobile_rate_mode == 2){
				wrapper.tvMobileRate.setVisibility(View.GONE);
				wrapper.ivMobileFree.setVisibility(View.VISIBLE);				
				wrapper.ivMobileFree.setImageResource(R.drawable.ico_pf);				
			}else{
				wrapper.tvMobileRate.setVisibility(View.VISIBLE);
				wrapper.tvMobileRate.setText("-");
				wrapper.ivMobileFree.setVisibility(View.GONE);				
			}
		}
		return convertView;
	}
	private class CountryViewWraper{
		ImageView ivCountryflag = null;
		TextView tvTag = null;
		LinearLayout llBody = null;
		LinearLayout llRate = null;
		TextView tvCountryName = null;
		TextView tvCountryCode = null;
		TextView tvLineRate = null;
		TextView tvMobileRate = null;
		
		ImageView ivLineFree = null;
		ImageView ivMobileFree = null;
	}
	
}
