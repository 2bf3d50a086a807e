/*
 * Turns each numbered request the app sends into one method per request code. Each method asks
 * PacketGenerator to build a payload from its arguments, then hands a three-digit code string, an
 * integer and that payload to one of five HostInterface instances, and returns the Hashtable from
 * that call unchanged. Codes 200 to 290 go through the update interface and 300 to 390 through the
 * board interface. Code 100 with a Handler goes through serviceHI, codes 100 and 600 go through
 * the free interface's older send path, and 150, 170 and 605 to 810 go through serviceHI2_0_0. The
 * generator and the interfaces are created with the object and shared by every call, and each
 * disconnect method closes one interface.
 */
package com.calvivia.android.oto.NetworkUtil;

import android.content.Context;
import android.os.Handler;

import java.util.Hashtable;

public class BizLogic {
	/**
	 * One generator serves every request. The payload layout is chosen by which make method a
	 * request calls, not by the code string, so two methods with the same code can still send
	 * different packets.
	 */
	private PacketGenerator packetGenerator = new PacketGenerator();
	
	/**
	 * Each interface is assigned only in the constructor and is kept for the object's lifetime,
	 * including after it is disconnected.
	 */
	private HostInterface updateHI, boardHI, serviceHI, freeHI, serviceHI2_0_0;
	
	/**
	 * These integer kinds tell the five HostInterface instances apart. They are used only in the
	 * constructor, where values 0 to 4 each go to one instance.
	 */
	private static final int UPDATE = 0;
	private static final int BOARD = 1;
	private static final int SERVICE = 2;
	private static final int FREE = 3;
	private static final int SERVICE_2_0_0 = 4;

	/**
	 * Builds all five interfaces at once with the same context and location string. No method here
	 * creates an interface later, so every request uses an interface built with this cur_loc.
	 */
	public BizLogic(Context context, String cur_loc) {
		updateHI = new HostInterface(context, UPDATE, cur_loc);
		boardHI = new HostInterface(context, BOARD, cur_loc);
		serviceHI = new HostInterface(context, SERVICE, cur_loc);
		freeHI =  new HostInterface(context, FREE, cur_loc);
		serviceHI2_0_0 =  new HostInterface(context, SERVICE_2_0_0, cur_loc);
	}

	/**
	 * Shares code "100" with service100, so the code alone does not identify the request. This one
	 * goes through the free interface's older send path, which takes no Handler, and uses a
	 * different packet builder.
	 */
	public Hashtable<String, String> free100(Hashtable<String, String> BasicAppInfo, String cd_ic, String cd_nc,
			String lang) {
		return freeHI.sendToServerOld("100", 128,
				packetGenerator.makeOldCallPacket(BasicAppInfo, cd_ic, cd_nc, lang));
	}

	/**
	 * This is the only request routed through serviceHI and the only one that forwards a Handler
	 * to the send call.
	 */
	public Hashtable<String, String> service100(Hashtable<String, String> BasicAppInfo, String cd_ic, String cd_nc,
			String cr_sc, String cd_unc, String pin_no, String call_tp, String user_aid, String lang, Handler mhandler) {
		return serviceHI.sendToServer("100", 128,
				packetGenerator.makeCallPacket(BasicAppInfo, cd_ic, cd_nc, cr_sc, cd_unc, pin_no, call_tp, user_aid,
						lang),mhandler);
	}
	
	/**
	 * Sends code 150 through serviceHI2_0_0, not serviceHI. Every service code other than 100 and
	 * 600 follows this route.
	 */
	public Hashtable<String, String> service150(Hashtable<String, String> BasicAppInfo, String cd_ic,String cd_nc,String cd_unc,String pin_no,String user_aid,String  lang,String sms_msg) {
		return serviceHI2_0_0.sendToServer("150", 128,
				packetGenerator.makeSMSPacket(BasicAppInfo, cd_ic, cd_nc, cd_unc, pin_no, user_aid, lang,sms_msg));
	}
	
