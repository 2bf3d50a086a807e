/*
 * Shows the saved address book as a searchable list and, depending on a launch flag, either lets
 * the user manage entries or pick one contact for a caller. The full list is read from
 * `otoApp.aDBUtil` into `item`, and typing in the keyword box filters it into `search_item`.
 * `setListView` then copies whichever list is active into `list_item`, the list the inner adapter
 * draws, so these steps must run in that order. In shortcut mode a tap stores the chosen number in
 * `otoApp.temp` and closes the screen. Otherwise taps, long presses and the More and Add buttons
 * open the detail, edit, delete, import and export screens.
 */
package com.calvivia.android.oto.Activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.calvivia.android.oto.Items.ContactItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class Address extends OTOCustomActivity {
	/***** 사용자 정의 변수 start *****/
	private static final int MENU_DEL = 0;
	private static final int MENU_IMPORT = 1;
	private static final int MENU_EXPORT = 2;
	/***** 사용자 정의 변수 end *****/
	private boolean isFromShortCut;

	private ListView lvList;
	private EditText etKeyWord;
	private Button btnAdd;
	private TextView tvNone;

	/**
	 * `item` holds every address from the database, and `search_item` holds the entries that match
	 * the keyword.
	 */
	private ArrayList<AddresslistItem> item;
	private ArrayList<AddresslistItem> search_item;
	/**
	 * The adapter keeps a reference to this list, so it is cleared and refilled in place rather
	 * than replaced.
	 */
	private ArrayList<AddresslistItem> list_item = null;
	private AddressAdapter Myadapter = null;
	/**
	 * True while the keyword box has text; it tells click handlers whether a row position indexes
	 * `search_item` or `item`.
	 */
	private boolean search_flag;
	/**
	 * Set by `setListView` from `getOrders`; when it is 0, the More dialog greys out and disables
	 * Delete and Send.
	 */
	private int itemCount;
	private SelectDialog selectDialog;
	private String strNumber;
	private String strUniqueId;
	private String[] imageTouchFull;
	private String[] imageTouchNumbers;
	private String imageTouchName;
	private String strName;
	private int phone_count;

	/**
	 * The long-pressed row is kept in fields because the dialog callback that uses it runs after
	 * the long-press handler has returned.
	 */
	private int AD_item_pos;
	private AddresslistItem AD_item;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When true, this flag hides the title, tabs, More and Add buttons and each row's call
		// button, and makes a tap return a contact instead of opening it.
		isFromShortCut = this.getIntent().getBooleanExtra("isFromShortCur",
				false);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.layout_old_address);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returning from a child screen rebuilds the list; with a keyword still typed, the data is
		// reloaded first and then filtered again.
		if (etKeyWord.getText().toString().equals("")) {
			search_flag = false;
			setListView();
		} else {
			search_flag = true;
			this.getOrders();
			search_List();
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}

	private void init() {

		itemCount = 0;

		strUniqueId = "";
		strNumber = "";

		// One dialog is shared by every menu here, and each use replaces its text and its item
		// listener before showing it.
		selectDialog = new SelectDialog(Address.this);

		TextView tvIndexTitle = (TextView) findViewById(R.id.TV_OADDR_TITLE);

		LinearLayout llTab = (LinearLayout) findViewById(R.id.LL_COMMON_TAB);
		LinearLayout llTitle = (LinearLayout) findViewById(R.id.LL_TITLE);

		TextView tvTitle = (TextView) findViewById(R.id.TV_CT_TITLE);
		tvTitle.setText(getString(R.string.otoAddressTab_naviTitle));
		tvIndexTitle.setText(getString(R.string.otoAddressTab_naviTitle));

		findViewById(R.id.LL_COMMON_DIAL).setOnClickListener(this);
		findViewById(R.id.LL_COMMON_CONTACT).setOnClickListener(this);
		findViewById(R.id.LL_COMMON_SHORT_CUT).setOnClickListener(this);

		etKeyWord = (EditText) findViewById(R.id.ET_OADDR_KEY_WORD);

		tvNone = (TextView) findViewById(R.id.TV_OADDR_NONE);

		Button btnMore = (Button) findViewById(R.id.BTN_OADDR_MORE);
		btnMore.setOnClickListener(this);

		btnAdd = (Button) findViewById(R.id.BTN_OADDR_ADD);
		btnAdd.setOnClickListener(this);

		// hide btns
		if (isFromShortCut) {
			llTitle.setVisibility(View.GONE);
			llTab.setVisibility(View.GONE);
			btnMore.setVisibility(View.GONE);
			btnAdd.setVisibility(View.GONE);
		} else {
			tvIndexTitle.setVisibility(View.GONE);
		}

		search_flag = false;

		lvList = (ListView) findViewById(R.id.LV_OADDR);
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long lid) {
				// 인덱스 항목(id <= 0)이 눌렸을 때는 패스
				if (!search_flag) {
					// Rows with an id of 0 or less are index headers, so taps on them are ignored.
					if (item.get(position).id > 0) {
						if (isFromShortCut) {
							// `setItem` is called with the app language before `getNumbers` and
							// `getContent`, which fill the number and label arrays used below.
							item.get(position).setItem(
									otoApp.LANGUAGE);

							int phone_count = item.get(position).item_count;

							imageTouchNumbers = item.get(position)
									.getNumbers();
							imageTouchFull = new String[phone_count];
							imageTouchFull = item.get(position).getContent();

							// With exactly one number there is nothing to choose, so the contact
							// is returned at once.
							if (phone_count == 1) {
								strUniqueId = item.get(position).unique_id;
								strNumber = imageTouchNumbers[0];
								imageTouchName = item.get(position).name;

								// The chosen contact is passed back through the shared
								// `otoApp.temp` before the screen closes, so the caller reads it
								// from there.
								otoApp.temp = new ContactItem(otoApp.cData,
										FreeDeviceInfoUtil
												.getSubCtr(Address.this, null),
										FreeDeviceInfoUtil
												.getCurLoc(Address.this, null));
								otoApp.temp.setNum(strNumber);
								otoApp.temp.setNation_Unique_id(strUniqueId);
								otoApp.temp.setName(imageTouchName);
								finish();
							} else {
								// With several numbers the dialog lists the `getContent` lines,
								// and the tapped index selects the matching entry in
								// `imageTouchNumbers`.
								selectDialog
										.setText(
												item.get(position).name,
												imageTouchFull);
								selectDialog.show();

								selectDialog
										.setOnItemClickListener(new SelectDialog.lListDialogSelectListener() {

											@Override
											public void onSelectListItem(
													int inPosition) {
												strUniqueId = item.get(position).unique_id;
												strNumber = imageTouchNumbers[inPosition];
												imageTouchName = item.get(position).name;

												otoApp.temp = new ContactItem(
														otoApp.cData,
														FreeDeviceInfoUtil
																.getSubCtr(Address.this, null),
														FreeDeviceInfoUtil
																.getCurLoc(Address.this, null));
												otoApp.temp.setNum(strNumber);
												otoApp.temp
														.setNation_Unique_id(strUniqueId);
												otoApp.temp
														.setName(imageTouchName);
												finish();

											}
										});
							}

						} else {
							// The detail screen receives the pair {"2", id} under "Id", using
							// request code 1.
							String[] id = { "2", item.get(position).id + "" };
							final Intent intent = new Intent(Address.this,
									AddressContent.class);
							intent.putExtra("Id", id);
							startActivityForResult(intent, 1);
						}
					}
				} else {
					// This branch mirrors the one above, but positions index the filtered
					// `search_item` list.
					if (search_item.get(position).id > 0) {
						if (isFromShortCut) {
							search_item.get(position).setItem(
									otoApp.LANGUAGE);
							int phone_count = search_item.get(position).item_count;

							imageTouchNumbers = search_item.get(position)
									.getNumbers();
							imageTouchFull = new String[phone_count];
							imageTouchFull = search_item.get(position)
									.getContent();
							
							if (phone_count == 1) {
								strUniqueId = search_item.get(position).unique_id;
								strNumber = imageTouchNumbers[0];
								imageTouchName = search_item.get(position).name;
								
								otoApp.temp = new ContactItem(otoApp.cData,
										FreeDeviceInfoUtil
												.getSubCtr(Address.this, null),
										FreeDeviceInfoUtil
												.getCurLoc(Address.this, null));
								otoApp.temp.setNum(strNumber);
								otoApp.temp.setNation_Unique_id(strUniqueId);
								otoApp.temp.setName(imageTouchName);
								finish();
							} else {
								selectDialog
										.setText(
												search_item.get(position).name,
												imageTouchFull);
								selectDialog.show();

								selectDialog
										.setOnItemClickListener(new SelectDialog.lListDialogSelectListener() {

											@Override
											public void onSelectListItem(
													int inPosition) {
												strUniqueId = search_item
														.get(position).unique_id;
												strNumber = imageTouchNumbers[inPosition];
												imageTouchName = search_item
														.get(position).name;

												otoApp.temp = new ContactItem(
														otoApp.cData,
														FreeDeviceInfoUtil
																.getSubCtr(Address.this, null),
														FreeDeviceInfoUtil
																.getCurLoc(Address.this, null));
												otoApp.temp.setNum(strNumber);
												otoApp.temp
														.setNation_Unique_id(strUniqueId);
												otoApp.temp
														.setName(imageTouchName);
												finish();

											}
										});
							}
						} else {

							String[] id = { "2",
									search_item.get(position).id + "" };
							final Intent intent = new Intent(Address.this,
									AddressContent.class);
							intent.putExtra("Id", id);

							startActivityForResult(intent, 1);
						}
					}
				}
			}
		});

		if (!isFromShortCut)
			lvList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
						View view, int position, long id) {
					// When a search is active, the position is resolved against the filtered list.
					AD_item_pos = position;
					if (!search_flag)
						AD_item = item.get(AD_item_pos);
					else
						AD_item = search_item.get(AD_item_pos);

					String[] list = {
							getString(R.string.dialTab_addressView_favoriteView_lbModifyTitle),
							getString(R.string.popUp_otoAddress_addressDeleteView_btnDelete) };

					selectDialog.setText(AD_item.name, list);
					selectDialog.show();

					selectDialog.setOnItemClickListener(new SelectDialog.lListDialogSelectListener() {

						@Override
						public void onSelectListItem(int position) {
							// Position 0 opens the editor for this address and position 1 deletes
							// it.
							switch (position) {
							case 0:
								String[] id = { "2", AD_item.id + "" };
								final Intent intent = new Intent(Address.this,
										AddressEdit.class);
								intent.putExtra("Id", id);
								startActivityForResult(intent, 1);

								break;
							case 1:
								// After the delete, the data is reloaded and the filter runs
								// again; `search_List` ends in `setListView`, which rebuilds the
								// visible list.
								otoApp.aDBUtil.DeleteAddress(AD_item.id);
								getOrders();
								search_List();
								Myadapter.notifyDataSetChanged();
								break;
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

		// The adapter is created once here with the empty `list_item`, and later updates only
		// change that list's contents.
		Myadapter = new AddressAdapter(this,
				R.layout.layout_old_address_item, list_item, isFromShortCut);
		lvList.setAdapter(Myadapter);

		etKeyWord.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// An empty keyword turns search off, so `setListView` shows the full `item` list.
				if (etKeyWord.getText().toString().length() > 0) {
					search_flag = true;
				} else {
					search_flag = false;
				}

				search_List();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	private void setListView() {
		// Clearing in place keeps the adapter and this list pointing at the same object.
		if (list_item == null) {
			list_item = new ArrayList<AddresslistItem>();
		} else {
			list_item.clear();
		}

		if (Myadapter == null) {
			Myadapter = new AddressAdapter(this,
					R.layout.layout_old_address_item, list_item, isFromShortCut);
		}

		// The database is read again on each refresh, so `itemCount` always reflects the current
		// number of addresses.
		itemCount = getOrders();

		int searchItemCount = search_item.size();

		boolean isEmpty = false;

		// For example, with a keyword typed and no match, `isEmpty` becomes true and the search
		// message is shown instead of the list.
		if (search_flag) {
			if (searchItemCount == 0) { // 검색된 주소 항목이 없을 경우
				isEmpty = true;
			}
			list_item.addAll(search_item);
		} else {
			if (itemCount == 0) { // 주소 항목이 없을 경우
				isEmpty = true;
			}
			list_item.addAll(item);
		}

		Myadapter.notifyDataSetChanged();
		if (!isEmpty) {
			tvNone.setVisibility(View.GONE);
			lvList.setVisibility(View.VISIBLE);
		} else {
			if (search_flag)
				tvNone.setText(getString(R.string.cm_v_search_log));
			else
				tvNone.setText(getString(R.string.addr_list_no_item));

			tvNone.setVisibility(View.VISIBLE);
			lvList.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Closes the soft keyboard that the keyword box may have opened before the screen leaves
		// the foreground.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etKeyWord.getWindowToken(), 0);

	}

	private int getOrders() {
		// A null result from the database counts as 0 addresses and leaves `item` null.
		item = otoApp.aDBUtil.getItems(true, otoApp.cData);
		if (item == null) {
			return 0;
		} else {
			return item.size();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.BTN_OADDR_MORE:

			ArrayList<String> selection = new ArrayList<String>();

			// With no addresses, Delete and Send are shown in grey using HTML font tags, and only
			// Receive is active.
			if (itemCount == 0) {
				selection
						.add("<font color=\"#aaaaaa\">"
								+ getString(R.string.popUp_otoAddress_modifyBtnDelete)
								+ "</font>");
				selection.add(getString(R.string.popUp_otoAddress_modifyBtnReceive));
				selection
						.add("<font color=\"#aaaaaa\">"
								+ getString(R.string.popUp_otoAddress_modifyBtnSend)
								+ "</font>");
			} else {
				selection.add(getString(R.string.popUp_otoAddress_modifyBtnDelete));
				selection.add(getString(R.string.popUp_otoAddress_modifyBtnReceive));
				selection.add(getString(R.string.popUp_otoAddress_modifyBtnSend));
			}

			selectDialog.setText(
					getString(R.string.otoAddressTab_btnModify), selection);
			selectDialog.show();

			selectDialog.setOnItemClickListener(new SelectDialog.lListDialogSelectListener() {

				@Override
				public void onSelectListItem(int position) {
					switch (position) {
					case MENU_DEL:
						// Tapping a greyed entry does nothing and leaves the dialog open.
						if (itemCount != 0) {
							Intent delete_intent = new Intent(Address.this,
									AddressDelete.class);
							startActivity(delete_intent);
							selectDialog.dismiss();
						}
						break;
					case MENU_IMPORT:
						Intent receive_intent = new Intent(Address.this,
								ImportAddress.class);
						startActivity(receive_intent);
						selectDialog.dismiss();
						break;
					case MENU_EXPORT:
						if (itemCount != 0) {
							Intent send_intent = new Intent(Address.this,
									ExportAddress.class);
							startActivity(send_intent);
							selectDialog.dismiss();

						}
						break;
					}
				}
			});
			break;
		case R.id.BTN_OADDR_ADD:
			// The pair {"0", ""} opens the editor for a new address, using request code 0.
			String[] id = { "0", "" };
			final Intent intent = new Intent(Address.this, AddressEdit.class);
			intent.putExtra("Id", id);
			startActivityForResult(intent, 0);

			break;
		}
	}

	/*** 입력된 주소들을 검색하는 메소드 start ****/
	private void search_List() {
		// An entry matches if the keyword appears in its name, in the name's initial-consonant
		// form, or in the lowercased name. Failing that, it matches if the keyword appears in a
		// non-empty office, mobile or home number, checked in that order. For example, "ki"
		// matches the name "Kim" through the lowercase check.
		search_item = new ArrayList<AddresslistItem>();

		for (int i = 0; i < item.size(); i++) {
			if (item.get(i).name.indexOf(etKeyWord.getText().toString()) != -1
					|| StringUtil.convertToChosung(item.get(i).name).indexOf(
							etKeyWord.getText().toString()) != -1
					|| item.get(i).name.toLowerCase().indexOf(
							etKeyWord.getText().toString().toLowerCase()) != -1) {
				search_item.add(item.get(i));
			} else if (item.get(i).fullOfficeNumber != null
					&& !item.get(i).fullOfficeNumber.equals("")
					&& item.get(i).fullOfficeNumber.indexOf(etKeyWord.getText()
							.toString()) != -1) {
				search_item.add(item.get(i));
			} else if (item.get(i).fullPhoneNumber != null
					&& !item.get(i).fullPhoneNumber.equals("")
					&& item.get(i).fullPhoneNumber.indexOf(etKeyWord.getText()
							.toString()) != -1) {
				search_item.add(item.get(i));
			} else if (item.get(i).fullHomeNumber != null
					&& !item.get(i).fullHomeNumber.equals("")
					&& item.get(i).fullHomeNumber.indexOf(etKeyWord.getText()
							.toString()) != -1) {
				search_item.add(item.get(i));
			}
		}
		// Refreshing here reloads `item` from the database after the filter has already been built
		// from the previous `item`.
		setListView();
	}

	private String convertToChosung(String s) {
		String result = "";
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (ch >= 0xAC00 && ch <= 0xD7A3) {
				int chosungIndex = (ch - 0xAC00) / (21 * 28);
				result += CHOSUNG[chosungIndex];
			} else {
				result += ch;
			}
		}
		return result;
	}

	/*** 입력된 주소들을 검색하는 메소드 end ****/

	// **** 리스트뷰를 인덱스와 함께 띄우기 위하여 BaseAdapter 를 상속하여 새로 제작 , SectionIndexer 사용 **** //
	class AddressAdapter extends BaseAdapter implements SectionIndexer {
		/**
		 * `arSrc` is the same list object as the activity's `list_item`, so refilling that list
		 * changes what this adapter shows.
		 */
		private LayoutInflater Inflater;
		private ArrayList<AddresslistItem> arSrc;
		private int layout;
		/**
		 * Maps the initial consonant of a name's first character to the first row position that
		 * starts with it, for fast-scroll lookups.
		 */
		private HashMap<String, Integer> alphaIndexer;
		private String[] sections;

		private boolean isCallButton;

		String[] id;

		public AddressAdapter(Context context, int alayout,
				ArrayList<AddresslistItem> aarSrc, boolean isCallButton) {
			Inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			arSrc = aarSrc;
			layout = alayout;
			this.isCallButton = isCallButton;
			setIndexer();
		}

		/**
		 * `setIndexer` walks the list backwards, so the last value stored for each key is its
		 * smallest position. For names "Ann", "Amy", "Bob" at positions 0 to 2, it stores A→0 and
		 * B→2, and `sections` becomes [A, B].
		 */
		private void setIndexer() {
			alphaIndexer = new HashMap<String, Integer>();
			ArrayList<String> tempKeyList = new ArrayList<String>();
			String tempKey = "";
			for (int i = arSrc.size() - 1; i >= 0; i--) {
				String key = StringUtil
						.convertToChosung(arSrc.get(i).name.substring(0, 1));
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

		/**
		 * The position is used as the id; the database id lives on the item itself.
		 */
		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final int aposition = position;
			View v = null;

			if (convertView == null) {
				v = Inflater.inflate(layout, parent, false);
			} else {
				v = convertView;
			}

			TextView Index = (TextView) v.findViewById(R.id.TV_OADDR_ITEM_TAG);

			LinearLayout body = (LinearLayout) v
					.findViewById(R.id.LL_OADDR_ITEM_BODY);
			ImageView flag = (ImageView) v
					.findViewById(R.id.IV_OADDR_ITEM_FLAG);
			TextView name = (TextView) v.findViewById(R.id.TV_OADDR_ITEM_NAME);
			TextView memo = (TextView) v.findViewById(R.id.TV_OADDR_ITEM_MEMO);
			Button btnCall = (Button) v.findViewById(R.id.BTN_OADDR_ITEM_CALL);

			// index header row
			if (arSrc.get(aposition).id < 0) {
				// Rows with a negative id are drawn as an index header showing only their name;
				// the address body is hidden.
				Index.setVisibility(View.VISIBLE);
				body.setVisibility(View.GONE);

				Index.setText(arSrc.get(position).name);
			}

			// address row
			else {
				Index.setVisibility(View.GONE);
				body.setVisibility(View.VISIBLE);

				// Set name
				name.setText(arSrc.get(position).name);

				// Set call button

				if (isCallButton)
					btnCall.setVisibility(View.GONE);

				// A single number is dialed at once, while several numbers open the selection
				// dialog first. Both paths hand the choice to `doCalling`.
				btnCall.setText(getString(R.string.commonTitle_btnCall));
				btnCall.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						arSrc.get(aposition).setItem(
								otoApp.LANGUAGE);
						phone_count = arSrc.get(aposition).item_count;

						imageTouchNumbers = arSrc.get(aposition).getNumbers();
						imageTouchFull = new String[phone_count];
						imageTouchFull = arSrc.get(aposition).getContent();

						if (phone_count == 1) {
							strUniqueId = arSrc.get(aposition).unique_id;
							strNumber = imageTouchNumbers[0];
							// strName takes this row's name.
							strName = arSrc.get(aposition).name;

							doCalling(strUniqueId, strNumber, strName);
						} else {

							selectDialog.setText(arSrc.get(aposition).name,
									imageTouchFull);
							selectDialog.show();

							selectDialog
									.setOnItemClickListener(new SelectDialog.lListDialogSelectListener() {

										@Override
										public void onSelectListItem(int position) {
											strUniqueId = arSrc
													.get(aposition).unique_id;
											strNumber = imageTouchNumbers[position];
											imageTouchName = arSrc
													.get(aposition).name;

											doCalling(strUniqueId, strNumber,
													imageTouchName);

										}
									});
						}
					}
				});

				// Set flag
				flag.setImageResource(otoApp.cData
						.getFlag(arSrc.get(position).unique_id));

				// Set memo
				if (arSrc.get(position).memo == null
						|| arSrc.get(position).memo.equals("")) {
					memo.setText(getString(R.string.otoAddressTab_addView_noMemo));
				} else {
					memo.setText(arSrc.get(position).memo);
				}
			}

			return v;

		}

		// 여기서 넘어오는 int section 은 section 의 인덱스 번호이다.
		public int getPositionForSection(int section) {

			// `section` indexes `sections`, and the result is the first row position for that
			// initial, as built by `setIndexer`.
			return alphaIndexer.get(sections[section]);
		}

		public int getSectionForPosition(int position) {
			return 0;
		}

		// index 로 사용할 글자 배열을 반환한다.
		public Object[] getSections() {
			return sections;
		}
	}
}
