/*
 * Keeps the app's local SQLite store and turns its rows into item objects and back again. Notices,
 * bookmarks, call history, emergency popups, surveys, survey options and news images each sit in
 * their own table. A SystemDB helper opens one readable and one writable handle in the
 * constructor, and every method shares them; no method here closes them. Batch writers wrap a loop
 * of per-row helpers in one transaction, so a row helper's work commits or rolls back with its
 * batch. Most tables are upserted on a server id: a lookup on the read handle decides between
 * update and insert.
 */
package com.calvivia.android.oto.DBUtil;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ProgressBar;

import com.calvivia.android.ad.item.AdItemList;
import com.calvivia.android.oto.DBTable.SystemDB;
import com.calvivia.android.oto.Items.BoardItem;
import com.calvivia.android.oto.Items.BookmarkItem;
import com.calvivia.android.oto.Items.CallLogItem;
import com.calvivia.android.oto.Items.EmergencyItem;
import com.calvivia.android.oto.Items.OldCalllogItem;
import com.calvivia.android.oto.Items.ResearchContentItem;
import com.calvivia.android.oto.Items.ResearchItem;
import com.calvivia.android.oto.Items.ShortCutItem;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.TimeManager;

import java.util.ArrayList;
import java.util.Hashtable;

public class SystemDBUtil {

    /**
     * Schema version that updateDBtable_v_1_0_1 writes into preferences under "SystemDBVer" once
     * it has added the category column.
     */
    public final String DB_VER = "1.0.1";

    // 기본 DB
    private SystemDB bdDB = null;
    /**
     * Handle used for queries and row-existence checks. Several upsert helpers also send their
     * updates through it.
     */
    private SQLiteDatabase FISystemreadDB;
    /**
     * Handle used for transactions, inserts, deletes and most updates. Batch methods begin and end
     * their transactions on this handle.
     */
    private SQLiteDatabase FISystemwriteDB;

    /**
     * Opens both handles at once, so building this object touches the database file and may run
     * the helper's create or upgrade path.
     */
    public SystemDBUtil(Context mContext) {
        // 0. 기초 환경 생성
        bdDB = new SystemDB(mContext);
        FISystemreadDB = bdDB.getReadableDatabase();
        FISystemwriteDB = bdDB.getWritableDatabase();
    }

    /**
     * Adds the category column to BoardDB. Preferences are written only after the ALTER succeeds,
     * so a failure (for example, the column already exists) returns false and leaves "SystemDBVer"
     * as it was. commit() writes synchronously, so the new version is on disk before true is
     * returned.
     */
    public boolean updateDBtable_v_1_0_1(SharedPreferences.Editor app_edit){
        try{
            FISystemwriteDB.execSQL("ALTER TABLE BoardDB ADD COLUMN category TEXT");
        }catch (Exception e){
            OVLog.e("OTO-G System DB", e.toString());
            return false;
        }
        app_edit.putString("SystemDBVer", "1.0.1");
        app_edit.commit();
        return true;
    }