	/**
	 * Builds its packet from SMS and content identifiers plus user_aid, with no lang argument,
	 * unlike service150.
	 */
	public Hashtable<String, String> service170(Hashtable<String, String> BasicAppInfo, String sms_id,String sms_nc,String user_aid,String cp_id) {
		return serviceHI2_0_0.sendToServer("170", 128,
				packetGenerator.makeCPPacket(BasicAppInfo, sms_id, sms_nc, user_aid, cp_id));
	}

	/**
	 * Two overloads send code 200 with 512. The second differs only by also passing cur_loc into
	 * the packet builder.
	 */
	public Hashtable<String, String> update200(Hashtable<String, String> AppVerInfo, String lang) {
		return updateHI.sendToServer("200", 512,
				packetGenerator.makeVersionInfoPacket(AppVerInfo, lang));
	}

	public Hashtable<String, String> update200(Hashtable<String, String> AppVerInfo, String lang, String cur_loc) {
		return updateHI.sendToServer("200", 512,
				packetGenerator.makeVersionInfoPacket(AppVerInfo, lang,cur_loc));
	}
	
	/**
	 * Code 206 uses the same interface and integer as 200, but a different builder keyed by
	 * manual_cd.
	 */
	public Hashtable<String, String> update206(Hashtable<String, String> BasicAppInfo, String lang, String manual_cd) {
		return updateHI.sendToServer("206", 512,
				packetGenerator.manualInfoPacket(BasicAppInfo, lang, manual_cd));
	}

	/**
	 * Codes 210 and 220 pass 102400, which ties with 330, 370 and 375 as the largest integer in
	 * this class. Most other requests pass 64 to 512.
	 */
	public Hashtable<String, String> update210(String update_type, String update_ver,
			Hashtable<String, String> BasicAppInfo, String lang) {
		return updateHI.sendToServer("210", 102400,
				packetGenerator.makeRequestUpdatePacket(update_type, update_ver, BasicAppInfo, lang));
	}

	/**
	 * Overloaded like update200. Both versions send code 220 with 102400, and the second only
	 * forwards cur_loc to the builder.
	 */
	public Hashtable<String, String> update220(String pro_id, String update_ver, Hashtable<String, String> BasicAppInfo,
			String lang, String sub_ctr) {
		return updateHI.sendToServer("220", 102400,
				packetGenerator.makeLogCallListPacket(pro_id, update_ver, BasicAppInfo, lang, sub_ctr));
	}
	
	public Hashtable<String, String> update220(String pro_id, String update_ver, Hashtable<String, String> BasicAppInfo,
			String lang, String sub_ctr, String cur_loc) {
		return updateHI.sendToServer("220", 102400,
				packetGenerator.makeLogCallListPacket(pro_id, update_ver, BasicAppInfo, lang, sub_ctr, cur_loc));
	}

	/**
	 * Passes 10240, a value no other request uses.
	 */
	public Hashtable<String, String> update230(String lang, String token, Hashtable<String, String> BasicAppInfo) {
		return updateHI.sendToServer("230", 10240,
				packetGenerator.makePushTokenSendPacket(lang, token, BasicAppInfo));
	}

	/**
	 * Codes 240 and 250 pass 1024, while 260 to 290 go back to 512.
	 */
	public Hashtable<String, String> update240(String user_aid, String pin_no, Hashtable<String, String> BasicAppInfo) {
		return updateHI.sendToServer("240", 1024,
				packetGenerator.makeRequestPinInfoPacket(user_aid, pin_no, BasicAppInfo));
	}

	public Hashtable<String, String> update250(String user_aid, String used_mt,
			Hashtable<String, String> BasicAppInfo) {
		return updateHI.sendToServer("250", 1024,
				packetGenerator.makeRequestChargeInfoDetailPacket(user_aid, used_mt, BasicAppInfo));
	}

	public Hashtable<String, String> update260(String user_aid, String used_mt,
			Hashtable<String, String> BasicAppInfo) {
		return updateHI.sendToServer("260", 512,
				packetGenerator.makeRequestChargeInfoPacket(user_aid, used_mt, BasicAppInfo));
	}

