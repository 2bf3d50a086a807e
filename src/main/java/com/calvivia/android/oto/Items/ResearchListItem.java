package com.calvivia.android.oto.Items;

/**
 * One line of a survey list, either a question or one of its answer items.
 */
public class ResearchListItem {
    public int type;            // 컨텐츠 타입 - 질문, 항목 (radio, checkbox, etc.)
    public String itemId;
    public String order;            // 리스트 내 (질문 및 각 항목 포함)순서
    
    public String contents;         // 질문 및 각 항목 이름
    public String hint;             // 설문조사 힌트
    public boolean isChecked;
    
    /**
     * All strings start empty and type at 0, so 0 must be read as unset by callers.
     */
    public ResearchListItem() {
        type = 0;
        itemId = "";
        order = "";
        contents = "";
        hint = "";
        isChecked = false;
    }
    
    /**
     * Stores the arguments as given, with no null check.
     */
    public ResearchListItem(int type, String itemId, String order, String contents, String hint, boolean isChecked) {
        this.type = type;
        this.itemId = itemId;
        this.order = order;
        this.contents = contents;
        this.hint = hint;
        this.isChecked = isChecked;
    }
}
