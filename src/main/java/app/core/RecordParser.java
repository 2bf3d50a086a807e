package app.core;

/**
 * 
 * 주요기능 : 레코드 문자열을 파싱합니다.
 */
public class RecordParser {
    private static final String PREFIX_FILTER = TextHolder.decodeString("");
    /** 
     * 필드 : 앞 9자리를 제외한 데이터
     */
    private String payload = null;
    /** 
     * 필드 : payload로 만든 JsonParams
     */
    private JsonParams parsedPayload = null;

    /** 
     * 넘어온 레코드 문자열을 파싱한다.
     */ 
    public RecordParser(final String fileRecord) {
        parseRecord(fileRecord);
    }
    
    /**< TODO : Getter Setter Methods*/
    public JsonParams getParsedPayload() {
        return parsedPayload;
    }

    /** 
     * 앞 9자리가 숫자인지 확인한 뒤 나머지 데이터를 JsonParams로 만든다.
     */  
    private boolean parseRecord(final String fileRecord) 
    {
    	boolean valid = false;
        if (fileRecord != null && fileRecord.length() >= 9) {
            try {
                final String timeStr = fileRecord.substring(0, 9);
                final String cleaned = timeStr.replaceAll(ItemComparator.decodeString(""), "");
                final Long timeValue = Long.valueOf(cleaned);
                valid = true;
                this.payload = fileRecord.substring(9);
                this.parsedPayload = new JsonParams(this.payload);
            } catch (NumberFormatException e) {
                valid = false;
            }
        }
        return valid;
    }
}
