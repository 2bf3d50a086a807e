/*
 * Builds the request messages the app sends to its server, each as a byte array made from one
 * ASCII-style text frame. Nearly every method starts with a numeric message code and then appends
 * key|value pairs joined by '&', with no '&' after the last pair; two older builders use a "code/"
 * header with key=value pairs joined by '/'. Device and subscriber fields come from a
 * caller-supplied Hashtable, and per-request values come from the method parameters. The class has
 * no fields, so each call is independent and the order of calls does not matter. Sending the bytes
 * and reading replies are left to the caller.
 */
package com.calvivia.android.oto.NetworkUtil;

import com.calvivia.android.oto.Config;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.Hashtable;

/**
 * The class holds no state. Every builder makes a fresh StringBuffer, appends fields in a fixed
 * order, and encodes the text with String.getBytes(), which uses the platform default charset.
 * Values are appended as they are, with no escaping, so a value that contains '&', '|', '/' or '='
 * appears unchanged in the frame. A key missing from BasicAppInfo makes Hashtable.get return null,
 * and string concatenation then writes the text "null". Wherever .equals("") is called on a
 * looked-up value, a missing key throws NullPointerException instead.
 */
public class PacketGenerator {
    /**
     * Builds the older slash-delimited call frame with header "100/" and key=value fields. Unlike
     * makeCallPacket, it applies no "KR" fallback, so an empty sub_ctr or cur_loc is sent as
     * "sub_ctr=" or "cur_loc=".
     */
    public byte[] makeOldCallPacket(Hashtable<String, String> BasicAppInfo,String cd_ic,String cd_nc,String lang) {

        StringBuffer sb = new StringBuffer();

        sb.append("100/");//100
        sb.append("os=android/"); //  O	안드로이드이면 고정
        // The app name is a literal here. The '&' builders read it from BasicAppInfo under
        // "appnm".
        sb.append("appnm=OTO/");
        sb.append("appver="+BasicAppInfo.get("appver")+"/");
        sb.append("device="+BasicAppInfo.get("dc_id")+"/");
        sb.append("caller="+BasicAppInfo.get("cr_id")+"/");
        sb.append("n_code="+cd_nc+"/");
        // The called number goes through StringUtil.convertToNumber before it is written. The raw
        // cd_ic is never put in the frame.
        sb.append("called="+StringUtil.convertToNumber(cd_ic)+"/"); //  O	상대방 전화번호
        sb.append("lang="+lang+"/"); //  O 하드폰에 설정된 언어
        sb.append("sub_ctr="+BasicAppInfo.get("sub_ctr")+"/");// 	O	국가코드 알려주세요.
        sb.append("cur_loc="+BasicAppInfo.get("cur_loc")+"/"); //    O  현재위치국가코드 알려주세요
        sb.append("sub_mno="+BasicAppInfo.get("sub_mno")+"/"); //  X    가입 통신사
        sb.append("model="+BasicAppInfo.get("dc_md")+"/"); //  O 폰모델정보
        sb.append("roaming="+BasicAppInfo.get("roaming")+"/");
        // The same cr_id value is written twice, as caller and as phonenum, and the last field
        // ends with no '/'.
        sb.append("phonenum="+BasicAppInfo.get("cr_id"));
        // String.getBytes() with no argument uses the default charset, so non-ASCII text such as
        // lang takes that encoding's byte length.
        return sb.toString().getBytes();
    }

