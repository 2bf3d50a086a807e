/*
 * Shows one question-and-answer board entry, fetched from a server by its Id, and lets the user
 * step to the entries on either side of it. onCreate picks the slide direction from the "Next"
 * extra. init then binds the views and reads the extras, and getQNADetailContent posts the
 * request. The reply comes back on mhandle, which parses it, fills the question panel and the
 * optional answer panel, and stores the ids of the neighbouring entries. Pre and Next each start a
 * fresh instance of this activity with a neighbour id and the same IsBest, Language and KeyWord
 * extras, then finish the current one.
 */
package com.calvivia.android.oto.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivia.android.oto.CommonData.CommonResource;
import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.Dialog.OTOWaitDlg;
import com.calvivia.android.oto.NetworkUtil.BlogHttpPostSendTask;
import com.calvivia.android.oto.NetworkUtil.GlobalParseQnADetail;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.DrawableUtil;
import com.calvivia.android.oto.Utils.FreeDeviceInfoUtil;
import com.calvivia.android.oto.Utils.StringUtil;
import com.calvivia.android.util.AES128;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Q_A_Content extends OTOCustomActivity{
	private Intent intent;
	
	
	/** Question Widget **/
	private ImageView ivFlag_q;
	private TextView tvTitle_q;
	private TextView tvContents_q;
	private TextView tvWriter_q;
	private TextView tvPhone_q;
	private TextView  tvDate_q;
	
	/** Aswer Widget **/
	private ImageView ivAnswer;
	private TextView tvTitle_a;
	private TextView tvContents_a;
	private TextView tvDate_a;
	
	/** Button Widget **/
	private Button btnPre;
	private Button btnList;
	private Button btnNext;
	
	private LinearLayout llQuestion;
	private LinearLayout llAnswer;
	
	/**
	 * Entry id from the "Id" extra; it is the last segment of the request path.
	 */
	private String id;
	/**
	 * Both neighbour ids are empty until a reply arrives, and "-1" means there is no neighbour on
	 * that side; onClick ignores either value.
	 */
	private String nextSeqId;
	private String preSeqId;
	/**
	 * Defaults to true when the extra is missing. It decides whether the request sends an empty
	 * device_id and whether the phone number is masked.
	 */
	private boolean isBest;
	private boolean isAply;
	/**
	 * Set on the first Pre or Next tap so that a second tap cannot start another instance. It is
	 * never cleared, because this instance finishes straight away.
	 */
	private boolean isClick;
	
	private String strLanguage;
	private String strKeyword;
	
	private DrawableUtil dUtil;
	
	/**
	 * The message code that ties the request task to the matching case in mhandle.
	 */
	private final int HTTP_QNA_DETAIL		=95009;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// Initialize Animation
		if(getIntent().getBooleanExtra("Next", true)){
			// 왼쪽 -> 오른쪽
			overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);	
		} else{
			// 오른쪽 -> 왼쪽
			overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_right);	
		}
		
		// The layout must be set before init, because init looks up the views. getQNADetailContent
		// then needs the id, language and keyword that init reads.
		setContentView(R.layout.layout_qna_contents);
		init();
		getQNADetailContent();
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
	@Override
	public void onPause(){
		super.onPause();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Pre does nothing while preSeqId is empty (no reply yet), when it is "-1" (no neighbour),
		// or after one tap has already been accepted.
		case R.id.BTN_QAN_CONTENT_PRE:
			if(!TextUtils.isEmpty(preSeqId) && 
					!preSeqId.equals("-1") && !isClick){
				isClick = true;
				
				Intent contents = new Intent(Q_A_Content.this, Q_A_Content.class);
				contents.putExtra("Id", preSeqId);
				// Next=false makes the new instance use the slide animation for the other
				// direction.
				contents.putExtra("Next", false);
				contents.putExtra("IsBest", isBest);
				contents.putExtra("Language", strLanguage);
				contents.putExtra("KeyWord", strKeyword);
				startActivity(contents);
				// Finishing here replaces this screen instead of stacking entries on top of each
				// other.
				finish();
			} else{
				return;
			}
			
			break;
		case R.id.BTN_QAN_CONTENT_LIST:
			// The caller gets RESULT_OK with Result=true only when isAply is set; otherwise no
			// result is set before finishing.
			if (isAply) {
				Intent intent = new Intent();
				intent.putExtra("Result", true);
				setResult(RESULT_OK, intent);
			}			
			finish();
			break;
		case R.id.BTN_QAN_CONTENT_NEXT:
			if(!TextUtils.isEmpty(nextSeqId) && 
					!nextSeqId.equals("-1") && !isClick){
				isClick = true;
				
				Intent contents = new Intent(Q_A_Content.this, Q_A_Content.class);
				contents.putExtra("Id", nextSeqId);
				contents.putExtra("Next", true);
				contents.putExtra("IsBest", isBest);
				contents.putExtra("Language", strLanguage);
				contents.putExtra("KeyWord", strKeyword);
				startActivity(contents);
				finish();
			} else{
				return;
			}
			
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Only the first back press, not auto-repeats, closes the screen; the method returns false
		// either way.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			if (isAply) {
				Intent intent = new Intent();
				intent.putExtra("Result", true);
				setResult(RESULT_OK, intent);
			}
			
			finish();
		}
		return false;
	}

	private void init() {
		ivFlag_q = (ImageView) findViewById(R.id.IV_QAN_CONTENT_FLAG);
		tvTitle_q = (TextView) findViewById(R.id.TV_QAN_CONTENT_TITLE_Q);
		tvContents_q = (TextView) findViewById(R.id.TV_QAN_CONTENT_CONTENT_Q);
		tvWriter_q = (TextView) findViewById(R.id.TV_QNA_CONTENT_WRITER_Q);
		tvPhone_q = (TextView) findViewById(R.id.TV_QNA_CONTENT_PHONE_Q);
		tvDate_q = (TextView) findViewById(R.id.TV_QAN_CONTENT_DATE_Q);
		
		tvTitle_a = (TextView) findViewById(R.id.TV_QAN_CONTENT_TITLE_A);
		tvContents_a = (TextView) findViewById(R.id.TV_QAN_CONTENT_CONTENT_A);
		tvDate_a =(TextView) findViewById(R.id.TV_QAN_CONTENT_DATE_A);
		
		btnPre = (Button) findViewById(R.id.BTN_QAN_CONTENT_PRE);
		btnPre.setOnClickListener(this);
		btnList = (Button) findViewById(R.id.BTN_QAN_CONTENT_LIST);		
		btnList.setOnClickListener(this);
		btnNext = (Button) findViewById(R.id.BTN_QAN_CONTENT_NEXT);
		btnNext.setOnClickListener(this);
		
		llQuestion = (LinearLayout) findViewById(R.id.LL_QNA_CONTENT_Q);
		llQuestion.setVisibility(View.GONE);
		llAnswer = (LinearLayout) findViewById(R.id.LL_QNA_CONTENT_A);
		llAnswer.setVisibility(View.GONE);
		
		ivAnswer = (ImageView) findViewById(R.id.IV_QAN_CONTENT_A);
		
		intent = getIntent();
		id = intent.getStringExtra("Id");
		isBest = intent.getBooleanExtra("IsBest", true);
		strLanguage = intent.getStringExtra("Language");
		if(strLanguage == null){
			strLanguage = "";
		}
		
		// A missing keyword goes through StringUtil.nullCheck before it is sent as search_item.
		strKeyword = StringUtil.nullCheck(intent.getStringExtra("KeyWord"));
		
		dUtil = new DrawableUtil();
		
		isClick = false;
		
		// Empty values keep Pre and Next inert until mhandle stores the ids from the reply.
		preSeqId = "";
		nextSeqId = "";
	}
	
	public void getQNADetailContent() {
		ArrayList<String> key = new ArrayList<String>();
		ArrayList<String> value = new ArrayList<String>();
		
		key.add("search_item");
		value.add(strKeyword);
		
		key.add("device_id");
		
		// Best-entry views send an empty device_id; other views send this device's id.
		if(isBest){
			value.add("");
		} else{
			value.add(FreeDeviceInfoUtil.getDeviceId(Q_A_Content.this, null));
		}
		
		// The wait dialog is created once and handed to the task that shows it during the request.
		if(otoWaitDlg == null) {
			otoWaitDlg = new OTOWaitDlg(Q_A_Content.this);
			otoWaitDlg.setText(getString(R.string.cm_p_wait));
		}
		
		// Language may be empty, which leaves an empty path segment; with Language "en" and Id
		// "12" the path ends "/detail/en/AT0001/BCT0002/12".
		String url = "http://qna-board.example:8888/bbs/qna/detail/" + 
				strLanguage + "/AT0001/BCT0002/" + id ;
		
		// isAes is false, so the search_item and device_id values go out unencrypted.
		BlogHttpPostSendTask getQnaDetail = new BlogHttpPostSendTask(otoWaitDlg, mhandle, HTTP_QNA_DETAIL, 
				getPostParameter(key, value, false));
		getQnaDetail.executeTask(url);
	}
	
	/**
	 * Builds POST parameters from parallel name/value lists, optionally
	 * AES-encrypting each value. Returns an empty list if the sizes differ.
	 */
	public static ArrayList<NameValuePair> getPostParameter(ArrayList<String> names,
			ArrayList<String> values , boolean isAes) {

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		AES128 incoder = new AES128();

		// The lists are paired by index, so if their sizes differ no pair can be built and an
		// empty list is returned.
		if (names.size() == values.size()) {

			for (int i = 0; i < names.size(); i++) {
				// If building a pair throws, that pair is dropped and the loop carries on with the
				// next one.
				try {
					if (isAes) {
						params.add(new BasicNameValuePair(names.get(i),incoder
								.Encrypt(values.get(i),
										"AES_KEY_PLACEHOLDER")));
					} else {
						params.add(new BasicNameValuePair(names.get(i), values
								.get(i)));
					}
				} catch (Exception e) {
				}
			}
		}
		return params;
	}
	
	/**
	 * The reply from the request task arrives here as a message whose what field is
	 * HTTP_QNA_DETAIL.
	 */
	Handler mhandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HTTP_QNA_DETAIL:
				Bundle b = msg.getData();

				// A missing bundle or a missing body both show the same network error dialog and
				// stop before any parsing.
				if (b == null) {
					if ( otoDialog == null ) {
						otoDialog = new OTODefaultDialog(Q_A_Content.this);
					}

					otoDialog.setText(Q_A_Content.this.getString(R.string.popUp_main_networkErrorTitle),
							Q_A_Content.this.getString(R.string.popUp_main_networkErrorDesc),
							Q_A_Content.this.getString(R.string.popUp_common_btnOk));
					otoDialog.show();
					return;
				}

				String data = b.getString("MSG_BODY_DATA");

				if (data == null) {
					if ( otoDialog == null ) {
						otoDialog = new OTODefaultDialog(Q_A_Content.this);
					}

					otoDialog.setText(Q_A_Content.this.getString(R.string.popUp_main_networkErrorTitle),
							Q_A_Content.this.getString(R.string.popUp_main_networkErrorDesc),
							Q_A_Content.this.getString(R.string.popUp_common_btnOk));
					otoDialog.show();
					return;
				}

				if (data != null) {
					GlobalParseQnADetail parse = new GlobalParseQnADetail();
					// If parsing fails, the same error dialog is shown and the panels stay hidden.
					if (parse.parse(data)) {
						// A ref_code of 1 means success. Any other code shows the error and sets
						// both neighbour ids to "-1", which keeps Pre and Next inert.
						if(parse.ref_code == 1){
							
							// The id the server reports as the previous entry is wired to the Next
							// button, and its next entry to Pre.
							nextSeqId = parse.qnaDetailInfo.qSeqPrevID;
							preSeqId = parse.qnaDetailInfo.qSeqNextID;

							// A "-1" id swaps in a greyed-out button background; the click guard
							// already ignores such a button.
							if(preSeqId.equals("-1")){
								btnPre.setBackgroundResource(R.drawable.cm_win_btn_non);
							}
							if(nextSeqId.equals("-1")){
								btnNext.setBackgroundResource(R.drawable.cm_win_btn_non);
							}
							
							llQuestion.setVisibility(View.VISIBLE);
							
							ivFlag_q.setImageResource(dUtil.getFlag(parse.qnaDetailInfo.qSerNationalID));
							tvTitle_q.setText(parse.qnaDetailInfo.qUserTitle);
							tvContents_q.setText(parse.qnaDetailInfo.qUserContents);
							tvWriter_q.setText(getString(R.string.config_QnAView_askView_tfWriterDesc) + 
									":" + parse.qnaDetailInfo.qUserName);
							
							// Only non-best views show the raw phone number. Best views convert it
							// to a number and pass it through getSecretPhoneNumber.
							if(!isBest){
								tvPhone_q.setText(getString(R.string.config_QnAView_askView_tfPhoneDesc) + 
										":" + parse.qnaDetailInfo.qUserPhone);
							} else{
								tvPhone_q.setText(getString(R.string.config_QnAView_askView_tfPhoneDesc) + 
										":" + StringUtil.getSecretPhoneNumber(StringUtil.convertToNumber(parse.qnaDetailInfo.qUserPhone)));
							}
							
							
							tvDate_q.setText(parse.qnaDetailInfo.qRcDate);
							
							// The answer panel stays hidden unless the answer contents are
							// non-empty.
							if(!"".equals(parse.qnaDetailInfo.aUserContents)){
								llAnswer.setVisibility(View.VISIBLE);
								
								tvTitle_a.setText(parse.qnaDetailInfo.aUserTitle);
								tvContents_a.setText(parse.qnaDetailInfo.aUserContents);
								tvDate_a.setText(parse.qnaDetailInfo.aRcDate);

								// The answer status code selects the status icon, and RST0001
								// hides the icon altogether.
								if(parse.qnaDetailInfo.aStatus.equals("RST0001")){
									ivAnswer.setVisibility(View.GONE);
								} else if(parse.qnaDetailInfo.aStatus.equals("RST0002")){
									ivAnswer.setVisibility(View.VISIBLE);
									// LANGUAGE values up to 3 index the array directly, and
									// anything above falls back to 1; for example, LANGUAGE 5 uses
									// index 1.
									ivAnswer.setImageResource(CommonResource.QNA_Res.RECIEPT[otoApp.LANGUAGE <= 3 ? otoApp.LANGUAGE : 1]);
								} else if(parse.qnaDetailInfo.aStatus.equals("RST0002")){
									ivAnswer.setVisibility(View.VISIBLE);
									ivAnswer.setImageResource(CommonResource.QNA_Res.RECIEPT[otoApp.LANGUAGE <= 3 ? otoApp.LANGUAGE : 1]);
								} else if(parse.qnaDetailInfo.aStatus.equals("RST0003")){
									ivAnswer.setVisibility(View.VISIBLE);	
									ivAnswer.setImageResource(CommonResource.QNA_Res.PROCESSE[otoApp.LANGUAGE <= 3 ? otoApp.LANGUAGE : 1]);
								} else{
									ivAnswer.setVisibility(View.VISIBLE);	
									ivAnswer.setImageResource(R.drawable.ico_admin_oto);
								}
							}
							
						} else{
							if ( otoDialog == null ) {
								otoDialog = new OTODefaultDialog(Q_A_Content.this);
							}

							otoDialog.setText(Q_A_Content.this.getString(R.string.popUp_main_networkErrorTitle),
									Q_A_Content.this.getString(R.string.popUp_main_networkErrorDesc),
									Q_A_Content.this.getString(R.string.popUp_common_btnOk));
							otoDialog.show();
							
							preSeqId = "-1";
							nextSeqId = "-1";
						}
					} else {
						if ( otoDialog == null ) {
							otoDialog = new OTODefaultDialog(Q_A_Content.this);
						}

						otoDialog.setText(Q_A_Content.this.getString(R.string.popUp_main_networkErrorTitle),
								Q_A_Content.this.getString(R.string.popUp_main_networkErrorDesc),
								Q_A_Content.this.getString(R.string.popUp_common_btnOk));
						otoDialog.show();
					}
				}
				break;
			}
		}
	};
}