    // -----------------------------------------------------------------------------------------------------
    // ---------------------------------------  BoardDB Insert Methode -----------------------------------
    // -----------------------------------------------------------------------------------------------------
    public boolean insertDB(ArrayList<BoardItem> items, String serviceNationalId) {
        FISystemwriteDB.beginTransaction();
    	try{
            // One InsertHelper is built per batch and passed to every row, so the table's insert
            // statement is prepared once rather than once per item.
            DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(FISystemwriteDB, "BoardDB");

	        for(int i=0, index = items.size(); i<index; i++){
                BoardItem item = items.get(i);
                insertDB(ih,item, serviceNationalId);
	        }
            FISystemwriteDB.setTransactionSuccessful();
	        return true;
    	}catch(Exception e){
            OVLog.e("OTO-BoardDBUtil", e.toString());
            return false;
        }finally{
        	FISystemwriteDB.endTransaction();
        }
    }
    /**
     * Upsert for one notice keyed on seq_id: if a row with that id exists its columns are
     * overwritten, otherwise a new row is inserted. isNew is stored as the text "Y" or "N", the
     * form getBoardItem and getBoardNewCountItems read back. An update replaces isNew with the
     * incoming value, so a server refresh can turn a read notice back into a new one.
     */
    public void insertDB(DatabaseUtils.InsertHelper ih,BoardItem item, String serviceNationalId){
    	ContentValues row = new ContentValues();
    	row.put("seq_id", item.getSeq_id());
    	row.put("language_cd", item.getLanguage_cd());
    	row.put("bbs_cd", item.getBbs_cd());
    	row.put("app_cd", item.getApp_cd());
    	row.put("user_id", item.getUser_id());
    	row.put("user_pwd", item.getUser_pwd());
    	row.put("user_nm", item.getUser_nm());
    	row.put("bbs_no", item.getBbs_no());
    	row.put("reply_level", item.getReply_level());
    	row.put("reply_order", item.getReply_order());
    	row.put("title", item.getTitle());
    	row.put("contents", item.getContents());
    	row.put("app_link", item.getApp_link());
    	row.put("app_img_link", item.getApp_img_link());
    	row.put("reply_cnt", item.getReply_cnt());
    	row.put("is_public", item.getIs_public());
    	row.put("is_event", item.getIs_event());
    	row.put("event_start_dt", item.getEvent_start_dt());
    	row.put("event_start_tm", item.getEvent_start_tm());
    	row.put("event_end_dt", item.getEvent_end_dt());
    	row.put("event_end_tm", item.getEvent_end_tm());
    	row.put("release", item.getRelease());
    	row.put("r_cdate", item.getR_cdate());
    	row.put("r_deleted", item.getR_deleted());
        row.put("category", item.getCategory());
        row.put("isNew", item.isNew()?"Y":"N");
        row.put("service_national_id", serviceNationalId);

        Cursor cur = null;
        try{
            // The existence test runs on the read handle before the write. Errors in the query,
            // update or insert are swallowed here, so the calling batch still commits the other
            // rows.
            cur = FISystemreadDB.rawQuery("select * from BoardDB where seq_id=" + item.getSeq_id(), null);
            cur.moveToFirst();
            if(cur.getCount()>0){
                FISystemwriteDB.update("BoardDB", row, "seq_id=" + item.getSeq_id(), null);
            }else{
                ih.insert(row);
            }
        }catch(Exception e){
    	}	finally{
    		if(cur !=null){
                cur.close();
            }
    	}
    }
    /**
     * Reads one notice by seq_id and maps columns by position, so positions 0 to 25 must match the
     * table's column order. When nothing matches, an empty BoardItem is returned, never null;
     * callers should check a field such as the title instead of testing for null.
     */
    public BoardItem getBoardItem(int seq_id){
    	BoardItem item = new BoardItem();
        Cursor cur = FISystemreadDB.rawQuery("select * from BoardDB where seq_id=" + seq_id, null);
    	cur.moveToFirst();
    	if(cur.getCount()>0){
        	item.setSeq_id(cur.getInt(0));
        	item.setLanguage_cd(cur.getString(1));
        	item.setBbs_cd(cur.getString(2));
        	item.setApp_cd(cur.getString(3));
        	item.setUser_id(cur.getString(4));
        	item.setUser_pwd(cur.getString(5));
        	item.setUser_nm(cur.getString(6));
        	item.setBbs_no(cur.getString(7));
        	item.setReply_level(cur.getString(8));
        	item.setReply_order(cur.getString(9));
        	item.setTitle(cur.getString(10));
        	item.setContents(cur.getString(11));
        	item.setApp_link(cur.getString(12));
        	item.setApp_img_link(cur.getString(13));
        	item.setReply_cnt(cur.getString(14));
        	item.setIs_public(cur.getString(15));
        	item.setIs_event(cur.getString(16));
        	item.setEvent_start_dt(cur.getString(17));
        	item.setEvent_start_tm(cur.getString(18));
        	item.setEvent_end_dt(cur.getString(19));
        	item.setEvent_end_tm(cur.getString(20));
        	item.setRelease(cur.getString(21));
        	item.setR_cdate(cur.getString(22));
        	item.setR_deleted(cur.getString(23));
    		// isNew is true only for the exact text "Y"; "N" or any other value gives false.
    		item.setNew(cur.getString(24).equals("Y")?true:false);
            item.setCategory(cur.getString(25));
    	}

    	if(cur !=null){
            cur.close();
        }

    	return item;
    }
    
    /**
     * Clears the new flag for a single notice. bbs_cd is bound as an argument and seq_id is
     * appended to the SQL, so both must match. A row that does not exist changes nothing.
     */
    public void readCheck(String bbs_cd, int seq_id){
    	String update = "update BoardDB set isNew = 'N' where bbs_cd=? and seq_id="+seq_id;
    	FISystemwriteDB.execSQL(update, toArgs(bbs_cd));
    }
    
    /**
     * Lists the visible notices of one board, language and region. The region filter also accepts
     * rows whose service_national_id is empty or NULL, so such notices appear for every region. An
     * empty category means no category filter; a null category throws at the equals call. Returns
     * null when the query finds no rows, but an empty list when rows were found and the end-date
     * filter dropped them all.
     */
    public ArrayList<BoardItem> getBoardItems(String bbs_cd, boolean isASC, String lanuge_cd, String category, String serviceNationalId){

    	ArrayList<BoardItem> items = new ArrayList<>();
    	String strQuery = null;
    	// Despite the flag's name, both orders sort release as a number in descending order. true
    	// then breaks ties by newest r_cdate and oldest seq_id; false puts event notices first and
    	// breaks ties by newest seq_id.
    	if(isASC){
    		strQuery = " ORDER BY CAST(release as integer) DESC, r_cdate DESC, seq_id ASC";
    	}else{
    		strQuery = " ORDER BY is_event DESC, CAST(release as integer) DESC, seq_id DESC";
    	}

        Cursor cur = null;
        if( category.equals("") ){
            cur = FISystemreadDB.rawQuery("select * from BoardDB where bbs_cd=? and r_deleted='N' and language_cd=? and ( service_national_id=? OR service_national_id='' OR service_national_id IS NULL )" + strQuery, toArgs(bbs_cd, lanuge_cd, serviceNationalId));
        }else{
            cur = FISystemreadDB.rawQuery("select * from BoardDB where bbs_cd=? and r_deleted='N' and language_cd=? and category=? and ( service_national_id=? OR service_national_id='' OR service_national_id IS NULL )" + strQuery, toArgs(bbs_cd, lanuge_cd, category, serviceNationalId));
        }
    	cur.moveToFirst();
        int index = cur.getCount();
        if(index != 0){
            for(int i = 0; i<index; i++){
                BoardItem item = new BoardItem();
                item.setSeq_id(cur.getInt(0));
                item.setLanguage_cd(cur.getString(1));
                item.setBbs_cd(cur.getString(2));
                item.setApp_cd(cur.getString(3));
                item.setUser_id(cur.getString(4));
                item.setUser_pwd(cur.getString(5));
                item.setUser_nm(cur.getString(6));
                item.setBbs_no(cur.getString(7));
                item.setReply_level(cur.getString(8));
                item.setReply_order(cur.getString(9));
                item.setTitle(cur.getString(10));
                item.setContents(cur.getString(11));
                item.setApp_link(cur.getString(12));
                item.setApp_img_link(cur.getString(13));
                item.setReply_cnt(cur.getString(14));
                item.setIs_public(cur.getString(15));
                item.setIs_event(cur.getString(16));
                item.setEvent_start_dt(cur.getString(17));
                item.setEvent_start_tm(cur.getString(18));
                item.setEvent_end_dt(cur.getString(19));
                item.setEvent_end_tm(cur.getString(20));
                item.setRelease(cur.getString(21));
                item.setR_cdate(cur.getString(22));
                item.setR_deleted(cur.getString(23));
                item.setNew( cur.getString(24).equals("Y") ? true : false);
                item.setCategory(cur.getString(25));

                //    currentDate 현재 날짜를 yyyyMMdd 8 자리 문자열로 가져옵니다.
                String currentDate = TimeManager.getCurrentDateTime().replace("-","").substring(0,8);
                //    intCurrentDate 현재 날짜를 8 자리 Integer 형 숫자로 변환합니다.
                int intCurrentDate = Integer.parseInt(currentDate);

                // 종료되지 않았거나 종료일이 없는(0) 게시물만 추가
                if(intCurrentDate <= Integer.parseInt(item.getEvent_end_dt()) || Integer.parseInt(item.getEvent_end_dt()) == 0)
                    items.add(item);

                cur.moveToNext();
            }
            if(cur !=null){
                cur.close();
            }
            return items;
        }
    	if(cur !=null){
            cur.close();
        }
    	return null;
    }
    
