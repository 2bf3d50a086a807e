/*
 * Runs the dial-pad screen. Each edit to the number field is re-parsed by analysNumber into a
 * country id (unique_id), its dialing prefix (strCountryCode) and the local part (strNumber), and
 * setCountryInfo redraws the rate icons, the local time and the coloured prefix from those three
 * values. Pressing call validates the number, may show confirmation dialogs, and then runs
 * callTask off the main thread to ask a call server for a service number. FreeCalling dials that
 * number, or dials a fixed access number with the digits appended when no reply came. On every
 * resume DownThread reloads the call-log shortcuts and posts to mhandle, whose loadComplete
 * restores a pending number, checks the last call's duration and unlocks clicks. Because most
 * methods read and write the three shared strings, any change to one must keep the others and the
 * text field consistent.
 */
package com.calvivia.android.oto.Activitys;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvivia.android.ad.define.DefineADInfo;
import com.calvivia.android.oto.Adapter.QuickListAdapter;
import com.calvivia.android.oto.CommonData.CommonResource;
import com.calvivia.android.oto.Config;
import com.calvivia.android.oto.Dialog.DuplicateCoutryCodeDialog;
import com.calvivia.android.oto.Dialog.OTOCallWaitDialog;
import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.Dialog.OTODefaultDialogListener;
import com.calvivia.android.oto.Dialog.OTOWaitDlg;
import com.calvivia.android.oto.Dialog.PromoDialog;
import com.calvivia.android.oto.Inheritance_Class.DigitsEditText;
import com.calvivia.android.oto.Items.BookmarkItem;
import com.calvivia.android.oto.Items.EmergencyItem;
import com.calvivia.android.oto.Items.NationItem;
import com.calvivia.android.oto.Items.ShortCutItem;
import com.calvivia.android.oto.NetworkUtil.SendAriaUtil;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Service.RateUpdate;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;
import com.calvivia.android.oto.Utils.TimeManager;
import com.calvivia.android.oto.packet.make.MakePacket;
import com.calvivia.android.oto.packet.parse.Parse3690;

import java.util.ArrayList;
import java.util.Arrays;

