/*
 * Builds the menu entries for the more/settings screen as SettingItem objects in two ordered
 * lists, one returned by getSettingItems and one by getListItems. All the work happens in the
 * constructor: each entry pairs a More code with an icon and a localized string, and insertion
 * order becomes list order. The roaming flag and the build mode decide which optional entries
 * appear. The getters return the same list objects the constructor filled.
 */
package com.calvivia.android.oto.CommonData;

import android.content.Context;

import com.calvivia.android.oto.Activitys.More;
import com.calvivia.android.oto.Config;
import com.calvivia.android.oto.Items.SettingItem;
import com.calvivia.android.oto.R;

import java.util.ArrayList;

public class SettingContents {
	/**
	 * Top menu entries. It holds 6 to 10 items, depending on isRoaming and Config.BUILD_MODE.
	 */
	private ArrayList<SettingItem>	item;
	private ArrayList<SettingItem>	link_item;
	private ArrayList<SettingItem>	list_item;
	/**
	 * Scratch reference reused for each entry as it is built. After the constructor it points at
	 * the VER item.
	 */
	private SettingItem		my;
	
	/**
	 * The last SettingItem argument is n_count for the notice entry and -1 for most others.
	 */
	public SettingContents(Context ctx, int language, int n_count, boolean isNew, boolean isInstall, boolean isRoaming, String cur_loc) {
		item = new ArrayList<SettingItem>();
		
		my = new SettingItem(1, More.CODE_NOTICE, 
				R.drawable.set_ico_notice, ctx.getString(R.string.configTab_listNoticeTitle), 
				ctx.getString(R.string.configTab_listNoticeTitle), n_count);
		item.add(my);
		
		my = new SettingItem(1, More.CODE_HELP, 
				R.drawable.set_ico_help, ctx.getString(R.string.config_QnAView_naviTitle), 
				ctx.getString(R.string.config_QnAView_naviTitle), -1);
		item.add(my);
		
		my = new SettingItem(1, More.CODE_MANUAL, 
				R.drawable.set_ico_manual, ctx.getString(R.string.configTab_listMenualTitle), 
				ctx.getString(R.string.configTab_listMenualTitle), -1);
		item.add(my);
		
		// -99 marks the item as new
		my = new SettingItem(1, More.CODE_SETTING, 
				R.drawable.set_ico_setting, ctx.getString(R.string.config_callExitView_naviTitle), 
				ctx.getString(R.string.config_callExitView_naviTitle), 
				isNew == true ? -99 : -1);
		item.add(my);
		
		// Roaming adds an entry here and drops the reset entry from list_item below, so the two
		// are never both present. It also shifts later positions: CODE_GO_PATENT is at index 4
		// without roaming and at 5 with it.
		if(isRoaming) {
			my = new SettingItem(1, More.CODE_ROAMING, 
					R.drawable.set_ico_roaming, ctx.getString(R.string.usimTab_iconTitle), 
					ctx.getString(R.string.usimTab_iconTitle), -1);
			item.add(my);
		}
		
		
		my = new SettingItem(1, More.CODE_GO_PATENT, 
				R.drawable.set_ico_patent, ctx.getString(R.string.more_patent), 
				ctx.getString(R.string.more_patent), -1);
		item.add(my);
		
		my = new SettingItem(1, More.CODE_GO_HP,
				R.drawable.more_ico_homepage, ctx.getString(R.string.config_homepageView_naviTitle), 
				ctx.getString(R.string.config_homepageView_naviTitle), -1);
		item.add(my);
		
		// Three more entries appear only in the common build, appended after the homepage entry.
		if(Config.BUILD_MODE == Config.BUILD_COMMON) {
			my = new SettingItem(1, More.CODE_GO_GLBAL,
					R.drawable.more_ico_oto_global, ctx.getString(R.string.config_globalView_naviTitle), 
					ctx.getString(R.string.config_globalView_naviTitle), -1);
			item.add(my);
			
			/*set oto roaming */
			my = new SettingItem(1, More.CODE_GO_OTO_ROAMING,
					R.drawable.more_ico_oto_roaming, ctx.getString(R.string.cm_title_otoroaming), 
					ctx.getString(R.string.cm_title_otoroaming), -1);
			item.add(my);
			
			my = new SettingItem(1, More.CODE_GO_FACE_BOOK,
					R.drawable.more_ico_facebook, ctx.getString(R.string.config_faceBookView_naviTitle), 
					ctx.getString(R.string.config_faceBookView_naviTitle), -1);
			item.add(my);
		}
		
		list_item = new ArrayList<SettingItem>();
		
		my = new SettingItem(1, More.CODE_START_PAGE, 
				R.drawable.set_ico_start, ctx.getString(R.string.setting_start_page), 
				ctx.getString(R.string.setting_start_page), -1);
		list_item.add(my);
		
		my = new SettingItem(1, More.CODE_LANGUAGE, 
							R.drawable.set_ico_lanaguage, ctx.getString(R.string.config_languageView_naviTitle), 
							ctx.getString(R.string.config_languageView_naviTitle), -1);
		list_item.add(my);
		
		my = new SettingItem(1, More.CODE_LOCK, 
				R.drawable.set_ico_lock, ctx.getString(R.string.config_secretView_lbSecretTitle), 
				ctx.getString(R.string.config_secretView_lbSecretTitle), -1);
		list_item.add(my);
		
		// Reset is offered only when not roaming. This gives list_item five entries when roaming
		// and six otherwise.
		if(!isRoaming) {
			my = new SettingItem(1, More.CODE_RESET, 
					R.drawable.set_ico_reset, ctx.getString(R.string.reset_servier_info_title), 
					ctx.getString(R.string.reset_servier_info_title), -1);
			list_item.add(my);		
		}
		
		my = new SettingItem(1, More.CODE_TERM, 
				R.drawable.set_ico_terms, ctx.getString(R.string.configTab_listTermsTitle), 
				ctx.getString(R.string.configTab_listTermsTitle), -1);
		list_item.add(my);
		
		// Title and label use the literal VER instead of a string resource.
		my = new SettingItem(1, More.CODE_VERSION, 
				R.drawable.set_ico_ver, "VER", "VER", -1);
		list_item.add(my);
	}
	
	public ArrayList<SettingItem> getSettingItems() {
		return item;
	}
	
	public ArrayList<SettingItem> getLinkItems() {
		return link_item;
	}
	
	public ArrayList<SettingItem> getListItems() {
		return list_item;
	}
	
	/**
	 * The index follows the insertion order above, so it depends on isRoaming. ArrayList.get
	 * throws IndexOutOfBoundsException outside 0 to size minus one.
	 */
	public SettingItem getSettingItem(int index) {
		return item.get(index);
	}
}
