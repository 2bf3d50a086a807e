/*
 * Holds static lookup tables of drawable resource IDs, grouped into nested classes by screen area:
 * call and dial buttons, help-step images, usage-log icons, country rate visuals and induce
 * screens. Each one-dimensional array has exactly four slots, and the slots line up across arrays,
 * so one index chosen by the caller picks the matching variant in every array. The two-dimensional
 * arrays add an outer row of two, chosen first, in front of the same four-slot index. Nothing is
 * computed here; callers read the final fields directly and hand the IDs to view code.
 */
package com.calvivia.android.oto.CommonData;

import com.calvivia.android.oto.R;

public class CommonResource {
	
	/**
	 * Button images for the dial and SMS screens. CALL_COUNTRY, CALL_CONTACTS, CALL_SMS,
	 * CALL_CALL, SMS_SMS and SMS_DIAL hold a different drawable in each of the four slots. The
	 * CALL_DIAL_n_ON arrays repeat one drawable in every slot, so the same index stays valid for
	 * them too.
	 */
	public static final class CallRes {
		public static final int CALL_COUNTRY[] = { R.drawable.call_btn_ctr_sel_kr,
												   R.drawable.call_btn_ctr_sel_eng,
												   R.drawable.call_btn_ctr_sel_chn,
												   R.drawable.call_btn_ctr_sel_jap };
		
		public static final int CALL_DIAL_0_ON[] = { R.drawable.call_cn_free,
													  R.drawable.call_cn_free,
													  R.drawable.call_cn_free,
													  R.drawable.call_cn_free };
		public static final int CALL_DIAL_1_ON[] = { R.drawable.call_btn_dial_prefix_eng_on,
													 R.drawable.call_btn_dial_prefix_eng_on,
													 R.drawable.call_btn_dial_prefix_eng_on,
													 R.drawable.call_btn_dial_prefix_eng_on };
		/**
		 * Two rows of four. The first index must be 0 or 1 and picks the _kr or the _eng toll
		 * image row; the second is the usual four-slot index. Within a row all slots are equal, so
		 * CALL_DIAL_2_ON[1][3] and CALL_DIAL_2_ON[1][0] give the same drawable.
		 */
		public static final int CALL_DIAL_2_ON[][] = { {R.drawable.call_btn_dial_toll_kr_on,
														R.drawable.call_btn_dial_toll_kr_on,
														R.drawable.call_btn_dial_toll_kr_on,
														R.drawable.call_btn_dial_toll_kr_on}, 
													   {R.drawable.call_btn_dial_toll_eng_on,
														R.drawable.call_btn_dial_toll_eng_on,
														R.drawable.call_btn_dial_toll_eng_on,
														R.drawable.call_btn_dial_toll_eng_on} };
		public static final int CALL_DIAL_3_ON[] = { R.drawable.call_cn_call_back,
													 R.drawable.call_cn_call_back,
													 R.drawable.call_cn_call_back,
													 R.drawable.call_cn_call_back };
		public static final int CALL_DIAL_4_ON[] = { R.drawable.call_cn_wifi,
													 R.drawable.call_cn_wifi,
													 R.drawable.call_cn_wifi,
													 R.drawable.call_cn_wifi };
		public static final int CALL_DIAL_5_ON[] = { R.drawable.call_cn_lte,
													 R.drawable.call_cn_lte,
													 R.drawable.call_cn_lte,
													 R.drawable.call_cn_lte };
		public static final int CALL_DIAL_6_ON[] = { R.drawable.cm_cn_3g,
													 R.drawable.cm_cn_3g,
													 R.drawable.cm_cn_3g,
													 R.drawable.cm_cn_3g };
		
		public static final int CALL_CONTACTS[] = { R.drawable.call_btn_other_addr,
													R.drawable.call_btn_other_addr_eng,
													R.drawable.call_btn_other_addr_chn,
													R.drawable.call_btn_other_addr_jap };
		public static final int CALL_SMS[] = { R.drawable.call_btn_other_sms,
											   R.drawable.call_btn_other_sms_eng,
											   R.drawable.call_btn_other_sms_chn,
											   R.drawable.call_btn_other_sms_jap };
		
		public static final int CALL_CALL[] = { R.drawable.call_btn_call_ico_n,
				 								R.drawable.call_btn_call_ico_n_eng,
				 								R.drawable.call_btn_call_ico_n_chn,
				 								R.drawable.call_btn_call_ico_n_jap };
		
		public static final int SMS_SMS[] = { R.drawable.call_btn_sms_n,
											  R.drawable.call_btn_sms_n_eng,
											  R.drawable.call_btn_sms_n_chn,
											  R.drawable.call_btn_sms_n_jap };
		
		public static final int SMS_DIAL[] = { R.drawable.call_btn_dial_ico_n,
											   R.drawable.call_btn_dial_eng,
											   R.drawable.call_btn_dial_chn,
											   R.drawable.call_btn_dial_jap };										   
	}
	
