/*
 * Static string helpers: leading-zero and non-digit stripping, extraction of Hangul initial
 * consonants, regex format checks selected by the PATTERN_ constants, and number and currency
 * formatting. It also handles month names, masking of phone numbers, dotted version comparison and
 * tokenizing. Some methods build on others here: getByteSizeToComplex uses checkParameter, the
 * money methods use getMoneyFormating, getSecretPhoneNumber uses isNumber, and isNewVersion uses
 * Stoken.
 */
package com.calvivia.android.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//====================
//설명 : 문자열 처리(체크메소드, 한글초성분리, 등)
//====================
public final class StringUtil {


    /* 패턴체크 상수변수 */

    public static final int PATTERN_NUMBER  = 100;
    public static final int PATTERN_ENGLISH = 101;
    public static final int PATTERN_KOREAN  = 102;
    public static final int PATTERN_EMAIL   = 103;
    public static final int PATTERN_SIGN_UP = 104;

    /*
     * 설명 : 숫자의 시작이 0인경우는 trim 처리함.
     *
     * 입력값 1. 문자열 
     */
    public static String zeroLeftTrim(String str)
    {
        String ret = str;
        int i;

        // Removes one leading '0' per pass, and the pass count equals the original length, enough
        // to consume every character. For example, "0050" gives "50", while "000" gives "" rather
        // than "0".
        for(i = ret.length(); i>0; i--)
        {

            if(ret.length()==1 && ret.indexOf("0")==0)
            {
                ret = "";
                break;
            }
            if(ret.indexOf("0")!=0)
            {
                break;
            }
            ret = ret.substring(1, ret.length());
        }
        return ret;
    }

    /**
     * Indexed by the leading-consonant index computed in convertToChosung, which ranges over 0 to
     * 18, so the array must keep exactly these 19 entries in this order.
     */
    public static final char[] CHOSUNG =
            {	0x3131, 0x3132, 0x3134, 0x3137, 0x3138, 0x3139,
                    0x3141, 0x3142, 0x3143, 0x3145, 0x3146, 0x3147,
                    0x3148, 0x3149, 0x314a, 0x314b, 0x314c, 0x314d,
                    0x314e };

    // 초성만 추출한다.
    public static final String convertToChosung(String s) {
        String result = "";
        int index = s.length();
        for (int i = 0; i < index; i++) {
            char _char = s.charAt(i);

            if (_char >= 0xac00 && _char <= 0xd7a3) {
                // Precomposed syllables span 0xAC00 to 0xD7A3, and each leading consonant covers
                // 21 vowels × 28 finals = 588 code points. Dividing the offset by 588 therefore
                // gives 0 to 18, for example 0xD7A3 gives 11171 / 588 = 18. Characters outside the
                // range are copied unchanged.
                int jaum = (_char - 0xac00) / (21 * 28);
                result = result + CHOSUNG[jaum] + "";
            }else {
                result = result + _char;
            }
        }
        return result;
    }
    //숫자만 추출
    public static final String convertToNumber(String s){
        String stemp = "";
        // Each match is one ASCII digit, appended in order, so "a1-b23" gives "123".
        String patternstr = "\\d";
        Pattern pattern = Pattern.compile(patternstr);
        Matcher matcher = pattern.matcher(s);
        while (matcher.find()) {
            stemp += matcher.group(0);
        }
        return stemp;
    }
    public static boolean isNumber(String num){
        try{
            // Accepts whatever Long.parseLong accepts, including a sign such as "-5" or "+5". Null
            // or out-of-range text throws NumberFormatException and gives false.
            Long.parseLong(num);
        }catch(NumberFormatException nf){
            return false;
        }
        return true;
    }

    /*
     * 설명 : 문자열 null처리
     *
     * 입력값 1. 문자열 
     */
    public static final String setNull(String str){
        if(str == null)	return "";
        else			return str;
    }