    /**
     * Returns notices whose title or contents contain key_word, ignoring case. Both strings go
     * through toLowerCase and indexOf. An empty key_word matches every row, because indexOf("")
     * returns 0. The board, language, category and region filters work as in getBoardItems, with
     * events first and then newest seq_id. As there, null comes back when the query itself finds
     * no rows.
     */
    public ArrayList<BoardItem> getBoardSearchItems(String bbs_cd, String key_word, String lanuge_cd, String category, String serviceNationalId){

    	ArrayList<BoardItem> items = new ArrayList<>();

        Cursor cur = null;

        if( category.equals("") ){
            cur = FISystemreadDB.rawQuery("select * from BoardDB where bbs_cd=? and r_deleted='N' and language_cd=? and ( service_national_id=? OR service_national_id='' OR service_national_id IS NULL ) ORDER BY is_event DESC, seq_id DESC", toArgs(bbs_cd, lanuge_cd, serviceNationalId));
        }else{
            cur = FISystemreadDB.rawQuery("select * from BoardDB where bbs_cd=? and r_deleted='N' and language_cd=? and category=? and ( service_national_id=? OR service_national_id='' OR service_national_id IS NULL ) ORDER BY is_event DESC, seq_id DESC", toArgs(bbs_cd, lanuge_cd, category, serviceNationalId));
        }
    	cur.moveToFirst();
        int index = cur.getCount();
        if(index != 0){
            for(int i = 0; i<index; i++){
                BoardItem item = new BoardItem();
                item.setSeq_id(cur.getInt(0));
                item.setLanguage_cd(cur.getString(1));
                item.setBbs_cd(cur.getString(2));
                item.setApp_cd(cur.getString(3));
                item.setUser_id(cur.getString(4));
                item.setUser_pwd(cur.getString(5));
                item.setUser_nm(cur.getString(6));
                item.setBbs_no(cur.getString(7));
                item.setReply_level(cur.getString(8));
                item.setReply_order(cur.getString(9));
                item.setTitle(cur.getString(10));
                item.setContents(cur.getString(11));
                item.setApp_link(cur.getString(12));
                item.setApp_img_link(cur.getString(13));
                item.setReply_cnt(cur.getString(14));
                item.setIs_public(cur.getString(15));
                item.setIs_event(cur.getString(16));
                item.setEvent_start_dt(cur.getString(17));
                item.setEvent_start_tm(cur.getString(18));
                item.setEvent_end_dt(cur.getString(19));
                item.setEvent_end_tm(cur.getString(20));
                item.setRelease(cur.getString(21));
                item.setR_cdate(cur.getString(22));
                item.setR_deleted(cur.getString(23));
                item.setNew( cur.getString(24).equals("Y") ? true : false);
                if(item.getTitle().toLowerCase().indexOf(key_word.toLowerCase())!=-1 || item.getContents().toLowerCase().indexOf(key_word.toLowerCase())!=-1)
                    items.add(item);
                cur.moveToNext();
            }
            if(cur !=null){
                cur.close();
            }
            return items;
        }
    	if(cur !=null){
            cur.close();
        }
    	
    	return null;    	
    }

    // 공지사항 중 새로운 게시물 수 구하는 함수
    public int getBoardNewCountItems(String bbs_cd, String lanuge_cd, String serviceNationalId){

        // Counts unread, undeleted notices for the board, language and region, with the same
        // shared-region rule as the list queries. The count comes from the cursor's getCount, so
        // every matching row is loaded rather than counted by SQL.
        Cursor cur = FISystemreadDB.rawQuery("select * from BoardDB where bbs_cd=? and isNew='Y' and r_deleted='N' and language_cd=? and ( service_national_id=? OR service_national_id='' OR service_national_id IS NULL )", toArgs(bbs_cd, lanuge_cd, serviceNationalId));
        cur.moveToFirst();
        int index = cur.getCount();
        if(cur !=null){
            cur.close();
        }
        return index;
    }
    // =====================================================================================================
 	// =====================================================================================================

