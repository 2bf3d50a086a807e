/*
 * Runs the screen for creating or editing one numbered bookmark slot, holding a name, a phone
 * number, a country and an optional photo. onCreate wires the views, loads any stored bookmark for
 * the "Position" extra and draws the country, while onResume applies a contact left in otoApp.temp
 * by the contact screens. The photo comes from the camera or gallery through a dialog and is
 * cropped to a square before it is shown. The OK button checks the fields, writes the photo to
 * private storage when one was picked, then inserts or updates the slot in otoApp.SystemDB.
 */
package com.calvivia.android.oto.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvivia.android.oto.Items.BookmarkItem;
import com.calvivia.android.oto.Items.NationItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Fields survive recreation only through onSaveInstanceState and init; PhotoPath uses the string
 * "Null" to mean no photo was chosen.
 */
public class Add_BookMark extends OTOCustomActivity {

	// Variables
	private boolean isNew;
	/**
	 * Holds the cropped bitmap until OK saves it; it is never restored after recreation.
	 */
	private Bitmap photo;
	private String PhotoPath;
	private int position;
	private Intent intent;

	/**
	 * Image the crop step reads, either from the gallery result or the camera output file.
	 */
	private Uri mImageCaptureUri;
	/**
	 * Request codes for startActivityForResult, told apart in onActivityResult.
	 */
	private static final int PICK_FROM_CAMERA = 3;
	private static final int CROP_FROM_CAMERA = 2;
	private static final int PICK_FROM_ALBUM = 1;
	private static final int COUNTRY_SEL = 0;

	/**
	 * Name of the file on external storage that the camera writes its picture to.
	 */
	static final String url = "take_pick_com_calvivia_android_oto.jpg";

	/**
	 * True only from first creation until the first onPause, so the first onResume skips
	 * otoApp.temp; after leaving for a contact screen, onPause clears it and the next resume
	 * applies the pick.
	 */
	private boolean fromContact;

	// Views
	private ImageButton ibtnAdd;
	private EditText etName;
	private EditText etPhone;
	private TextView tvCountryName;
	private ImageView ivFlag;
	private TextView tvTitle;
	private ImageView ivFrame;

	// Country Info
	private String unique_id;

	/*****************************************************************
	 * override from OTOCustomActivity
	 ******************************************************************/
	// Life Cycle
	// onCreate
	/******************************************************************************
	 * Override method : onCreate
	 * 
	 * @category onCreate
	 * 
	 */
	public void onCreate(Bundle savedInstanceState) {
		// init must run before setText, since setText may replace the defaults init sets (isNew,
		// PhotoPath, unique_id) with the stored bookmark's values.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_bookmark_add);
		init(savedInstanceState);
		setText();
		setCountryInfo();
	}

	// onResume
	/******************************************************************************
	 * Override method : onResume
	 * 
	 * @category onResume, refresh data
	 * 
	 */
	public void onResume() {
		super.onResume();
		initVersionInfor();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etName.getWindowToken(), 0); // Hide
		imm.hideSoftInputFromWindow(etPhone.getWindowToken(), 0); // Hide