    /*
     * 설명 : 입력된문자를 체크메소드로 숫자/한글/영문/이메일 형태를 체크함.
     * 입력값 1. 패턴 종류
     * 입력값 2. 입력문자열 
     */
    public static final boolean checkParameter(int patternVaribles, String str){
        // Starts false, so a pattern id not listed in the switch returns false without matching.
        boolean checkState=false;

        switch(patternVaribles){
            case StringUtil.PATTERN_NUMBER:
                // The * quantifier lets the NUMBER, ENGLISH, SIGN_UP and KOREAN patterns all match
                // "".
                checkState = Pattern.matches("^[0-9]*$",str);
                break;
            case StringUtil.PATTERN_ENGLISH:
                checkState = Pattern.matches("^[a-zA-Z]*$",str);
                break;
            case StringUtil.PATTERN_SIGN_UP:
                checkState = Pattern.matches("^[a-zA-Z0-9]*$",str);
                break;
            case StringUtil.PATTERN_KOREAN:
                // Allows only Hangul compatibility consonants, precomposed syllables and
                // compatibility vowels, with no spaces or digits.
                checkState = Pattern.matches("^[ㄱ-ㅎ가-힣ㅏ-ㅣ]*$",str);
                break;
            case StringUtil.PATTERN_EMAIL:
                checkState = Pattern.matches("^(([A-Za-z0-9]+_+)|([A-Za-z0-9]+\\-+)|([A-Za-z0-9]+\\.+)|([A-Za-z0-9]+\\++))*[A-Za-z0-9]+@((\\w+\\-+)|(\\w+\\.))*\\w{1,63}\\.[a-zA-Z]{2,6}$",str);
                break;
        }
        return checkState;
    }

    /*
     * 설명 : 입력된 숫자를 형식화된 숫자로 변환(000,000,000);
     * 입력값 1. 입력숫자 
     */
    public static final String getMoneyFormating(int iMoney)
    {
        // The grouping separator is forced to ',' whatever the default locale uses, so 1234567
        // gives "1,234,567".
        DecimalFormat df = new DecimalFormat("#,##0"); 
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setGroupingSeparator(',');
        df.setGroupingSize(3);
        df.setDecimalFormatSymbols(dfs);
        return df.format(iMoney);
    }

    public static final String getMoneyFormating(String strMoney)
    {
        int iMoney = 0;
        try
        {
            // Null or non-integer text such as "12.5" falls back to 0 and gives "0".
            iMoney = Integer.parseInt(strMoney);
        }catch(Exception e)
        {
        }
        return getMoneyFormating(iMoney);
    }

    /**
     * Returns -1 for null, blank or unparseable text, the same rule as Parse.transStringToInteger.
     */
    public static int transStringToInteger(String code)
    {
        int result = -1;
        if( code == null )	return result;

        try {
            if( "".equals(code.trim()) )
                return  result;
            result = Integer.parseInt(code);
        } catch (Exception e) {
        }

        return  result;
    }

    // 1000 이상은 K, 1000000 이상은 M 단위로 줄여서 표시한다.
    public static final String getShortenCount(String strCount)
    {
        String strMoney = "0";
        try
        {
            int iMoney = Integer.parseInt(strCount);

            // Truncates rather than rounds, so 1999 gives "1K" and 2500000 gives "2M". Values up
            // to 999, negatives included, are shown as they are, and unparseable input gives "0".
            if(iMoney > 999)
            {
                if(iMoney > 999999)
                {
                    int iTemp = (iMoney / 1000000);

                    strMoney = iTemp+"M";
                }else
                {
                    int iTemp = (iMoney / 1000);

                    strMoney = iTemp+"K";
                }

            }else
            {
                strMoney = String.valueOf(iMoney);
            }
        }catch(Exception e)
        {
        }

        return strMoney;
    }