    /**
     * Builds the '&'-delimited call request with code 100. The shared device and subscriber fields
     * come from BasicAppInfo, and the callee fields and call options come from the parameters. The
     * code matches makeOldCallPacket's header, but the separator differs ('&' versus '/'), which
     * is what tells the two formats apart.
     */
    public byte[] makeCallPacket(Hashtable<String, String> BasicAppInfo, String cd_ic, String cd_nc, String cr_sc, String cd_unc,String pin_no,String call_tp,String user_aid,String lang) {

        StringBuffer sb = new StringBuffer();

        // The bare code is followed directly by '&', so the first key|value pair starts at the
        // fourth character.
        sb.append("100&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("a_cr_id|"+BasicAppInfo.get("a_cr_id")+"&");
        sb.append("cr_nc|"+BasicAppInfo.get("cr_nc")+"&");
        // Only cd_id is normalised through StringUtil.convertToNumber. cd_nc, cr_sc and cd_unc are
        // written verbatim.
        sb.append("cd_id|"+StringUtil.convertToNumber(cd_ic)+"&"); //  O	상대방 전화번호
        sb.append("cd_nc|"+cd_nc+"&");
        sb.append("cr_sc|"+cr_sc+"&");
        sb.append("cd_unc|"+cd_unc+"&");
        sb.append("appnm|"+BasicAppInfo.get("appnm")+"&");
        sb.append("appver|"+BasicAppInfo.get("appver")+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("lang|"+lang+"&"); //  O 하드폰에 설정된 언어
        // An empty sub_ctr becomes "KR". For example, sub_ctr="" gives "sub_ctr|KR&", while "US"
        // gives "sub_ctr|US&". A null value (missing key) throws NullPointerException before
        // anything is appended.
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");// 	O	국가코드 알려주세요.
        sb.append("sub_mno|"+BasicAppInfo.get("sub_mno")+"&"); //  X    가입 통신사
        // cur_loc gets the same fallback as sub_ctr but is checked on its own, so an empty cur_loc
        // with sub_ctr="JP" still yields "cur_loc|KR".
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&"); //    O  현재위치국가코드 알려주세요
        sb.append("cur_mno|"+BasicAppInfo.get("cur_mno")+"&"); //  O 현재위치통신사
        sb.append("roaming|"+BasicAppInfo.get("roaming")+"&");
        sb.append("pin_no|"+pin_no+"&");
        sb.append("user_aid|"+user_aid+"&");
        // call_tp is the last field, so it has no trailing '&'. A field added after it must put
        // the '&' on this line first.
        sb.append("call_tp|"+call_tp);

        return sb.toString().getBytes();
    }
    /**
     * Builds the message frame with code 150. It has the same field layout as makeCallPacket,
     * minus cr_sc and call_tp, and it ends with the message text. The text is not escaped, so an
     * '&' typed by the user is sent inside the sms_msg value.
     */
    public byte[] makeSMSPacket(Hashtable<String, String> BasicAppInfo, String cd_ic, String cd_nc, String cd_unc,String pin_no,String user_aid,String lang,String sms_msg) {

        StringBuffer sb = new StringBuffer();

        sb.append("150&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("a_cr_id|"+BasicAppInfo.get("a_cr_id")+"&");
        sb.append("cr_nc|"+BasicAppInfo.get("cr_nc")+"&");
        // The called number is normalised through StringUtil.convertToNumber exactly as in the
        // call frame.
        sb.append("cd_id|"+StringUtil.convertToNumber(cd_ic)+"&"); //  O	상대방 전화번호
        sb.append("cd_nc|"+cd_nc+"&");
        sb.append("cd_unc|"+cd_unc+"&");
        sb.append("appnm|"+BasicAppInfo.get("appnm")+"&");
        sb.append("appver|"+BasicAppInfo.get("appver")+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("lang|"+lang+"&"); //  O 하드폰에 설정된 언어
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");// 	O	국가코드 알려주세요.
        sb.append("sub_mno|"+BasicAppInfo.get("sub_mno")+"&"); //  X    가입 통신사
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&"); //    O  현재위치국가코드 알려주세요
        sb.append("cur_mno|"+BasicAppInfo.get("cur_mno")+"&"); //  O 현재위치통신사
        sb.append("roaming|"+BasicAppInfo.get("roaming")+"&");
        sb.append("pin_no|"+pin_no+"&");
        sb.append("user_aid|"+user_aid+"&");
        // sms_msg comes last, so everything after "sms_msg|" up to the end of the frame is the
        // message. Any '&' or '|' inside it stays in the frame as typed.
        sb.append("sms_msg|"+sms_msg);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-170 frame, keyed by sms_id, sms_nc and cp_id instead of a called number. It
     * carries the subscriber and location fields with the "KR" fallback but sends no lang or
     * roaming.
     */
    public byte[] makeCPPacket(Hashtable<String, String> BasicAppInfo, String sms_id, String sms_nc,String user_aid,String cp_id) {

        StringBuffer sb = new StringBuffer();
        sb.append("170&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("a_cr_id|"+BasicAppInfo.get("a_cr_id")+"&");
        sb.append("cr_nc|"+BasicAppInfo.get("cr_nc")+"&");
        sb.append("sms_id|"+sms_id+"&");
        sb.append("sms_nc|"+sms_nc+"&");
        sb.append("appnm|"+BasicAppInfo.get("appnm")+"&");
        sb.append("appver|"+BasicAppInfo.get("appver")+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        // The same empty-to-"KR" rule as the call frame. sub_ctr and cur_loc must both be present
        // in the table.
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");// 	O	국가코드 알려주세요.
        sb.append("sub_mno|"+BasicAppInfo.get("sub_mno")+"&"); //  X    가입 통신사
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&"); //    O  현재위치국가코드 알려주세요
        sb.append("cur_mno|"+BasicAppInfo.get("cur_mno")+"&"); //  O 현재위치통신사
        sb.append("user_aid|"+user_aid+"&");
        // cp_id closes the frame without a trailing separator.
        sb.append("cp_id|"+cp_id);

        return sb.toString().getBytes();
    }
    /**
     * Builds the code-200 version query. dc_os is the literal "AT0001" rather than the table
     * value, and the market code mk_cd depends on the build configuration.
     */
    public byte[] makeVersionInfoPacket(Hashtable<String, String> BasicAppInfo, String lang) {

        StringBuffer sb = new StringBuffer();
        sb.append("200&");
        // dc_os is hard-coded here, while other builders such as makePushTokenSendPacket read it
        // from BasicAppInfo. The two sources can differ if the table holds another value.
        sb.append("dc_os|"+"AT0001"+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("lang|"+lang+"&");
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        // marketver starts as "MKT0001" and is replaced only when Config.BUILD_MODE equals
        // Config.BUILD_T_STORE. Any other build mode keeps the default.
        String marketver = "MKT0001";
        // BUILD_MODE 1 이면 마켓 코드 MKT0004
        if( Config.BUILD_MODE == Config.BUILD_T_STORE ) marketver = "MKT0004";
        // mk_cd is the last field, so no '&' follows it.
        sb.append("mk_cd|"+ marketver);



        return sb.toString().getBytes();
    }

    /**
     * An overload of the code-200 frame in which the caller supplies cur_loc. That value is
     * written verbatim with no "KR" fallback, so "" gives "cur_loc|". This variant sends no mk_cd,
     * so the market code is absent.
     */
    public byte[] makeVersionInfoPacket(Hashtable<String, String> BasicAppInfo, String lang,String cur_loc) {

        StringBuffer sb = new StringBuffer();
        sb.append("200&");
        sb.append("dc_os|"+"AT0001"+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("lang|"+lang+"&");
        // sub_ctr still comes from the table with the "KR" fallback, even though cur_loc does not.
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("cur_loc|"+cur_loc);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-206 frame with only dc_os, lang, cur_loc and manual_cd. It reads just
     * "cur_loc" from BasicAppInfo, so only that key must be present.
     */
    public byte[] manualInfoPacket(Hashtable<String, String> BasicAppInfo,String lang,String manual_cd) {
        StringBuffer sb = new StringBuffer();

        sb.append("206&");
        sb.append("dc_os|"+"AT0001"+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("lang|"+lang+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("manual_cd|"+manual_cd);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-210 update request. update_type and update_ver come first, and cur_loc with
     * the "KR" fallback closes the frame. BasicAppInfo is the third parameter here, unlike most
     * builders.
     */
    public byte[] makeRequestUpdatePacket(String update_type, String update_ver, Hashtable<String, String> BasicAppInfo,String lang) {

        StringBuffer sb = new StringBuffer();

        sb.append("210&");
        sb.append("update_type|"+update_type+"&");
        sb.append("update_ver|"+update_ver+"&");
        sb.append("dc_os|"+"AT0001"+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("lang|"+lang+"&");  // 설정 언어
        // Because cur_loc is last, the fallback expression is the final append and takes no '&'.
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc")));

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-220 frame. sub_ctr comes from the parameter, not from the table, but gets
     * the same empty-to-"KR" rule, and cur_loc still comes from BasicAppInfo. A null sub_ctr
     * argument throws NullPointerException.
     */
    public byte[] makeLogCallListPacket(String pay_id, String update_ver, Hashtable<String, String> BasicAppInfo, String lang, String sub_ctr) {

        StringBuffer sb = new StringBuffer();

        sb.append("220&");
        sb.append("pay_id|"+pay_id+"&");
        sb.append("update_ver|"+update_ver+"&");
        sb.append("dc_os|"+"AT0001"+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("lang|"+lang+"&");  // 설정 언어
        // The check uses the parameter, so sub_ctr="" gives "sub_ctr|KR&" whatever the table
        // holds.
        sb.append("sub_ctr|"+(sub_ctr.equals("") ?"KR":sub_ctr)+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc")));

        return sb.toString().getBytes();
    }

    /**
     * An overload of the code-220 frame in which both sub_ctr and cur_loc come from parameters,
     * each with the "KR" fallback. BasicAppInfo is accepted but never read in this overload.
     */
    public byte[] makeLogCallListPacket(String pay_id, String update_ver, Hashtable<String, String> BasicAppInfo, String lang, String sub_ctr, String cur_loc) {

        StringBuffer sb = new StringBuffer();

        sb.append("220&");
        sb.append("pay_id|"+pay_id+"&");
        sb.append("update_ver|"+update_ver+"&");
        sb.append("dc_os|"+"AT0001"+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("lang|"+lang+"&");  // 설정 언어
        sb.append("sub_ctr|"+(sub_ctr.equals("") ?"KR":sub_ctr)+"&");
        // Both country fields fall back independently. For example, sub_ctr="US" with cur_loc=""
        // gives "sub_ctr|US&cur_loc|KR".
        sb.append("cur_loc|"+(cur_loc.equals("") ?"KR":cur_loc));

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-230 token registration frame with device fields from the table and a fixed
     * is_test value of "C". It sends no location fields, so no "KR" fallback applies.
     */
    public byte[] makePushTokenSendPacket(String lang,String token,Hashtable<String, String> BasicAppInfo) {
        StringBuffer sb = new StringBuffer();

        sb.append("230&");
        // Unlike makeVersionInfoPacket, dc_os is taken from BasicAppInfo, so this frame carries
        // whatever the table holds under "dc_os".
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("lang|"+lang+"&");  // 설정 언어
        sb.append("token|"+token+"&");
        // is_test is always the literal "C" and is the closing field.
        sb.append("is_test|C");

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-240 query from user_aid and pin_no. Location and device fields are appended
     * in the same order used by the 250–290 builders below.
     */
    public byte[] makeRequestPinInfoPacket(String user_aid, String pin_no,Hashtable<String, String> BasicAppInfo) {

        StringBuffer sb = new StringBuffer();

        // Codes 240, 250 and 260 share this layout after the header. Only the second field changes
        // (pin_no versus used_mt), so the code is what tells them apart.
        sb.append("240&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("pin_no|"+pin_no+"&");
        // cur_loc is placed before the device fields here, while the call and message frames put
        // device fields first. The receiver reads keys, so order matters only for readers of raw
        // frames.
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md"));

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-250 frame. Its fields are identical to makeRequestChargeInfoPacket (260), so
     * only the leading code selects the detailed reply.
     */
    public byte[] makeRequestChargeInfoDetailPacket(String user_aid, String used_mt, Hashtable<String, String> BasicAppInfo) {

        StringBuffer sb = new StringBuffer();

        sb.append("250&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("used_mt|"+used_mt+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md"));

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-260 frame with the same fields as 250: user_aid, used_mt, cur_loc with the
     * "KR" fallback, then the device fields.
     */
    public byte[] makeRequestChargeInfoPacket(String user_aid, String used_mt, Hashtable<String, String> BasicAppInfo) {

        StringBuffer sb = new StringBuffer();

        sb.append("260&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("used_mt|"+used_mt+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md"));

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-270 paged query. page and count are passed as strings and written as given,
     * so "1" and "20" give "page|1&count|20&". No numeric check is made here.
     */
    public byte[] makeRequestUsedInfoPacket(String user_aid,String used_mt,String pay_cd,String page,String count,Hashtable<String, String> BasicAppInfo) {

        StringBuffer sb = new StringBuffer();

        sb.append("270&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("used_mt|"+used_mt+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("pay_cd|"+pay_cd+"&");
        sb.append("page|"+page+"&");
        sb.append("count|"+count+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md"));

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-275 frame. It has exactly the same fields and order as the 270 builder, so
     * the code alone distinguishes the two.
     */
    public byte[] makeRequestUsedInfoPacket_v1_1(String user_aid,String used_mt,String pay_cd,String page,String count,Hashtable<String, String> BasicAppInfo) {

        StringBuffer sb = new StringBuffer();

        sb.append("275&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("used_mt|"+used_mt+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("pay_cd|"+pay_cd+"&");
        sb.append("page|"+page+"&");
        sb.append("count|"+count+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md"));

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-280 totals query. It matches the 285 builder but has no page or count, since
     * it asks for one aggregate rather than a page.
     */
    public byte[] makeRequestUsedTotalInfoPacket_v1_2(String user_aid, String used_mt, String pay_cd, Hashtable<String, String> BasicAppInfo) {

        StringBuffer sb = new StringBuffer();

        sb.append("280&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("used_mt|"+used_mt+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("pay_cd|"+pay_cd+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md"));

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-285 paged frame. Its field list is the same as 270 and 275 and only the
     * header differs.
     */
    public byte[] makeRequestUsedInfoPacket_v1_2(String user_aid,String used_mt,String pay_cd,String page,String count,Hashtable<String, String> BasicAppInfo) {

        StringBuffer sb = new StringBuffer();

        sb.append("285&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("used_mt|"+used_mt+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("pay_cd|"+pay_cd+"&");
        sb.append("page|"+page+"&");
        sb.append("count|"+count+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md"));

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-290 frame with just user_aid, used_mt, the location fallback and the device
     * fields.
     */
    public byte[] makeRequestExchangeInfoPacket_v1_2(String user_aid,String used_mt,Hashtable<String, String> BasicAppInfo) {

        StringBuffer sb = new StringBuffer();

        sb.append("290&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("used_mt|"+used_mt+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md"));

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-300 board version query. qb_ver is always the literal "0", and dc_os is the
     * literal used by the version frames.
     */
    public byte[] makeBoardVerPacket(String nb_ver, Hashtable<String, String> BasicAppInfo, String lang) {
        StringBuffer sb = new StringBuffer();

        sb.append("300&");
        sb.append("nb_ver|"+nb_ver+"&");
        sb.append("qb_ver|"+"0"+"&");
        sb.append("dc_os|"+"AT0001"+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("lang|"+lang+"&");  // 설정 언어
        // The key written is cur_loc, but its value is read from the table's "sub_ctr" entry with
        // the "KR" fallback. The table's own cur_loc is not used.
        sb.append("cur_loc|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr")));


        return sb.toString().getBytes();
    }

    /**
     * Builds the code-310 list request. The closing cur_loc value is again taken from "sub_ctr".
     */
    public byte[] makeBoardListPacket(String update_type,String update_ver, String lang,Hashtable<String, String> BasicAppInfo) {
        StringBuffer sb = new StringBuffer();

        sb.append("310&");
        sb.append("update_type|"+update_type+"&");
        sb.append("update_ver|"+update_ver+"&");
        sb.append("dc_os|"+"AT0001"+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("lang|"+lang+"&");  // 설정 언어
        // No fallback is applied here, so an empty sub_ctr gives "cur_loc|" and a missing one
        // gives "cur_loc|null" rather than an exception.
        sb.append("cur_loc|"+BasicAppInfo.get("sub_ctr"));


        return sb.toString().getBytes();
    }

    /**
     * Builds the code-320 list request. keyword is written raw, so an empty search sends
     * "keyword|&", and cur_loc comes from sub_ctr without the "KR" fallback.
     */
    public byte[] makeQNAListPacket(String page,String count,String keyword,Hashtable<String, String> BasicAppInfo) {
        StringBuffer sb = new StringBuffer();

        sb.append("320&");
        sb.append("page|"+page+"&");
        sb.append("count|"+count+"&");
        sb.append("keyword|"+keyword+"&");
        sb.append("cur_loc|"+BasicAppInfo.get("sub_ctr"));


        return sb.toString().getBytes();
    }

    /**
     * An overload with seq_no that switches the code to 325 and puts seq_no first. The other
     * fields match the 320 builder.
     */
    public byte[] makeQNAListPacket(String page,String count,String keyword,Hashtable<String, String> BasicAppInfo,String seq_no) {
        StringBuffer sb = new StringBuffer();

        sb.append("325&");
        sb.append("seq_no|"+seq_no+"&");
        sb.append("page|"+page+"&");
        sb.append("count|"+count+"&");
        sb.append("keyword|"+keyword+"&");
        sb.append("cur_loc|"+BasicAppInfo.get("sub_ctr"));


        return sb.toString().getBytes();
    }

    /**
     * Builds the smallest board frame, code 330, with seq_no plus cur_loc taken unmodified from
     * sub_ctr. A missing sub_ctr is sent as "null".
     */
    public byte[] makeBoardContentsPacket(String seq_no, Hashtable<String, String> BasicAppInfo) {
        StringBuffer sb = new StringBuffer();

        sb.append("330&");
        sb.append("seq_no|"+seq_no+"&");
        sb.append("cur_loc|"+BasicAppInfo.get("sub_ctr"));


        return sb.toString().getBytes();
    }

    /**
     * Builds the code-340 post frame. cur_loc comes from sub_ctr with the "KR" fallback, and the
     * user fields, including user_pwd, are appended verbatim.
     */
    public byte[] makeQNAWritePacket(Hashtable<String, String> BasicAppInfo, String user_phone,String user_name,String user_pwd,String title,String contents,String is_public) {
        StringBuffer sb = new StringBuffer();

        sb.append("340&");
        sb.append("cur_loc|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("user_phone|"+user_phone+"&");
        sb.append("user_name|"+user_name+"&");
        sb.append("user_pwd|"+user_pwd+"&");
        sb.append("title|"+title+"&");
        sb.append("contents|"+contents+"&");
        // The parameter is is_public but the key sent is "public". It closes the frame.
        sb.append("public|"+is_public);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-345 frame. It has the same fields as the 340 builder plus w_mode and seq_no
     * appended at the end, so "public" gains a trailing '&' here.
     */
    public byte[] makeQNAModifyPacket(Hashtable<String, String> BasicAppInfo, String user_phone,String user_name,String user_pwd,String title,String contents,String is_public,String w_mode, String seq_no) {
        StringBuffer sb = new StringBuffer();

        sb.append("345&");
        sb.append("cur_loc|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("user_phone|"+user_phone+"&");
        sb.append("user_name|"+user_name+"&");
        sb.append("user_pwd|"+user_pwd+"&");
        sb.append("title|"+title+"&");
        sb.append("contents|"+contents+"&");
        sb.append("public|"+is_public+"&");
        sb.append("w_mode|"+w_mode+"&");
        sb.append("seq_no|"+seq_no);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-350 list request. It sends sub_ctr under its own key with the "KR" fallback
     * and adds the device and cr_id fields, but sends no cur_loc.
     */
    public byte[] makeQNAListPacket_v_1_0_0(String page,String count,String keyword,String category,Hashtable<String, String> BasicAppInfo,String lang) {
        StringBuffer sb = new StringBuffer();

        sb.append("350&");
        sb.append("page|"+page+"&");
        sb.append("count|"+count+"&");
        sb.append("keyword|"+keyword+"&");
        sb.append("category|"+category+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("lang|"+lang);


        return sb.toString().getBytes();
    }

    /**
     * The overload with seq_no first uses code 355. Apart from the leading seq_no, it matches the
     * 350 builder field for field.
     */
    public byte[] makeQNAListPacket_v_1_0_0(String seq_no,String page,String count,String keyword,String category,Hashtable<String, String> BasicAppInfo,String lang) {
        StringBuffer sb = new StringBuffer();

        sb.append("355&");
        sb.append("seq_no|"+seq_no+"&");
        sb.append("page|"+page+"&");
        sb.append("count|"+count+"&");
        sb.append("keyword|"+keyword+"&");
        sb.append("category|"+category+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("lang|"+lang);


        return sb.toString().getBytes();
    }

    /**
     * Builds the code-360 list request. This one sends cur_loc, filled from sub_ctr with the
     * fallback, and carries no device fields.
     */
    public byte[] makeQNABestListPacket_v_1_0_0(String page,String count,String keyword,Hashtable<String, String> BasicAppInfo,String category,String lang) {
        StringBuffer sb = new StringBuffer();

        sb.append("360&");
        sb.append("page|"+page+"&");
        sb.append("count|"+count+"&");
        sb.append("keyword|"+keyword+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("category|"+category+"&");
        sb.append("lang|"+lang);

        return sb.toString().getBytes();
    }

    /**
     * The seq_no overload of the 360 builder uses code 365. The remaining fields are in the same
     * order.
     */
    public byte[] makeQNABestListPacket_v_1_0_0(String seq_no,String page,String count,String keyword,Hashtable<String, String> BasicAppInfo,String category,String lang) {
        StringBuffer sb = new StringBuffer();

        sb.append("365&");
        sb.append("seq_no|"+seq_no+"&");
        sb.append("page|"+page+"&");
        sb.append("count|"+count+"&");
        sb.append("keyword|"+keyword+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("category|"+category+"&");
        sb.append("lang|"+lang);

        return sb.toString().getBytes();
    }


    /**
     * Builds the code-370 contents request. It takes cur_loc from the table's cur_loc and sub_ctr
     * from sub_ctr, each with the "KR" fallback, so both keys must be present in BasicAppInfo.
     */
    public byte[] makeBoardContentsPacket_v_1_0_0(String seq_no, Hashtable<String, String> BasicAppInfo,String category,String lang,String keyword) {
        StringBuffer sb = new StringBuffer();

        sb.append("370&");
        sb.append("seq_no|"+seq_no+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("category|"+category+"&");
        sb.append("lang|"+lang+"&");
        sb.append("keyword|"+keyword);


        return sb.toString().getBytes();
    }

    /**
     * Builds the code-375 contents request. Unlike 370, its cur_loc value comes from sub_ctr, so
     * the table's cur_loc is not read and need not be present.
     */
    public byte[] makeBoardBestContentsPacket_v_1_0_0(String seq_no, Hashtable<String, String> BasicAppInfo,String category,String lang,String keyword) {
        StringBuffer sb = new StringBuffer();

        sb.append("375&");
        sb.append("seq_no|"+seq_no+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("category|"+category+"&");
        sb.append("lang|"+lang+"&");
        sb.append("keyword|"+keyword);


        return sb.toString().getBytes();
    }

    /**
     * Builds the code-380 post frame with both location fields (each from its own table key, each
     * with the fallback), the device fields and cr_id. publicyn is sent under "public" and lang
     * closes the frame.
     */
    public byte[] makeQNAWritePacket_v_1_0_0(Hashtable<String, String> BasicAppInfo, String user_phone,String user_name,String category,String title,String contents,String publicyn,String lang) {
        StringBuffer sb = new StringBuffer();

        sb.append("380&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("user_phone|"+user_phone+"&");
        sb.append("user_name|"+user_name+"&");
        sb.append("category|"+category+"&");
        sb.append("title|"+title+"&");
        sb.append("contents|"+contents+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("public|"+publicyn+"&");
        sb.append("lang|"+lang);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-390 frame from research_id, research_iid and a free-text comment. The
     * comment is not escaped, so an '&' inside it appears in the frame as written.
     */
    public byte[] makeResearchPacket_v_1_0_0(Hashtable<String, String> BasicAppInfo, String research_id,String research_iid,String comment,String user_phone,String user_name) {
        StringBuffer sb = new StringBuffer();


        sb.append("390&");
        sb.append("research_id|"+research_id+"&");
        sb.append("research_iid|"+research_iid+"&");
        sb.append("comment|"+comment+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("user_phone|"+user_phone+"&");
        sb.append("user_name|"+user_name+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        // cr_id is the final field, so no '&' follows the table value.
        sb.append("cr_id|"+BasicAppInfo.get("cr_id"));


        return sb.toString().getBytes();
    }

    /**
     * Builds the older slash-delimited user info frame with header "600/". Like makeOldCallPacket
     * it uses key=value pairs, but it does apply the "KR" fallback to sub_ctr and cur_loc.
     */
    public byte[] makeUserInfoPacket(Hashtable<String, String> BasicAppInfo, String lang) {
        StringBuffer sb = new StringBuffer();

        sb.append("600/");
        // os is the literal "android" in this format, where the '&' frames send dc_os.
        sb.append("os=android/");
        sb.append("appnm="+BasicAppInfo.get("appnm")+"/");
        sb.append("appver="+BasicAppInfo.get("appver")+"/");
        sb.append("device="+BasicAppInfo.get("dc_id")+"/");
        sb.append("caller="+BasicAppInfo.get("cr_id")+"/");
        sb.append("model="+BasicAppInfo.get("dc_md")+"/");
        sb.append("lang="+lang+"/"); // O 하드폰에 설정된 언어
        sb.append("sub_ctr="+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"/");
        sb.append("sub_mno="+BasicAppInfo.get("sub_mno")+"/");
        sb.append("cur_loc="+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"/");
        // roaming ends the frame without a trailing '/'.
        sb.append("roaming="+BasicAppInfo.get("roaming"));

        return sb.toString().getBytes();
    }

    /**
     * Builds the '&'-delimited user info frame with code 605. It carries the full subscriber set
     * from BasicAppInfo, including app_loc and cur_mno, with dc_os fixed to "AT0001".
     */
    public byte[] makeUserInfoPacket_605(Hashtable<String, String> BasicAppInfo, String lang) {
        StringBuffer sb = new StringBuffer();


        // 605 and 606 produce identical field lists. Only this leading code differs between the
        // two builders.
        sb.append("605&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("a_cr_id|"+BasicAppInfo.get("a_cr_id")+"&");
        sb.append("cr_nc|"+BasicAppInfo.get("cr_nc")+"&");
        sb.append("appnm|"+BasicAppInfo.get("appnm")+"&");
        sb.append("appver|"+BasicAppInfo.get("appver")+"&");
        sb.append("app_loc|"+BasicAppInfo.get("app_loc")+"&");
        sb.append("dc_os|"+"AT0001"+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("lang|"+lang+"&"); // O 하드폰에 설정된 언어
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr")) +"&");
        sb.append("sub_mno|"+BasicAppInfo.get("sub_mno")+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("cur_mno|"+BasicAppInfo.get("cur_mno")+"&");
        sb.append("roaming|"+BasicAppInfo.get("roaming"));
        return sb.toString().getBytes();
    }

    /**
     * Builds the code-606 variant, byte for byte the same as makeUserInfoPacket_605 apart from the
     * header.
     */
    public byte[] makeUserInfoPacket_606(Hashtable<String, String> BasicAppInfo, String lang) {
        StringBuffer sb = new StringBuffer();

        sb.append("606&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("a_cr_id|"+BasicAppInfo.get("a_cr_id")+"&");
        sb.append("cr_nc|"+BasicAppInfo.get("cr_nc")+"&");
        sb.append("appnm|"+BasicAppInfo.get("appnm")+"&");
        sb.append("appver|"+BasicAppInfo.get("appver")+"&");
        sb.append("app_loc|"+BasicAppInfo.get("app_loc")+"&");
        sb.append("dc_os|"+"AT0001"+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("lang|"+lang+"&"); // O 하드폰에 설정된 언어
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr")) +"&");
        sb.append("sub_mno|"+BasicAppInfo.get("sub_mno")+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("cur_mno|"+BasicAppInfo.get("cur_mno")+"&");
        sb.append("roaming|"+BasicAppInfo.get("roaming"));
        return sb.toString().getBytes();
    }

    /**
     * Builds the code-610 device check. cr_id from BasicAppInfo fills the cr_id key, while the
     * cr_id parameter fills a_cr_id, so the two numbers can differ in one frame.
     */
    public byte[] makeCheckDevicePacket(Hashtable<String, String> BasicAppInfo, String cr_id,String user_aid,String key,String sms) {
        StringBuffer sb = new StringBuffer();

        sb.append("610&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        // The parameter named cr_id is written as a_cr_id, not as cr_id.
        sb.append("a_cr_id|"+cr_id+"&");
        sb.append("cr_nc|"+BasicAppInfo.get("cr_nc")+"&");
        sb.append("appnm|"+BasicAppInfo.get("appnm")+"&");
        sb.append("appver|"+BasicAppInfo.get("appver")+"&");
        sb.append("app_loc|"+BasicAppInfo.get("app_loc")+"&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("key|"+key+"&");
        // sms is last, so it is written without a trailing '&'.
        sb.append("sms|"+sms);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-611 variant of the device check. It has the same layout as 610 without the
     * sms field, so key closes the frame.
     */
    public byte[] makeCheckARSDevicePacket(Hashtable<String, String> BasicAppInfo, String cr_id,String user_aid,String key) {
        StringBuffer sb = new StringBuffer();

        sb.append("611&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("a_cr_id|"+cr_id+"&");
        sb.append("cr_nc|"+BasicAppInfo.get("cr_nc")+"&");
        sb.append("appnm|"+BasicAppInfo.get("appnm")+"&");
        sb.append("appver|"+BasicAppInfo.get("appver")+"&");
        sb.append("app_loc|"+BasicAppInfo.get("app_loc")+"&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("key|"+key);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-620 registration frame with user_aid, user_id and user_pwd first, then the
     * app and device fields. The password is appended as given.
     */
    public byte[] makeRegIDPacket(Hashtable<String, String> BasicAppInfo,String user_aid,String user_id,String user_pwd) {
        StringBuffer sb = new StringBuffer();

        sb.append("620&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("user_id|"+user_id+"&");
        sb.append("user_pwd|"+user_pwd+"&");
        sb.append("appnm|"+BasicAppInfo.get("appnm")+"&");
        sb.append("appver|"+BasicAppInfo.get("appver")+"&");
        sb.append("app_loc|"+BasicAppInfo.get("app_loc")+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md"));

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-630 frame carrying both user_ori_pwd and user_new_pwd verbatim, followed by
     * the same app and device fields as the 620 builder.
     */
    public byte[] makeChangePwPacket(Hashtable<String, String> BasicAppInfo,String user_aid,String user_id,String user_ori_pwd,String user_new_pwd) {
        StringBuffer sb = new StringBuffer();

        sb.append("630&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("user_id|"+user_id+"&");
        sb.append("user_ori_pwd|"+user_ori_pwd+"&");
        sb.append("user_new_pwd|"+user_new_pwd+"&");
        sb.append("appnm|"+BasicAppInfo.get("appnm")+"&");
        sb.append("appver|"+BasicAppInfo.get("appver")+"&");
        sb.append("app_loc|"+BasicAppInfo.get("app_loc")+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md"));

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-640 frame. It has the full subscriber set as in makeUserInfoPacket_605,
     * followed by user_id and user_pwd, and sub_ctr and cur_loc use the "KR" fallback.
     */
    public byte[] makeReInstallPacket(Hashtable<String, String> BasicAppInfo,String lang,String user_id,String user_pwd) {
        StringBuffer sb = new StringBuffer();

        sb.append("640&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("a_cr_id|"+BasicAppInfo.get("a_cr_id")+"&");
        sb.append("cr_nc|"+BasicAppInfo.get("cr_nc")+"&");
        sb.append("appnm|"+BasicAppInfo.get("appnm")+"&");
        sb.append("appver|"+BasicAppInfo.get("appver")+"&");
        sb.append("app_loc|"+BasicAppInfo.get("app_loc")+"&");
        sb.append("dc_os|"+"AT0001"+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("lang|"+lang+"&");
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("sub_mno|"+BasicAppInfo.get("sub_mno")+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("cur_mno|"+BasicAppInfo.get("cur_mno")+"&");
        sb.append("roaming|"+BasicAppInfo.get("roaming")+"&");
        sb.append("user_id|"+user_id+"&");
        sb.append("user_pwd|"+user_pwd);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-645 frame. Its field list is identical to makeReInstallPacket and only the
     * header differs.
     */
    public byte[] makeReInstallPacket_645(Hashtable<String, String> BasicAppInfo,String lang,String user_id,String user_pwd) {
        StringBuffer sb = new StringBuffer();

        sb.append("645&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("a_cr_id|"+BasicAppInfo.get("a_cr_id")+"&");
        sb.append("cr_nc|"+BasicAppInfo.get("cr_nc")+"&");
        sb.append("appnm|"+BasicAppInfo.get("appnm")+"&");
        sb.append("appver|"+BasicAppInfo.get("appver")+"&");
        sb.append("app_loc|"+BasicAppInfo.get("app_loc")+"&");
        sb.append("dc_os|"+"AT0001"+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("lang|"+lang+"&");
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("sub_mno|"+BasicAppInfo.get("sub_mno")+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("cur_mno|"+BasicAppInfo.get("cur_mno")+"&");
        sb.append("roaming|"+BasicAppInfo.get("roaming")+"&");
        sb.append("user_id|"+user_id+"&");
        sb.append("user_pwd|"+user_pwd);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-650 frame from user_id and user_pwd alone. It reads no table, so it cannot
     * fail on missing keys. A null argument is written as "null".
     */
    public byte[] makeLoginPacket(String user_id,String user_pwd) {
        StringBuffer sb = new StringBuffer();
        sb.append("650&");
        sb.append("user_id|"+user_id+"&");
        sb.append("user_pwd|"+user_pwd);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-660 re-check. The parameter cr_id becomes a_cr_id, every country field comes
     * from BasicAppInfo with the "KR" fallback, and key, user_aid and sms close the frame in that
     * order.
     */
    public byte[] makeReCheckDevicePacket(String cr_id,Hashtable<String, String> BasicAppInfo,String lang,String user_aid,String sms,String key) {
        StringBuffer sb = new StringBuffer();

        sb.append("660&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("a_cr_id|"+cr_id+"&");
        sb.append("cr_nc|"+BasicAppInfo.get("cr_nc")+"&");
        sb.append("appnm|"+BasicAppInfo.get("appnm")+"&");
        sb.append("appver|"+BasicAppInfo.get("appver")+"&");
        sb.append("app_loc|"+BasicAppInfo.get("app_loc")+"&");
        sb.append("dc_os|"+"AT0001"+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("lang|"+lang+"&");
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("sub_mno|"+BasicAppInfo.get("sub_mno")+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("cur_mno|"+BasicAppInfo.get("cur_mno")+"&");
        sb.append("roaming|"+BasicAppInfo.get("roaming")+"&");
        sb.append("key|"+key+"&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("sms|"+sms);

        return sb.toString().getBytes();
    }

    /**
     * An overload of the code-660 re-check in which cr_nc, sub_ctr and cur_loc come from
     * parameters. They are written verbatim with no "KR" fallback, so "" is sent empty. The key
     * order matches the first overload.
     */
    public byte[] makeReCheckDevicePacket(String cr_id,Hashtable<String, String> BasicAppInfo,String cr_nc,String sub_ctr,String cur_loc,String lang,String user_aid,String sms,String key) {
        StringBuffer sb = new StringBuffer();
        sb.append("660&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("a_cr_id|"+cr_id+"&");
        // cr_nc comes from the parameter, not from BasicAppInfo as in the first overload.
        sb.append("cr_nc|"+cr_nc+"&");
        sb.append("appnm|"+BasicAppInfo.get("appnm")+"&");
        sb.append("appver|"+BasicAppInfo.get("appver")+"&");
        sb.append("app_loc|"+BasicAppInfo.get("app_loc")+"&");
        sb.append("dc_os|"+"AT0001"+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("lang|"+lang+"&");
        sb.append("sub_ctr|"+sub_ctr+"&");
        sb.append("sub_mno|"+BasicAppInfo.get("sub_mno")+"&");
        sb.append("cur_loc|"+cur_loc+"&");
        sb.append("cur_mno|"+BasicAppInfo.get("cur_mno")+"&");
        sb.append("roaming|"+BasicAppInfo.get("roaming")+"&");
        sb.append("key|"+key+"&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("sms|"+sms);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-661 re-check. It matches the 660 layout without sms, so user_aid is the last
     * field.
     */
    public byte[] makeReCheckDevicePacket_661(String cr_id,Hashtable<String, String> BasicAppInfo,String lang,String user_aid,String key) {
        StringBuffer sb = new StringBuffer();

        sb.append("661&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("a_cr_id|"+cr_id+"&");
        sb.append("cr_nc|"+BasicAppInfo.get("cr_nc")+"&");
        sb.append("appnm|"+BasicAppInfo.get("appnm")+"&");
        sb.append("appver|"+BasicAppInfo.get("appver")+"&");
        sb.append("app_loc|"+BasicAppInfo.get("app_loc")+"&");
        sb.append("dc_os|"+"AT0001"+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("lang|"+lang+"&");
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("sub_mno|"+BasicAppInfo.get("sub_mno")+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("cur_mno|"+BasicAppInfo.get("cur_mno")+"&");
        sb.append("roaming|"+BasicAppInfo.get("roaming")+"&");
        sb.append("key|"+key+"&");
        sb.append("user_aid|"+user_aid);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-665 re-check with the same fields and order as the first 660 overload. Only
     * the header differs.
     */
    public byte[] makeReCheckDevicePacket_665(String cr_id,Hashtable<String, String> BasicAppInfo,String lang,String user_aid,String sms,String key) {
        StringBuffer sb = new StringBuffer();

        sb.append("665&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("a_cr_id|"+cr_id+"&");
        sb.append("cr_nc|"+BasicAppInfo.get("cr_nc")+"&");
        sb.append("appnm|"+BasicAppInfo.get("appnm")+"&");
        sb.append("appver|"+BasicAppInfo.get("appver")+"&");
        sb.append("app_loc|"+BasicAppInfo.get("app_loc")+"&");
        sb.append("dc_os|"+"AT0001"+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("lang|"+lang+"&");
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("sub_mno|"+BasicAppInfo.get("sub_mno")+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("cur_mno|"+BasicAppInfo.get("cur_mno")+"&");
        sb.append("roaming|"+BasicAppInfo.get("roaming")+"&");
        sb.append("key|"+key+"&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("sms|"+sms);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-666 re-check. It mirrors 661 (no sms field) under a different code.
     */
    public byte[] makeReCheckDevicePacket_666(String cr_id,Hashtable<String, String> BasicAppInfo,String lang,String user_aid,String key) {
        StringBuffer sb = new StringBuffer();

        sb.append("666&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("a_cr_id|"+cr_id+"&");
        sb.append("cr_nc|"+BasicAppInfo.get("cr_nc")+"&");
        sb.append("appnm|"+BasicAppInfo.get("appnm")+"&");
        sb.append("appver|"+BasicAppInfo.get("appver")+"&");
        sb.append("app_loc|"+BasicAppInfo.get("app_loc")+"&");
        sb.append("dc_os|"+"AT0001"+"&");
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md")+"&");
        sb.append("lang|"+lang+"&");
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("sub_mno|"+BasicAppInfo.get("sub_mno")+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc"))+"&");
        sb.append("cur_mno|"+BasicAppInfo.get("cur_mno")+"&");
        sb.append("roaming|"+BasicAppInfo.get("roaming")+"&");
        sb.append("key|"+key+"&");
        sb.append("user_aid|"+user_aid);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-670 request. The cr_id parameter is written as a_cr_id, the cr_nc parameter
     * is used instead of the table value, and sms_type selects the variant. Both country fields
     * use the "KR" fallback.
     */
    public byte[] makeReqSMSPacket(String user_aid,String cr_id,String cr_nc,String sms_type,Hashtable<String, String> BasicAppInfo) {
        StringBuffer sb = new StringBuffer();

        sb.append("670&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("a_cr_id|"+cr_id+"&");
        sb.append("cr_nc|"+cr_nc+"&");
        sb.append("sms_type|"+sms_type+"&");
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc")));

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-675 counterpart of the 670 builder, with ars_type in place of sms_type and
     * everything else the same.
     */
    public byte[] makeReqARSPacket(String user_aid,String cr_id,String cr_nc,String ars_type,Hashtable<String, String> BasicAppInfo) {
        StringBuffer sb = new StringBuffer();

        sb.append("675&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("a_cr_id|"+cr_id+"&");
        sb.append("cr_nc|"+cr_nc+"&");
        sb.append("ars_type|"+ars_type+"&");
        sb.append("sub_ctr|"+(BasicAppInfo.get("sub_ctr").equals("") ?"KR":BasicAppInfo.get("sub_ctr"))+"&");
        sb.append("cur_loc|"+(BasicAppInfo.get("cur_loc").equals("") ?"KR":BasicAppInfo.get("cur_loc")));

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-680 frame. Account credentials come first, then identity and app fields from
     * the table, then key and sms. No device or location fields are sent.
     */
    public byte[] makeBreakPacket(String user_aid,String user_id,String user_pwd,Hashtable<String, String> BasicAppInfo,String sms,String key) {
        StringBuffer sb = new StringBuffer();

        sb.append("680&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("user_id|"+user_id+"&");
        sb.append("user_pwd|"+user_pwd+"&");

        sb.append("cr_id|"+BasicAppInfo.get("cr_id")+"&");
        sb.append("a_cr_id|"+BasicAppInfo.get("a_cr_id")+"&");
        sb.append("cr_nc|"+BasicAppInfo.get("cr_nc")+"&");
        sb.append("appnm|"+BasicAppInfo.get("appnm")+"&");
        sb.append("appver|"+BasicAppInfo.get("appver")+"&");
        sb.append("app_loc|"+BasicAppInfo.get("app_loc")+"&");
        sb.append("key|"+key+"&");
        sb.append("sms|"+sms);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-700 order frame from order and transaction identifiers, followed by the
     * device fields from BasicAppInfo.
     */
    public byte[] makeIssuePin(Hashtable<String,String> BasicAppInfo, String user_aid,String pay_id,String pro_id,String ad_id,String order_id,String ordr_idxx,String tno) {
        StringBuffer sb = new StringBuffer();
        sb.append("700&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("pay_id|"+pay_id+"&");
        sb.append("pro_id|"+pro_id+"&");
        // The parameter is ad_id but the key written is "as_id". The receiver sees only the key.
        sb.append("as_id|"+ ad_id+"&");
        sb.append("order_id|"+order_id+"&");
        sb.append("ordr_idxx|"+ordr_idxx+"&");
        sb.append("tno|"+tno+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md"));

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-710 frame. The parameter pin_no is sent under the key "cp_no", and reg_dt is
     * written as the string given, with no date formatting here.
     */
    public byte[] makeRegiCooponPin(Hashtable<String, String> BasicAppInfo, String user_aid, String pin_no, String reg_dt) {
        StringBuffer sb = new StringBuffer();
        sb.append("710&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("cp_no|"+pin_no+"&");

        sb.append("reg_dt|"+reg_dt+"&");

        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md"));

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-720 frame for an order. As in makeIssuePin, the ad_id parameter goes out
     * under "as_id", and the device fields close the frame.
     */
    public byte[] makeInicisKey(Hashtable<String, String> BasicAppInfo, String user_aid, String pay_id, String pro_id, String order_id,String ad_id) {
        StringBuffer sb = new StringBuffer();
        sb.append("720&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("pay_id|"+pay_id+"&");
        sb.append("pro_id|"+pro_id+"&");
        sb.append("order_id|"+order_id+"&");
        sb.append("as_id|"+ad_id+"&");
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md"));

        return sb.toString().getBytes();
    }
    /**
     * Builds the code-730 frame from order_id, err_cd and err_desc only. err_desc is free text and
     * is not escaped.
     */
    public byte[] makeIssuePinFromNoti(String order_id,String err_cd,String err_desc) {
        StringBuffer sb = new StringBuffer();
        sb.append("730&");
        sb.append("order_id|"+order_id+"&");
        sb.append("err_cd|"+err_cd+"&");
        sb.append("err_desc|"+err_desc);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-740 frame with a single order_id field. It has the smallest body in the
     * class.
     */
    public byte[] makeCheckInicisResult(String order_id) {
        StringBuffer sb = new StringBuffer();
        sb.append("740&");
        sb.append("order_id|"+order_id);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-750 frame. It is the only builder that catches exceptions: any failure while
     * building, such as a null BasicAppInfo making get throw, is logged and the method returns
     * null instead of throwing. Callers must check for null.
     */
    public byte[] makePayLetterSMS(Hashtable<String, String> BasicAppInfo,String user_aid,String pay_id,String pro_id,String as_id,String pname,String mobile,String pno,String amt,String svcnm,String mobileco,String ordno) {
        byte[] bytes;
        try{
            StringBuffer sb = new StringBuffer();
            sb.append("750&");
            sb.append("user_aid|"+user_aid+"&");
            sb.append("pay_id|"+pay_id+"&");
            sb.append("pro_id|"+pro_id+"&");
            sb.append("as_id|"+as_id+"&");
            sb.append("pname|"+pname+"&");
            sb.append("mobile|"+mobile+"&");
            sb.append("pno|"+pno+"&");
            sb.append("amt|"+amt+"&");
            sb.append("svcnm|"+svcnm+"&");
            sb.append("mobileco|"+mobileco+"&");

            // ordno is followed by '&' because the device fields come after it.
            sb.append("ordno|"+ordno+"&");

            sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");  // 하드웨어 아이디 안드로이드:AT0001
            sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
            sb.append("dc_md|"+BasicAppInfo.get("dc_md"));
            // bytes is set only once the whole frame is built, so a partial frame is never
            // returned.
            bytes = sb.toString().getBytes();

        }catch (Exception e){
            // The log tag is the literal string as written. The exception text is logged and the
            // stack trace is not.
            OVLog.e("PacketGeneraor::makePayLetterSMS",e.toString());
            // Returning null here is how failure reaches the caller, since the exception is not
            // rethrown.
            bytes = null;
        }
        return bytes;
    }

    /**
     * Builds the code-760 frame from user_aid, ordno and sms. It reads no table, and sms closes
     * the frame.
     */
    public byte[] makePayLetterResult(String user_aid,String ordno,String sms) {
        StringBuffer sb = new StringBuffer();
        sb.append("760&");
        sb.append("user_aid|"+user_aid+"&");
        sb.append("ordno|"+ordno+"&");
        sb.append("sms|"+sms);

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-770 card payment frame. The payment amount, card data, cardholder name and
     * address are appended verbatim in a fixed order, then order_id and ctr, then the device
     * fields. None of the values are masked or escaped before encoding.
     */
    public byte[] makePayPal(Hashtable<String, String> BasicAppInfo,String user_aid,String pay_id,String pro_id,String as_id,String amt,String cd_tp,String acct,String exp_dt,String cvv2,String f_name,String l_name, String street, String city, String state, String zip,String order_id,String ctr) {

        StringBuffer sb = new StringBuffer();
        sb.append("770&");
        // PAYPAL 변수
        sb.append("user_aid|"+user_aid+"&");
        sb.append("pay_id|"+pay_id+"&");
        sb.append("pro_id|"+pro_id+"&");
        sb.append("as_id|"+as_id+"&");
        // amt is a string and is written exactly as passed, so any formatting such as decimal
        // places is the caller's choice.
        sb.append("amt|"+amt+"&"); //	총 결제 금액	O

        sb.append("cd_tp|"+cd_tp+"&"); //	신용 카드 종류	O
        sb.append("acct|"+acct+"&"); //	신용카드번호	O
        sb.append("exp_dt|"+exp_dt+"&"); //	만료일자	O
        sb.append("cvv2|"+cvv2+"&"); //	카드의 보안번호	O

        sb.append("f_name|"+f_name+"&"); //	성	O
        sb.append("l_name|"+l_name+"&"); //	이름
        sb.append("street|"+street+"&"); //	거리명	O
        sb.append("city|"+city+"&"); //	도시명	O
        sb.append("state|"+state+"&"); //	주명	O
        sb.append("zip|"+zip+"&"); //	Postal code	O

        sb.append("order_id|"+order_id+"&");
        // ctr ends the payment group and is followed by '&' because the device fields come next.
        sb.append("ctr|"+ctr+"&");
        //단말기 변수
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md"));

        return sb.toString().getBytes();
    }
    /**
     * Builds the code-800 frame from user_aid, pin_no, the source and destination values src_ni
     * and dst_ni, and amt, followed by the device fields.
     */
    public byte[] makeExchange(Hashtable<String, String> BasicAppInfo,String user_aid,String pin_no,String src_ni,String dst_ni,String amt) {
        StringBuffer sb = new StringBuffer();
        sb.append("800&");
        // exchange 변수
        sb.append("user_aid|"+user_aid+"&");
        sb.append("pin_no|"+pin_no+"&");
        sb.append("src_ni|"+src_ni+"&");
        sb.append("dst_ni|"+dst_ni+"&");
        sb.append("amt|"+amt+"&");

        //단말기 변수
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md"));

        return sb.toString().getBytes();
    }

    /**
     * Builds the code-810 rate query. It puts src_ni and dst_ni before user_aid, unlike the 800
     * builder, and ends with the same device fields from BasicAppInfo.
     */
    public byte[] makeExchangeRate(Hashtable<String, String> BasicAppInfo,String src_ni,String dst_ni,String user_aid) {
        StringBuffer sb = new StringBuffer();
        sb.append("810&");
        // exchange 변수
        sb.append("src_ni|"+src_ni+"&");
        sb.append("dst_ni|"+dst_ni+"&");
        sb.append("user_aid|"+user_aid+"&");

        //단말기 변수
        sb.append("dc_os|"+BasicAppInfo.get("dc_os")+"&");  // 하드웨어 아이디 안드로이드:AT0001
        sb.append("dc_id|"+BasicAppInfo.get("dc_id")+"&");
        sb.append("dc_md|"+BasicAppInfo.get("dc_md"));

        return sb.toString().getBytes();
    }
}