		// Re-setting the name to its own text keeps the content unchanged.
		etName.setText(etName.getText().toString());
		etPhone.setFocusable(true);
		// otoApp.temp is read once and set to null, so a chosen contact fills the form only on the
		// first resume after it is picked.
		if (otoApp.temp != null && !fromContact) {
			if (otoApp.temp.getNation_Unique_id() != null
					&& !otoApp.temp.getNation_Unique_id().equals("")) {
				// A blank country on the contact keeps the current country.
				unique_id = otoApp.temp.getNation_Unique_id();
			}
			etName.setText(otoApp.temp.getName());
			etPhone.setText(StringUtil.convertToNumber(otoApp.temp.getNum()));
			otoApp.temp = null;
			setCountryInfo();
		}
	}

	// onPause
	/******************************************************************************
	 * Override method : onPause
	 * 
	 * @category onPause, hide soft keyboard
	 * 
	 */
	public void onPause() {
		super.onPause();
		fromContact = false;
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(etName.getWindowToken(), 0); // Hide
		imm.hideSoftInputFromWindow(etPhone.getWindowToken(), 0); // Hide
	}

	// onClick
	/******************************************************************************
	 * Override method : onClick
	 * 
	 * @category onClick Event The defined ibtn, btn
	 * 
	 */
	public void onClick(View v) {
		switch (v.getId()) {

		// add photo
		case R.id.IV_BM_FRAME:
			PhotoDialog pDialog = new PhotoDialog(this, otoApp.LANGUAGE);
			pDialog.show();
			break;

		// add country
		case R.id.BTN_BM_COUNTRY:
			Intent intent = new Intent(Add_BookMark.this, CountryList.class);
			intent.putExtra("isFree", true);
			startActivityForResult(intent, COUNTRY_SEL);
			break;

		// add contact list.
		case R.id.BTN_BM_ADDR:
			Intent intent2 = new Intent(Add_BookMark.this,
					com.calvivia.android.oto.Activitys.renewal.DeviceContactsOld.class);
			intent2.putExtra("FromSD", true);
			startActivity(intent2);
			break;

		// otoContact
		case R.id.BTN_BM_OTO_ADDR:
			Intent intent3 = new Intent(Add_BookMark.this, Address.class);
			intent3.putExtra("isFromShortCur", true);
			startActivity(intent3);
			break;
		case R.id.BTN_BM_CANCEL:
			finish();
			break;
		case R.id.BTN_BM_OK:
			if (etName.getText().toString().equals("")) {

				otoDialog
						.setText(
								getString(R.string.popUp_config_writeSubjectErrorTitle1),
								getString(R.string.dialTab_addressView_favoriteView_tfNameDesc),
								getString(R.string.popUp_common_btnOk));
				otoDialog.show();
			} else if (etPhone.getText().toString().equals("")) {
				otoDialog
						.setText(
								getString(R.string.popUp_config_writeSubjectErrorTitle1),
								getString(R.string.dialTab_addressView_favoriteView_tfPhoneDesc),
								getString(R.string.popUp_common_btnOk));
				otoDialog.show();
			} else {
				// Length is checked on the raw text, inclusive at both ends: "911" (3 chars)
				// passes, "12" fails and opens the phone-number error dialog.
				if ((etPhone.getText().toString().length() >= 3 && etPhone
						.getText().toString().length() <= 20)) {
					// The photo is saved only when a crop gave a bitmap and set PhotoPath;
					// otherwise PhotoPath, including "Null", goes to the database unchanged.
					if (!PhotoPath.equals("Null") && photo != null) {
						savePhoto();
					}

					// isNew starts true and is cleared by setText when the slot already holds a
					// bookmark, choosing update over insert.
					if (isNew) {
						otoApp.SystemDB.insertDB(position, unique_id, etName
								.getText().toString(), etPhone.getText()
								.toString(), PhotoPath);
					} else { // Update
						otoApp.SystemDB.updateDB(position, unique_id, etName
								.getText().toString(), etPhone.getText()
								.toString(), PhotoPath);
					}

					finish();
				} else {
					otoDialog
							.setText(
									getString(R.string.popUp_dial_PhoneNumberErrorTitle),
									getString(R.string.popUp_dial_PhoneNumberErrorDesc),
									getString(R.string.popUp_common_btnOk));
					otoDialog.show();
				}
			}
			break;
		default:
			break;
		}
	}

	/*****************************************************************
	 * // Methods
	 ****************************************************************/
	// country Info
	/** 국가정보 */
	private void setCountryInfo() {

		NationItem citem;
		try {
			// Any exception while looking up the country or drawing its flag is ignored, leaving
			// the flag and name as they were.
			citem = otoApp.cData.getCountry(unique_id);
			ivFlag.setImageResource(otoApp.cData.getFlag(
					citem.national_unique_id,
					FreeDeviceInfoUtil.getCurLoc(Add_BookMark.this, null)));
			tvCountryName.setText(citem.national_nm);

		} catch (Exception e) {
		}
	}

	// do initialize
	/** 초기화 */
	private void init(Bundle savedInstanceState) {
		tvTitle = (TextView) findViewById(R.id.TV_BM_TITLE);
		ibtnAdd = (ImageButton) findViewById(R.id.IBTN_BM_PHOTO_ADD);
		ivFrame = (ImageView) findViewById(R.id.IV_BM_FRAME);
		ivFrame.setOnClickListener(this);
		etName = (EditText) findViewById(R.id.ET_BM_NAME);
		etPhone = (EditText) findViewById(R.id.ET_BM_NUM);

		findViewById(R.id.BTN_BM_COUNTRY).setOnClickListener(this);
		findViewById(R.id.BTN_BM_ADDR).setOnClickListener(this);
		findViewById(R.id.BTN_BM_OTO_ADDR).setOnClickListener(this);
		findViewById(R.id.BTN_BM_OK).setOnClickListener(this);
		findViewById(R.id.BTN_BM_CANCEL).setOnClickListener(this);

		ivFlag = (ImageView) findViewById(R.id.IV_BM_FLAG);
		tvCountryName = (TextView) findViewById(R.id.TV_BM_COUNTRY_NAME);

		// Missing "Position" extra gives slot 0.
		intent = getIntent();
		position = intent.getIntExtra("Position", 0);

		// A fresh start uses defaults: no photo, "USA" unless otoApp.LAST_COUNTRY_U_ID holds a
		// non-empty id; a recreated screen restores the four values saved in onSaveInstanceState.
		if (savedInstanceState == null) {
			PhotoPath = "Null";
			photo = null;
			isNew = true;
			fromContact = true;
			unique_id = "USA";
			if (otoApp.LAST_COUNTRY_U_ID != null
					&& !otoApp.LAST_COUNTRY_U_ID.equals("")) {
				unique_id = otoApp.LAST_COUNTRY_U_ID;
			}
		} else {
			PhotoPath = savedInstanceState.getString("PhotoPath");
			photo = null;
			isNew = savedInstanceState.getBoolean("isNew");
			fromContact = savedInstanceState.getBoolean("fromContact");
			unique_id = savedInstanceState.getString("unique_id");
		}

	}

	// setText
	/** 값 적용 */
	private void setText() {
		// A null item means the slot is empty, so the form stays blank and the title shows only
		// the slot number, e.g. title plus " 3"; otherwise the stored photo, name, number and
		// country fill the form and the title gets the modify label.
		BookmarkItem t_item = otoApp.SystemDB.getBookMarkItemfromPositon(position);

		if (t_item == null) {
			etName.setText("");
			etPhone.setText("");
			tvTitle.setText(getString(R.string.dialTab_addressView_favoriteView_naviTitle)
					+ " " + position);
		} else {
			isNew = false;
			Bitmap bm = BitmapFactory.decodeFile(t_item.getPhotoPath());
			PhotoPath = t_item.getPhotoPath();
			ibtnAdd.setImageBitmap(bm);
			etName.setText(t_item.getName());
			etPhone.setText(t_item.getNumber());
			unique_id = t_item.getC_id();
			tvTitle.setText(getString(R.string.dialTab_addressView_favoriteView_naviTitle)
					+ " "
					+ position
					+ "("
					+ getString(R.string.dialTab_addressView_favoriteView_lbModifyTitle)
					+ ")");
		}

	}

	// do take photo
	private void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera is asked to write to the shared external file, and its result returns as
		// PICK_FROM_CAMERA, which starts the crop.
		mImageCaptureUri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), url));
		intent.putExtra("output", mImageCaptureUri);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PICK_FROM_CAMERA);
	}

	// do take album
	/** 앨범으로 가져오기 */
	private void takeAlbum() {
		// Gallery results return as PICK_FROM_ALBUM with the chosen image's Uri in the result
		// data.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE);
		startActivityForResult(intent, PICK_FROM_ALBUM);
	}

	// do save photo
	/** 사진 저장하기 */
	private void savePhoto() {
		// One file per slot in app-private storage, e.g. slot 3 gives "BM_3_.png", so saving the
		// slot again overwrites the earlier file.
		String filePath = "BM_" + position + "_.png";
		try {
			FileOutputStream fos = openFileOutput(filePath,
					Context.MODE_PRIVATE);
			if (fos != null) {
				// PNG quality 100 is lossless.
				photo.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
			}
			// PhotoPath becomes the full path of the private file, and that path is what the
			// database stores.
			PhotoPath = getFileStreamPath(filePath).toString();
		} catch (Exception e) {
			// On failure the exception text is shown and PhotoPath keeps its earlier value.
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Save the screen state so it can be restored when recreated
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only these four values survive recreation; the bitmap and the capture Uri are not among
		// them.
		outState.putString("PhotoPath", PhotoPath);
		outState.putBoolean("isNew", isNew);
		outState.putBoolean("fromContact", fromContact);
		outState.putString("unique_id", unique_id);
		super.onSaveInstanceState(outState);
	}

	// onActivityResult
	/** 결과값 가져오기 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results leave everything unchanged and skip the superclass call.
		if (resultCode != RESULT_OK) {
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		case COUNTRY_SEL:
			// After a country is chosen, setCountryInfo redraws the flag and name from the new
			// unique_id.
			unique_id = ID;
			setCountryInfo();
			break;
		case PICK_FROM_ALBUM:
			// No break: the gallery result falls through so its image goes through the same crop
			// step as a camera shot.
			mImageCaptureUri = data.getData();

		case PICK_FROM_CAMERA:
			// When mImageCaptureUri is null, the camera output path is rebuilt so the crop still
			// finds the picture.
			if (mImageCaptureUri == null) {
				mImageCaptureUri = Uri.fromFile(new File(Environment
						.getExternalStorageDirectory(), url));
			}
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(mImageCaptureUri, "image/*");

			// Requests a 150 by 150 square crop, returned as a bitmap in the result extras because
			// of "return-data".
			intent.putExtra("outputX", 150);
			intent.putExtra("outputY", 150);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, CROP_FROM_CAMERA);

			break;

		case CROP_FROM_CAMERA:

			final Bundle extras = data.getExtras();

			if (extras != null) {
				// The cropped bitmap arrives in the "data" extra and is shown at once, but is
				// written to disk only when OK is pressed.
				photo = (Bitmap) extras.getParcelable("data");

				ibtnAdd.setImageBitmap(photo);
			}
			// Setting PhotoPath off "Null" is what lets the OK handler call savePhoto; savePhoto
			// then replaces it with the private file path.
			PhotoPath = "take_pick_com_calvivia_android_oto.jpg";
			// The name is relative, so File resolves it against the process working directory
			// rather than external storage.
			File f = new File(PhotoPath);

			if (f.exists()) {
				f.delete();
			}

			break;

		}
	}

	/*************************************************************
	 * PhotoDialog Seleting Camera or Album
	 **************************************************************/
	public class PhotoDialog extends Dialog implements View.OnClickListener {

		private TextView tvTitle;
		private TextView tvPhoto;
		private TextView tvAlbum;

		// constructor
		public PhotoDialog(Context context, int language) {
			super(context);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// A color drawable of 0 is fully transparent, so only the layout's own background
			// shows.
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
			setContentView(R.layout.layout_photo_dialog);
			init(language);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.TV_PD_TAKE_PHOTO:
				takePhoto();
				dismiss();
				break;
			case R.id.TV_PD_TAKE_ALBUM:
				takeAlbum();
				dismiss();
				break;

			}
		}

		/**
		 * Button labels come from string resources, and both labels route clicks to onClick.
		 */
		private void init(int language) {
			tvTitle = (TextView) findViewById(R.id.TV_PD_TITLE);
			tvTitle.setText(getString(R.string.commonTitle_lbResearchTitle));
			tvPhoto = (TextView) findViewById(R.id.TV_PD_TAKE_PHOTO);
			tvPhoto.setText(getString(R.string.dialTab_addressView_favoriteView_btnPhoto));
			tvPhoto.setOnClickListener(this);
			tvAlbum = (TextView) findViewById(R.id.TV_PD_TAKE_ALBUM);
			tvAlbum.setText(getString(R.string.dialTab_addressView_favoriteView_btnGallery));
			tvAlbum.setOnClickListener(this);
		}

	}

}