	/**
	 * Help-step images. Slot 0 has its own drawable and slots 1 to 3 share one, so any index above
	 * 0 gives the same picture.
	 */
	public static final class QNA_Res {
		public static final int RECIEPT[] = {R.drawable.help_step_2t,
											 R.drawable.help_step_en2_t,
											 R.drawable.help_step_en2_t,
											 R.drawable.help_step_en2_t};
		public static final int PROCESSE[] = {R.drawable.help_step_3t,
											  R.drawable.help_step_en3_t,
											  R.drawable.help_step_en3_t,
											  R.drawable.help_step_en3_t};
		public static final int COMPLETE[] = {R.drawable.help_step_4t,
			 								  R.drawable.help_step_en4_t,
			 								  R.drawable.help_step_en4_t,
			 								  R.drawable.help_step_en4_t};
		
	}
	
	/**
	 * Small icons for call-log rows. Every slot of each array holds the same drawable, so the
	 * index changes nothing here, but it must still be 0 to 3.
	 */
	public static final class UsedLog {
		public static final int FREE[] = { R.drawable.cm_cn_free_small,
										   R.drawable.cm_cn_free_small,
										   R.drawable.cm_cn_free_small,
										   R.drawable.cm_cn_free_small 	  };
		// cm_cn_voice_small
		public static final int PREPIX[] = { R.drawable.cm_cn_voice_small,
											 R.drawable.cm_cn_voice_small,
											 R.drawable.cm_cn_voice_small,
											 R.drawable.cm_cn_voice_small	};
		
		/**
		 * Shaped like CALL_DIAL_2_ON: row 0 holds the _kor icon and row 1 the plain one, each
		 * repeated across four slots. An outer index of 2 or more throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public static final int TALL_FREE[][] = { {R.drawable.cm_cn_tollfree_small_kor,
											       R.drawable.cm_cn_tollfree_small_kor,
											       R.drawable.cm_cn_tollfree_small_kor,
											       R.drawable.cm_cn_tollfree_small_kor},
											      {R.drawable.cm_cn_tollfree_small,
											       R.drawable.cm_cn_tollfree_small,
											       R.drawable.cm_cn_tollfree_small,
											       R.drawable.cm_cn_tollfree_small
												} };
		
		public static final int CALL_BACK[] = { R.drawable.cm_cn_callback_small,
											 R.drawable.cm_cn_callback_small,
											 R.drawable.cm_cn_callback_small,
											 R.drawable.cm_cn_callback_small 	};
		
		public static final int WIFI[] = { R.drawable.cm_cn_wifi_small,
											 R.drawable.cm_cn_wifi_small,
											 R.drawable.cm_cn_wifi_small,
											 R.drawable.cm_cn_wifi_small 	};
		
		public static final int LTE[] = { R.drawable.cm_cn_lte_small,
											 R.drawable.cm_cn_lte_small,
											 R.drawable.cm_cn_lte_small,
											 R.drawable.cm_cn_lte_small 	};
		
		public static final int THREE_G[] = { R.drawable.cm_cn_3g_small,
											  R.drawable.cm_cn_3g_small,
											  R.drawable.cm_cn_3g_small,
											  R.drawable.cm_cn_3g_small 	};
	}
	
	/**
	 * Country icon and rate background. Slot 0 is distinct, and slots 1 to 3 share the toll-free
	 * icon and the _f background.
	 */
	public static final class CountryRes {
		public static final int ICO_FREE[] = { R.drawable.cm_cn_free,
											   R.drawable.cm_cn_tollfree,
											   R.drawable.cm_cn_tollfree,
											   R.drawable.cm_cn_tollfree };
		
		public static final int RATE_BG[] = { R.drawable.ctw_bg,
				   							  R.drawable.ctw_bg_f,
				   							  R.drawable.ctw_bg_f,
				   							  R.drawable.ctw_bg_f 	};
	}

	/**
	 * Induce screen images, with a separate drawable in each of the four slots.
	 */
	public static final class InduceGlobal {
		public static final int BODY_3[] = { R.drawable.induce_body_3,
											 R.drawable.induce_body_3_eng,
											 R.drawable.induce_body_3_chn,
											 R.drawable.induce_body_3_jap };
		public static final int BODY_5[] = { R.drawable.induce_body_5,
				 							 R.drawable.induce_body_5_eng,
				 							 R.drawable.induce_body_5_chn,
				 							 R.drawable.induce_body_5_jap 	};
		
		public static final int BODY_10[] = { R.drawable.induce_body_10,
				 							  R.drawable.induce_body_10_eng,
				 							  R.drawable.induce_body_10_chn,
				 							  R.drawable.induce_body_10_jap };
		
		public static final int TEXT[] = { R.drawable.induce_text,
				 						   R.drawable.induce_text_eng,
				 						   R.drawable.induce_text_chn,
				 						   R.drawable.induce_text_jap };
	}
}