	/**
	 * Codes 270, 275 and 285 take identical arguments. They differ only in code and builder
	 * version (unsuffixed, _v1_1, _v1_2), so calling the wrong one still compiles but sends a
	 * different packet.
	 */
	public Hashtable<String, String> update270(String user_aid, String used_mt, String pay_cd, String page,
			String count, Hashtable<String, String> BasicAppInfo) {
		return updateHI.sendToServer("270", 512,
				packetGenerator.makeRequestUsedInfoPacket(user_aid, used_mt, pay_cd, page, count, BasicAppInfo));
	}
	
	public Hashtable<String, String> update275(String user_aid, String used_mt, String pay_cd, String page,
			String count, Hashtable<String, String> BasicAppInfo) {
		return updateHI.sendToServer("275", 512,
				packetGenerator.makeRequestUsedInfoPacket_v1_1(user_aid, used_mt, pay_cd, page, count, BasicAppInfo));
	}
	
	/**
	 * Unlike the 270-series requests, 280 takes no page or count, and 290 also drops pay_cd.
	 */
	public Hashtable<String, String> update280(String user_aid, String used_mt,  String pay_cd, Hashtable<String, String> BasicAppInfo) {
		return updateHI.sendToServer("280", 512,
				packetGenerator.makeRequestUsedTotalInfoPacket_v1_2(user_aid, used_mt,pay_cd,BasicAppInfo));
	}
	
	public Hashtable<String, String> update285(String user_aid, String used_mt, String pay_cd, String page,
			String count, Hashtable<String, String> BasicAppInfo) {
		return updateHI.sendToServer("285", 512,
				packetGenerator.makeRequestUsedInfoPacket_v1_2(user_aid, used_mt, pay_cd, page, count, BasicAppInfo));
	}
	
	public Hashtable<String, String> update290(String user_aid, String used_mt, Hashtable<String, String> BasicAppInfo) {
		return updateHI.sendToServer("290", 512,
				packetGenerator.makeRequestExchangeInfoPacket_v1_2(user_aid, used_mt,BasicAppInfo));
	}
	

	/**
	 * Passes 100, a value no other request uses. The other board codes pass 64, 2056, 5120 or
	 * 102400.
	 */
	public Hashtable<String, String> board300(String nb_ver, Hashtable<String, String> BasicAppInfo, String lang) {
		return boardHI.sendToServer("300", 100,
				packetGenerator.makeBoardVerPacket(nb_ver, BasicAppInfo, lang));
	}

	public Hashtable<String, String> board310(String update_type, String update_ver, String lang,
			Hashtable<String, String> BasicAppInfo) {
		return boardHI.sendToServer("310", 2056,
				packetGenerator.makeBoardListPacket(update_type, update_ver, lang, BasicAppInfo));
	}

	/**
	 * Codes 320 and 325 call two overloads of makeQNAListPacket, and the only difference between
	 * them is the trailing seq_id.
	 */
	public Hashtable<String, String> board320(String page, String count, String keyword,
			Hashtable<String, String> BasicAppInfo) {
		return boardHI.sendToServer("320", 5120,
				packetGenerator.makeQNAListPacket(page, count, keyword, BasicAppInfo));
	}
	
	public Hashtable<String, String> board325(String page, String count, String keyword,
			Hashtable<String, String> BasicAppInfo, String seq_id) {
		return boardHI.sendToServer("325", 5120,
				packetGenerator.makeQNAListPacket(page, count, keyword, BasicAppInfo, seq_id));
	}

	public Hashtable<String, String> board330(String seq_no, Hashtable<String, String> BasicAppInfo) {
		return boardHI.sendToServer("330", 102400,
				packetGenerator.makeBoardContentsPacket(seq_no, BasicAppInfo));
	}

	public Hashtable<String, String> board340(Hashtable<String, String> BasicAppInfo, String user_phone,
			String user_name, String user_pwd, String title, String contents, String is_public) {
		return boardHI.sendToServer("340", 64,
				packetGenerator.makeQNAWritePacket(BasicAppInfo, user_phone, user_name, user_pwd, title, contents,
						is_public));
	}

