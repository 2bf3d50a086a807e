/*
 * Holds one inquiry row as private fields, each with a plain getter and setter that store and
 * return the value unchanged. The initialisers set iIndex to 0, strPublicYN to "Y" and every other
 * String to "", so a new item never returns null from a getter. That stays true only until a
 * caller passes null to a setter, since no setter checks its argument. Fields do not depend on
 * each other, so they can be set in any order.
 */
package com.calvivia.android.oto.Items;

public class QNAItem {
    private int iIndex = 0;                 //인덱스
    private String strSeq_no = "";          // 대표고객센터국가인덱스
    private String strServiceNationalId = "";    // 문의 국가 아이디
    private String strCategory = "";        // 문의종류
    private String strReplyState = "";     //답변여부
    private String strTitle= "";            //제목
    private String strPhone = "";            //핸드폰번호
    private String strName = "";            //이름  
    private String strContent= "";        //문의내용
    /**
     * This is the only String that starts with a non-empty value. An item whose public flag is
     * never set therefore reports "Y", not "".
     */
    private String strPublicYN = "Y";      //공개여부
    private String strCDate = "";           //작성일
    
    /**
     * The getters and setters below only copy values in and out, and none of them validates or
     * converts what it is given.
     */
    public int getiIndex()
    {
        return iIndex;
    }
    public void setiIndex(int iIndex)
    {
        this.iIndex = iIndex;
    }
    
    public String getStrSeq_no()
    {
        return strSeq_no;
    }
    public void setStrSeq_no(String strSeq_no)
    {
        this.strSeq_no = strSeq_no;
    }
    
    public String getStrServiceNationalId()
    {
        return strServiceNationalId;
    }
    public void setStrServiceNationalId(String strServiceNationalId)
    {
        this.strServiceNationalId = strServiceNationalId;
    }
    
    public String getStrCategory()
    {
        return strCategory;
    }
    public void setStrCategory(String strCategory)
    {
        this.strCategory = strCategory;
    }
    
    public String getStrReplyState()
    {
        return strReplyState;
    }
    public void setStrReplyState(String strReplyState)
    {
        this.strReplyState = strReplyState;
    }
    
    public String getStrTitle()
    {
        return strTitle;
    }
    public void setStrTitle(String strTitle)
    {
        this.strTitle = strTitle;
    }
    
    public String getStrPhone()
    {
        return strPhone;
    }
    public void setStrPhone(String strPhone)
    {
        this.strPhone = strPhone;
    }
    
    public String getStrName()
    {
        return strName;
    }
    public void setStrName(String strName)
    {
        this.strName = strName;
    }

    public String getStrContent()
    {
        return strContent;
    }
    public void setStrContent(String strContent)
    {
        this.strContent = strContent;
    }

    public String getStrPublicYN()
    {
        return strPublicYN;
    }
    public void setStrPublicYN(String strPublicYN)
    {
        this.strPublicYN = strPublicYN;
    }
    
    public String getStrCDate()
    {
        return strCDate;
    }
    public void setStrCDate(String strCDate)
    {
        this.strCDate = strCDate;
    }
}