    // -----------------------------------------------------------------------------------------------------
    // ---------------------------------------	Setting BookMarkDB Insert Methode -------------------------
    // -----------------------------------------------------------------------------------------------------
    public void insertDB(int position, String c_id, String name, String number, String photo_path){
    	ContentValues row = new ContentValues();
    	row.put("position", position);
    	row.put("c_id", c_id);
    	row.put("name", name);
    	row.put("number", number);
    	row.put("photo_path", photo_path);
    	FISystemwriteDB.insert("BookMarkDB", null, row);
    }
    
    /**
     * Overwrites every bookmark row whose position equals the given slot. If no row holds that
     * slot, nothing is written; insertDB is not called as a fallback.
     */
    public void updateDB(int position, String c_id, String name, String number, String photo_path){
    	ContentValues row = new ContentValues();
    	row.put("position", position);
    	row.put("c_id", c_id);
    	row.put("name", name);
    	row.put("number", number);
    	row.put("photo_path", photo_path);
    	FISystemwriteDB.update("BookMarkDB", row, "position="+position, null);
    }

    /**
     * Same as the int-based insert, but the position comes as text and the other columns come from
     * a BookmarkItem.
     */
    public void insertDB(String position, BookmarkItem item){
        ContentValues row = new ContentValues();
        row.put("position", position);
        row.put("c_id", item.getC_id());
        row.put("name", item.getName());
        row.put("number", item.getNumber());
        row.put("photo_path", item.getPhotoPath());
        FISystemwriteDB.insert("BookMarkDB", null, row);
    }

    /**
     * Position is bound as a query argument here, where the int overload appends it to the SQL.
     * Every row with that position is updated.
     */
    public void updateDB(String position, BookmarkItem item){
        ContentValues row = new ContentValues();
        row.put("position", position);
        row.put("c_id", item.getC_id());
        row.put("name", item.getName());
        row.put("number", item.getNumber());
        row.put("photo_path", item.getPhotoPath());
        FISystemwriteDB.update("BookMarkDB", row, "position=?", toArgs(position));
    }

    /**
     * Returns every bookmark in the table's natural order, mapped by position: 0 seq_id, 1
     * position, 2 c_id, 3 name, 4 number, 5 photo_path. An empty table gives an empty list.
     */
    public ArrayList<BookmarkItem> getBookMarkItems(){
        ArrayList<BookmarkItem> items = new ArrayList<>();
        Cursor cur = FISystemreadDB.rawQuery("select * from BookMarkDB", null);
        cur.moveToFirst();
        for(int i = 0; i<cur.getCount(); i++){
            BookmarkItem item = new BookmarkItem();
            item.setSeq_id(cur.getInt(0));
            item.setPosition(cur.getInt(1));
            item.setC_id(cur.getString(2));
            item.setName(cur.getString(3));
            item.setNumber(cur.getString(4));
            item.setPhotoPath(cur.getString(5));
            items.add(item);
            cur.moveToNext();
        }
        if(cur !=null){
            cur.close();
        }
        return items;
    }
    /**
     * Falls back to the number itself when no bookmark has that exact number, so callers always
     * get text to show. When several bookmarks share a number, the first row the cursor returns
     * wins.
     */
    public String getBookMarkNameFromNumber(String number){
        String name = number;

        Cursor cur = FISystemreadDB.rawQuery("select * from BookMarkDB where number=?", toArgs(number));
        cur.moveToFirst();

        if(cur.getCount()>0){
            name = cur.getString(3);
        }
        cur.close();
        return name;
    }
    /**
     * Returns null when no bookmark sits at the slot, unlike getBoardItem, which returns an empty
     * object. The cursor is closed on both branches before returning.
     */
    public BookmarkItem getBookMarkItemfromPositon(int position){
        BookmarkItem item = new BookmarkItem();
        Cursor cur = FISystemreadDB.rawQuery("select * from BookMarkDB where position="+position, null);
        cur.moveToFirst();

        if(cur.getCount()>0){
            item.setSeq_id(cur.getInt(0));
            item.setPosition(cur.getInt(1));
            item.setC_id(cur.getString(2));
            item.setName(cur.getString(3));
            item.setNumber(cur.getString(4));
            item.setPhotoPath(cur.getString(5));
            if(cur !=null){
                cur.close();
            }
        }else{
            if(cur !=null){
                cur.close();
            }
            item = null;
        }
        return item;
    }
    /**
     * Deletes every bookmark row at that position; other rows keep their positions.
     */
    public void deleteItem(int position){
        FISystemwriteDB.delete("BookMarkDB", "position="+position, null);
    }
 	// =====================================================================================================
 	// =====================================================================================================
    
