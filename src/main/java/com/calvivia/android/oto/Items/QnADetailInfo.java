/*
 * Holds one detail record as public String fields grouped by their q and a prefixes; each field
 * starts as "", so none reads as null until a caller assigns null to it.
 */
package com.calvivia.android.oto.Items;

public class QnADetailInfo {

    public String qSeqNextID = ""; // 다음 질문 ID
    public String qSeqPrevID = ""; // 이전 질문 ID
    
    public String qSeqID = "";
    public String qSerNationalID = "";
    public String qUserName = "";
    public String qUserPhone = "";
    public String qUserTitle = "";
    public String qUserContents = "";
    public String qRcDate = "";
    
    public String aSeqID = "";
    public String aStatus = "";
    public String aUserTitle = "";
    public String aUserContents = "";
    public String aRcDate = "";  //답변 작성일
    
}
