/*
 * Builds JSON request bodies for packets 3050, 3300, 3320 and 3690 and returns each as a compact
 * string. Every builder follows one pattern: a field is added only when its argument is non-null
 * and non-empty, except for fields that are always written, as an empty string when missing. Some
 * builders also add fixed values. The JSONObject used is json-simple's, which extends HashMap, so
 * the key order in the output is not fixed and callers must not depend on it.
 */
package com.calvivia.android.oto.packet.make;

import android.text.TextUtils;

import org.json.simple.JSONObject;

public class MakePacket {

    /**
     * Omits the language, sub_ctr, sub_mno, device and caller fields when they are empty, but
     * always writes loc_ctr and loc_mno. For example, passing only a language of "en" gives
     * {"language":"en","loc_ctr":"","loc_mno":""}, with the keys in some order.
     */
    public static String make3050(String _language, String _subCtr, String _subMno, String _locCtr, String _locMno, String _deviceId, String _deviceModel, String _deviceOs, String _callerId, String _callerNc) {
        JSONObject makePacket = new JSONObject();

        if(!TextUtils.isEmpty(_language))
            makePacket.put("language", _language);

        if(!TextUtils.isEmpty(_subCtr))
            makePacket.put("sub_ctr", _subCtr);

        if(!TextUtils.isEmpty(_subMno))
            makePacket.put("sub_mno", _subMno);

        // TextUtils.isEmpty treats null and "" alike, so either one becomes the empty string here.
        if(!TextUtils.isEmpty(_locCtr))
            makePacket.put("loc_ctr", _locCtr);
        else
            makePacket.put("loc_ctr", "");

        if(!TextUtils.isEmpty(_locMno))
            makePacket.put("loc_mno", _locMno);
        else
            makePacket.put("loc_mno", "");

        if(!TextUtils.isEmpty(_deviceId))
            makePacket.put("device_id", _deviceId);

        if(!TextUtils.isEmpty(_deviceModel))
            makePacket.put("device_model", _deviceModel);

        if(!TextUtils.isEmpty(_deviceOs))
            makePacket.put("device_os", _deviceOs);

        if(!TextUtils.isEmpty(_callerId))
            makePacket.put("caller_id", _callerId);

        if(!TextUtils.isEmpty(_callerNc))
            makePacket.put("caller_nc", _callerNc);

        // toJSONString escapes string values by JSON rules.
        return makePacket.toJSONString();
    }

    /**
     * Follows the same pattern, with push_token in place of the caller fields; apart from is_test,
     * loc_ctr is the only field always written.
     */
    public static String make3300(String _language, String _subCtr, String _locCtr, String _deviceOs, String _deviceId, String _deviceModel, String _pushToken) {
        JSONObject makePacket = new JSONObject();

        if(!TextUtils.isEmpty(_language))
            makePacket.put("language", _language);

        if(!TextUtils.isEmpty(_subCtr))
            makePacket.put("sub_ctr", _subCtr);

        if(!TextUtils.isEmpty(_locCtr))
            makePacket.put("loc_ctr", _locCtr);
        else
            makePacket.put("loc_ctr", "");

        if(!TextUtils.isEmpty(_deviceOs))
            makePacket.put("device_os", _deviceOs);

        if(!TextUtils.isEmpty(_deviceId))
            makePacket.put("device_id", _deviceId);

        if(!TextUtils.isEmpty(_deviceModel))
            makePacket.put("device_model", _deviceModel);

        if(!TextUtils.isEmpty(_pushToken))
            makePacket.put("push_token", _pushToken);

        // Added unconditionally, so every 3300 body carries is_test "C" whatever the arguments
        // are.
        makePacket.put("is_test", "C");

        return makePacket.toJSONString();
    }