    /**************************************OLD call log Insert*****************************************/
    public void insertOldCallLogsDB(ArrayList<OldCalllogItem> items){
        FISystemwriteDB.beginTransaction();
        try{
            DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(FISystemwriteDB, "CallLogDB");
            for(int i=0, index = items.size(); i<index; i++){
                OldCalllogItem item = items.get(i);
                insertOldCallLogDB(ih,item);
            }
            FISystemwriteDB.setTransactionSuccessful();
            return;
        }catch(Exception e){
            OVLog.e("OTO-BoardDBUtil", e.toString());
        }finally{
            FISystemwriteDB.endTransaction();
        }
    }
    /**
     * Old records carry no type, mileage or destination, so each row gets call_type "0", an empty
     * mileage and "KOR" as called_country. getCallLogItems later groups these rows under the KOR
     * location. The old record's unieque_id field fills country_id.
     */
    private void insertOldCallLogDB(DatabaseUtils.InsertHelper ih,OldCalllogItem item){
        ContentValues row = new ContentValues();
        row.put("country_id", item.unieque_id);
        row.put("name", item.getPhone_name());
        row.put("number", item.getPhone_numb());
        row.put("call_type", "0");
        row.put("mileage", "");
        row.put("date", item.getCall_start_time());
        row.put("called_country", "KOR");
        ih.insert(row);
    }    
    /**************************************CallLogDB Methode*****************************************/
    public void insertCallLogDB(CallLogItem item){
                
    	try{
            FISystemwriteDB.beginTransaction();

            ContentValues row = new ContentValues();
	    	row.put("country_id", item.getUnique_id());
	    	row.put("name", item.getName());
	    	row.put("number", item.getNumber());
	    	row.put("call_type", item.getCall_type());
	    	row.put("mileage", item.getMileage());
	    	row.put("date", item.getDate());
	    	row.put("called_country", item.getCur_loc());
	    	FISystemwriteDB.insert("CallLogDB", null, row);
            FISystemwriteDB.setTransactionSuccessful();
    	}catch(Exception e){
        }finally{
        	FISystemwriteDB.endTransaction();
        }        
    }

    /**
     * Rewrites every column of the call record whose seq_id matches the item's. A seq_id with no
     * row changes nothing.
     */
    public void updateCallLogDB(CallLogItem item){

        ContentValues row = new ContentValues();
        row.put("country_id", item.getUnique_id());
        row.put("name", item.getName());
        row.put("number", item.getNumber());
        row.put("call_type", item.getCall_type());
        row.put("mileage", item.getMileage());
        row.put("date", item.getDate());
        row.put("called_country", item.getCur_loc());
        FISystemwriteDB.update("CallLogDB", row, "seq_id=" + item.getSeq_id(), null);

    }

    /**
     * Builds the call history newest first, with header entries mixed into the list. Before a
     * record whose day (the first 10 characters of date) or location differs from the previous
     * record, a header is added. A header has seq_id -1, the day as its name and the location.
     * With three records on day A in KOR followed by one on day B, the list holds header A, three
     * records, header B and one record: six items. Each date must be at least 10 characters long.
     */
    public ArrayList<CallLogItem> getCallLogItems(){
        ArrayList<CallLogItem> items = new ArrayList<>();
        Cursor cur = FISystemreadDB.rawQuery("select * from CallLogDB ORDER BY seq_id DESC", null);
    	cur.moveToFirst();        
    	String dateTemp = "";
    	String locTemp = "";

    	for(int i = 0, index = cur.getCount(); i<index; i++){
    		CallLogItem item = new CallLogItem();
    		String cur_loc;
            // A null or empty called_country is read as "KOR". The same substituted value drives
            // both the grouping and the record's cur_loc.
            if(cur.getString(7)!=null && !cur.getString(7).equals(""))
                cur_loc = cur.getString(7);
            else
                cur_loc = "KOR";
            // 날짜 또는 위치가 바뀌면 구분용 헤더 항목(seq_id -1)을 먼저 추가
            if( !cur.getString(6).substring(0, 10).equals(dateTemp) || !cur_loc.equals(locTemp) ){
                item.setSeq_id(-1);
                item.setName(cur.getString(6).substring(0, 10));
                item.setCur_loc(cur_loc);
                items.add(item);

    			dateTemp = cur.getString(6).substring(0, 10);
    			locTemp = cur_loc;
                // After a header is added, a fresh item is built for the real record so the header
                // object is not overwritten.
                item = new CallLogItem();
    		}
    		
    		item.setSeq_id(cur.getInt(0));
        	item.setUnique_id(cur.getString(1));
        	item.setName(cur.getString(2));
        	item.setNumber(cur.getString(3));
        	item.setCall_type(cur.getString(4));
        	item.setMileage(cur.getString(5));
        	item.setDate(cur.getString(6));
        	item.setCur_loc(cur_loc);
        	items.add(item);        	
        	cur.moveToNext();
    	}
    	if(cur !=null){
            cur.close();
        }
    	return items;     	
    }
    /**
     * Builds quick-dial entries: first the distinct (country_id, name, number) rows from the call
     * log, newest first, then bookmarks. Hashtable rejects null keys and values, so a null number
     * or country_id in the call log raises NullPointerException.
     */
    public ArrayList<ShortCutItem> getShortCutItems(){
        Hashtable<String,String> tempTable = new Hashtable<>();
        ArrayList<ShortCutItem> items = new ArrayList<>();
        Cursor cur = FISystemreadDB.rawQuery("select DISTINCT country_id, name, number from CallLogDB ORDER BY seq_id DESC", null);
    	cur.moveToFirst();
    	
    	for(int i = 0, index = cur.getCount(); i<index; i++){
    		ShortCutItem item = new ShortCutItem();
            item.unique_id = cur.getString(0);
            item.name = cur.getString(1);
            item.number = cur.getString(2);
            
        	items.add(item);
            // Records which country id each number was seen with. A later put for the same number
            // overwrites an earlier one, so the map keeps the last row visited.
            tempTable.put(item.number, item.unique_id);
        	cur.moveToNext();
    	}
    	cur.close();
    	
    	cur = FISystemreadDB.rawQuery("select DISTINCT c_id, name, number from BookMarkDB ORDER BY seq_id ASC", null);
    	cur.moveToFirst(); 
    	for(int i = 0, index = cur.getCount(); i<index; i++){
            // 통화 기록에 이미 있는 번호는 제외
            if(tempTable.get(cur.getString(2))==null || !tempTable.get(cur.getString(2)).equals(cur.getString(0))) {
                ShortCutItem item = new ShortCutItem();
                item.unique_id = cur.getString(0);
                item.name = cur.getString(1);
                item.number = cur.getString(2);
                items.add(item);
            }
    		cur.moveToNext();
    	}      	
    	if(cur !=null){
            cur.close();
        }
    	return items;     	
    }    
    