	public Hashtable<String, String> board345(Hashtable<String, String> BasicAppInfo, String user_phone,
			String user_name, String user_pwd, String title, String contents, String is_public, String w_mode,
			String seq_no) {
		return boardHI.sendToServer("345", 64,
				packetGenerator.makeQNAModifyPacket(BasicAppInfo, user_phone, user_name, user_pwd, title, contents,
						is_public, w_mode, seq_no));
	}
	
	/**
	 * Codes 355 and 365 add a leading seq_no to 350 and 360. The builders take category and
	 * BasicAppInfo in opposite orders: category comes first for 350/355 and after BasicAppInfo for
	 * 360/365. Arguments must match each builder's own signature.
	 */
	public Hashtable<String, String> board350(String page, String count, String keyword,
			Hashtable<String, String> BasicAppInfo, String category, String lang) {
		return boardHI.sendToServer("350", 5120,
				packetGenerator.makeQNAListPacket_v_1_0_0(page, count, keyword, category, BasicAppInfo, lang));
	}
	
	public Hashtable<String, String> board355(String seq_no, String page, String count, String keyword,
			Hashtable<String, String> BasicAppInfo, String category, String lang) {
		return boardHI.sendToServer("355", 5120,
				packetGenerator.makeQNAListPacket_v_1_0_0(seq_no,page, count, keyword, category, BasicAppInfo, lang));
	}
	
	public Hashtable<String, String> board360(String page, String count, String keyword,
			Hashtable<String, String> BasicAppInfo, String category, String lang) {
		return boardHI.sendToServer("360", 5120,
				packetGenerator.makeQNABestListPacket_v_1_0_0(page, count, keyword, BasicAppInfo, category, lang));
	}
	
	public Hashtable<String, String> board365(String seq_no, String page, String count, String keyword,
			Hashtable<String, String> BasicAppInfo, String category, String lang) {
		return boardHI.sendToServer("365", 5120,
				packetGenerator.makeQNABestListPacket_v_1_0_0(seq_no, page, count, keyword, BasicAppInfo, category, lang));
	}

	public Hashtable<String, String> board370(String seq_no, Hashtable<String, String> BasicAppInfo, String category, String lang, String keyword) {
		return boardHI.sendToServer("370", 102400,
				packetGenerator.makeBoardContentsPacket_v_1_0_0(seq_no, BasicAppInfo, category, lang, keyword));
	}
	
	public Hashtable<String, String> board375(String seq_no, Hashtable<String, String> BasicAppInfo, String category, String lang, String keyword) {
		return boardHI.sendToServer("375", 102400,
				packetGenerator.makeBoardBestContentsPacket_v_1_0_0(seq_no, BasicAppInfo, category, lang, keyword));
	}

	/**
	 * All the write-style board requests (340, 345, 380, 390) pass 64.
	 */
	public Hashtable<String, String> board380(Hashtable<String, String> BasicAppInfo, String user_phone,
			String user_name, String category, String title, String contents, String publicyn, String lang) {
		return boardHI.sendToServer("380", 64,
				packetGenerator.makeQNAWritePacket_v_1_0_0(BasicAppInfo, user_phone, user_name, category, title, contents,
						publicyn, lang));
	}
	
	public Hashtable<String, String> board390(Hashtable<String, String> BasicAppInfo, String research_id,String research_iid,String comment,String user_phone,String user_name) {
		return boardHI.sendToServer("390", 64,
				packetGenerator.makeResearchPacket_v_1_0_0(BasicAppInfo,  research_id, research_iid, comment, user_phone, user_name));
	}

	/**
	 * This is the only method whose caller picks a server. The int server argument goes to the
	 * free interface's older send path ahead of the code string.
	 */
	public Hashtable<String, String> service600(int server, Hashtable<String, String> BasicAppInfo, String lang) {
		return freeHI.sendToServerOld(server, "600", 64,
				packetGenerator.makeUserInfoPacket(BasicAppInfo, lang));
	}
	
