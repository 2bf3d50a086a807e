package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.pririra.util.PririraLog;

import java.util.Hashtable;

/**
 * 
 * 주요기능	- 설정정보를 저장 및 읽음
 */
public class LauncherPreferences 
{
/**
 * 변수 이름 : bootstrapTag
 * 변수 설명 : 스트링 값을 복호화하여 tag로 보관함
 */
	private static final String bootstrapTag = CallbackTimerTask.unscrambleString("");
	private static final String emptyTag = "";
/**
 * 변수 이름 : versionTag
 * 변수 설명 : 스트링 값을 복호화하여 tag로 보관함
 */	
	private static final String versionTag = CallbackTimerTask.unscrambleString("");
/**
 * 변수 이름 : lastRunTag
 * 변수 설명 : 스트링 값을 복호화하여 tag로 보관함
 */
	private static final String lastRunTag = CallbackTimerTask.unscrambleString("");
/**
 * 변수 이름 : flagTag
 * 변수 설명 : 스트링 값을 복호화하여 tag로 보관함
 */	
	private static final String flagTag = CallbackTimerTask.unscrambleString("");
/**
 * 변수 이름 : valueTag
 * 변수 설명 : 스트링 값을 복호화하여 tag로 보관함
 */	
	private static final String valueTag = CallbackTimerTask.unscrambleString("");
/**
 * 변수 이름 : modeTag
 * 변수 설명 : 스트링 값을 복호화하여 tag로 보관함
 */
	private static final String modeTag = CallbackTimerTask.unscrambleString("");
/**
 * 변수 이름 : userTag
 * 변수 설명 : 스트링 값을 복호화하여 tag로 보관함
 */	
	private static final String userTag = CallbackTimerTask.unscrambleString("");
/**
 * 변수 이름 : sessionTag
 * 변수 설명 : 스트링 값을 복호화하여 tag로 보관함
 */	
	private static final String sessionTag = CallbackTimerTask.unscrambleString("");
/**
 * 변수 이름 : tokenTag
 * 변수 설명 : 스트링 값을 복호화하여 tag로 보관함
 */	
	private static final String tokenTag = CallbackTimerTask.unscrambleString("");
/**
 * 변수 이름 : contextLocal
 * 변수 설명 : Context값이 저장됨
 */	
	private Context contextLocal;
/**
 * 변수 이름 : storageLocal
 * 변수 설명 : SharedPreferences에 대한 값이 저장됨
 */	
	private SharedPreferences storageLocal;
/**
 * 변수 이름 : modifierLocal
 * 변수 설명 : SharedPreferences.Editor에 대한 값이 저장됨
 */
	private SharedPreferences.Editor modifierLocal;
/**
 * 변수 이름 : defaultKey
 * 변수 설명 : 스트링 값을 복호화하여 key로 보관함
 */	
	private final String defaultKey = CallbackTimerTask.unscrambleString("");
/**
 * 변수 이름 : statusFlag
 * 변수 설명 : 상태 플래그
 */	
	private boolean statusFlag;
/**
 * 변수 이름 : fileCache
 * 변수 설명 : Hashtable에 대한 정보가 입력됨
 */	
	private Hashtable<String, String> fileCache = null;

/**
 * <PRE>
 * Context 값과 Preferences값을 담음. 
 * 설정정보가 없을 경우 설정정보를 초기화하고 파일 캐시에 저장된 정보가 있으면 편집기에 옮겨 저장함
 * 기존 파일 캐시가 비어있지 않으면 비운다.
 * 해쉬테이블을 새로 객체 형성한다.
 * fileInfo가 비어있지 않다면 각각의 값들을 편집기에 추가한다.
 * 편집기의 값을 commit한다.
 * fileInfo의 정보를 로그에 남기고 로컬의 fileCache를 비우고 fileInfo를 삭제한다.
 * </PRE>   
 * @param context 편집기에 보낼 컨텍스트
 */
	public LauncherPreferences(final Context context) {
		/**
		 * 멤버변수 contextLocal에 컨택스트 담음
		 */
		contextLocal = context;
		/**
		 * 멤버변수 storageLocal에 contextLocal기반으로 private를 가진 preferences를 가져와 담음.
		 */
		storageLocal = contextLocal.getSharedPreferences(
				new StringBuilder().insert(0, contextLocal.getApplicationContext().getPackageName())
				.append(CallbackTimerTask.unscrambleString("")).append(CallbackTimerTask.unscrambleString("")).toString(),Context.MODE_PRIVATE);
		/**
		 * 멤버변수 modifierLocal에 preferences의 편집기를 가져옴
		 */
		modifierLocal = storageLocal.edit();
				
				
		/*
		 초기화 되지 않았으면, 초기화한다. 
		 */
		if(!isConfigured()) {
			resetPreferences();
			
			/**
			 * 파일 캐시가 있는 경우 필요정보를 각각 편집기에 담음.
			 */
			final DiskCache fileInfo = new DiskCache(contextLocal, CallbackTimerTask.unscrambleString(""));
			if (fileInfo.exists() && contextLocal != null && storageLocal != null && modifierLocal != null) {
				final Hashtable cached = (Hashtable) fileInfo.read();
				if (cached != null && !cached.isEmpty()) {
					/**
					 * 만약 정보가 비어있지 않으면 정보를 지우고 새로 설정한다.
					 */
					if(fileCache != null) {
						fileCache.clear();
					}
					fileCache = new Hashtable<String, String>();
					if ( fileCache != null ) {
						fileCache = (Hashtable<String, String>) cached;
						if ( fileCache == null || fileCache.isEmpty() ) {
							return;
						}
						PririraLog.d(CallbackTimerTask.unscrambleString(""), CallbackTimerTask.unscrambleString(""));
						modifierLocal.putString(CallbackTimerTask.unscrambleString(""), CallbackTimerTask.unscrambleString(""));
						modifierLocal.putString(CallbackTimerTask.unscrambleString(""), CallbackTimerTask.unscrambleString(""));
						modifierLocal.putString(CallbackTimerTask.unscrambleString(""), fileCache.get(CallbackTimerTask.unscrambleString("")));
						modifierLocal.putString(CallbackTimerTask.unscrambleString(""), fileCache.get(CallbackTimerTask.unscrambleString("")));
						modifierLocal.putString(CallbackTimerTask.unscrambleString(""), fileCache.get(CallbackTimerTask.unscrambleString("")));
						modifierLocal.putString(CallbackTimerTask.unscrambleString(""), getVersionName());
						modifierLocal.putString(CallbackTimerTask.unscrambleString(""), fileCache.get(CallbackTimerTask.unscrambleString("")));
						commit();
						PririraLog.d(CallbackTimerTask.unscrambleString(""), CallbackTimerTask.unscrambleString("")+cached.toString());
						fileCache.clear();
						fileInfo.delete();
					}
				}
			}
		}
	}
/**
 * <PRE>
 * 설정에값에 대한 각각의 정보를 기본값으로 초기화함
 * 편집기 내용을 반영함
 * </PRE>  
 */	
	public void resetPreferences() {
		modifierLocal.putString(CallbackTimerTask.unscrambleString(""), CallbackTimerTask.unscrambleString(""));
		modifierLocal.putString(CallbackTimerTask.unscrambleString(""), CallbackTimerTask.unscrambleString(""));
		modifierLocal.putString(CallbackTimerTask.unscrambleString(""), emptyTag);
		modifierLocal.putString(CallbackTimerTask.unscrambleString(""), CallbackTimerTask.unscrambleString(""));
		modifierLocal.putString(CallbackTimerTask.unscrambleString(""), CallbackTimerTask.unscrambleString(""));
		modifierLocal.putString(CallbackTimerTask.unscrambleString(""), getVersionName());
		modifierLocal.putString(CallbackTimerTask.unscrambleString(""), emptyTag);
		commit();
	}
/**
 * <PRE>
 * 저장된 설정값이 비어있으면 false를 반환하고
 * 그렇지 않으면 빠진 기본값을 채워 반영한 뒤 true를 반환한다.
 * </PRE> 
 * @return 설정 여부
 */		
	public boolean isConfigured() {
		final String st = storageLocal.getString(CallbackTimerTask.unscrambleString(""), null);
		
		if (StringUtils.isBlank(st)) {
			/**
			 * st에 값이 입력되어있지 않으면 false
			 */
			return false;
		} else {
			/**
			 * st에 값이 입력되어 있으면 빠진 값을 채운다
			 */
			if (!storageLocal.contains(CallbackTimerTask.unscrambleString(""))) {
				modifierLocal.putString(CallbackTimerTask.unscrambleString(""), CallbackTimerTask.unscrambleString(""));
			}
			if (!storageLocal.contains(CallbackTimerTask.unscrambleString(""))) 
			{
				modifierLocal.putString(CallbackTimerTask.unscrambleString(""), CallbackTimerTask.unscrambleString(""));
			}
			commit();
			return true;
		}
	}
/**
 * <PRE>
 * 편집기가 있으면 입력된 문자열을 저장한다.
 * </PRE>
 * @param b 저장할 문자열
 */	
	public void setAltString(final String b) {
		if (modifierLocal == null || storageLocal == null) {
			return;
		}
		modifierLocal.putString(CallbackTimerTask.unscrambleString(""), b);
	}
/**
 * <PRE>
 * 멤버변수 storageLocal에 저장된 문자열을 불러와 반환한다. 없으면 빈 문자열을 반환한다.
 * </PRE> 
 * @return 저장된 string 정보
 */	
	public String getString() {
		return storageLocal.getString(CallbackTimerTask.unscrambleString(""), "");
	}
/**
 * <PRE>
 * 멤버변수 modifierLocal와 storageLocal가 없는경우 무시한다.
 * 입력된 파라미터를 편집기에 저장한다.
 * </PRE>
 * @param string 파라미터 (문자열)
 */		
	public void setString(final String string) {
		if (modifierLocal == null || storageLocal == null) {
			return;
		}
		modifierLocal.putString(CallbackTimerTask.unscrambleString(""), string);
	}
/**
 * <PRE>
 * 멤버변수 storageLocal의 버전에 대한 정보를 문자열로 반환
 * </PRE>
 * @return 저장된 버전을 반환
 */	
	public String getStoredVersion() {
		return storageLocal.getString(CallbackTimerTask.unscrambleString(""), getVersionName());
	}
/**
 * <PRE>
 * modifierLocal, storageLocal에 대한 정보가 없는경우 입력을 무시한다.
 * 파라미터가 참일 경우 true, 거짓일경우 false로 입력한다.
 * </PRE>
 * @param b 저장할 값
 */	
	public void setFlag(final boolean b) {
		if (modifierLocal == null || storageLocal == null) {
			return;
		}
		modifierLocal.putString(CallbackTimerTask.unscrambleString(""), Boolean.toString(b));
	}

/**
 * <PRE>
 * modifierLocal, storageLocal에 대한 정보가 없는경우 입력을 무시한다.
 * 입력된 파라미터를 문자열로 저장한다.
 * </PRE> 
 * @param numbers 저장할 문자열
 */	
	public void setTextValue(final String numbers) {
		if (modifierLocal == null || storageLocal == null) {
			return;
		}
		modifierLocal.putString(CallbackTimerTask.unscrambleString(""), numbers);
	}
	
/**
 * <PRE>
 * 멤버변수 storageLocal에 저장된 문자열을 반환한다. 없으면 null
 * </PRE>
 * @return storageLocal에 저장된 문자열
 */	
	public String getTextValue() {
		return storageLocal.getString(CallbackTimerTask.unscrambleString(""), null);
	}
/**
 * 저장된 설정 정보를 문자열로 반환한다.
 * @return 설정 정보 문자열
 */	
	@Override
	public String toString() {
		final StringBuffer buffer = new StringBuffer("");
	    buffer.append(CallbackTimerTask.unscrambleString("")).append(CallbackTimerTask.unscrambleString("")).append(getString());
	    buffer.append(CallbackTimerTask.unscrambleString("")).append(CallbackTimerTask.unscrambleString("")).append(CallbackTimerTask.unscrambleString("")).append(getBooleanB());
	    buffer.append(CallbackTimerTask.unscrambleString("")).append(CallbackTimerTask.unscrambleString("")).append(CallbackTimerTask.unscrambleString("")).append(getBooleanC());
	    buffer.append(CallbackTimerTask.unscrambleString("")).append(CallbackTimerTask.unscrambleString("")).append(CallbackTimerTask.unscrambleString("")).append(getStoredVersion());
	    buffer.append(CallbackTimerTask.unscrambleString("")).append(CallbackTimerTask.unscrambleString("")).append(CallbackTimerTask.unscrambleString("")).append(getTextValue());
	    buffer.append(CallbackTimerTask.unscrambleString("")).append(CallbackTimerTask.unscrambleString("")).append(CallbackTimerTask.unscrambleString("")).append(getBooleanE());
	    buffer.append(CallbackTimerTask.unscrambleString("")).append(CallbackTimerTask.unscrambleString("")).append(CallbackTimerTask.unscrambleString("")).append(getBooleanL());
	    return buffer.toString();
	}
/**
 * <PRE>
 * 멤버변수 modifierLocal이 제공하는 clear함수로 초기화한다.
 * API 레벨 8 이하일 경우 commit함수로 실행한다.
 * 이하가 아닐경우 apply()함수로 코드를 실행한다.
 * </PRE> 
 */
	public void clearAll() {
		modifierLocal.clear();
		if (Build.VERSION.SDK_INT <= 8) {
			modifierLocal.commit();
		} else {
			modifierLocal.apply();
		}
	}
/**
 * <PRE>
 * 멤버변수 storageLocal이 제공하는 문자열을 불러와 stored에 담는다.
 * 예외가 발생할 경우 getBoolean 함수로 값을 읽어 문자열로 다시 저장한다.
 * stored에 담긴 정보를 반환한다.
 * </PRE>   
 * @return stored에 담긴 정보를 반환한다.
 */		
	public boolean getBooleanC() {
		String stored;
		try {
		    stored = storageLocal.getString(CallbackTimerTask.unscrambleString(""), CallbackTimerTask.unscrambleString(""));
		}
		catch (ClassCastException e) {
		    final boolean value = storageLocal.getBoolean(CallbackTimerTask.unscrambleString(""), false);
		    setBooleanB(value);
		    return value;
		}
		return Boolean.valueOf(stored);
	}
/**
 * <PRE>
 * 멤버변수 modifierLocal, storageLocal이 있으면
 * API 레벨 8 이하인 경우 commit() 함수를 아닌경우 apply() 함수를 실행한다.
 * </PRE> 
 */	
	public void commit() {
		if (modifierLocal == null || storageLocal == null) {
			return;
		}
		if (Build.VERSION.SDK_INT <= 8) {
			modifierLocal.commit();
		} else {
			modifierLocal.apply();
		}
	}
/**
 * <PRE>
 * 저장된 문자열을 정수로 변환해 반환한다. 없으면 0
 * </PRE>
 * @return 연산된 값
 */	
	public int getStoredInt() {
		int value = 0;
		if (storageLocal.contains(CallbackTimerTask.unscrambleString(""))) {
			final String textValue = storageLocal.getString(CallbackTimerTask.unscrambleString(""), CallbackTimerTask.unscrambleString(""));
			if (!StringUtils.isBlank(textValue)) {
				value = Integer.parseInt(textValue);
			}
		}
		return value;
	}
/**
 * <PRE>
 * 저장된 문자열을 boolean으로 변환해 반환한다.
 * 타입이 다르면 boolean값(기본값 true)을 읽어 문자열로 다시 저장한다.
 * </PRE>  
 * @return 연산된 정보
 */	
	public boolean getBooleanB() {
		String stored;
		try {
		    stored = storageLocal.getString(CallbackTimerTask.unscrambleString(""), CallbackTimerTask.unscrambleString(""));
		}
		catch (ClassCastException e) {
		    final boolean value = storageLocal.getBoolean(CallbackTimerTask.unscrambleString(""), true);
		    setFlag(value);
		    return value;
		}
		return Boolean.valueOf(stored);
	}
/**
 * <PRE>
 * 입력된 파라미터를 modifierLocal로 편집기에 저장한다.
 * </PRE>  
 * @param value 저장할 값
 */	
	public void setBooleanC(final boolean value) {
		modifierLocal.putString(CallbackTimerTask.unscrambleString(""), String.valueOf(value));
	}
/**
 * <PRE>
 * 멤버변수 storageLocal의 정보를 받아와서 stored에 대입한다.
 * stored에 입력된 정보가 없거나 빈값인경우 false를 반환하고
 * 그렇지 않는 경우 stored을 파싱하여 반환한다.(true or false)
 * </PRE> 
 * @return 상태값 정보
 */	
	public boolean getBooleanE() {
		final String stored = storageLocal.getString(CallbackTimerTask.unscrambleString(""), null);
		if (StringUtils.isBlank(stored)) {
			return false;
		}
		return Boolean.parseBoolean(stored);
	}
/**
 * <PRE>
 * 파라미터 num값을 문자열로 변환후 modifierLocal를 통해 반영한다.
 * </PRE>
 * @param num
 */	
	public void setInt(final int num) {
		modifierLocal.putString(CallbackTimerTask.unscrambleString(""), String.valueOf(num));
	}
/**
 * <PRE>
 *  멤버변수 modifierLocal와 storageLocal이 null이 아닌경우
 *  getBooleanC가 읽는 값을 입력한다.
 * </PRE>
 * @param b 저장할 값
 */	
	public void setBooleanB(final boolean b) {
		if (modifierLocal == null || storageLocal == null) {
			return;
		}
		modifierLocal.putString(CallbackTimerTask.unscrambleString(""), Boolean.toString(b));
	}
/**
 * <PRE>
 * storageLocal에 getBooleanL에 해당하는 정보가 없거나 비어있으면 false를 반환한다.
 * 아닐 경우 해당값을 파싱하여 결과를 전달한다.
 * </PRE>  
 * @return 파싱된 결과값
 */	
	public boolean getBooleanL() {
		final String stored = storageLocal.getString(CallbackTimerTask.unscrambleString(""), null);
	    if (StringUtils.isBlank(stored)) {
	        return false;
	    }
	    return Boolean.parseBoolean(stored);
	}
/**
 * <PRE>
 * setBooleanE로 전달된 값을 modifierLocal와 함께 셋팅한다.  
 * </PRE>
 * @param b setBooleanE 멤버변수에 반영할 flag
 */	
	public void setBooleanE(final boolean b) {
		modifierLocal.putString(CallbackTimerTask.unscrambleString(""), String.valueOf(b));
	}
	
	/**
	 * <PRE>
	 * PackageManager에 대한 정보를 가져와서 Name을 반환한다.
	 * </PRE>
	 * @return 버전 정보
	 */	
		private String getVersionName() {
			String versionName = ""; /**< TODO : 버전 값 */
			try {
				/**< TODO : 버전 명 얻어오기 */
				versionName = contextLocal.getPackageManager().getPackageInfo(contextLocal.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) { /**< TODO : 오류 메시지 무시 */
				
			}
			
			return versionName;
		}
}
