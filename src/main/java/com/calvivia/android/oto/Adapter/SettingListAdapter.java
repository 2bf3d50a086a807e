/*
 * Displays setting entries, each with an icon, a title and an arrow. An entry titled "VER" instead
 * shows the installed app version. When StringUtil.isNewVersion reports the application's
 * SERVER_VER as newer, that entry shows both versions with the arrow visible; otherwise it shows
 * only the installed version and hides the arrow.
 */
package com.calvivia.android.oto.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.oto.Items.SettingItem;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;

public class SettingListAdapter extends BaseAdapter {

	private ArrayList<SettingItem> setting;
	private LayoutInflater Inflater;
	private int layout = -1;
	private OTOApplication otoApp = null;
	private Context context = null;

	public SettingListAdapter(Context context, int layout, ArrayList<SettingItem> aarSrc, OTOApplication otoApp) {
		this.layout = layout;
		setting = aarSrc;
		this.Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.otoApp = otoApp;
		this.context = context;
	}

	@Override
	public int getCount() {
		return setting.size();
	}

	@Override
	public Object getItem(int position) {
		return setting.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Unlike position-based adapters, the id comes from SettingItem.getId, so it stays with
		// the entry if the list is reordered.
		return setting.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final int sposition = position;
		// A new view is inflated on every call and convertView is ignored, so arrow visibility
		// never carries over from another row.
		View v = Inflater.inflate(layout, parent, false);

		ImageView ivSetting_icon = (ImageView) v.findViewById(R.id.IV_SETTING_LIST_ITEM_ICON);
		TextView tvSetting_name = (TextView) v.findViewById(R.id.TV_SETTING_LIST_ITEM_NAME);
		ImageView ivSettingArrow = (ImageView) v.findViewById(R.id.IV_SETTING_LIST_ITEM_ARROW);

		ivSetting_icon.setImageResource(setting.get(sposition).getIcon_res_id());
		
		// equals is called on the title, so every entry needs a non-null title.
		if(setting.get(sposition).getTitle().equals("VER")) {
			if(StringUtil.isNewVersion(otoApp.SERVER_VER, FreeDeviceInfoUtil.getAppVersion(context))) {
				// For example, if the installed version is 1.0.2 and SERVER_VER is 1.1.0, and
				// isNewVersion returns true for them, the row reads "1.0.2 -> 1.1.0".
				tvSetting_name.setText(String.format("%s -> %s", FreeDeviceInfoUtil.getAppVersion(context), otoApp.SERVER_VER));
				ivSettingArrow.setVisibility(View.VISIBLE);
			} else {
				tvSetting_name.setText(FreeDeviceInfoUtil.getAppVersion(context));
				ivSettingArrow.setVisibility(View.GONE);
			}
		} else {
			tvSetting_name.setText(setting.get(sposition).getTitle());
			ivSettingArrow.setVisibility(View.VISIBLE);
		}
		
		return v;
	}

}