	/**
	 * Codes 605 and 606 take the same arguments and differ only in code and builder.
	 */
	public Hashtable<String, String> service605(Hashtable<String, String> BasicAppInfo, String lang) {
		return serviceHI2_0_0.sendToServer("605", 64,
				packetGenerator.makeUserInfoPacket_605(BasicAppInfo, lang));
	}
	

	public Hashtable<String, String> service606(Hashtable<String, String> BasicAppInfo, String lang) {
		return serviceHI2_0_0.sendToServer("606", 64,
				packetGenerator.makeUserInfoPacket_606(BasicAppInfo, lang));
	}
	
	/**
	 * Code 611 below is the same request without the sms value, sent through the same interface
	 * with the same integer.
	 */
	public Hashtable<String, String> service610(Hashtable<String, String> BasicAppInfo, String cr_id,String user_aid,String key,String sms) {
		return serviceHI2_0_0.sendToServer("610", 64,
				packetGenerator.makeCheckDevicePacket(BasicAppInfo, cr_id, user_aid, key, sms));
	}
	
	// ARS 방식: 610에서 sms를 뺀 패킷
	public Hashtable<String, String> service611(Hashtable<String, String> BasicAppInfo, String cr_id,String user_aid,String key) {
		return serviceHI2_0_0.sendToServer("611", 64,
				packetGenerator.makeCheckARSDevicePacket(BasicAppInfo, cr_id, user_aid, key));
	}
	
	public Hashtable<String, String> service620(Hashtable<String, String> BasicAppInfo, String user_aid, String user_id, String user_pwd) {
		return serviceHI2_0_0.sendToServer("620", 64,
				packetGenerator.makeRegIDPacket(BasicAppInfo, user_aid, user_id, user_pwd));
	}
	
	public Hashtable<String, String> service630(Hashtable<String, String> BasicAppInfo, String user_aid, String user_id, String user_ori_pwd, String user_new_pwd) {
		return serviceHI2_0_0.sendToServer("630", 64,
				packetGenerator.makeChangePwPacket(BasicAppInfo, user_aid, user_id,user_ori_pwd, user_new_pwd));
	}

	/**
	 * Builds its packet from user_id and user_pwd alone, with no BasicAppInfo. Only 730, 740 and
	 * 760 do the same.
	 */
	public Hashtable<String, String> service635(String user_id, String user_pwd) {
		return serviceHI2_0_0.sendToServer("635", 64,
				packetGenerator.makeLoginPacket(user_id,user_pwd));
	}

	/**
	 * Codes 640 and 645 share their arguments and the integer 128, and differ only in builder.
	 */
	public Hashtable<String, String> service640(Hashtable<String, String> BasicAppInfo, String lang, String user_id,
			String user_pwd) {
		return serviceHI2_0_0.sendToServer("640", 128,
				packetGenerator.makeReInstallPacket(BasicAppInfo, lang, user_id, user_pwd));
	}
	
	public Hashtable<String, String> service645(Hashtable<String, String> BasicAppInfo, String lang, String user_id,
			String user_pwd) {
		return serviceHI2_0_0.sendToServer("645", 128,
				packetGenerator.makeReInstallPacket_645(BasicAppInfo, lang, user_id, user_pwd));
	}
		
	/**
	 * Both overloads send code 660 through the same builder name. The second adds cr_nc, sub_ctr
	 * and cur_loc between BasicAppInfo and lang, so the chosen overload changes the packet while
	 * the code stays 660.
	 */
	public Hashtable<String, String> service660(String cr_id,Hashtable<String, String> BasicAppInfo,
			String lang, String user_aid,String sms,String key) {
		return serviceHI2_0_0.sendToServer("660", 128,
				packetGenerator.makeReCheckDevicePacket(cr_id,BasicAppInfo, lang, user_aid,sms, key));
	}
	
