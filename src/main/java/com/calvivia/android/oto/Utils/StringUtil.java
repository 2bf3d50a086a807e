/*
 * Static helpers that turn spinner indexes into server code strings and back, parse delimited
 * packets into key/value tables, and clean up or reformat phone numbers, money amounts, months and
 * version strings. analysisPacket and analysisPacketOld split packets with Stoken and validate the
 * header with isNumber. removeTokenChar strips the same separators from a value so it cannot split
 * a field. checkParameter also drives getByteSizeToComplex. The class holds only constants, and
 * getPacketSize is the only method that needs an instance.
 */
package com.calvivia.android.oto.Utils;

import static com.calvivia.android.util.StringUtil.CHOSUNG;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtil {

    /**
     * Separators read by analysisPacketOld: "/" splits fields and "=" splits a key from its value;
     * OLD_Token_3 is not used by any shown method.
     */
    public static final String OLD_Token_1 = "/";
    public static final String OLD_Token_2 = "=";
    public static final String OLD_Token_3 = ",";
    
    /**
     * Separators for analysisPacket ("&" between fields, "|" between key and value); Token_3 is
     * only stripped, by removeTokenChar.
     */
    public static final String Token_1 = "&";
    public static final String Token_2 = "|";
    public static final String Token_3 = "`";

    /**
     * Mode values passed to checkParameter; any other int makes it return false.
     */
    public static final int PATTERN_NUMBER = 100;//숫자만
    public static final int PATTERN_ENGLISH = 101;//영문만
    public static final int PATTERN_KOREAN = 102;//한글만
    public static final int PATTERN_EMAIL = 103;//이메일 유효검사

    /**
     * Index 1 and every index outside 0..16 both give "LT0002". Indexes 2 and 3 map to "LT0004"
     * and "LT0003", so the code is not simply index + 1.
     */
    public static final String convertNationCode(int lang) {
        String code = new String();
        
        switch (lang) {
            case 0:
                code = "LT0001";
                break;
            case 1:
                code = "LT0002";
                break;
            case 2:
                code = "LT0004";
                break;
            case 3:
                code = "LT0003";
                break;
            case 4:
                code = "LT0005";
                break;
            case 5:
                code = "LT0006";
                break;
            case 6:
                code = "LT0007";
                break;
            case 7:
                code = "LT0008";
                break;
            case 8:
                code = "LT0009";
                break;
            case 9:
                code = "LT0010";
                break;
            case 10:
                code = "LT0011";
                break;
            case 11:
                code = "LT0012";
                break;
            case 12:
                code = "LT0013";
                break;
            case 13:
                code = "LT0014";
                break;
            case 14:
                code = "LT0015";
                break;
            case 15:
                code = "LT0016";
                break;
            case 16:
                code = "LT0017";
                break;
            default:
                code = "LT0002";
                break;
        }
        return code;
    }
    
    /**
     * Indexes 0..6 map to CMT0000..CMT0006; any other index leaves the result as the empty string.
     */
    public static final String convertCallingType(int call_type_spinner_index) {
        String call_type = "";
        switch (call_type_spinner_index) {
            case 0:
                call_type = "CMT0000";
                break;
            case 1:
                call_type = "CMT0001";
                break;
            case 2:
                call_type = "CMT0002";
                break;
            case 3:
                call_type = "CMT0003";
                break;
            case 4:
                call_type = "CMT0004";
                break;
            case 5:
                call_type = "CMT0005";
                break;
            case 6:
                call_type = "CMT0006";
                break;
        }
        return call_type;
    }
    
    /**
     * Inverse of convertCallingType. call_tp must be non-null, and an unknown code gives 0, the
     * same index as "CMT0000".
     */
    public static final int convertCallTypeIndex(String call_tp) {
        int call_index = 0;
        
        if(call_tp.equals("CMT0000")){
            call_index = 0;
        }else if(call_tp.equals("CMT0001")){
            call_index = 1;
        }else if(call_tp.equals("CMT0002")){
            call_index = 2;
        }else if(call_tp.equals("CMT0003")){
            call_index = 3;
        }else if(call_tp.equals("CMT0004")){
            call_index = 4;
        }else if(call_tp.equals("CMT0005")){
            call_index = 5;
        }else if(call_tp.equals("CMT0006")){
            call_index = 6;
        }
        return call_index;
    }
    
    /**
     * Replaces each precomposed Hangul syllable with its initial consonant and copies every other
     * char unchanged.
     */
    public static final String convertToChosung(String str) {
        String result = "";
        
        int len = str.length();
        
        for (int i = 0; i < len; i++ ){
            char ch = str.charAt(i);
            
            // U+AC00..U+D7A3 is the Unicode Hangul syllable block. Each initial consonant covers
            // 21 vowels × 28 finals = 588 syllables, so the quotient is the initial's index, from
            // 0 to 18. For example, U+B098 gives (0xB098 − 0xAC00) / 588 = 2.
            if( ch >= 0xAC00 && ch <= 0xD7A3 ) {
                int chosung = ( ch - 0xAC00) / ( 21 * 28 );
                result += CHOSUNG[chosung];
            } else {
                result += ch;
            }
        }
        return result;
    }

    /**
     * Keeps only the digits, in order; "010-1234-5678" becomes "01012345678". Java's \d matches
     * only ASCII 0-9 by default, and input with no digits gives "".
     */
    public static final String convertToNumber(String s) {
        String stemp ="";
        Pattern pattern;
        Matcher matcher;
        String patternstr = "\\d";
        
        pattern = Pattern.compile(patternstr);
        matcher = pattern.matcher(s);
        while(matcher.find()) {
        stemp += matcher.group(0);
        }
        return stemp;
    }
    
    /**
     * Parses packets like "100&id|abc&name|". A field without "|" is the header, which must parse
     * as a long and may appear only once. A problem is stored under "error" rather than thrown,
     * and later problems overwrite earlier ones. That example yields head=100, id=abc and
     * name="null".
     */
    public static final Hashtable<String, String> analysisPacket(String packet) {
        Hashtable<String, String> table = new Hashtable<String, String>();
        String[] token_packet = Stoken(packet, StringUtil.Token_1);
        
        for (int i = 0; i < token_packet.length; i++) {
            if (token_packet[i].indexOf(StringUtil.Token_2) == -1) {//헤더
                if (table.get("head") == null) {
                    if (isNumber(token_packet[i])) {
                        table.put("head", token_packet[i]);
                    } else {
                        table.put("error", "Wrong header error");
                    }
                } else {
                    table.put("error", "Duplication header");
                }
            } else {//매개변수
                //마지막 문장에 | 가 있고 null값일 경우
                if (token_packet[i].indexOf(StringUtil.Token_2) == token_packet[i].length() -1 ) {
                    token_packet[i] = token_packet[i] + "null";
                }
                StringTokenizer st = new StringTokenizer(token_packet[i], StringUtil.Token_2);
                // Only the first two tokens are read, so a value containing "|" is cut at it. A
                // later field with the same key overwrites the earlier one.
                String key = (String) st.nextElement();
                String value = (String) st.nextElement();
                if (value == null) {
                    value = "";
                }
                table.put(key, value);
            }
        }
        return table;
    }

    /**
     * Same algorithm as analysisPacket, using "/" between fields and "=" between key and value,
     * e.g. "100/id=abc".
     */
    public static final Hashtable<String, String> analysisPacketOld(String packet) {
        Hashtable<String, String> table = new Hashtable<String, String>();
        String[] token_packet = Stoken(packet, StringUtil.OLD_Token_1);
        
        for (int i = 0; i < token_packet.length; i++) {
            if (token_packet[i].indexOf(StringUtil.OLD_Token_2) == -1) {//헤더
                if (table.get("head") == null) {
                    if (isNumber(token_packet[i])) {
                        table.put("head", token_packet[i]);
                    } else {
                        table.put("error", "Wrong header error");
                    }
                } else {
                    table.put("error", "Duplication header");
                }
            } else {//매개변수
                //마지막 문장에 = 가 있고 null값일 경우
                if (token_packet[i].indexOf(StringUtil.OLD_Token_2) == token_packet[i].length() -1 ) {
                    token_packet[i] = token_packet[i] + "null";
                }
                StringTokenizer st = new StringTokenizer(token_packet[i], StringUtil.OLD_Token_2);
                String key = (String) st.nextElement();
                String value = (String) st.nextElement();
                if (value == null) {
                    value = "";
                }
                table.put(key, value);
            }
        }
        return table;
    }
    
    /**
     * Splits in two passes, first counting tokens and then filling an array of exactly that size.
     * StringTokenizer skips empty tokens, so "a&&b" gives {"a","b"} and an empty string gives a
     * zero-length array.
     */
    public static String[] Stoken(String receive, String key) {
        StringTokenizer st = new StringTokenizer(receive, key);
        int count = 0;
        
        while (st.hasMoreElements()) {
            st.nextElement();
            count++;
        }
        String temp[] = new String[count];
        int count1 = 0;
        StringTokenizer st2 = new StringTokenizer(receive, key);
        while (st2.hasMoreElements()) {
            temp[count1++] = (String) st2.nextElement();
        }
        return temp;
    }
    
    /**
     * True only when Long.parseLong accepts s: an optional sign followed by digits, within long
     * range. null, "", "1.5" and 20-digit numbers all give false.
     */
    public static boolean isNumber(String s) {
        boolean result = false;
        try {
            Long.parseLong(s);
            result = true;
        } catch (NumberFormatException e) {
            result = false;
        }
        return result;
    }
    
    public static final String setNull(String s) {
        if (s == null) return "";
        else return s;
    }
    
    /**
     * Reads a size field from bytes 3..9 of data, skipping leading '0' characters. Bytes "0000123"
     * there give 123, and seven '0's give 0. data must hold at least 10 bytes.
     */
    public int getPacketSize(byte[] data) {
        byte[] temp = null;
        int max = 10;
        
        for (int i = 3; i < max; i++) {
            if (data[i] == '0') {
            } else {
                temp = new byte[max - i];
                for (int j = 0; j < max - i; j++) {
                    temp[j] = data[i + j];
                }
                break;
            }
        }
        if (temp != null) return Integer.parseInt(new String(temp));
        else return 0;
    }

    /**
     * The checks run in order with the longer prefixes first, so "+820..." and "820..." keep a
     * single leading zero.
     */
    public final static String removePlus(String myNum) {
        // Example: "+821012345678" becomes "01012345678".
        if (myNum.indexOf("+820") == 0) {
            myNum = "0" + myNum.substring(4);
        } else if(myNum.indexOf("820") == 0) {
            myNum = "0" + myNum.substring(3);
        } else if(myNum.indexOf("+82") == 0) {
            myNum = "0" + myNum.substring(3);
        } else if(myNum.indexOf("82") == 0) {
            myNum = "0" + myNum.substring(2);
        } 
        return myNum;
    }
    
    /**
     * 
     * @param mode(PATTERN_NUMBER, PATTERN_ENGLISH, PATTERN_KOREAN, PATTERN_EMAIL)
     * @param inputParam
     * @return 유효검사
     */
    public static final boolean checkParameter(int mode, String inputParam) {
        // The number, English and Korean patterns use "*", so an empty input matches them and
        // returns true.
        switch(mode) {
        case PATTERN_NUMBER:
            return Pattern.matches("^[0-9]*$", inputParam);
        case PATTERN_ENGLISH:
            return Pattern.matches("^[a-zA-Z]*$", inputParam);
        case PATTERN_KOREAN:
            // Covers Hangul compatibility consonants, complete syllables and compatibility vowels,
            // so single jamo count as Korean.
            return Pattern.matches("^[ㄱ-ㅎ가-힣ㅏ-ㅣ]*$", inputParam);
        case PATTERN_EMAIL:
            return Pattern.matches("^(([A-Za-z0-9]+_+)|([A-Za-z0-9]+\\-+)|([A-Za-z0-9]+\\.+)|([A-Za-z0-9]+\\++))*[A-Za-z0-9]+@((\\w+\\-+)|(\\w+\\.))*\\w{1,63}\\.[a-zA-Z]{2,6}$", inputParam);
        }
        return false;
    }
    
    /**
     * 
     * @param money
     * @return  chageMoney 3자리 콤마 돈
     */
    public static final String getMoneyFormating(int money){
        // Groups thousands with commas, e.g. 1234567 gives "1,234,567" and -1234 gives "-1,234".
        // The explicit separator keeps the comma regardless of the device locale.
        DecimalFormat df = new DecimalFormat("#,##0");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setGroupingSeparator(',');
        df.setGroupingSize(3);
        df.setDecimalFormatSymbols(dfs);
        
        return df.format(money);
    }
    
    /**
     * Masks middle digits with '*'. An 11-character numeric string hides bytes 3..6, so
     * "01012345678" becomes "010****5678". A 10-character one hides bytes 3..5, so "0111234567"
     * becomes "011***4567". Anything else is returned unchanged.
     */
    public static final String getSecretPhoneNumber(String number) {
        byte[]  temp    = number.getBytes();
        if(isNumber(number) && temp.length > 10) {
            temp[3] = '*';
            temp[4] = '*';
            temp[5] = '*';
            temp[6] = '*';
        } else if(isNumber(number) && temp.length == 10){
            temp[3] = '*';
            temp[4] = '*';
            temp[5] = '*';
        }
        return new String(temp);
    }
    
    /**
     * Exact match against a fixed list of fourteen numbers; no normalisation is applied, so
     * "+82..." forms do not match.
     */
    public static boolean isAdminNumber(String number) {
        return number.equals("01000000001")
        || number.equals("01000000002")
        || number.equals("01000000003")
        || number.equals("01000000004")
        || number.equals("01000000005")
        || number.equals("01000000006")
        || number.equals("01000000007")
        || number.equals("01000000008")
        || number.equals("01000000009")
        || number.equals("01000000010")
        || number.equals("01000000011")
        || number.equals("01000000012")
        || number.equals("01000000013")
        || number.equals("01000000014");
    }
    
    /**
     * Zero-pads single digits, so 3 gives "03" and 11 gives "11".
     */
    public static String getCurrentMonth(int now) {
        String month = "" + now;
        if(now < 10) {
            month = "0" + month;
        }
        return month;
    } 
    
    /**
     * Compares dotted versions numerically, part by part, and returns true only when the server's
     * version is strictly higher. "1.2.10" vs "1.2.9" gives true. Equal versions, anything other
     * than exactly three parts, and non-numeric parts all give false.
     */
    public static boolean isNewVersion(String version_server, String version_app) {
        String[] div_server = Stoken(version_server, ".");
        String[] div_app = Stoken(version_app, ".");
        
        if(div_server.length != 3 || div_app.length != 3) {
            return false;
        }
        
        try {
            if(Integer.parseInt(div_server[0]) > Integer.parseInt(div_app[0])) {
                return true;
            } else if(Integer.parseInt(div_server[0]) < Integer.parseInt(div_app[0])) {
                return false;
            } else if(Integer.parseInt(div_server[0]) == Integer.parseInt(div_app[0])) {
                 if(Integer.parseInt(div_server[1]) > Integer.parseInt(div_app[1])) {
                     return true;
                 } else if(Integer.parseInt(div_server[1]) < Integer.parseInt(div_app[1])) {
                     return false;
                 } else if(Integer.parseInt(div_server[1]) == Integer.parseInt(div_app[1])) {
                     if(Integer.parseInt(div_server[2]) > Integer.parseInt(div_app[2])) {
                         return true;
                     } else if(Integer.parseInt(div_server[2]) < Integer.parseInt(div_app[2])) {
                         return false;
                     } else if(Integer.parseInt(div_server[2]) == Integer.parseInt(div_app[2])){
                         //동일버전
                         return false;
                     }
                 }
            }
        } catch(Exception e) {
            return false;
        }
        return false;
    }

    public static String nullCheck(String str) {
        return str == null ? "" : str;
    }
    
    /**
     * Index 0 and indexes outside 0..6 both give an empty category.
     */
    public static String convertCagegoryFromIndex(int index) {
        String mb_ctgry = "";
        switch (index) {
            case 0:
                mb_ctgry = "";
                break;
            case 1:
                mb_ctgry = "MBCT0001";
                break;
            case 2:
                mb_ctgry = "MBCT0002";
                break;
            case 3:
                mb_ctgry = "MBCT0003";
                break;
            case 4:
                mb_ctgry = "MBCT0004";
                break;
            case 5:
                mb_ctgry = "MBCT0005";
                break;
            case 6:
                mb_ctgry = "MBCT0006";
                break;
        }
        return mb_ctgry;
    }
    
    public static String removeTokenChar(String str) {
        // Removes "&", "|" and "`" so a value cannot break analysisPacket's field and key/value
        // splitting; null becomes "".
        return str == null ? "" : str.replace(StringUtil.Token_1, "").replace(StringUtil.Token_2, "").replace(StringUtil.Token_3, "");
    }
    
    /**
     * Counts each char that checkParameter treats as Korean as 2 and every other char as 1, so
     * "가a" gives 3.
     */
    public static int getByteSizeToComplex(String str) {
        char[] chars = str.toCharArray();
        int length = 0;
        for (int i = 0; i < chars.length; i++) {
            if(checkParameter(PATTERN_KOREAN, Character.toString(chars[i]))) {
                length += 2;
            } else {
                length += 1;
            }
        }
        return length;
    }

    /**
     * Only the "P" symbol is reformatted. The float is truncated to an int before grouping, so
     * "1234.9" gives "1,234", and unparsable input is returned unchanged.
     */
    public static String changeMoneyForm(String need_money, String cur_symbol) {
        if(cur_symbol.equals("P")){
            try {
                return getMoneyFormating((int)Float.parseFloat(need_money));
            } catch (Exception e) {
                return need_money;
            }
        }
        return need_money;
    }

    /**
     * Multiplies total by cur_rate; a null total counts as "0". For the listed currencies with
     * new_currency set, the product is also ×100 and shown with two decimals. For example, total
     * "10" and rate "1.5" give "1500.00" for USD, or "15" with cur_decimal "0" otherwise.
     */
    public static String changeMoneyFromCurrency(String total, String cur_rate, String cur_decimal, String cur_price_symbol, boolean new_currency) {
        total = total == null ? "0" : total;
        String result = "";
        float f_result = 0.0f;
        int n_decimal = 0;
        if(new_currency && (cur_price_symbol.equals("USD")
                || cur_price_symbol.equals("CAD")
                || cur_price_symbol.equals("AUD")
                || cur_price_symbol.equals("NZD")
                || cur_price_symbol.equals("HKD")
                || cur_price_symbol.equals("SGD")
                || cur_price_symbol.equals("BND")
                || cur_price_symbol.equals("TWD"))) {
            f_result = Float.parseFloat(total) * Float.parseFloat(cur_rate) * 100.0f;
            n_decimal = 2;
        } else {
            f_result = Float.parseFloat(total) * Float.parseFloat(cur_rate);
            n_decimal = Integer.parseInt(cur_decimal);
        }
       
        // Kept when n_decimal falls outside 0..5, giving Float's default text such as "15.0".
        result = "" + f_result;
        switch(n_decimal) {
        case 0:
            // Zero decimals rounds half up and adds comma grouping; the String.format cases use
            // the default locale's decimal separator and no grouping.
            result = getMoneyFormating(Math.round(f_result));
            break;
        case 1:
            result = String.format("%.1f", f_result);
            break;
        case 2:
            result = String.format("%.2f", f_result);
            break;
        case 3:
            result = String.format("%.3f", f_result);
            break;
        case 4:
            result = String.format("%.4f", f_result);
            break;
        case 5:
            result = String.format("%.5f", f_result);
            break;
        default:
            break;
        }
        return result;
    }
    
    /**
     * "1".."12" become month names. Unparsable input falls back to 1 (January), while a parsable
     * number outside 1..12 returns the original string unchanged.
     */
    public static String changeEnglishDate(String month) {
        int int_month = 1;
        try {
            int_month = Integer.parseInt(month);
        } catch (Exception e) {
            int_month = 1;
        }
        
        switch(int_month) {
        case 1:
            month = "January";
            break;
        case 2:
            month = "February";
            break;
        case 3:
            month = "March";
            break;
        case 4:
            month = "Aprill";
            break;
        case 5:
            month = "May";
            break;
        case 6:
            month = "June";
            break;
        case 7:
            month = "July";
            break;
        case 8:
            month = "August";
            break;
        case 9:
            month = "September";
            break;
        case 10:
            month = "October";
            break;
        case 11:
            month = "November";
            break;
        case 12:
            month = "December";
            break;
        }
        return month;
    }
    
    /**
     * Returns 0 only when both values are exactly "KR"; null or any other pair gives 1.
     */
    public static int getTallFreeIndexFromPosition(String sub_ctr, String cur_loc) {
        if(sub_ctr == null || cur_loc == null) {
            return 1;
        } else if(sub_ctr.equals("KR") && cur_loc.equals("KR")) {
            return 0;
        }
        return 1;
    }
    
    /**
     * Keeps digits plus a "+" only at index 0, so "+82-10 1234" gives "+82101234", while " +82"
     * gives "82" because its "+" sits at index 1.
     */
    public static String getNumberAndPlusOtherTrim(String str) {
        if(str == null) {
            return "";
        } 
        String result = "";
        for(int i = 0; i < str.length(); i++) {
            String st = str.substring(i, i + 1);
            if(st.equals("1") 
                    || st.equals("2")
                    || st.equals("3")
                    || st.equals("4")
                    || st.equals("5")
                    || st.equals("6")
                    || st.equals("7")
                    || st.equals("8")
                    || st.equals("9")
                    || st.equals("+")
                    || st.equals("0")) {
                if(st.equals("+") && i > 0) {//맨 앞이 아닌 plus는 무시
                    continue;
                }
                result += st;
            } 
        }
        return result;
    }
    
    /**
     * Strips leading '0's: "0012" gives "12", and "0", "000", "" and null all give "".
     */
    public static String zeroLeftTrim(String str) {
        String ret = str;
        if(ret != null) {
            while(ret.length() > 0) {
              if(ret.length() == 1 && ret.indexOf("0") == 0) {
                  return "";
              }
              if(ret.indexOf("0") == 0) {
                  ret = ret.substring(1, ret.length());
              } else {
                  break;
              }
            }
            return ret;
        } else {
            return "";
        }
    }
}
