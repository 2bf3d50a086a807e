/*
 * Binds a list of call-log items to rows built from the given layout. It reuses inflated rows
 * through a holder kept in each view's tag. An item whose seq_id is -1 shows only the tag strip,
 * with a label and a country name. Every other item shows the body: flag, name, number, trimmed
 * date and a call-type icon. The icon is chosen by call_type and the language index. Toll-free
 * icons also depend on the two country codes read once in the constructor.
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
import com.calvivia.android.oto.Items.CallLogItem;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;

/**
 * <pre>
 * com.calvivia.android.oto.Adapter
 * CallLogAdapter.java
 * </pre>
 */
public class CallLogAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater Inflater;
	private ArrayList<CallLogItem> items;
	private int layout;
	/**
	 * Column index into the CommonResource.UsedLog icon arrays, used for every typed body row.
	 */
	private int language;
	private OTOApplication otoApp;
	/**
	 * Both country codes are read once, so a later change of location shows only in a newly built
	 * adapter. Together they pick the TALL_FREE row.
	 */
	private String subCtr = "";
	private String curCtr = "";

	public CallLogAdapter(Context context, int alayout, ArrayList<CallLogItem> aarSrc, int lan, OTOApplication otoApp) {
		mContext = context;
		layout = alayout;
		items = aarSrc;
		Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		language = lan;
		this.otoApp = otoApp;
		
		subCtr = FreeDeviceInfoUtil.getSubCtr(context, null);
		curCtr = FreeDeviceInfoUtil.getCurLoc(context, null);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		UsedLogViewWraper wrapper = null;

		// A recycled view that carries no holder tag is inflated again, so the cast in the else
		// branch only ever meets holders created here.
		if (convertView == null || convertView.getTag() == null) {
			convertView = Inflater.inflate(layout, parent, false);

			wrapper = new UsedLogViewWraper();
			wrapper.llTag = (LinearLayout) convertView.findViewById(R.id.LL_CALL_LOG_TAG);
			wrapper.llBody = (LinearLayout) convertView.findViewById(R.id.LL_CALL_LOG_BODY);
			wrapper.tvTagTime = (TextView) convertView.findViewById(R.id.TV_CALL_LOG_ITEM_TAG_TIME);
			wrapper.tvTagCountry = (TextView) convertView.findViewById(R.id.TV_CALL_LOG_ITEM_TAG_COUNTRY);
			wrapper.ivFlag = (ImageView) convertView.findViewById(R.id.IV_CALL_LOG_ITEM_FLAG);
			wrapper.tvName = (TextView) convertView.findViewById(R.id.TV_CALL_LOG_ITEM_NAME);
			wrapper.tvUsedTime = (TextView) convertView.findViewById(R.id.TV_CALL_LOG_ITEM_CALL_TIME);
			wrapper.tvNumber = (TextView) convertView.findViewById(R.id.TV_CALL_LOG_ITEM_NUMBER);
			wrapper.tvDate = (TextView) convertView.findViewById(R.id.TV_CALL_LOG_ITEM_DATE);
			wrapper.ivType = (ImageView) convertView.findViewById(R.id.IV_CALL_LOG_CALL_TYPE);
			convertView.setTag(wrapper);
		} else {
			wrapper = (UsedLogViewWraper) convertView.getTag();
		}


		// A seq_id of -1 marks a group header. Its name field carries the header text, and its
		// cur_loc is looked up through otoApp.cData to get the country name.
		if (( items.get(position).getSeq_id() == -1) ) {

			wrapper.llTag.setVisibility(LinearLayout.VISIBLE);
			wrapper.llBody.setVisibility(LinearLayout.GONE);
			wrapper.tvTagTime.setText(items.get(position).getName());
			wrapper.tvTagCountry.setText(mContext.getString(R.string.rate_v_out_country) +":"+ otoApp.cData.getCountry(items.get(position).getCur_loc()).national_nm);
			
			convertView.setClickable(false);
			convertView.setFocusable(false);
		} else {

			wrapper.llTag.setVisibility(LinearLayout.GONE);
			wrapper.llBody.setVisibility(LinearLayout.VISIBLE);
			// The used-time text is hidden on every body row and never made visible elsewhere in
			// this adapter.
			wrapper.tvUsedTime.setVisibility(View.INVISIBLE);
			// The flag image comes from the item's unique id through otoApp.cData.
			wrapper.ivFlag.setImageResource(otoApp.cData.getFlag(items.get(position).getUnique_id()));
			wrapper.tvName.setText(items.get(position).getName());
			wrapper.tvNumber.setText(items.get(position).getNumber());
			// Drops the first 10 characters of the date string and keeps the rest; a 16-character
			// value keeps its last 6. A date shorter than 10 characters throws
			// StringIndexOutOfBoundsException.
			wrapper.tvDate.setText(items.get(position).getDate().substring(10, items.get(position).getDate().length()));

			// The literal "sms" is tested first because any other value is parsed as an integer,
			// and a non-numeric value would throw NumberFormatException. A numeric code outside 0
			// to 6 sets no image, so a recycled row keeps its previous icon.
			if(items.get(position).getCall_type().equals("sms")) {
				wrapper.ivType.setImageResource(R.drawable.cm_cn_sms_small);
			} else {
				// languages above 3 fall back to index 1
				switch(Integer.parseInt(items.get(position).getCall_type())) {
					case 0 : 
						wrapper.ivType.setImageResource(CommonResource.UsedLog.FREE[language > 3? 1 : language]);
						break;
					case 2 :
						// TALL_FREE is two-dimensional. The row comes from
						// StringUtil.getTallFreeIndexFromPosition with the subscriber and current
						// country codes, and the column comes from the language.
						wrapper.ivType.setImageResource(CommonResource.UsedLog.TALL_FREE[StringUtil.getTallFreeIndexFromPosition(subCtr, curCtr)][language > 3? 1 : language]);
						break;
					case 6:
						wrapper.ivType.setImageResource(CommonResource.UsedLog.THREE_G[language > 3? 1 : language]);
						break;
					case 3:
						wrapper.ivType.setImageResource(CommonResource.UsedLog.CALL_BACK[language > 3? 1 : language]);
						break;
					case 5:
						wrapper.ivType.setImageResource(CommonResource.UsedLog.LTE[language > 3? 1 : language]);
						break;
					case 4:
						wrapper.ivType.setImageResource(CommonResource.UsedLog.WIFI[language > 3? 1 : language]);
						break;
					case 1:
						wrapper.ivType.setImageResource(CommonResource.UsedLog.PREPIX[language > 3? 1 : language]);
						break;
				}
			}
		}

		return convertView;
	}

	/**
	 * Caches the row's child views so a rebind skips findViewById; one instance lives in the tag
	 * of each view inflated by getView.
	 */
	private class UsedLogViewWraper {
		LinearLayout llTag = null;
		LinearLayout llBody = null;
		TextView tvTagTime = null;
		TextView tvTagCountry = null;
		ImageView ivFlag = null;
		TextView tvName = null;
		TextView tvUsedTime = null;
		TextView tvNumber = null;
		TextView tvDate = null;
		ImageView ivType = null;
	}
}