	public Hashtable<String, String> service660(String cr_id,Hashtable<String, String> BasicAppInfo,
			String cr_nc,String sub_ctr,String cur_loc, String lang, String user_aid,String sms,String key) {
		return serviceHI2_0_0.sendToServer("660", 128,
				packetGenerator.makeReCheckDevicePacket(cr_id,BasicAppInfo, cr_nc, sub_ctr, cur_loc, lang, user_aid,sms, key));
	}
	
	// 660에서 sms를 뺀 패킷
	public Hashtable<String, String> service661(String cr_id,Hashtable<String, String> BasicAppInfo,
			String lang, String user_aid,String key) {
		return serviceHI2_0_0.sendToServer("661", 128,
				packetGenerator.makeReCheckDevicePacket_661(cr_id,BasicAppInfo, lang, user_aid,key));
	}
	
	/**
	 * Codes 665 and 666 repeat the 660/661 pairing: the same arguments with and without sms, each
	 * with its own builder.
	 */
	public Hashtable<String, String> service665(String cr_id,Hashtable<String, String> BasicAppInfo,
			String lang, String user_aid,String sms,String key) {
		return serviceHI2_0_0.sendToServer("665", 128,
				packetGenerator.makeReCheckDevicePacket_665(cr_id,BasicAppInfo, lang, user_aid,sms, key));
	}
	
	// 665에서 sms를 뺀 패킷
	public Hashtable<String, String> service666(String cr_id,Hashtable<String, String> BasicAppInfo,
			String lang, String user_aid,String key) {
		return serviceHI2_0_0.sendToServer("666", 128,
				packetGenerator.makeReCheckDevicePacket_666(cr_id,BasicAppInfo, lang, user_aid,key));
	}
	
	/**
	 * Codes 670 and 675 mirror each other. One passes sms_type to makeReqSMSPacket, the other
	 * passes ars_type to makeReqARSPacket, and both use the same other arguments and 64.
	 */
	public Hashtable<String, String> service670(String user_aid, String cr_id, String cr_nc, String sms_type,
			Hashtable<String, String> BasicAppInfo) {
		return serviceHI2_0_0.sendToServer("670", 64,
				packetGenerator.makeReqSMSPacket(user_aid, cr_id, cr_nc, sms_type, BasicAppInfo));
	}
	
	public Hashtable<String, String> service675(String user_aid, String cr_id, String cr_nc, String ars_type,
			Hashtable<String, String> BasicAppInfo) {
		return serviceHI2_0_0.sendToServer("675", 64,
				packetGenerator.makeReqARSPacket(user_aid, cr_id, cr_nc, ars_type, BasicAppInfo));
	}
	
	public Hashtable<String, String> service680(String user_aid,String user_id,String user_pwd, Hashtable<String,String> BasicAppInfo,String sms, String key) {
		return serviceHI2_0_0.sendToServer("680", 64,
				packetGenerator.makeBreakPacket(user_aid,user_id,user_pwd,BasicAppInfo,sms,key));
	}
	
	/**
	 * Code 700 passes 128. The other payment codes from 710 to 740 pass 64, except 740, which
	 * passes 512.
	 */
	public Hashtable<String, String> service700(Hashtable<String,String> BasicAppInfo,String user_aid,String pay_id,String pro_id,String as_cd,String order_id, String ordr_idxx,String tno) {
		return serviceHI2_0_0.sendToServer("700", 128,
				packetGenerator.makeIssuePin(BasicAppInfo,user_aid,pay_id,pro_id,as_cd,order_id,ordr_idxx,tno));
	}
	
