/*
 * Shows the address book as a list with a live search box, swapping between the full list and a
 * filtered list, and routes taps to view, edit, delete, import, export and call actions. getOrders
 * reloads item from otoApp.aDBUtil, search_List filters item by the keyword into search_item, and
 * setListView copies whichever list search_flag picks into list_item, the list the AddressAdapter
 * holds. Click positions index item or search_item depending on search_flag, so the flag and the
 * shown list must change together. One SelectDialog instance serves every menu, and each use gives
 * it a new listener.
 */
package com.calvivia.android.oto.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import static com.calvivia.android.util.StringUtil.CHOSUNG;
import com.calvivia.android.oto.Dialog.SelectDialog;
import com.calvivia.android.oto.Items.AddresslistItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Service.DtmfReceiver;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AddressTab extends OTOCustomActivity {
	private final static int		MENU_DEL		= 0;
	private final static int		MENU_IMPORT		= 1;
	private final static int		MENU_EXPORT		= 2;
	/**
	 * Size of item as of the last setListView; the more menu greys out delete and export and
	 * ignores them while this is zero.
	 */
	private int						itemCount;
	/**
	 * True while the keyword box has text; it decides whether list positions refer to item or
	 * search_item.
	 */
	private boolean					search_flag;
	private SelectDialog			selectDialog;
	private String					strUniqueId, strNumber;
	/**
	 * imageTouchNumbers and imageTouchFull are parallel arrays, so a dialog position picks the
	 * matching number to dial.
	 */
	private String[]				imageTouchNumbers, imageTouchFull;
	private int						AD_item_pos, phone_count;
	private AddresslistItem				AD_item;
	private EditText				etKeyWord;
	private TextView				tvNone;
	private ListView				lvList;
	private ArrayList<AddresslistItem>	item, search_item;
	/**
	 * The adapter keeps a reference to this list, so setListView clears and refills it in place
	 * rather than assigning a new list.
	 */
	private ArrayList<AddresslistItem>	list_item		= null;
	private AddressAdapter				Myadapter		= null;
	private DtmfReceiver			dtmfReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_old_address_tab);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is rebuilt on every resume because child activities may have changed the
		// database; when the box still has text, the search is rerun so the rows match it.
		if (etKeyWord.getText().toString().equals("")) {
			search_flag = false;
			setListView();
		} else {
			search_flag = true;
			getOrders();
			search_List();
		}

		// Any DtmfReceiver still registered is dropped here, and a failure to unregister is
		// ignored.
		try {
			if (dtmfReceiver != null) {
				unregisterReceiver(dtmfReceiver);
				dtmfReceiver = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back, on its first press only, broadcasts a switch to tab 0 instead of finishing; every
		// other key returns false without reaching the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Intent intent = new Intent("com.calvivia.android.otog.CHANGE_TAB");
			intent.putExtra("Tab", 0);
			sendBroadcast(intent);
			result = true;
		}
		return result;
	}

	private void init() {
		itemCount = 0;
		strUniqueId = "";
		strNumber = "";
		selectDialog = new SelectDialog(this);
		etKeyWord = (EditText) findViewById(R.id.ET_OADDR_KEY_WORD);
		tvNone = (TextView) findViewById(R.id.TV_OADDR_NONE);

		findViewById(R.id.BTN_OADDR_MORE).setOnClickListener(this);
		findViewById(R.id.BTN_OADDR_ADD).setOnClickListener(this);
		search_flag = false;
		lvList = (ListView) findViewById(R.id.LV_OADDR);
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long lid) {
				// Rows with id of zero or less, such as the adapter's header rows, do not open
				// anything; other rows open AddressContent with { "2", id }, while the add button
				// sends { "0", "" }.
				if (search_flag == false) {
					if (item.get(position).id > 0) {
						String[] id = { "2", item.get(position).id + "" };
						Intent intent = new Intent(AddressTab.this, AddressContent.class);
						intent.putExtra("Id", id);
						startActivityForResult(intent, 1);
					}
				} else {
					if (search_item.get(position).id > 0) {
						String[] id = { "2", search_item.get(position).id + "" };
						Intent intent = new Intent(AddressTab.this, AddressContent.class);
						intent.putExtra("Id", id);
						startActivityForResult(intent, 1);
					}
				}
			}
		});
		lvList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The long-pressed row is kept in fields because the dialog listener below runs
				// later and reads AD_item.
				AD_item_pos = position;
				if (search_flag == false) {
					AD_item = item.get(AD_item_pos);
				} else {
					AD_item = search_item.get(AD_item_pos);
				}
				String[] list = new String[] { getString(R.string.dialTab_addressView_favoriteView_lbModifyTitle),
						getString(R.string.popUp_otoAddress_addressDeleteView_btnDelete) };
				selectDialog.setText(AD_item.name, list);
				selectDialog.show();
				selectDialog.setOnItemClickListener(new SelectDialog.lListDialogSelectListener() {
					@Override
					public void onSelectListItem(int position) {
						// Entry 0 opens the editor for this row; entry 1 deletes it from the
						// database and rebuilds whichever list is showing.
						if (position == 0) {
							String[] id = { "2", AD_item.id + "" };
							Intent intent = new Intent(AddressTab.this, AddressEdit.class);
							intent.putExtra("Id", id);
							startActivityForResult(intent, 1);
						} else if (position == 1) {
							otoApp.aDBUtil.DeleteAddress(AD_item.id);
							if (search_flag) {
								getOrders();
								search_List();
							} else {
								setListView();
							}
							Myadapter.notifyDataSetChanged();
						}
						selectDialog.dismiss();
					}
				});
				return true;
			}
		});
		item = new ArrayList<AddresslistItem>();
		search_item = new ArrayList<AddresslistItem>();
		list_item = new ArrayList<AddresslistItem>();
		// The adapter's section index is built once in its constructor, from list_item as it is at
		// this point.
		Myadapter = new AddressAdapter(AddressTab.this, R.layout.layout_old_address_item, list_item);
		lvList.setAdapter(Myadapter);
		etKeyWord.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every keystroke resets search_flag and refilters; search_List works on the item
				// list from the last reload rather than querying the database.
				if (etKeyWord.getText().toString().length() > 0) {
					search_flag = true;
				} else {
					search_flag = false;
				}
				search_List();
			}
		});
	}

	private void setListView() {

		if (list_item == null) {
			list_item = new ArrayList<AddresslistItem>();
		} else {
			list_item.clear();
		}

		if (Myadapter == null) {
			Myadapter = new AddressAdapter(AddressTab.this, R.layout.layout_old_address_item, list_item);
		}

		boolean isEmptyItem = false;
		int searchItemCount = 0;
		// getOrders replaces item with a fresh database read, while search_item still holds the
		// matches taken from the previous item list.
		itemCount = getOrders();

		searchItemCount = search_item.size();

		// Empty means no matches while searching, or no stored addresses otherwise, and each case
		// shows its own message in tvNone in place of the list.
		if (search_flag) {
			if (searchItemCount == 0) {
				isEmptyItem = true;
			}
			list_item.addAll(search_item);
		} else {
			if (itemCount == 0) {
				isEmptyItem = true;
			}
			list_item.addAll(item);
		}

		Myadapter.notifyDataSetChanged();

		if (!isEmptyItem) {
			tvNone.setVisibility(View.GONE);
			lvList.setVisibility(View.VISIBLE);
		} else {
			if (search_flag) {
				tvNone.setText(getString(R.string.cm_v_search_log));
			} else {
				tvNone.setText(getString(R.string.addr_list_no_item));
			}
			tvNone.setVisibility(View.VISIBLE);
			lvList.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Hides the soft keyboard opened by the keyword box so it does not stay up after leaving.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etKeyWord.getWindowToken(), 0);
	}

	private int getOrders() {
		item = otoApp.aDBUtil.getItems(true, otoApp.cData);
		// A null result from the database counts as zero items.
		return (item == null) ? 0 : item.size();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.BTN_OADDR_MORE: {
				ArrayList<String> selection = new ArrayList<String>();

				// With no addresses, the delete and send entries are wrapped in grey font markup;
				// their positions match MENU_DEL, MENU_IMPORT and MENU_EXPORT.
				if (itemCount == 0) {
					selection.add("<font color=\"#aaaaaa\">" + getString(R.string.popUp_otoAddress_modifyBtnDelete) + "</font>");
					selection.add(getString(R.string.popUp_otoAddress_modifyBtnReceive));
					selection.add("<font color=\"#aaaaaa\">" + getString(R.string.popUp_otoAddress_modifyBtnSend) + "</font>");
				} else {
					selection.add(getString(R.string.popUp_otoAddress_modifyBtnDelete));
					selection.add(getString(R.string.popUp_otoAddress_modifyBtnReceive));
					selection.add(getString(R.string.popUp_otoAddress_modifyBtnSend));
				}

				selectDialog.setText(getString(R.string.otoAddressTab_btnModify), selection);
				selectDialog.show();
				selectDialog.setOnItemClickListener(new SelectDialog.lListDialogSelectListener() {

					@Override
					public void onSelectListItem(int position) {
						switch (position) {
							case MENU_DEL:// 삭제
							{
								// While the list is empty, choosing delete or export does nothing
								// and leaves the dialog open; import always works.
								if (itemCount != 0) {
									startActivity(new Intent(AddressTab.this, AddressDelete.class));
									selectDialog.dismiss();
								}
								break;
							}
							case MENU_IMPORT:// 가져오기
							{
								startActivity(new Intent(AddressTab.this, ImportAddress.class));
								selectDialog.dismiss();
								break;
							}
							case MENU_EXPORT: {
								if (itemCount != 0) {
									startActivity(new Intent(AddressTab.this, ExportAddress.class));
									selectDialog.dismiss();
								}
								break;
							}
							default:
								break;
						}
					}
				});
				break;
			}
			case R.id.BTN_OADDR_ADD: {
				// A new address opens AddressEdit with request code 0, whereas edits from the list
				// use request code 1.
				String[] id = { "0", "" };
				Intent intent = new Intent(this, AddressEdit.class);
				intent.putExtra("Id", id);
				startActivityForResult(intent, 0);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * An item matches if its name contains the keyword as typed, its initial-consonant form
	 * contains it, or its lowercased name contains the lowercased keyword; otherwise the office,
	 * mobile and home numbers are tried in that order. The continue and else-if chain add each
	 * item at most once, so keyword "ab" adds name "Abc" once, through the lowercase test.
	 */
	private void search_List() {
		search_item = new ArrayList<AddresslistItem>();
		for (int i = 0; i < item.size(); i++) {
			if (item.get(i).name.indexOf(etKeyWord.getText().toString()) != -1
				|| StringUtil.convertToChosung(item.get(i).name).indexOf(etKeyWord.getText().toString()) != -1 || item.get(i).name.toLowerCase().indexOf(etKeyWord.getText().toString().toLowerCase()) != -1) {
				search_item.add(item.get(i));
				continue;
			}
			if (item.get(i).fullOfficeNumber != null && !item.get(i).fullOfficeNumber.equals("") && item.get(i).fullOfficeNumber.indexOf(etKeyWord.getText().toString()) != -1) {
				search_item.add(item.get(i));
			} else if (item.get(i).fullPhoneNumber != null && !item.get(i).fullPhoneNumber.equals("") && item.get(i).fullPhoneNumber.indexOf(etKeyWord.getText().toString()) != -1) {
				search_item.add(item.get(i));
			} else if (item.get(i).fullHomeNumber != null && !item.get(i).fullHomeNumber.equals("") && item.get(i).fullHomeNumber.indexOf(etKeyWord.getText().toString()) != -1) {
				search_item.add(item.get(i));
			}
		}
		// Shows the result, though setListView also reloads item from the database.
		setListView();
	}

	/**
	 * Characters from 0xAC00 to 0xD7A3 are replaced by CHOSUNG[(ch - 0xAC00) / 588] and all others
	 * are copied as they are; for example ch = 0xAC00 + 1176 yields CHOSUNG[2].
	 */
	private String convertToChosung(String text) {
		char ch;
		int chosungIndex;
		String result = "";

		for (int i = 0; i < text.length(); i++) {
			ch = text.charAt(i);

			if (ch >= 0xAC00 && ch <= 0xD7A3) {
				chosungIndex = (ch - 0xAC00) / 588;
				result += CHOSUNG[chosungIndex];
			} else {
				result += ch;
			}
		}

		return result;
	}

	/**
	 * Inflates one row layout for both header rows and address rows, and exposes first-letter
	 * sections for fast scrolling.
	 */
	class AddressAdapter extends BaseAdapter implements SectionIndexer {
		private LayoutInflater		Inflater;
		private int					layout;
		private String[]			sections;
		private ArrayList<AddresslistItem>	arSrc;
		private HashMap<String, Integer> alphaIndexer;
		String[] id;

		public AddressAdapter(Context context, int alayout, ArrayList<AddresslistItem> aarSrc) {
			Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			arSrc = aarSrc;
			layout = alayout;
			setIndexer();
		}

		private void setIndexer() {
			alphaIndexer = new HashMap<String, Integer>();
			ArrayList<String> tempKeyList = new ArrayList<String>();
			String tempKey = "";
			// The walk runs backward so that the last put for each key, and the one kept, is its
			// lowest index. For keys [A, A, B]: i=2 maps B to 2, i=1 maps A to 1, i=0 maps A to 0,
			// giving sections [A, B]. A key is prepended only when it differs from the one before
			// it, so a key found in two separate runs is listed twice.
			for (int i = arSrc.size() - 1; i >= 0; i--) {
				String key = StringUtil.convertToChosung(arSrc.get(i).name.substring(0, 1));
				alphaIndexer.put(key, i);

				if (!tempKey.equals(key)) {
					tempKeyList.add(0, key);
					tempKey = key;
				}
			}

			sections = new String[tempKeyList.size()];
			tempKeyList.toArray(sections);
		}

		public int getCount() {
			return arSrc.size();
		}

		public Object getItem(int position) {
			return arSrc.get(position);
		}

		public long getItemId(int position) {
			// The row position serves as the id, so the long id given to click listeners is not
			// the address id.
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			final int itemPosition = position;
			if (convertView == null) {
				convertView = Inflater.inflate(layout, parent, false);
			}

			final TextView Index;
			final LinearLayout body;
			final ImageView flag;
			final TextView name;
			final TextView memo;
			final Button btnCall;

			Index = (TextView) convertView.findViewById(R.id.TV_OADDR_ITEM_TAG);
			body = (LinearLayout) convertView.findViewById(R.id.LL_OADDR_ITEM_BODY);

			flag = (ImageView) convertView.findViewById(R.id.IV_OADDR_ITEM_FLAG);
			name = (TextView) convertView.findViewById(R.id.TV_OADDR_ITEM_NAME);
			memo = (TextView) convertView.findViewById(R.id.TV_OADDR_ITEM_MEMO);
			btnCall = (Button) convertView.findViewById(R.id.BTN_OADDR_ITEM_CALL);

			// Rows with a negative id are section headers that show only their name in the tag
			// view; convertView is reused across both kinds, so visibility is set on every call.
			if (arSrc.get(itemPosition).id < 0) {
				Index.setVisibility(View.VISIBLE);
				body.setVisibility(View.GONE);
				Index.setText(arSrc.get(position).name);
			} else {
				Index.setVisibility(View.GONE);
				body.setVisibility(View.VISIBLE);
				name.setText(arSrc.get(position).name);
				btnCall.setText(getString(R.string.commonTitle_btnCall));
				btnCall.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// setItem prepares the row's numbers and labels before they are read. A
						// single number dials at once; otherwise the dialog lists getContent
						// entries, and the chosen position indexes imageTouchNumbers.
						arSrc.get(itemPosition).setItem(otoApp.LANGUAGE);

						phone_count = arSrc.get(itemPosition).item_count;
						imageTouchNumbers = arSrc.get(itemPosition).getNumbers();
						imageTouchFull = new String[phone_count];
						imageTouchFull = arSrc.get(itemPosition).getContent();
						if (phone_count == 1) {
							strUniqueId = arSrc.get(itemPosition).unique_id;
							strNumber = imageTouchNumbers[0];
							doCalling(strUniqueId, strNumber, arSrc.get(itemPosition).name);
						} else {
							/* 전화걸기 리스트 다이얼로그 */
							selectDialog.setText(arSrc.get(itemPosition).name, imageTouchFull);
							selectDialog.show();
							selectDialog.setOnItemClickListener(new SelectDialog.lListDialogSelectListener() {
								@Override
								public void onSelectListItem(int position) {
									strUniqueId = arSrc.get(itemPosition).unique_id;
									strNumber = imageTouchNumbers[position];
									/* 전화 걸기 */
									doCalling(strUniqueId, strNumber, arSrc.get(itemPosition).name);
								}
							});
						}
					}
				});

				// The flag image comes from cData by the row's unique_id, and a missing or empty
				// memo shows a fixed placeholder text.
				flag.setImageResource(otoApp.cData.getFlag(arSrc.get(position).unique_id));
				if (arSrc.get(position).memo != null && !arSrc.get(position).memo.equals("")) {
					memo.setText(arSrc.get(position).memo);
				} else {
					memo.setText(getString(R.string.otoAddressTab_addView_noMemo));
				}
			}
			return convertView;
		}

		@Override
		public int getPositionForSection(int section) {
			// Maps a section to its first row through alphaIndexer.
			return alphaIndexer.get(sections[section]);
		}

		@Override
		public int getSectionForPosition(int position) {
			// Every position reports section 0.
			return 0;
		}

		@Override
		public Object[] getSections() {
			return sections;
		}
	}
}