public class Dial extends OTOCustomActivity implements View.OnClickListener,
		View.OnLongClickListener, TextWatcher
{
	/**
	 * Sentinel passed to setNumber for a long press on delete; it is negative so it can never
	 * collide with an Android key code, which setNumber forwards only when it is greater than -1.
	 */
	private final static int LONG_CLICK_DEL = -1;

	/**
	 * What codes for mhandle. DownThread sends SHOW_WAIT_DLG and DOWN_LOAD_COMPLETE from its
	 * background thread, and the handler applies them on the main thread.
	 */
	private final static int SHOW_WAIT_DLG = 1000;
	private final static int DOWN_LOAD_COMPLETE = 1001;
	private final static int UPDATE_PIN_COMPLETE = 1003;
	private final static int SHOW_TOAST = 2003;

	private Button btnHelp = null;
	private DigitsEditText tvNumber = null;
	private TextView tvCountryName = null;
	private TextView tvCountryTime = null;
	private TextView tvLineTitle = null;
	private TextView tvLineRate = null;
	private TextView tvMobileTitle = null;
	private TextView tvMobileRate = null;
	private ImageView ivLineFree = null;
	private ImageView ivMobileFree = null;
	private ImageView ivMiniflag = null;
	private LinearLayout llInfo = null;
	private TextView tvInfoNoItem = null;

	private PromoDialog PDialog = null;
	private OTODefaultDialog otoEventDlg = null;
	private OTOCallWaitDialog otoCallDlg = null;

	/**
	 * Seconds the last outgoing call lasted, set in onActivityResult for request code 2; -1 means
	 * there is no finished call waiting to be handled by loadComplete.
	 */
	private int callDuration = -1;

	/**
	 * Time in milliseconds when the call intent was started; onActivityResult subtracts it from
	 * the return time to get callDuration.
	 */
	private long prevTime;
	private boolean isStart = true;
	/**
	 * Set by analysNumber just before it rewrites the text field, so that the onTextChanged caused
	 * by that rewrite clears the flag instead of parsing the number a second time.
	 */
	private boolean isTextChanged = false;
	/**
	 * Guards against double taps: isPushCall stays true while a call request is in progress, and
	 * isPushContact stays true after the contacts screen is opened. Every failure path resets
	 * isPushCall, and onResume resets both.
	 */
	private boolean isPushCall, isPushContact;
	private String strNumber, strCountryCode;
	private ArrayList<EmergencyItem> force_emergency;
	private ArrayList<ShortCutItem> shortCut;
	/**
	 * Cached shortcut rows from the database, loaded by DownThread and lazily by makeShortCut when
	 * still null; makeShortCut filters them into shortCut.
	 */
	private ArrayList<ShortCutItem> callLogItems;
	private QuickListAdapter quickAdapter = null;
	private String unique_id;
	/**
	 * onClick ignores every tap until this is true. loadComplete sets it after a load finishes,
	 * and onCreate sets it earlier when the current tab is "Call".
	 */
	private boolean isLoadComplete;

	// 단축 번호
	private LinearLayout llQuick;
	private ImageView ivQuickFlag;
	private TextView tvQuickName, tvQuickNumber, tvUsimNew;
	private ListView lvQuick;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dial);
		isLockScreen = false;
		Init();
		
		// Loads the emergency or notice items for the current location and language; one of them
		// may be shown as a pop-up below.
		force_emergency = otoApp.SystemDB.getEmergencyDatas(true, FreeDeviceInfoUtil.getCurLoc(this, null), StringUtil.convertNationCode(otoApp.LANGUAGE));

		if (otoApp.CUR_TAB.equals("Call"))
		{

			// On the "Call" tab the pad is usable at once, without waiting for DownThread's first
			// DOWN_LOAD_COMPLETE.
			isLoadComplete = true;
			if (force_emergency.size() > 0)
			{
				// Picks one item at random. Math.random() is in [0,1), so for 3 items a draw of
				// 0.7 gives (int)2.1 = 2, and the index always stays within 0..size-1.
				final int force_emergency_cur_count = (int) (Math.random() * force_emergency.size());
				// Popup type "ET0004" uses the plain dialog and "ET0005" uses the promo dialog
				// with a link; items of any other type are picked but never shown.
				if (force_emergency.get(force_emergency_cur_count).getPopup_tp().equals("ET0004"))
				{
					otoEventDlg = new OTODefaultDialog(this);
					otoEventDlg.setText(force_emergency.get(force_emergency_cur_count).getTitle(), force_emergency.get(force_emergency_cur_count).getContents(), getString(R.string.popUp_common_btnClose));
					otoEventDlg.setReView(getString(R.string.intro_cmt_never_again_option));
					otoEventDlg.show();
					otoEventDlg.setOnDismissListener(new DialogInterface.OnDismissListener()
					{
						@Override
						public void onDismiss(DialogInterface dialog)
						{
							// The item is deleted from the database only when the "never again"
							// box is checked and the dialog was confirmed, so it cannot be drawn
							// again on later launches.
							if (otoEventDlg != null && otoEventDlg.cbReview.isChecked() && otoEventDlg.isOk)
							{

								otoApp.SystemDB.deleteEmergencyItem(force_emergency.get(force_emergency_cur_count).getEmergency_id());
							}
						}
					});
				} else if (force_emergency.get(force_emergency_cur_count).getPopup_tp().equals("ET0005"))
				{
					// Same flow as the plain dialog, but the promo dialog also receives the item's
					// link, and its dismiss handler removes the item under the same
					// checkbox-and-confirm rule.
					PDialog = new PromoDialog(this);
					PDialog.setText(force_emergency.get(force_emergency_cur_count).getTitle(), getString(R.string.intro_cmt_never_again_option), getString(R.string.popUp_common_btnClose));
					PDialog.setURL(force_emergency.get(force_emergency_cur_count).getLink());
					if (!PDialog.isShowing()) PDialog.show();

					PDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
					{
						@Override
						public void onDismiss(DialogInterface dialog)
						{
							if (PDialog != null && PDialog.cbReview.isChecked() && PDialog.isOk)
							{

								otoApp.SystemDB.deleteEmergencyItem(force_emergency.get(force_emergency_cur_count).getEmergency_id());
							}
						}
					});
				}
			}
		}

		// 초기 시작이면서, 시작 화면 설정이 전화가 아닌경우
		if(otoApp.START_PAGE != 0 && isStart)
		{
			Intent contact = null;
	
			// Maps the start-page setting to a screen: 1 opens device contacts, 2 opens Address, 3
			// opens ShortCutAll, and any other non-zero value also opens device contacts.
			switch (otoApp.START_PAGE)
			{ 
			case 1:
				contact = new	Intent(Dial.this, com.calvivia.android.oto.Activitys.renewal.DeviceContacts.class);
				break;
			case 2: 
				contact = new	Intent(Dial.this, Address.class);
				break;
			case 3:
				contact = new	Intent(Dial.this, ShortCutAll.class);
				break;
			default:
				contact = new	Intent(Dial.this, com.calvivia.android.oto.Activitys.renewal.DeviceContacts.class);
				break;
			}
			
			// SINGLE_TOP reuses an existing instance at the top of the stack, and NO_ANIMATION
			// makes the jump look like a direct start on that page; the current country id is
			// passed as "Nation".
			contact.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			contact.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			
			contact.putExtra("Nation", unique_id);
			startActivity(contact);
		}
		
		isStart = false;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
		// The service connection is dropped in every onPause, so it is rebuilt here; bindListener
		// registers rateUpdateListener once the connection is made.
		if( otoService == null )
		{
			this.setBindListener(bindListener);
			this.bindOTOService();
		}

		tvNumber.requestFocus();
		// A new DownThread runs on every resume, which refreshes callLogItems and ends in
		// loadComplete through mhandle.
		DownThread mThread = new DownThread();
		mThread.start();

		// Re-enables the call and contacts buttons on return. A successful call never clears
		// isPushCall, so this reset is what unlocks calling after the call screen closes.
		isPushCall = false;
		isPushContact = false;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		this.unBindOTOService();

		// Publishes the current country and number to app-wide fields before the screen is left,
		// and folds the quick list so it is closed on return.
		otoApp.LAST_COUNTRY_U_ID = unique_id;
		otoApp.LAST_COUNTRY_NUM = strNumber;
		if (lvQuick.getVisibility() == View.VISIBLE) goneList();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		// Taps that arrive before the first load completes are dropped, so shortCut and
		// callLogItems are never read half-built.
		if (!isLoadComplete) return;
		switch (v.getId())
		{
			// 단축 번호 리스트를 보여준다.
			case R.id.BTN_CALL_QUICK_LIST:
				// Toggles the quick list; it is only unfolded when there is at least one matching
				// shortcut.
				if (lvQuick.getVisibility() == View.VISIBLE) goneList();
				else if (lvQuick.getVisibility() == View.GONE && shortCut != null && shortCut.size() > 0)
					visibleList();
				break;
			// 최근 입력한 단축 번호 적용
			case R.id.LL_CALL_QUICK:
				if (shortCut != null && shortCut.size() > 0)
				{
					// Index 0 is the entry shown in the quick row. Setting the text triggers
					// onTextChanged, which re-parses country and number from it.
					unique_id = shortCut.get(0).unique_id;
					strNumber = shortCut.get(0).number;
					strCountryCode = otoApp.cData.getCountry(unique_id).national_id;

					tvNumber.setText(strCountryCode + strNumber);
				}
				break;

			case R.id.TV_CALL_INFO_NO_COUNTRY:
			case R.id.BTN_CALL_COUNTRY_SELECT:
				// Request code 0 brings the chosen country back through onActivityResult.
				Intent intent = new Intent(Dial.this, CountryList.class);
				startActivityForResult(intent, 0);
				break;
			case R.id.BTN_CALL_HELP:
				Intent help = new Intent(Dial.this, HowToUseList.class);
				startActivity(help);
				break;

			case R.id.BTN_DIAL0:
				setNumber(KeyEvent.KEYCODE_0);
				break;

			case R.id.BTN_DIAL1:
				setNumber(KeyEvent.KEYCODE_1);
				break;

			case R.id.BTN_DIAL2:
				setNumber(KeyEvent.KEYCODE_2);
				break;

			case R.id.BTN_DIAL3:
				setNumber(KeyEvent.KEYCODE_3);
				break;

			case R.id.BTN_DIAL4:
				setNumber(KeyEvent.KEYCODE_4);
				break;

			case R.id.BTN_DIAL5:
				setNumber(KeyEvent.KEYCODE_5);
				break;

			case R.id.BTN_DIAL6:
				setNumber(KeyEvent.KEYCODE_6);
				break;

			case R.id.BTN_DIAL7:
				setNumber(KeyEvent.KEYCODE_7);
				break;

			case R.id.BTN_DIAL8:
				setNumber(KeyEvent.KEYCODE_8);
				break;

			case R.id.BTN_DIAL9:
				setNumber(KeyEvent.KEYCODE_9);
				break;

			case R.id.BTN_DIAL_BACK:
				setNumber(KeyEvent.KEYCODE_DEL);
				break;

			case R.id.BTN_DIAL_RECENT:
				// Opens the SIM shop page for the last called country. The "new" badge is hidden
				// after the first tap, and the IS_USIM_CLICK preference keeps it hidden across
				// launches through Init.
				Intent goUsimShop = new Intent(Intent.ACTION_VIEW, Uri.parse(DefineADInfo.getUsimURL(this, DefineADInfo.getLastCalledCountry(this))));
				startActivity(goUsimShop);
				if(tvUsimNew.getVisibility() == View.VISIBLE){
					tvUsimNew.setVisibility(View.GONE);
					app_edit.putBoolean("IS_USIM_CLICK", true).commit();
				}
				
				break;

			case R.id.BTN_DIAL_ADD:
				intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
				// Without a detected country the raw digits are inserted. Otherwise the number
				// gets a plus sign and its prefix, e.g. code "82" and number "1012345678" become
				// "+821012345678".
				if (unique_id.equals("")) intent.putExtra(ContactsContract.Intents.Insert.PHONE, strNumber);
				else intent.putExtra(ContactsContract.Intents.Insert.PHONE, "+" + strCountryCode + strNumber);
				startActivity(intent);
				break;

			case R.id.BTN_DIAL_CALL:

				// When roaming is detected the call is refused with a dialog. Confirming opens a
				// store page and any other dismissal closes this activity; both end the click
				// here.
				if (isRealRoaming())
				{
					otoDialog = new OTODefaultDialog(this, onRomaingDialogListener);
					otoDialog.setText(getString(R.string.popUp_commonNationTitle), getString(R.string.popUp_init_roamingErrorDesc), getString(R.string.popUp_common_TitleDownLoad));
					otoDialog.setCancelButton(getString(R.string.popUp_common_btnCancel));
					otoDialog.show();
					otoDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
					{
						@Override
						public void onDismiss(DialogInterface dialog)
						{
							if (otoDialog != null && otoDialog.isOk)
							{
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calvivia.android.otog"));
								startActivity(intent);
							} else finish();
						}
					});
					return;
				}

				// A second tap while a request is running is ignored.
				if (isPushCall) break;
				isPushCall = true;

				saveRecentlyCountry(unique_id);
				// An empty number does not dial; a CHANGE_TAB broadcast with Tab 1 is sent
				// instead.
				if(strNumber.equals(""))
				{
					//dial 초기 탭으로 이동
					  Intent moveTab = new Intent("com.calvivia.android.otog.CHANGE_TAB");
	                  moveTab.putExtra("Tab", 1);
	                  sendBroadcast(moveTab);
					break;
				} 
                // Numbers shorter than 3 or longer than 20 digits are rejected, counting only the
                // local part and not the country prefix.
                if ((strNumber.length() < 3 || strNumber.length() > 20))
				{
					OTODefaultDialog otoDialog = new OTODefaultDialog(this, null);
					otoDialog.setText(getString(R.string.popUp_dial_PhoneNumberErrorTitle), getString(R.string.popUp_dial_PhoneNumberErrorDesc), getString(R.string.popUp_common_btnOk));
					otoDialog.show();
					isPushCall = false;
					break;
				}
				

				else if (!unique_id.equals(""))
				{
					String temp = strNumber;

					// Strips leading zeros only to test whether anything remains, e.g. "0101"
					// leaves "101" and "000" leaves "", which is rejected. The unstripped
					// strNumber is still what gets dialed.
					while (temp.startsWith("0"))
					{
						if (temp.length() > 1) temp = temp.substring(1, temp.length());
						else if (temp.length() == 1) temp = "";
						else break;
					}

					if (temp.equals(""))
					{
						OTODefaultDialog otoDialog = new OTODefaultDialog(this, null);
						otoDialog.setText(getString(R.string.popUp_dial_PhoneNumberErrorTitle), getString(R.string.popUp_dial_PhoneNumberErrorDesc), getString(R.string.popUp_common_btnOk));
						otoDialog.show();
						isPushCall = false;
						break;
					}

					final String countryCode = otoApp.cData.getCountry(unique_id).national_id;
					// Country code "7" skips the duplicate-prefix prompt and falls through to the
					// location check and the normal call.
					if (countryCode.equals("7"))
					{

					} else if (strNumber.indexOf(countryCode) == 0 && strNumber.length() >= 3 && strNumber.length() <= 20)
					{
						// The local part starts with the country code again, as when the user
						// typed it twice. The dialog lets the user keep the number or drop the
						// repeat.
						final DuplicateCoutryCodeDialog dlg = new DuplicateCoutryCodeDialog(this);
						dlg.setInfo(unique_id, countryCode, strNumber, otoApp.LANGUAGE);
						dlg.show();
						dlg.setOnDismissListener(new DialogInterface.OnDismissListener()
						{

							@Override
							public void onDismiss(DialogInterface dialog)
							{
								// ORI calls with the number as typed. FIXED cuts the code off
								// first, e.g. code "82" and "821012345678" give "1012345678". Any
								// other result cancels and re-enables the call button.
								if (dlg.iResult == DuplicateCoutryCodeDialog.ORI)
								{
									callTask call = new callTask(strNumber);
									call.executeTask();
								} else if (dlg.iResult == DuplicateCoutryCodeDialog.FIXED)
								{
									strNumber = strNumber.substring(countryCode.length(), strNumber.length());
									callTask call = new callTask(strNumber);
									call.executeTask();
								} else isPushCall = false;
							}
						});

						break;
					}

					// At location "JP" a warning dialog is shown before calling, unless the user
					// turned it off less than a week ago.
					if (FreeDeviceInfoUtil.getCurLoc(Dial.this, null).equals("JP"))
					{
						boolean isCheckedNavi = app_pref.getBoolean("IS_CHECKED_NAVI", true);
						long reCheckTime = app_pref.getLong("IS_CHECKED_NAVI_TIME", 0);

						// The opt-out expires after 60*60*24*7 = 604800 seconds, about 7 days,
						// from the stored time; the flag is then set back to true so the warning
						// shows again.
						if (!isCheckedNavi && (System.currentTimeMillis() - reCheckTime) / 1000 > 60 * 60 * 24 * 7)
						{
							app_edit.putBoolean("IS_CHECKED_NAVI", true).commit();
							isCheckedNavi = true;
						}

						if (isCheckedNavi)
						{
							final OTODefaultDialog naviDlg = new OTODefaultDialog(Dial.this);
							naviDlg.setText(getString(R.string.popUp_commonUsimTitle), getString(R.string.dial_navi_call_warnnig), getString(R.string.popUp_common_btnOk));
							naviDlg.setCancelButton(getString(R.string.popUp_common_btnCancel));
							naviDlg.show();
							naviDlg.setReView(getString(R.string.dial_navi_call_warnning_again));
							naviDlg.setOnDismissListener(new DialogInterface.OnDismissListener()
							{

								@Override
								public void onDismiss(DialogInterface dialog)
								{

									// Checking "don't show again" stores false and the current
									// time; the decision to call is made separately from the OK
									// button.
									if (naviDlg.cbReview.isChecked())
									{
										app_edit.putBoolean("IS_CHECKED_NAVI", false);
										app_edit.putLong("IS_CHECKED_NAVI_TIME", System.currentTimeMillis());
										app_edit.commit();
									}

									if (naviDlg.isOk)
									{
										callTask call = new callTask(strNumber);
										call.executeTask();
									} else isPushCall = false;
								}
							});

							break;
						} else
						{
							callTask call = new callTask(strNumber);
							call.executeTask();
							break;
						}
					}

					// Normal path for a detected country with no prompts.
					callTask call = new callTask(strNumber);
					call.executeTask();
					break;
				} else
				{
					// No country could be detected, so the country list opens (with "Rate")
					// instead of calling; the result comes back with request code 0.
					intent = new Intent(Dial.this, CountryList.class);
					intent.putExtra("Rate", true);
					startActivityForResult(intent, 0);
					isPushCall = false;
				}

				break;

			case R.id.BTN_DIAL_CONTACTS:
				if (isPushContact == true) break;
				isPushContact = true;
				Intent contact = null;
				// ContactMode uses a different numbering from START_PAGE: 0 opens device contacts,
				// 1 opens Address, 2 opens ShortCutAll, and other values open device contacts.
				switch(app_pref.getInt("ContactMode", 0))
				{
				case 0: 
					contact = new	Intent(Dial.this, com.calvivia.android.oto.Activitys.renewal.DeviceContacts.class);
					break;
				case 1: 
					contact = new	Intent(Dial.this, Address.class);
					break;
				case 2:
					contact = new	Intent(Dial.this, ShortCutAll.class);
					break;
				default:
					contact = new	Intent(Dial.this, com.calvivia.android.oto.Activitys.renewal.DeviceContacts.class);
					break;
				}
				contact.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				contact.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				
				contact.putExtra("Nation", unique_id);
				startActivity(contact);
				
				break;
		}
	}

	@Override
	public boolean onLongClick(View v)
	{
		boolean result = false;
		switch (v.getId())
		{
			// 0 롱클릭시 국가 선택화면으로 이동
			case R.id.BTN_DIAL0:
				// Each digit's long press tries to load the bookmarked number at that position; a
				// true result consumes the event so no click follows.
				result = setShorcutNumber("0");
				break;

			case R.id.BTN_DIAL1:
				result = setShorcutNumber("1");
				break;

			case R.id.BTN_DIAL2:
				result = setShorcutNumber("2");
				break;

			case R.id.BTN_DIAL3:
				result = setShorcutNumber("3");
				break;

			case R.id.BTN_DIAL4:
				result = setShorcutNumber("4");
				break;

			case R.id.BTN_DIAL5:
				result = setShorcutNumber("5");
				break;

			case R.id.BTN_DIAL6:
				result = setShorcutNumber("6");
				break;

			case R.id.BTN_DIAL7:
				result = setShorcutNumber("7");
				break;

			case R.id.BTN_DIAL8:
				result = setShorcutNumber("8");
				break;

			case R.id.BTN_DIAL9:
				result = setShorcutNumber("9");
				break;

			// A long press on delete clears the local number, or the country as well when the
			// number is already empty, and always consumes the event.
			case R.id.BTN_DIAL_BACK:
				// 삭제
				setNumber(LONG_CLICK_DEL);
				result = true;
				break;
		}
		return result;
	}

	/**
	 * Created on the main thread, so its messages run on the UI thread; DownThread and
	 * rateUpdateListener use it to touch views safely.
	 */
	Handler mhandle = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case SHOW_WAIT_DLG:
					// The wait dialog is only touched while the activity is in the foreground. The
					// first message creates the dialog without showing it, and later messages show
					// the existing one; loadComplete dismisses it.
					if (isForground)
					{
						if (otoWaitDlg != null)
						{
							otoWaitDlg.show();
						} else
						{
							otoWaitDlg = new OTOWaitDlg(Dial.this);
							otoWaitDlg.setText(getString(R.string.cm_p_wait));
						}
					}
					break;
				// Applies the loaded data and then hides the soft keyboard that requestFocus in
				// onResume may have raised on the number field.
				case DOWN_LOAD_COMPLETE:
					loadComplete();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(tvNumber.getWindowToken(), 0);
					break;
				case UPDATE_PIN_COMPLETE:
					Intent intent = new Intent("com.calvivia.android.otog.UPDATE_PIN");
					sendBroadcast(intent);
					break;
				case SHOW_TOAST:
					Toast.makeText(Dial.this, getString(R.string.dial_redialing), Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	/**
	 * 모든 정보 로드가 끝났을떄
	 */
	private void loadComplete()
	{
		// otoApp.temp carries a number handed over from elsewhere. It is applied once and then
		// cleared, so a later resume does not restore it again.
		if (otoApp.temp != null)
		{
			unique_id = otoApp.temp.getNation_Unique_id();
			NationItem cItem = otoApp.cData.getCountry(unique_id);
			strCountryCode = cItem.national_id;
			strNumber = otoApp.temp.getNum();
			setCountryInfo();
			otoApp.temp = null;

			// The font shrinks with length: below 12 digits 31sp, 12 to 17 digits 26sp, 18 or more
			// 22sp. For example "82" plus "1012345678" is 12 digits and gets 26sp.
			int total_lengh = strNumber.length() + strCountryCode.length();

			if (total_lengh < 12) tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 31);
			else if (total_lengh > 11 && total_lengh < 18) tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
			else if (total_lengh > 17) tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

			if (strNumber.length() > 0) makeShortCut();
		}

		// A call longer than 5 seconds triggers the UPDATE_PIN broadcast and resets the state. A
		// shorter finished call is bumped to 11, so the next loadComplete broadcasts it: 3 becomes
		// 11, and on the next resume 11 > 5 broadcasts.
		if (callDuration > 5)
		{
			Intent intent = new Intent("com.calvivia.android.otog.UPDATE_PIN");
			sendBroadcast(intent);
			this.isCallEndADvertise = false;
			callDuration = -1;

		} else if (callDuration > -1)
		{
			callDuration = 11;
		}

		incrExcute_count();

		// Redraws the country block for the current unique_id even when no pending number was
		// applied.
		setCountryInfo();

		if (otoWaitDlg != null && otoWaitDlg.isShowing()) otoWaitDlg.dismiss();

		// Unlocks onClick; this runs after every DownThread run, including one that caught an
		// exception.
		isLoadComplete = true;
	}

	/**
	 * 롱클릭시 단축 번호에 등록된 번호를 불러온다
	 * 
	 * @param key
	 *            숫자 번호
	 * @return 등록된 번호를 불러왔으면 true
	 */
	private boolean setShorcutNumber(String key)
	{
		boolean result = true;
		String temp = "";

		// When no local digits were entered yet and the country prefix is "1", that prefix joins
		// the shortcut key, e.g. key "2" becomes position "12".
		if ("".equals(strNumber) && "1".equals(strCountryCode)) temp = strCountryCode;

		temp += strNumber + key;

		// Bookmark positions 1 to 16 are accepted. For example, strNumber "1" and key "5" give
		// "15", which loads position 15, while "0" or "17" fail this test.
		if (temp.length() < 3 && StringUtil.isNumber(temp) && Integer.parseInt(temp) < 17 && Integer.parseInt(temp) > 0)
		{
			BookmarkItem t_item = otoApp.SystemDB.getBookMarkItemfromPositon(Integer.parseInt(temp));
			if (t_item != null)
			{
				unique_id = t_item.getC_id();
				strNumber = t_item.getNumber();
				strCountryCode = otoApp.cData.getCountry(unique_id).national_id;
				tvNumber.setText(strCountryCode + strNumber);
				return result;
			} else Toast.makeText(Dial.this, getString(R.string.scut_not_regist_num), Toast.LENGTH_SHORT).show();
		} else if (key.equals("0"))
		{
			// A long press on "0" that did not resolve to a bookmark, e.g. "0" alone since 0 is
			// not above 0, opens the country list instead.
			Intent intent = new Intent(Dial.this, CountryList.class);
			intent.putExtra("Rate", true);
			startActivityForResult(intent, 0);
			return false;
		}

		result = false;

		return result;
	}

	/**
	 * 뒤로가기(BACK) 버튼이 눌렸을때
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = false;

		// Only the first BACK event of a press is handled, so a held key does not repeat the
		// action; every such BACK is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			// In the common build, if an exit ad is due, it is shown instead of exiting and its
			// show count is increased.
			if(Config.BUILD_MODE == Config.BUILD_COMMON && otoApp.otoAd != null && otoApp.otoAd.isShowAD(this, "E"))
			{
				otoApp.otoAd.setShowCountAddAD(this, "E");
				startActivity(new Intent(this, EndAdvertiseActivity.class));
			}
			else if (finishToast.getView().isShown() || System.currentTimeMillis() - cancelTime < 2000)
			{				
				if(Config.BUILD_MODE == Config.BUILD_COMMON && otoApp.otoAd != null)
					otoApp.otoAd.setShowCountAddAD(this, "E");
				
				// A second BACK while the exit toast is still visible, or within 2000 ms of the
				// first, closes the screen; otherwise the first press only records the time and
				// shows the toast.
				finishToast.cancel();
				finish();
			} 
			else
			{
				cancelTime = System.currentTimeMillis();
				finishToast.show();
			}

			result = true;
		}

		return result;
	}

	private long cancelTime = 0;
	private Toast finishToast;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode)
		{
			case 0: // 국가 정보

				if (resultCode == RESULT_OK)
				{
					// Applies the country picked in CountryList only when it differs from the
					// current one, and records it as recently selected.
					if (!ID.equals(unique_id))
					{
						unique_id = ID;
						saveRecentlyCountry(unique_id);
						setCountryInfo();
					}
				}
				break;
			case 2: // 전화 종료 후

				// Duration of the finished call in seconds, e.g. returning 65,000 ms after
				// prevTime gives 65, which loadComplete then handles.
				long endTime = System.currentTimeMillis();
				callDuration = (int) (endTime - prevTime) / 1000;

				break;
		}
	}

	/**
	 * Runs database and version work off the main thread. DOWN_LOAD_COMPLETE is sent even after an
	 * exception, so loadComplete always runs and the pad never stays locked.
	 */
	class DownThread extends Thread
	{
		@Override
		public void run()
		{
			try
			{
				initVersionInfor();
				mhandle.sendEmptyMessage(SHOW_WAIT_DLG);

				callLogItems = otoApp.SystemDB.getShortCutItems();

			} catch (Exception e)
			{
				OVLog.e("OTO-Call", e.toString());
			}

			mhandle.sendEmptyMessage(DOWN_LOAD_COMPLETE);
		}
	}

	/**
	 * One call request. The pre-step shows a waiting dialog, the background step asks the call
	 * servers for a service number, and the post-step hands the parsed reply (or null) to
	 * FreeCalling.
	 */
	class callTask extends AsyncTask<Void, Void, Void>
	{
		String number;
		Parse3690 parser = null;

		public callTask(String number)
		{
			this.number = number;
		}

		@SuppressLint("InlinedApi")
		public final void executeTask(Void... params){
			// From Honeycomb on, AsyncTask.execute runs tasks one after another; the thread pool
			// lets this request run alongside other tasks.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
			else
				super.execute(params);
		}

		@Override
		protected void onPreExecute()
		{
			// Shown before the network work starts and dismissed in onPostExecute once FreeCalling
			// has acted.
			otoCallDlg = new OTOCallWaitDialog(Dial.this);
			otoCallDlg.setDialog(otoApp.cData.getFlag(unique_id), number, getString(R.string.diall_calling_wait_dlg));
			otoCallDlg.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			NationItem citem = otoApp.cData.getCountry(unique_id);
			// Market code sent in the packet: "MKT0004" for the T store build and "MKT0001"
			// otherwise.
			String appLoc = Config.BUILD_MODE == Config.BUILD_T_STORE ? "MKT0004" : "MKT0001";

			String man = Build.MANUFACTURER;
			// The manufacturer is sent lower-cased, or as an empty string when the platform
			// reports none.
			if (man != null) man = man.toLowerCase();
			else man = "";

			String sendData = MakePacket.make3690(StringUtil.convertNationCode(otoApp.LANGUAGE), FreeDeviceInfoUtil.getSubCtr(Dial.this, null),
					FreeDeviceInfoUtil.getSubMno(Dial.this), FreeDeviceInfoUtil.getCurLoc(Dial.this, null), FreeDeviceInfoUtil.getCurMno(Dial.this),
					FreeDeviceInfoUtil.getDeviceId(Dial.this, null), FreeDeviceInfoUtil.getDeviceModel(), FreeDeviceInfoUtil.getDeviceOs(), FreeDeviceInfoUtil.getAppName(),
					FreeDeviceInfoUtil.getAppVersion(Dial.this), appLoc, "CMT0000", FreeDeviceInfoUtil.getPhoneNumber(Dial.this, null), FreeDeviceInfoUtil.getSubNc(Dial.this),
					number, citem.national_id, unique_id, FreeDeviceInfoUtil.getOsVersion(), man);
			// First attempt goes to the primary call server over the encrypted transport with
			// transaction code "3690".
			String result = SendAriaUtil.sendAriaEncryptData(Dial.this, sendData, "http://service1.dialer.example:59344/call", "3690", "3690", "POST");

			// 응답이 없으면 다른 서버로 다시 보낸다
			if (TextUtils.isEmpty(result))
			{
				// An empty reply is retried once on the secondary server, except when the SIM
				// country is "JP", where the retry goes to the primary server again.
				String url = "http://service2.dialer.example:59344/call";
				// 일본에서 콜을 하는경우 1번 서버로 보내야 함
				if (FreeDeviceInfoUtil.getSubCtr(Dial.this, null).equals("JP")) url = "http://service1.dialer.example:59344/call";
				result = SendAriaUtil.sendAriaEncryptData(Dial.this, sendData, url, "3690", "3690", "POST");
			}

			if (!TextUtils.isEmpty(result))
			{
				parser = new Parse3690();
				parser.parse(result);

				// Return codes -700 and -701 trigger one more try on the secondary server outside
				// "JP". If that reply is empty, parser stays null and FreeCalling takes the
				// fallback dial path.
				if ((parser.retCode == -700L || parser.retCode == -701L) && !FreeDeviceInfoUtil.getSubCtr(Dial.this, null).equals("JP"))
				{
					parser = null;
					result = SendAriaUtil.sendAriaEncryptData(Dial.this, sendData, "http://service2.dialer.example:59344/call", "3690", "3690", "POST");
					if (!TextUtils.isEmpty(result))
					{
						parser = new Parse3690();
						parser.parse(result);
					}
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			// Runs on the main thread, so FreeCalling may start activities and show dialogs.
			FreeCalling(parser, unique_id, number);

			if (otoCallDlg != null && otoCallDlg.isShowing()) otoCallDlg.dismiss();
		}
	}

	/**
	 * 콜 요청 결과 값이 정상이면 콜을 시작하고, 아니면 오류를 알린다
	 */
	private void FreeCalling(Parse3690 parser, final String unique_id, final String number)
	{
		// A non-null parser means some server replied, and its retCode picks the branch; a null
		// parser means no server replied at all.
		if (parser != null)
		{
			// Success needs both retCode 1 and a non-empty service number; the phone dials the
			// service number, not the number the user entered.
			if (parser.retCode == 1L && !TextUtils.isEmpty(parser.serviceNum))
			{
				ImageToast(strNumber);
				Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + parser.serviceNum));
				prevTime = System.currentTimeMillis();
				isCallEndADvertise = true;
				// Request code 2 makes onActivityResult measure the call's duration when the call
				// screen returns.
				startActivityForResult(dialIntent, 2);

				super.saveHistory(unique_id, number, false);
			} else if (parser.retCode == -710L || parser.retCode == -750L)
			{
				// Codes -710 and -750 show a country dialog. Outside the T store build it offers
				// to open another app through onNationListener; in that build it only informs.
				if (Config.BUILD_MODE != Config.BUILD_T_STORE)
				{
					otoDialog = new OTODefaultDialog(Dial.this, onNationListener);
					otoDialog.setText(getString(R.string.popUp_commonNationalTitle), getString(R.string.popUp_commonNationalDesc), getString(R.string.popUp_common_TitleDownLoad));
					otoDialog.setCancelButton(getString(R.string.popUp_common_btnClose));
					otoDialog.show();
				} else
				{
					otoDialog = new OTODefaultDialog(Dial.this);
					otoDialog.setText(getString(R.string.popUp_commonNationTitle), getString(R.string.popUp_commonNationDesc), getString(R.string.popUp_common_btnOk));
					otoDialog.show();
				}

				isPushCall = false;
			} 
			else if (parser.retCode == -715L)
			{
				// Code -715 follows the same split as above but uses the SIM-related text in the T
				// store build.
				if (Config.BUILD_MODE != Config.BUILD_T_STORE)
				{
					otoDialog = new OTODefaultDialog(Dial.this, onNationListener);
					otoDialog.setText(getString(R.string.popUp_commonNationalTitle), getString(R.string.popUp_commonNationalDesc), getString(R.string.popUp_common_TitleDownLoad));
					otoDialog.setCancelButton(getString(R.string.popUp_common_btnClose));
					otoDialog.show();
				} else
				{
					otoDialog = new OTODefaultDialog(Dial.this);
					otoDialog.setText(getString(R.string.popUp_commonNationalTitle), getString(R.string.popUp_commonUsimDesc), getString(R.string.popUp_common_btnOk));
					otoDialog.show();
				}

				isPushCall = false;
			} 
			else if (parser.retCode == -709L)
			{
				// Code -709 gets its own channel-full message.
				otoDialog = new OTODefaultDialog(Dial.this);
				otoDialog.setText(getString(R.string.popUp_main_networkErrorTitle), getString(R.string.dial_error_channal_full), getString(R.string.popUp_common_btnOk));
				otoDialog.show();
				isPushCall = false;
			} else
			{
				// Any other code shows the generic network error with the numeric code appended to
				// the text.
				otoDialog = new OTODefaultDialog(Dial.this);
				otoDialog.setText(getString(R.string.popUp_main_networkErrorTitle), getString(R.string.popUp_main_networkErrorDesc) + "(code:" + parser.retCode + ")", getString(R.string.popUp_common_btnOk));
				otoDialog.show();
				isPushCall = false;
			}
		} else
		{
			// No server reply: the phone dials a fixed access number followed by a comma pause and
			// the destination digits, and the call is still saved to history.
			Toast.makeText(Dial.this, getString(R.string.call_err_call_dtmf), Toast.LENGTH_LONG).show();
			String dtmf_number = null;

			if ("KR".equals(FreeDeviceInfoUtil.getSubCtr(Dial.this, null)))
			{
				dtmf_number = "16000000";
				// In "KR", a number that already starts with one of the listed three-digit
				// prefixes is appended as typed; otherwise the country prefix is put in front.
				if (strNumber.startsWith("001") || strNumber.startsWith("002") || strNumber.startsWith("003") || strNumber.startsWith("008") || strNumber.startsWith("006") || strNumber.startsWith("005") || strNumber.startsWith("009") || strNumber.startsWith("007")) dtmf_number += "," + strNumber;
				else dtmf_number += "," + strCountryCode + strNumber;
			} else
			{
				dtmf_number = "0570000000";
				dtmf_number += "," + strCountryCode + strNumber;
			}

			Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dtmf_number));
			prevTime = System.currentTimeMillis();
			isCallEndADvertise = true;

			super.saveHistory(unique_id, number, false);
			startActivityForResult(dialIntent, 2);

			isPushCall = false;
		}
	}

	/**
	 * Tries to launch another app's loading activity in a new task; if starting it throws, e.g.
	 * because the app is not installed, its store page is opened instead.
	 */
	private OTODefaultDialogListener onNationListener = new OTODefaultDialogListener()
	{
		@Override
		public void OnOkClickListener(DialogInterface dialog)
		{
			try
			{
				Intent oto_call_test = new Intent();
				oto_call_test.setAction(Intent.ACTION_MAIN);
				oto_call_test.addCategory(Intent.CATEGORY_LAUNCHER);
				oto_call_test.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				oto_call_test.setComponent(new ComponentName("com.calvivia.android.otog", "com.calvivia.android.otog.fragment.activitys.LoadingActivity"));
				startActivity(oto_call_test);

			} catch (Exception e)
			{
				OVLog.e("OTO-Free", "More::" + e.toString());
				Intent oto_call_test_down = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calvivia.android.otog"));
				startActivity(oto_call_test_down);
			}
		}

		@Override
		public void OnCancelClickListener(DialogInterface dialog)
		{

		}
	};

	/**
	 * Binds views and listeners and resets the shared state; onCreate calls it right after
	 * setContentView, before anything reads the fields.
	 */
	private void Init()
	{
		
		tvUsimNew = (TextView)findViewById(R.id.tv_usim_new);
		// The "new" badge on the SIM shop button stays visible until the shop has been opened
		// once.
		if(!app_pref.getBoolean("IS_USIM_CLICK", false))
			tvUsimNew.setVisibility(View.VISIBLE);
		else
			tvUsimNew.setVisibility(View.GONE);
				
		isLoadComplete = false;

		strNumber = "";
		strCountryCode = "";

		View dial0, dial1, dial2, dial3, dial4, dial5, dial6, dial7, dial8, dial9, dialBack;
		dial0 = findViewById(R.id.BTN_DIAL0);
		dial1 = findViewById(R.id.BTN_DIAL1);
		dial2 = findViewById(R.id.BTN_DIAL2);
		dial3 = findViewById(R.id.BTN_DIAL3);
		dial4 = findViewById(R.id.BTN_DIAL4);
		dial5 = findViewById(R.id.BTN_DIAL5);
		dial6 = findViewById(R.id.BTN_DIAL6);
		dial7 = findViewById(R.id.BTN_DIAL7);
		dial8 = findViewById(R.id.BTN_DIAL8);
		dial9 = findViewById(R.id.BTN_DIAL9);
		dialBack = findViewById(R.id.BTN_DIAL_BACK);

		dial0.setOnClickListener(this);
		dial0.setOnLongClickListener(this);

		dial1.setOnClickListener(this);
		dial1.setOnLongClickListener(this);

		dial2.setOnClickListener(this);
		dial2.setOnLongClickListener(this);

		dial3.setOnClickListener(this);
		dial3.setOnLongClickListener(this);

		dial4.setOnClickListener(this);
		dial4.setOnLongClickListener(this);

		dial5.setOnClickListener(this);
		dial5.setOnLongClickListener(this);

		dial6.setOnClickListener(this);
		dial6.setOnLongClickListener(this);

		dial7.setOnClickListener(this);
		dial7.setOnLongClickListener(this);

		dial8.setOnClickListener(this);
		dial8.setOnLongClickListener(this);

		dial9.setOnClickListener(this);
		dial9.setOnLongClickListener(this);

		dialBack.setOnClickListener(this);
		dialBack.setOnLongClickListener(this);

		findViewById(R.id.BTN_DIAL_ADD).setOnClickListener(this);
		findViewById(R.id.BTN_DIAL_CALL).setOnClickListener(this);
		findViewById(R.id.BTN_DIAL_CONTACTS).setOnClickListener(this);
		findViewById(R.id.BTN_DIAL_RECENT).setOnClickListener(this);
		findViewById(R.id.BTN_CALL_COUNTRY_SELECT).setOnClickListener(this);
		findViewById(R.id.BTN_CALL_QUICK_LIST).setOnClickListener(this);

		TextView tvCall = (TextView) findViewById(R.id.TV_DIAL_CALL);
		TextView tvConTact = (TextView) findViewById(R.id.TV_DIAL_CONTACTS);
		TextView tvCountrySel = (TextView) findViewById(R.id.TV_CALL_COUNTRY_SELECT);

		tvCall.setText(getString(R.string.commonTitle_btnCall));
		tvConTact.setText(getString(R.string.dialTab_addressView_naviTitle));
		tvCountrySel.setText(getString(R.string.otoAddressTab_addView_btnNation));

		btnHelp = (Button) findViewById(R.id.BTN_CALL_HELP);
		btnHelp.setOnClickListener(this);

		tvNumber = (DigitsEditText) findViewById(R.id.TV_CALL_PHONE_NUMBER);
		tvNumber.addTextChangedListener(this);
		registerForContextMenu(tvNumber);
		
		tvLineTitle = (TextView) findViewById(R.id.TV_CALL_LINE_RATE_TITLE);
		tvLineRate = (TextView) findViewById(R.id.TV_CALL_LINE_RATE);
		tvMobileTitle = (TextView) findViewById(R.id.TV_CALL_MOBILE_RATE_TITLE);
		tvMobileRate = (TextView) findViewById(R.id.TV_CALL_MOBILE_RATE);

		ivLineFree = (ImageView) findViewById(R.id.IV_CALL_LINE_FREE);
		ivLineFree.setImageResource(CommonResource.CountryRes.ICO_FREE[otoApp.LANGUAGE > 3 ? 1 : otoApp.LANGUAGE]);
		ivMobileFree = (ImageView) findViewById(R.id.IV_CALL_MOBLIE_FREE);
		ivMobileFree.setImageResource(CommonResource.CountryRes.ICO_FREE[otoApp.LANGUAGE > 3 ? 1 : otoApp.LANGUAGE]);

		ivMiniflag = (ImageView) findViewById(R.id.IV_CALL_MINI_FLAG);

		tvCountryName = (TextView) findViewById(R.id.TV_CALL_COUNTRY_NAME);

		tvCountryTime = (TextView) findViewById(R.id.TV_CALL_COUNTRY_TIME);
		llInfo = (LinearLayout) findViewById(R.id.LL_CALL_INFO);
		tvInfoNoItem = (TextView) findViewById(R.id.TV_CALL_INFO_NO_COUNTRY);
		tvInfoNoItem.setText("< " + getString(R.string.charge_paypal_p_err_country_content));
		llInfo.setVisibility(View.GONE);
		tvInfoNoItem.setVisibility(View.GONE);
		tvInfoNoItem.setOnClickListener(this);

		// Starts from the country of the last call, which later parsing and loadComplete may
		// replace.
		unique_id = otoApp.SystemDB.lastCallUnique_id();

		isCallEndADvertise = false;
		isPushCall = false;
		// Contacts stay disabled until onResume clears this flag.
		isPushContact = true;

		force_emergency = new ArrayList<EmergencyItem>();
		shortCut = new ArrayList<ShortCutItem>();

		llQuick = (LinearLayout) findViewById(R.id.LL_CALL_QUICK);
		llQuick.setOnClickListener(this);
		ivQuickFlag = (ImageView) findViewById(R.id.IV_CALL_QUICK_MINI_FLAG);
		tvQuickName = (TextView) findViewById(R.id.TV_CALL_QUICK_NAME);
		tvQuickNumber = (TextView) findViewById(R.id.TV_CALL_QUICK_NUMBER);

		lvQuick = (ListView) findViewById(R.id.LV_CALL_QUICK_LIST);

		// Created once and reused, so onKeyDown can check whether the same toast is still showing.
		finishToast = Toast.makeText(this, getString(R.string.main_finish_toast), Toast.LENGTH_LONG);
	}

	/**
	 * Digit and delete key codes are replayed on the number field as key-down events, so the field
	 * edits its text and fires onTextChanged as for a typed key.
	 */
	private void setNumber(int KeyCode)
	{
		if (KeyCode > -1)
		{
			KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyCode);

			tvNumber.onKeyDown(KeyCode, event);

		} else if (KeyCode == LONG_CLICK_DEL)
		{
			// The first long-press delete clears only the number. A second one, with the number
			// already empty, also drops the country.
			if ("".equals(strNumber))
			{
				unique_id = "";
				strCountryCode = "";
			} else strNumber = "";

			tvNumber.setText(strCountryCode + strNumber);

		}
	}

	@Override
	public void afterTextChanged(Editable sz)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		OVLog.d("OTO-CountryInfo", "isTextChanged : " + isTextChanged + "   s : " + s.toString() + "   start: " + start + "  before : " + before + "   count : " + count);
		// Skips exactly one callback after analysNumber sets the flag, i.e. the callback caused by
		// its own setText.
		if (!isTextChanged)
		{
			String tvNumberStr = StringUtil.convertToNumber(s.toString());
			// Cursor position in digits-only terms: the end of the inserted text minus the
			// characters convertToNumber removed. For "82 10" with start 4 and count 1, that is 4
			// + 1 - (5 - 4) = 4.
			tvNumber.curosrPostion = start + count - (s.toString().length() - tvNumberStr.length());

			analysNumber();
		} else isTextChanged = false;
	}

	/**
	 * Splits the field's digits into country and local number, refines the country for
	 * shared-prefix regions, then redraws and refreshes shortcuts.
	 */
	private void analysNumber()
	{
		// Must be set before setCountryInfo rewrites the field, or that rewrite would re-enter
		// this method through onTextChanged.
		isTextChanged = true;
		NationItem citem = null;
		String tvNumberStr = tvNumber.getText().toString();
		tvNumberStr = StringUtil.convertToNumber(tvNumberStr);
		strNumber = tvNumberStr;

		// Country lookup from the digits, given the current country as a hint; an empty result
		// means no country matched.
		unique_id = otoApp.cData.searchCountry(unique_id, tvNumberStr);

		if ("".equals(unique_id))
		{
			strCountryCode = "";
			setCountryInfo();
		} else
		{
			citem = otoApp.cData.getCountry(unique_id);
			strCountryCode = citem.national_id;

			// A provisional local part used by the region lookups below; it is recomputed after
			// setCountryInfo, which may change the prefix.
			strNumber = strNumber.replaceFirst(strCountryCode, "");// 맨 앞자리만

			// A country with no land or mobile rate mode is treated as no country.
			if (citem.land_rate_mode == 0 && citem.mobile_rate_mode == 0) unique_id = "";

			if (!unique_id.equals(""))
			{
				// USA and CAN share a prefix, so once more than 2 local digits exist they are
				// looked up for a more exact region; without a match the id falls back to "USA".
				if ((unique_id.equals("USA") || unique_id.equals("CAN")) && strNumber.length() > 2)
				{
					String prefix = otoApp.cData.getUSAPreFix(strNumber);

					if (!prefix.equals("")) unique_id = prefix;
					else unique_id = "USA";
				}

				// KAZ and RUS share a prefix in the same way; any local digit starts the lookup,
				// with "RUS" as the fallback.
				if ((unique_id.equals("KAZ") || unique_id.equals("RUS")) && strNumber.length() > 0)
				{
					String prefix = otoApp.cData.getRUSPreFix(strNumber);

					if (!prefix.equals("")) unique_id = prefix;
					else unique_id = "RUS";
				}

				setCountryInfo();

				// Cuts the final prefix off the raw digits, e.g. prefix "82" and "821012" leave
				// "1012"; digits equal to the prefix alone leave an empty number.
				if (strCountryCode.length() == tvNumberStr.length()) strNumber = "";
				else strNumber = tvNumberStr.substring(strCountryCode.length(), tvNumberStr.length());
			}
		}

		int total_lengh = strCountryCode.length() + strNumber.length();

		if (total_lengh < 12) tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 31);
		else if (total_lengh > 11 && total_lengh < 18) tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
		else if (total_lengh > 17) tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

		if (strNumber.length() > -1) makeShortCut();
		else
		{
			ivQuickFlag.setVisibility(View.GONE);
			tvQuickName.setText("");
			tvQuickNumber.setText("");
			shortCut = null;
			if (lvQuick.getVisibility() == View.VISIBLE) goneList();
		}

	}

	/**
	 * 단축 번호를 만든다.
	 */
	private void makeShortCut()
	{
		// Rebuilt on each call; shortCut is a fresh filtered view of callLogItems, so the list
		// adapter must be reset each time.
		shortCut = new ArrayList<ShortCutItem>();
		int index;

		if (callLogItems != null) index = callLogItems.size();
		else
		{
			callLogItems = otoApp.SystemDB.getShortCutItems();
			index = callLogItems.size();
		}
		for (int i = 0; i < index; i++)
		{
			// Keeps rows of the current country whose number contains the typed digits; with no
			// digits typed, every row of that country matches.
			if ((callLogItems.get(i).number.indexOf(strNumber) > -1 || strNumber.equals("")) && callLogItems.get(i).unique_id.equals(unique_id)) shortCut.add(callLogItems.get(i));
		}

		// 최근 호출 최신 데이터를 보여 준다
		if (shortCut.size() > 0)
		{
			NationItem citem = otoApp.cData.getCountry(shortCut.get(0).unique_id);
			ivQuickFlag.setVisibility(View.VISIBLE);
			ivQuickFlag.setImageResource(otoApp.cData.getFlag(citem.national_unique_id, FreeDeviceInfoUtil.getCurLoc(this, null)));
			// The name line is left blank when the stored name is just the number itself.
			if (!shortCut.get(0).number.equals(shortCut.get(0).name)) tvQuickName.setText(shortCut.get(0).name);
			else tvQuickName.setText("");

			tvQuickNumber.setText(shortCut.get(0).number);

			setAdapter();
		} else
		{
			ivQuickFlag.setVisibility(View.GONE);
			tvQuickName.setText("");
			tvQuickNumber.setText("");
			if (lvQuick.getVisibility() == View.VISIBLE) goneList();
		}
	}

	/**
	 * A new adapter is built over the current shortCut each time; a tapped row loads its country
	 * and number and folds the list.
	 */
	private void setAdapter()
	{

		quickAdapter = new QuickListAdapter(this, R.layout.layout_short_cut_item, shortCut, otoApp);
		lvQuick.setAdapter(quickAdapter);
		lvQuick.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				unique_id = shortCut.get(position).unique_id;
				strNumber = shortCut.get(position).number;
				strCountryCode = otoApp.cData.getCountry(unique_id).national_id;
				tvNumber.setText(strCountryCode + strNumber);
				if (lvQuick.getVisibility() == View.VISIBLE) goneList();

			}

		});

	}

	/**
	 * Renders the country block from unique_id and rewrites the field with the prefix in color.
	 * The caller must set isTextChanged first, since the setText here fires onTextChanged.
	 */
	private void setCountryInfo()
	{
		if (!unique_id.equals(""))
		{
			llInfo.setVisibility(View.VISIBLE);
			tvInfoNoItem.setVisibility(View.GONE);

			TimeManager TM = new TimeManager();
			NationItem citem = otoApp.cData.getCountry(unique_id);
			// A country with neither rate mode is replaced by "USA" here, so the block never shows
			// a country without rates.
			if (citem.land_rate_mode == 0 && citem.mobile_rate_mode == 0)
			{
				unique_id = "USA";
				citem = otoApp.cData.getCountry(unique_id);
			}

			strCountryCode = citem.national_id;

			ivMiniflag.setImageResource(otoApp.cData.getFlag(citem.national_unique_id, FreeDeviceInfoUtil.getCurLoc(this, null)));

			tvLineTitle.setText(getString(R.string.dialTab_calltypeView_lbLandPhone));
			tvMobileTitle.setText(getString(R.string.dialTab_calltypeView_lbMobilePhone));

			// Rate mode 1 shows the free icon and mode 2 decides by the number's prefix class. Any
			// other mode shows a centered "-" and hides the icon.
			if (citem.land_rate_mode == 1)
			{
				tvLineRate.setText("");
				ivLineFree.setVisibility(View.VISIBLE);
				// The free icon is indexed by language, with any language above 3 using index 1;
				// e.g. LANGUAGE 5 uses index 1.
				ivLineFree.setImageResource(CommonResource.CountryRes.ICO_FREE[otoApp.LANGUAGE > 3 ? 1 : otoApp.LANGUAGE]);
			} else if (citem.land_rate_mode == 2)
			{
				// In mode 2, ChetPreFix on the full number decides: "L" gets the free landline
				// icon, anything else gets ico_pf. The mobile branch below does the same with "M".
				if (otoApp.cData.ChetPreFix(strCountryCode + strNumber).equals("L"))
				{
					tvLineRate.setText("");
					ivLineFree.setVisibility(View.VISIBLE);
					ivLineFree.setImageResource(CommonResource.CountryRes.ICO_FREE[otoApp.LANGUAGE > 3 ? 1 : otoApp.LANGUAGE]);
				} else
				{
					tvLineRate.setText("");
					ivLineFree.setVisibility(View.VISIBLE);
					ivLineFree.setImageResource(R.drawable.ico_pf);
				}
			} else
			{
				tvLineRate.setGravity(Gravity.CENTER);
				tvLineRate.setText("-");
				ivLineFree.setVisibility(View.GONE);
			}

			if (citem.mobile_rate_mode == 1)
			{
				tvMobileRate.setText("");
				ivMobileFree.setVisibility(View.VISIBLE);
				ivMobileFree.setImageResource(CommonResource.CountryRes.ICO_FREE[otoApp.LANGUAGE <= 3 ? otoApp.LANGUAGE : 1]);
			} else if (citem.mobile_rate_mode == 2)
			{
				if (otoApp.cData.ChetPreFix(strCountryCode + strNumber).equals("M"))
				{
					tvMobileRate.setText("");
					ivMobileFree.setVisibility(View.VISIBLE);
					ivMobileFree.setImageResource(CommonResource.CountryRes.ICO_FREE[otoApp.LANGUAGE <= 3 ? otoApp.LANGUAGE : 1]);
				} else
				{
					tvMobileRate.setText("");
					ivMobileFree.setVisibility(View.VISIBLE);
					ivMobileFree.setImageResource(R.drawable.ico_pf);
				}
			} else
			{
				tvMobileRate.setGravity(Gravity.CENTER);
				tvMobileRate.setText("-");
				ivMobileFree.setVisibility(View.GONE);
			}

			// 광고
			if ( otoApp.otoAd != null )
			{
				// A new ad is requested only when the country differs from the one last stored,
				// and the current country is always stored afterwards.
				String adLastCalledCountry = otoApp.otoAd.getLastCalledCountry();
				
				if( !adLastCalledCountry.equals(unique_id) )
				{
					otoApp.otoAd.getCalledAd();
				}
				
				otoApp.otoAd.setLastCalledCountry(unique_id);
			}

			tvCountryName.setText(citem.national_nm);
			tvCountryTime.setText(citem.capital_nm + " : ");
			// Appends characters 5 to 9 of the country's date string, followed by its time.
			tvCountryTime.append(TM.getNationDate(citem.national_gmt).substring(5, 10) + " ");
			tvCountryTime.append(TM.getNationTime(citem.national_gmt));

		} else
		{
			llInfo.setVisibility(View.GONE);
			tvInfoNoItem.setVisibility(View.VISIBLE);
			strCountryCode = "";
		}
		// The cursor saved by onTextChanged is clamped to the new text length, because the
		// rewritten text may be shorter.
		int tempCusorPositon  = tvNumber.curosrPostion;
		tvNumber.setText(Html.fromHtml("<font color=\"#01d8ff\">" + strCountryCode + "</font>" + strNumber));
		
		int maxPostion = tvNumber.getText().toString().length();
		if(maxPostion < tempCusorPositon) tempCusorPositon = maxPostion;
		
		// With no local digits the cursor goes right after the prefix, e.g. position 2 for "82".
		if ("".equals(strNumber)) tvNumber.setSelection(strCountryCode.length());
		else tvNumber.setSelection(tempCusorPositon);
		
	}

	/**
	 * 접힌 리스트를 핀다
	 */
	private void visibleList()
	{
		// setFillAfter keeps the list in its unfolded end state after the animation.
		Animation an = AnimationUtils.loadAnimation(this, R.anim.unfold);
		an.setFillAfter(true);
		lvQuick.startAnimation(an);
		lvQuick.setClickable(true);
		lvQuick.setVisibility(View.VISIBLE);
	}

	/**
	 * 펼친 리스트를 접는다.
	 */
	private void goneList()
	{
		// The list stops taking taps at once, but becomes GONE only when the fold animation ends.
		Animation an = AnimationUtils.loadAnimation(this, R.anim.fold);
		an.setFillAfter(true);
		lvQuick.setClickable(false);
		lvQuick.startAnimation(an);

		an.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Removing the animation drops the fill-after state, so the GONE visibility takes
				// effect without leftover transforms.
				lvQuick.setAnimation(null);
				lvQuick.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Custom centered toast with the current country's flag and the dialed digits, shown when a
	 * service-number call starts.
	 */
	private void ImageToast(String strNumber)
	{
		Toast callToast = new Toast(this);
		View v = getLayoutInflater().inflate(R.layout.layout_call_toast, null);
		ImageView ivFlag = (ImageView) v.findViewById(R.id.IV_CALL_TOAST_FLAG);
		ivFlag.setImageResource(otoApp.cData.getFlag(unique_id));
		TextView tvNumber = (TextView) v.findViewById(R.id.TV_CALL_TOAST_NUMBER);
		tvNumber.setText(strNumber);
		TextView tvDelay = (TextView) v.findViewById(R.id.TV_CALL_TOAST_DELAY);
		tvDelay.setText(getString(R.string.commonTitle_lbCallingMent));

		callToast.setView(v);
		callToast.setDuration(Toast.LENGTH_LONG);
		callToast.setGravity(Gravity.CENTER, 0, 0);
		callToast.show();
	}
	
	/**
	 * 국가 선택시, 사용자가 선택한 국가정보를 최신정보로 업데이트. 최대 5개까지 저장한다.
	 * @param uniqueId	최근에 선택된 국가
	 */
	private void saveRecentlyCountry(String uniqueId){
		
		// Keeps a most-recent-first, comma-separated list of country ids, capped at 5. For
		// example, "JPN,USA,KOR" with "USA" becomes "USA,JPN,KOR".
		String recently = app_pref.getString("RECENTLY_SELECT_COUNTRY", null);
		if(!TextUtils.isEmpty(recently)){
			
			String[] ids = recently.split(",");
			ArrayList<String> arrIds = new ArrayList<String>(Arrays.asList(ids));
			// The id is removed before being reinserted, so it appears only once in the list.
			arrIds.remove(uniqueId);
			arrIds.add(0, uniqueId);
			
			String saveIds = "";
			// The loop stops at the list's end or after 5 entries, whichever comes first; older
			// ids past the fifth are dropped.
			for(int i = 0 ; i < 5 ; i++){
				
				if(arrIds.size() == i) break;
				else{
					saveIds += arrIds.get(i);
					if(i != arrIds.size()-1) saveIds += ",";
				}
			}
			app_edit.putString("RECENTLY_SELECT_COUNTRY", saveIds).commit();
			
		} else{
			
			app_edit.putString("RECENTLY_SELECT_COUNTRY", uniqueId).commit();
		}
	}
	
	

	/**
	 * Once the service is connected, the rate listener is registered so rate updates can reach
	 * this screen.
	 */
	private BindListener bindListener = new BindListener()
	{
		@Override
		public void onServiceDisconnected()
		{

		}

		@Override
		public void onServiceConnected()
		{
			if( otoService != null )
			{
				otoService.setRateUpdateListener(rateUpdateListener);
			}
		}
	};

	/**
	 * Rate data changes on the service side; when it finishes, the number is re-analyzed so the
	 * rate icons match the new data.
	 */
	private RateUpdate.RateUpdateListener rateUpdateListener = new RateUpdate.RateUpdateListener()
	{
		@Override
		public void onUpdateReady()
		{

		}
		
		@Override
		public void onUpdateFinish()
		{
			// The callback may arrive off the main thread, so the work is posted to mhandle and
			// runs on the UI thread.
			mhandle.post(new Runnable()
			{
				public void run()
				{
					analysNumber();
				}
			});
		}
	};

}