	public Hashtable<String, String> service710(Hashtable<String,String> BasicAppInfo,String user_aid,String pin_no,String reg_dt) {
		return serviceHI2_0_0.sendToServer("710", 64,
				packetGenerator.makeRegiCooponPin(BasicAppInfo,user_aid,pin_no,reg_dt));
	}
	
public Hashtable<String, String> service720(Hashtable<String,String> BasicAppInfo,String user_aid,String pay_id,String pro_id,String order_id,String ad_id) {
	return serviceHI2_0_0.sendToServer("720", 64,
			packetGenerator.makeInicisKey(BasicAppInfo,user_aid,pay_id,pro_id,order_id,ad_id));
}

/**
 * Codes 730 and 740 are keyed by order_id with no BasicAppInfo. Code 730 also carries an error
 * code and description.
 */
public Hashtable<String, String> service730(String order_id,String err_cd,String err_desc) {
	return serviceHI2_0_0.sendToServer("730", 64,
			packetGenerator.makeIssuePinFromNoti(order_id,err_cd,err_desc));
}

public Hashtable<String, String> service740(String order_id) {
	return serviceHI2_0_0.sendToServer("740", 512,
			packetGenerator.makeCheckInicisResult(order_id));
}

/**
 * Codes 750, 760 and 770 are the only requests that call the send overload with two more integers,
 * 10000 and 20000. Every other sendToServer call uses the shorter form.
 */
public Hashtable<String, String> service750(Hashtable<String,String> BasicAppInfo, String user_aid, String pay_id, String pro_id, String as_id, String pname, String mobile, String pno, String amt, String svcnm, String mobileco, String ordno) {
	return serviceHI2_0_0.sendToServer("750", 128,
			packetGenerator.makePayLetterSMS(BasicAppInfo,user_aid,pay_id,pro_id,as_id,pname,mobile,pno,amt,svcnm,mobileco,ordno),10000,20000);
}

public Hashtable<String, String> service760(String user_aid, String ordno,String sms) {
	return serviceHI2_0_0.sendToServer("760", 64,
			packetGenerator.makePayLetterResult(user_aid,ordno,sms),10000,20000);
}

/**
 * Builder arguments follow this parameter list one for one, including f_hame. If the parameters
 * are reordered here, the same change must be made in the makePayPal call.
 */
public Hashtable<String, String> service770(Hashtable<String,String> BasicAppInfo,String user_aid,String pay_id, String pro_id, String as_id,String amt, String cd_tp,String acct, String exp_dt, String cvv2,	String f_hame,String l_name, String street,	String city,String state,String zip,String ordno,String ctr) {
	return serviceHI2_0_0.sendToServer("770", 64,
			packetGenerator.makePayPal(BasicAppInfo,user_aid,pay_id,pro_id,as_id,amt,cd_tp,acct,exp_dt,cvv2,f_hame,l_name,street,city,state,zip,ordno,ctr),10000,20000);
}

/**
 * Codes 800 and 810 both pass 64 through serviceHI2_0_0. Code 810 puts user_aid last, after src_ni
 * and dst_ni.
 */
public Hashtable<String, String> service800(Hashtable<String,String> BasicAppInfo, String user_aid, String pin_no, String src_ni, String dst_ni, String amount) {
	return serviceHI2_0_0.sendToServer("800", 64,
			packetGenerator.makeExchange(BasicAppInfo, user_aid, pin_no,src_ni,dst_ni,amount));
}

public Hashtable<String, String> service810(Hashtable<String,String> BasicAppInfo, String src_ni, String dst_ni,String user_aid) {
	return serviceHI2_0_0.sendToServer("810", 64,
			packetGenerator.makeExchangeRate(BasicAppInfo, src_ni, dst_ni,user_aid));
}

	
	/**
	 * Each disconnect method closes exactly one interface, and nothing in this class reconnects
	 * it.
	 */
	public void disConnectUpdateSocket() {
		updateHI.disConnect();
	}
	public void disConnectboardSocket() {
		boardHI.disConnect();
	}
	/**
	 * Closes serviceHI, which only service100 uses. disConnectserviceSocket closes serviceHI2_0_0
	 * instead, so the two names are easy to mix up.
	 */
	public void disConnectServiceSocketUnder2_0_0(){
		serviceHI.disConnect();
	}

	public void disConnectserviceSocket() {
		serviceHI2_0_0.disConnect();
	}
	public void disConnectfreeSocket() {
		freeHI.disConnect();
	}
	
	/**
	 * Always returns false, and nothing in this class reads it.
	 */
	public boolean isTest() {
		return false;
	}

}
