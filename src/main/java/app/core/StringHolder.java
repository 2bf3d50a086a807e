package app.core;

/**
 * 주요기능 : 문자열 값 보관 및 문자열 복호화
 */
public class StringHolder {
	private String value = null; /**< TODO : 값 */
	
/** 
 * 클래스 생성시 호출되는 생성자
 */	
	public StringHolder() {}
	
/** 
 * 값 설정 함수
 */	
	public void setValue(String str) {
		this.value = str;
	}
	
/** 
 * 값 반환 함수
 * @return 값
 */		
	public String getValue() {
		return this.value;
	}
	
/** 
 * Xor 연산
 */	
	public static String xorDecode(String value) {
		char[] anotherCArr = new char[value.length()];
		for (int i = value.length() - 1; i >= 0; i -= 2) {
			anotherCArr[i] = (char) (value.charAt(i) ^ 0x46);
			if (i - 1 < 0) {
				break;
			}
			anotherCArr[i - 1] = (char) (value.charAt(i - 1) ^ 0x1a);
		}
		return new String(anotherCArr);
	}
	
}