    /**
     * Always writes loc_ctr, and includes pay_id and update_ver only when they are non-empty. For
     * example, make3320("en", null, null, "A", "", "12") gives language, loc_ctr as "", device_os
     * and update_ver, with no sub_ctr and no pay_id.
     */
    public static String make3320(String _language, String _subCtr, String _locCtr, String _deviceOs, String _payId, String _updateVer) {
        JSONObject makePacket = new JSONObject();

        if(!TextUtils.isEmpty(_language))
            makePacket.put("language", _language);

        if(!TextUtils.isEmpty(_subCtr))
            makePacket.put("sub_ctr", _subCtr);

        if(!TextUtils.isEmpty(_locCtr))
            makePacket.put("loc_ctr", _locCtr);
        else
            makePacket.put("loc_ctr", "");

        if(!TextUtils.isEmpty(_deviceOs))
            makePacket.put("device_os", _deviceOs);

        if(!TextUtils.isEmpty(_payId))
            makePacket.put("pay_id", _payId);

        if(!TextUtils.isEmpty(_updateVer))
            makePacket.put("update_ver", _updateVer);

        return makePacket.toJSONString();
    }

    /**
     * Takes nineteen positional String arguments, and several neighbours look alike (the caller,
     * called and device ones). Swapping two of them still compiles and sends the wrong values, so
     * callers must keep exactly this order.
     */
    public static String make3690(String _language, String _subCtr, String _subMno, String _locCtr, String _locMno, String _deviceId, String _deviceModel, String _deviceOs, String _appNm, String _appVer,
                                  String _appLoc, String _callType, String _callerId, String _callerNc, String _calledId, String _calledNc, String _calledUnc, String _deviceOsVer, String _deviceManu) {
        JSONObject makePacket = new JSONObject();

        if(!TextUtils.isEmpty(_language))
            makePacket.put("language", _language);

        if(!TextUtils.isEmpty(_subCtr))
            makePacket.put("sub_ctr", _subCtr);

        if(!TextUtils.isEmpty(_subMno))
            makePacket.put("sub_mno", _subMno);

        if(!TextUtils.isEmpty(_locCtr))
            makePacket.put("loc_ctr", _locCtr);
        else
            makePacket.put("loc_ctr", "");

        if(!TextUtils.isEmpty(_locMno))
            makePacket.put("loc_mno", _locMno);
        else
            makePacket.put("loc_mno", "");

        // The device and app fields are optional and are dropped when empty.
        if(!TextUtils.isEmpty(_deviceId))
            makePacket.put("device_id", _deviceId);

        if(!TextUtils.isEmpty(_deviceModel))
            makePacket.put("device_model", _deviceModel);

        if(!TextUtils.isEmpty(_deviceOs))
            makePacket.put("device_os", _deviceOs);

        if(!TextUtils.isEmpty(_appNm))
            makePacket.put("app_nm", _appNm);

        if(!TextUtils.isEmpty(_appVer))
            makePacket.put("app_ver", _appVer);

        if(!TextUtils.isEmpty(_appLoc))
            makePacket.put("app_loc", _appLoc);

        if(!TextUtils.isEmpty(_callType))
            makePacket.put("call_type", _callType);

        // From here on every field is always written, as an empty string when its argument is null
        // or empty, so a 3690 body always has the caller, called, device_os_ver and device_manu
        // keys.
        if(TextUtils.isEmpty(_callerId))
            makePacket.put("caller_id", "");
        else
            makePacket.put("caller_id", _callerId);

        if(TextUtils.isEmpty(_callerNc))
            makePacket.put("caller_nc", "");
        else
            makePacket.put("caller_nc", _callerNc);

        if(TextUtils.isEmpty(_calledId))
            makePacket.put("called_id", "");
        else
            makePacket.put("called_id", _calledId);

        if(TextUtils.isEmpty(_calledNc))
            makePacket.put("called_nc", "");
        else
            makePacket.put("called_nc", _calledNc);

        if(TextUtils.isEmpty(_calledUnc))
            makePacket.put("called_unc", "");
        else
            makePacket.put("called_unc", _calledUnc);

        if(TextUtils.isEmpty(_deviceOsVer))
            makePacket.put("device_os_ver", "");
        else
            makePacket.put("device_os_ver", _deviceOsVer);

        if(TextUtils.isEmpty(_deviceManu))
            makePacket.put("device_manu", "");
        else
            makePacket.put("device_manu", _deviceManu);

        // A fixed application code added to every 3690 body.
        makePacket.put("app_cd", "ACT0001");


        return makePacket.toJSONString();
    }
}