    // 두바이트 문자들을 고려하여 데이터의 길이를 구하는 메소드
    public static int getByteSizeToComplex(String pStr)
    {
        int iSize = 0;
        char [] chStrArray = pStr.toCharArray();
        for(int i=0; i<chStrArray.length; i++)
        {
            // A character counts 2 when it matches PATTERN_KOREAN and 1 otherwise, so "ab가" gives
            // 4 and any other non-ASCII character counts 1.
            if(checkParameter(StringUtil.PATTERN_KOREAN, Character.toString(chStrArray[i])) )
                iSize+=2;
            else
                iSize++;
        }
        return iSize;
    }

    public static	String changeMoneyForm(String nMoney,String cur_symbol)
    {
        // Only the "P" symbol is reformatted, and the value is truncated toward zero before
        // grouping, so "1234.9" gives "1,234". Other symbols and unparseable text return the input
        // unchanged.
        if(cur_symbol.equals("P"))
        {
            try
            {
                float fMoney = Float.parseFloat(nMoney);

                nMoney = getMoneyFormating((int)fMoney);
            }
            catch(Exception e)
            {
                return nMoney;
            }
        }
        return nMoney;
    }

    public static String changeEnglishDate(String iMonth)
    {
        try{
            // 1 to 12 map to English month names. Other integers fall through the switch and
            // return the input unchanged, and non-numeric text becomes "January".
            int iMon = Integer.parseInt(iMonth);

            switch(iMon)
            {
                case 1:iMonth="January";break;
                case 2:iMonth="February";break;
                case 3:iMonth="March";break;
                case 4:iMonth= "April";break;
                case 5:iMonth="May";break;
                case 6:iMonth="June";break;
                case 7:iMonth="July";break;
                case 8:iMonth="August";break;
                case 9:iMonth="September";break;
                case 10:iMonth="October";break;
                case 11:iMonth="November";break;
                case 12:iMonth="December";break;

            }
        }catch(Exception e)
        {
            iMonth="January";
        }

        return iMonth;
    }

    public static String getSecondToFormatString ( int time )
    {
        // Minutes are not capped at 59, so 125 gives "02:05" and 3725 gives "62:05".
        return String.format( "%02d:%02d", time/60, time%60 );
    }

    public static final String getSecretPhoneNumber(String num){
        byte temp[] = num.getBytes();
        // For numeric input each digit is one byte, so byte indices match character positions.
        // Eleven or more bytes mask positions 3 to 6, so "01012345678" gives "010****5678",
        // exactly ten mask positions 3 to 5, and anything else is returned unchanged.
        if(isNumber(num) && temp.length > 10){
            temp[3] = '*';
            temp[4] = '*';
            temp[5] = '*';
            temp[6] = '*';
        }else if(isNumber(num) && temp.length == 10){
            temp[3] = '*';
            temp[4] = '*';
            temp[5] = '*';
        }
        return new String(temp);
    }

    public static String changeMoneyFromCurrency(String dbase, String dexchange, long nDecimal, String currency_id, boolean bOpt)
    {
        String strBase = "";
        String strReply =  "";
        float fTotal=0;
        int iDecimal = 2;

        if(dbase == null)
        {
            strBase = "0";
        }else
        {
            strBase = dbase;
        }

        // With bOpt set and one of the seven listed ids, the product is scaled by 100 and shown
        // with 2 decimals. For example, base "1.5", exchange "2" and "USD" give "300.00". Every
        // other case uses nDecimal, and a null base counts as "0".
        if(bOpt)
        {
            if(currency_id.equals("USD")||currency_id.equals("CAD")||currency_id.equals("AUD")||currency_id.equals("NZD")||currency_id.equals("HKD")||currency_id.equals("SGD")||currency_id.equals("BND"))
            {
                fTotal = ((Float.parseFloat(strBase) * Float.parseFloat(dexchange))*100);
                iDecimal = 2;
            }else
            {
                fTotal = ((Float.parseFloat(strBase) * Float.parseFloat(dexchange)));
                iDecimal = (int)nDecimal;
            }
        }else
        {
            fTotal = ((Float.parseFloat(strBase) * Float.parseFloat(dexchange)));
            iDecimal = (int)nDecimal;
        }

        strReply = fTotal+"";

        // 0 rounds to the nearest integer and adds comma grouping, and 1 to 5 give that many
        // decimals. Any other count keeps the raw float text from fTotal+"".
        switch(iDecimal)
        {
            case 0: strReply = getMoneyFormating(Math.round(fTotal)); break;
            case 1: strReply = String.format("%.1f", fTotal);break;
            case 2: strReply = String.format("%.2f", fTotal);break;
            case 3: strReply = String.format("%.3f", fTotal);break;
            case 4: strReply = String.format("%.4f", fTotal);break;
            case 5: strReply = String.format("%.5f", fTotal);break;
        }
        return strReply;
    }