    /**
     * Returns country_id from the newest call record, or "USA" when the call log is empty.
     */
    public String lastCallUnique_id(){
    	String unique_id = "USA";
        Cursor cur = FISystemreadDB.rawQuery("select * from CallLogDB ORDER BY seq_id DESC", null);
    	cur.moveToFirst();
    	if(cur.getCount()>0)        	
        	unique_id = cur.getString(1);
    	
    	if(cur !=null){
            cur.close();
        }
    	return unique_id;     	
    }
    
    /**
     * Removes one call record. The day headers from getCallLogItems are never stored, so the -1
     * used for headers matches no row.
     */
    public void deleteCallLogDBItem(int seq_id){
    	FISystemwriteDB.delete("CallLogDB", "seq_id="+seq_id, null);
    }
    
    /**
     * Empties CallLogDB by passing no where clause. Bookmarks and the other tables are untouched.
     */
    public void deleteAllCallLogDBItem(){
    	FISystemwriteDB.delete("CallLogDB", null, null);
    }
 	// =====================================================================================================
 	// =====================================================================================================
    
    /**************************************EmergencyDB Methode*****************************************/
    // MSG Center Datas Save

    public boolean insertEmergencyDatas(ArrayList<EmergencyItem> items, ProgressBar pbLoading) {
        FISystemwriteDB.beginTransaction();
        try {
            DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(FISystemwriteDB, "EmergencyDB");

            int index = items.size();
            if(pbLoading != null){
                pbLoading.setMax(index);
                pbLoading.setProgress(0);
            }
            for (int i = 0 ; i < index; i++) {
            	insertEmergencyData(ih, items.get(i));
                if(pbLoading != null)
                    pbLoading.setProgress(i);
            }
            FISystemwriteDB.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            OVLog.e("OTO-BoardDBUtil", e.toString());
            return false;
        } finally {
            FISystemwriteDB.endTransaction();
        }
    }

