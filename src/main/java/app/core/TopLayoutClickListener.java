package app.core;

import android.view.View;

import com.pririra.launcher.visualars.VARSTopLayout;

public class TopLayoutClickListener implements View.OnClickListener {
	
	/** 
	 * VARSTopLayout 클래스 멤버 변수
	 */	
    public final VARSTopLayout layout;
    
    /** 
     * TopLayoutClickListener.java 생성 시
     */	
    public TopLayoutClickListener(VARSTopLayout topLayout) {
        this.layout = topLayout;
    }

    /** 
     * 클릭 이벤트 핸들러
     */	
	@Override
	public void onClick(View v) {
		VARSTopLayout.handleEvent(this.layout, 40001);
	}
	
}