    public static String getDivideBirthDay(String pBirth)
    {
        String strBirth = pBirth;

        // Only 8-character input is split 4-2-2 with slashes, so "19900115" gives "1990/01/15".
        // Null and other lengths are returned unchanged.
        if(strBirth != null)
            if(pBirth.length()==8)
            {
                String strYear = strBirth.substring(0,4);
                String strMonth = strBirth.substring(4,6);
                String strDay = strBirth.substring(6,8);

                strBirth = strYear+"/"+strMonth+"/"+strDay;
            }
        return strBirth;
    }

    public static	boolean isNewVersion(String server, String phone)
    {
        String div_server[] = StringUtil.Stoken(server, ".");
        String div_phone[] = StringUtil.Stoken(phone, ".");

        // True only when server is strictly greater, comparing the first, second and third parts
        // numerically in that order, so "1.10.0" beats "1.9.9". Equal versions, a part count other
        // than three, and non-numeric parts all give false.
        if(div_server.length != 3 || div_phone.length != 3)	return false;
        try
        {
            if(Integer.parseInt(div_server[0]) > Integer.parseInt(div_phone[0])) return true;
            else if(Integer.parseInt(div_server[0]) < Integer.parseInt(div_phone[0])) return false;

            if(Integer.parseInt(div_server[1]) > Integer.parseInt(div_phone[1])) return true;
            else if(Integer.parseInt(div_server[1]) < Integer.parseInt(div_phone[1])) return false;

            if(Integer.parseInt(div_server[2]) > Integer.parseInt(div_phone[2])) return true;
            else if(Integer.parseInt(div_server[2]) < Integer.parseInt(div_phone[2])) return false;
        }catch(Exception e)
        {
            return false;
        }


        return false;
    }

    /**
     * Tokenizes twice, first to count and then to fill an exactly sized array. key is a set of
     * delimiter characters, not a substring, and empty tokens are dropped, so "1..2" gives
     * {"1","2"}. If tokenizing throws, the result is null.
     */
    public static String[] Stoken(String receive, String key)
    {
        String[] a = null;
        try{
            StringTokenizer st = new StringTokenizer(receive, key);
            int count = 0;

            while (st.hasMoreElements())
            {
                count++;
                st.nextElement();
            }

            a = new String[count];

            count = 0;
            st = new StringTokenizer(receive,key);
            while (st.hasMoreElements())
            {
                a[count++] = st.nextElement().toString();
            }

            return a;
        }catch(Exception e)
        {

        }

        return a;
    }
    
    /**
     * Keeps only ASCII digits and '+' in their original order, so "+82 (10) 123-4567" gives
     * "+82101234567". Null gives "".
     */
    public static String getNumberAndPlusOtherTrim(String pStr)
	{
		String strRet = "";
		
		if(pStr == null)	strRet = "";
		else
		{
			for(int i=0; i<pStr.length(); i++)
			{
				String st = pStr.substring(i, i+1);

				if( st.equals("1") || st.equals("2") ||		st.equals("3") ||
					st.equals("4") || st.equals("5") ||     st.equals("6") ||
				    st.equals("7") || st.equals("8") ||     st.equals("9") || 
				    st.equals("+") || st.equals("0") )   strRet += st;
			}
		}
		
		return strRet;
	}
    
}