    /**
     * Upsert keyed on emergency_id. The cursor is closed before the write because only the row
     * count is needed. Write errors are logged and swallowed, so one bad row does not stop the
     * rest of the batch.
     */
    public void insertEmergencyData(DatabaseUtils.InsertHelper ih, EmergencyItem item) {
        ContentValues row = new ContentValues();
        row.put("emergency_id", item.getEmergency_id());
        row.put("service_national_id", item.getService_national_id());
        row.put("language_cd", item.getLanguage_cd());
        row.put("marquee_title", item.getMarquee_title());
        row.put("title", item.getTitle());
        row.put("contents", item.getContents());
        row.put("link", item.getLink());
        row.put("popup_tp", item.getPopup_tp());
        row.put("release", item.getRelease());
        row.put("used_yn", item.getUsed_yn());

        Cursor cur = FISystemreadDB.rawQuery("select * from EmergencyDB where emergency_id=?", toArgs(item.getEmergency_id()));
        cur.moveToFirst();
        int index = cur.getCount();
        cur.close();
        try {
            if (index > 0) {
                FISystemreadDB.update("EmergencyDB", row, "emergency_id=?", toArgs(item.getEmergency_id()));
            } else {
                ih.insert(row);
            }
        } catch (Exception e) {
            OVLog.e("OTO-Emergency", e.toString());
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }

    /**
     * Returns active messages for a region and language. In SQL, used_yn!='N' is not true for
     * NULL, so rows with a NULL used_yn are left out. force splits the rows into two disjoint
     * sets: only ET0004 and ET0005 popups when true, every other popup type when false. An
     * exception, such as a null popup_tp, is logged and the rows gathered up to that point are
     * returned.
     */
    public ArrayList<EmergencyItem> getEmergencyDatas(boolean force, String service_national_id, String language_cd){
        ArrayList<EmergencyItem> items = new ArrayList<>();
        Cursor cur = FISystemreadDB.rawQuery("select * from EmergencyDB where used_yn!='N' and service_national_id=? and language_cd=?", toArgs(service_national_id, language_cd));
        cur.moveToFirst();
        try{
	        for(int i = 0; i<cur.getCount(); i++){
	    		EmergencyItem item = new EmergencyItem();
	    		item.setSeq_id(cur.getInt(0));
	    		item.setEmergency_id(cur.getString(1));
	    		item.setService_national_id(cur.getString(2));
	    		item.setLanguage_cd(cur.getString(3));
	    		item.setMarquee_title(cur.getString(4));
	    		item.setTitle(cur.getString(5));
	    		item.setContents(cur.getString(6));
	    		item.setLink(cur.getString(7));
	    		item.setPopup_tp(cur.getString(8));
	        	item.setRelease(cur.getString(9));
	        	item.setUsed_yn(cur.getString(10));

	        		// force 이면 ET0004/ET0005 팝업만, 아니면 그 외 팝업만
	        		if(!item.getUsed_yn().equals("N")) {
                        if (force) {
                            if (item.getPopup_tp().equals("ET0004") || item.getPopup_tp().equals("ET0005"))
                                items.add(item);
                        } else {
                            if (!item.getPopup_tp().equals("ET0004") && !item.getPopup_tp().equals("ET0005"))
                                items.add(item);
                        }
                    }
	        	cur.moveToNext();
	        }
        } catch (Exception e) {
            OVLog.e("OTO-Emergency", e.toString());
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return items;
    }

    /**
     * Removes every row for that emergency_id, whatever its region or language.
     */
    public void deleteEmergencyItem(String emergency_id){
        FISystemwriteDB.delete("EmergencyDB", "emergency_id=?", toArgs(emergency_id));
    }

    // =====================================================================================================
    // =====================================================================================================


    /**************************************ResearchDB Methode*****************************************/
    // Research Save

    public boolean insertResearchDatas(String service_national_id, String language_cd, ArrayList<ResearchItem> items) {
        FISystemwriteDB.beginTransaction();
        try {
            DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(FISystemwriteDB, "ResearchDB");

            for (int i = 0, index = items.size() ; i < index; i++) {
                insertResearchData(ih, service_national_id, language_cd, items.get(i));
            }
            FISystemwriteDB.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            OVLog.e("OTO-BoardDBUtil", e.toString());
            return false;
        } finally {
            FISystemwriteDB.endTransaction();
        }
    }

    /**
     * Upsert keyed on research_id only, so a survey id seen again under another region or language
     * has its row's region and language replaced. Write errors are logged and swallowed.
     */
    public void insertResearchData(DatabaseUtils.InsertHelper ih, String service_national_id, String language_cd, ResearchItem item) {
        ContentValues row = new ContentValues();
        row.put("research_id", item.research_id);
        row.put("service_national_id", service_national_id);
        row.put("language_cd", language_cd);
        row.put("title", item.title);
        row.put("contents", item.contents);
        row.put("skip_yn", item.skip_yn);
        row.put("continuance_yn", item.continuance_yn);
        row.put("screen_position", item.screen_position);
        row.put("research_start_dt", item.research_start_dt);
        row.put("research_start_tm", item.research_start_tm);
        row.put("research_end_dt", item.research_end_dt);
        row.put("research_end_tm", item.research_end_tm);
        row.put("release", item.release);
        row.put("used_yn", item.used_yn);

        Cursor cur = FISystemreadDB.rawQuery("select * from ResearchDB where research_id=?", toArgs(item.research_id));
        cur.moveToFirst();
        int index = cur.getCount();

        cur.close();

        try {
            if (index > 0) {
                FISystemreadDB.update("ResearchDB", row, "research_id=?", toArgs(item.research_id));
            } else {
                ih.insert(row);
            }
        } catch (Exception e) {
            OVLog.e("OTO-ResearchDB", e.toString());
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

    }

    /**
     * Marks a survey as used by setting used_yn to "N". getResearchItem filters that value out, so
     * the survey is not offered again. Errors are only logged.
     */
    public void updateUsedResearchData(String research_id){
        try{
            ContentValues row = new ContentValues();
            row.put("used_yn", "N");

            FISystemreadDB.update("ResearchDB", row, "research_id=?", toArgs(research_id));
        }catch(Exception e){
            OVLog.e("OTO::SystemDBUtil", e.toString());
        }
    }

    /**
     * Returns the single active survey for a region and language with the smallest
     * research_start_dt in text order, or null when none matches or a read fails. Columns 2 and 3
     * (region and language) are not copied into the item. The debug logs print the first five
     * columns of the chosen row.
     */
    public ResearchItem getResearchItem(String service_national_id, String language_cd){
        Cursor cur = FISystemreadDB.rawQuery("SELECT * FROM ResearchDB WHERE used_yn!='N' AND service_national_id=? AND language_cd=? ORDER BY research_start_dt ASC", toArgs(service_national_id, language_cd));
        cur.moveToFirst();
        ResearchItem item = null;
        OVLog.d("OTO::getResearchItem", "nation_id : "+service_national_id + "  " + "language_cd : " + language_cd);
        try{
            if(cur.getCount()>0){
                item = new ResearchItem();

                item.research_id = cur.getString(1);
                item.title = cur.getString(4);
                item.contents = cur.getString(5);
                item.skip_yn = cur.getString(6);
                item.continuance_yn = cur.getString(7);
                item.screen_position = cur.getString(8);
                item.research_start_dt = cur.getString(9);
                item.research_start_tm = cur.getString(10);
                item.research_end_dt = cur.getString(11);
                item.research_end_tm = cur.getString(12);
                item.release = cur.getString(13);
                item.used_yn = cur.getString(14);

                OVLog.d("OTO::getResearchItem", cur.getInt(0) + "");
                OVLog.d("OTO::getResearchItem", cur.getString(1));
                OVLog.d("OTO::getResearchItem", cur.getString(2));
                OVLog.d("OTO::getResearchItem", cur.getString(3));
                OVLog.d("OTO::getResearchItem", cur.getString(4));
            }
        }catch(Exception e){
            OVLog.e("OTO-getResearchItem", e.toString());
            item = null;
        }finally{
            if(cur !=null){
                cur.close();
            }
        }
        return item;
    }


    /**************************************ResearchContentDB Methode*****************************************/
    // Research Content Save

    public boolean insertResearchContentDatas(String service_national_id, String language_cd, ArrayList<ResearchContentItem> items) {
        FISystemwriteDB.beginTransaction();
        try {
            DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(FISystemwriteDB, "ResearchContentDB");

            for (int i = 0, index = items.size() ; i < index; i++) {
                insertResearchContnentData(ih, service_national_id, language_cd, items.get(i));
            }
            FISystemwriteDB.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            OVLog.e("OTO-BoardDBUtil", e.toString());
            return false;
        } finally {
            FISystemwriteDB.endTransaction();
        }
    }

    /**
     * Upsert keyed on research_item_id, so an option id reused under another survey overwrites
     * that row's research_id. Write errors are logged and do not stop the batch.
     */
    public void insertResearchContnentData(DatabaseUtils.InsertHelper ih, String service_national_id, String language_cd, ResearchContentItem item) {
        ContentValues row = new ContentValues();
        row.put("research_id", item.research_id);
        row.put("service_national_id", service_national_id);
        row.put("language_cd", language_cd);
        row.put("research_item_id", item.research_item_id);
        row.put("item_order", item.item_order);
        row.put("item_contents", item.item_contents);
        row.put("release", item.release);
        row.put("used_yn", item.used_yn);

        Cursor cur = FISystemreadDB.rawQuery("select * from ResearchContentDB where research_item_id=?", toArgs(item.research_item_id));
        cur.moveToFirst();
        int index = cur.getCount();

        cur.close();

        try {
            if (index > 0) {
                FISystemreadDB.update("ResearchContentDB", row, "research_item_id=?", toArgs(item.research_item_id));
            } else {
                ih.insert(row);
            }
        } catch (Exception e) {
            OVLog.e("OTO-ResearchDB", e.toString());
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

    }

    /**
     * Returns the active options of one survey for a region and language, sorted by item_order.
     * Only columns 1 and 4 to 8 are read. On a read error, the options gathered so far are
     * returned instead of null.
     */
    public ArrayList<ResearchContentItem> getResearchContentItems(String research_id, String service_national_id, String language_cd){
        ArrayList<ResearchContentItem> items = new ArrayList<>();
        Cursor cur = FISystemreadDB.rawQuery("SELECT * FROM ResearchContentDB WHERE used_yn!='N' AND research_id=? AND service_national_id=? AND language_cd=? ORDER BY item_order ASC", toArgs(research_id, service_national_id, language_cd));
        cur.moveToFirst();
        try{
            for(int i = 0, index = cur.getCount(); i<index; i++){
                ResearchContentItem item = new ResearchContentItem();

                item.research_id = cur.getString(1);
                item.research_item_id = cur.getString(4);
                item.item_order = cur.getString(5);
                item.item_contents = cur.getString(6);
                item.release = cur.getString(7);
                item.used_yn = cur.getString(8);

                items.add(item);

                cur.moveToNext();
            }
        }catch(Exception e){
            OVLog.e("OTO-getResearchContentItems", e.toString());
        }finally{
            if(cur !=null){
                cur.close();
            }
        }

        return items;
    }

    /**
     * Stores the image entries of one news item under newsId in a single transaction. Rows are
     * only appended, so saving the same newsId twice doubles its images unless deleteNews runs
     * first. A failure is logged and rolls back the whole set.
     */
    public void insertNews(String newsId, ArrayList<AdItemList> list) {
        FISystemwriteDB.beginTransaction();
        try {
            for(AdItemList item : list) {
                ContentValues row = new ContentValues();
                row.put("idx", newsId);
                row.put("fid", item.fid);
                row.put("src", item.src);
                row.put("width", item.width);
                row.put("height", item.height);

                FISystemwriteDB.insert("NewsDB", null, row);
            }
            FISystemwriteDB.setTransactionSuccessful();
        } catch (Exception ex) {
            OVLog.e("OTO-BoardDBUtil", ex.toString());
        } finally {
            FISystemwriteDB.endTransaction();
        }
    }

    /**
     * Reads columns by name, so the result does not depend on column order. idx is selected but
     * not copied, because callers already know it. A missing id gives an empty list, never null.
     */
    public ArrayList<AdItemList> getNews(String idx) {
        ArrayList<AdItemList> list = new ArrayList<>();
        Cursor cur = null;
        try{
            cur = FISystemreadDB.rawQuery("select idx, fid, src, width, height from NewsDB WHERE idx=?", toArgs(idx));
            cur.moveToFirst();

            int index = cur.getCount();
            for(int i=0;i < index ; i++) {
                AdItemList item = new AdItemList();
                item.fid = cur.getString(cur.getColumnIndex("fid"));		// String
                item.src = cur.getString(cur.getColumnIndex("src"));		// String
                item.width = cur.getInt(cur.getColumnIndex("width"));	// Integer
                item.height = cur.getInt(cur.getColumnIndex("height"));	// Integer

                list.add(item);
                cur.moveToNext();
            }
        }catch(Exception ex){
            OVLog.e("NationInfoDBUtil::getNationId", ex.toString());
        }finally{
            if(cur !=null){
                cur.close();
            }
        }

        return list;
    }
    /**
     * Removes every image row stored under that news id.
     */
    public void deleteNews(String newsId) {
        FISystemwriteDB.delete("NewsDB", "idx=?", toArgs(newsId));
    }

    // 쿼리 바인딩 인자 배열을 만듭니다. null 값은 문자열 "null" 로 바인딩됩니다.
    private static String[] toArgs(Object... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // String.valueOf renders each argument as text, so toArgs("B01", 7) gives {"B01",
            // "7"}, and SQLite compares the bound values as text.
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    // =====================================================================================================
    // =====================================================================================================
}
