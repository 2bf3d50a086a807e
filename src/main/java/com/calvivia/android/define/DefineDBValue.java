/*
 * Shared constant codes, grouped into nested classes: int codes for flags, message types, states
 * and display modes, and short string codes for network types, sound names, wallpapers and page
 * posts. Nothing here holds state. Callers compare stored or received values against these fields.
 * Some string codes repeat across groups, so a code means something only when checked against its
 * own class.
 */
package com.calvivia.android.define;

public class DefineDBValue {
	
	/**
	 * True and false are 1 and 2 rather than 1 and 0, so a zero or unset int matches neither flag
	 * and needs handling as a third case.
	 */
	public static final int FLAG_TRUE = 1;
	public static final int FLAG_FALSE = 2;

	/**
	 * These are string counterparts of the int flags. FLAG_R is neither Y nor N, so code that
	 * reads any non-Y value as N would also read R as N.
	 */
	public static final String FLAG_Y = "Y";
	public static final String FLAG_N = "N";

	public static final String FLAG_R = "R";
	
	
	/**
	 * Nested classes declared without static still allow access such as
	 * DefineDBValue.NetworkType.WIFI, since compile-time constant fields need no enclosing
	 * instance.
	 */
	public class NetworkType {
		public static final String NONE = "NT0000";
		public static final String WIFI = "NT0001";
		public static final String THREEG = "NT0002";
		public static final String LTE = "NT0003";
	}
	
	public class CallAlarm {
		/**
		 * SHARED_BELL_RING is the key, and the other fields are selectable values whose text
		 * differs from the constant names (BELL_RING_DISCO holds "Digital Kung fu"), so compare
		 * with the constants, never with names built from them.
		 */
		public final static String SHARED_BELL_RING = "BELL_RING";

		public final static String BELL_RING_RING = "Spring";
		public final static String BELL_RING_THEME_REPEAT = "OTO morming";
		public final static String BELL_RING_OTO_SONG = "OTO theme";
		public final static String BELL_RING_DISCO = "Digital Kung fu";
		public final static String BELL_RING_KOREAN_STYLE = "Arirang";
		public final static String BELL_RING_007 = "OTO spy";
		public final static String BELL_RING_BISIC = "Panorama";
		public final static String BELL_RING_ENERGY = "Cyber race";
	}

	public class MsgAlarm {
		/**
		 * As in CallAlarm, the first field is the key and the rest are values unrelated to their
		 * constant names.
		 */
		public final static String SHARED_NOTI_SOUND = "NOTI_SOUND";

		public final static String NOTI_SOUND_GLASS = "Glass";
		public final static String NOTI_SOUND_BELL_SOUND = "Summer bell";
		public final static String NOTI_SOUND_DING_DONG = "Digital";
		public final static String NOTI_SOUND_PEACE = "Moonlight";
		public final static String NOTI_SOUND_OTO_OTO = "Voice_basic";
		public final static String NOTI_SOUND_OTO_TALK = "Voice_oto~oto";
		public final static String NOTI_SOUND_OTO_KOREAN = "Voice_Korean woman";
		public final static String NOTI_SOUND_OTO_TOTOTO = "Voice_baby machine gun";
	}

	public class MsgFont {
		
		/**
		 * Sizes rise from 0 to 3 in order, so settings can be compared with < or > or used to
		 * index a four-entry table.
		 */
		public static final int FONT_SIZE_SMALL = 0;
		public static final int FONT_SIZE_NORMAL = 1;
		public static final int FONT_SIZE_LARGE = 2;
		public static final int FONT_SIZE_EXTRA_LARGE = 3;
		
	}
	
	public static final class Sex {
		/**
		 * DEFAULT is 0, so a zeroed int falls into it rather than MALE or FEMALE.
		 */
		public static final int DEFAULT = 0;
		public static final int MALE = 1;
		public static final int FEMALE = 2;
	}
	
	public static final class ReadState {
		public static final int SERVER = 1;
		public static final int CLIENT = 2;
		public static final int NO = 3;
	}
	
	public static final class EmoticonTabKey {
		/**
		 * Compare with these fields, not with text built from their names, because one value does
		 * not match its name.
		 */
		public static final String EMOTICON_BASE = "EMOCITON_BASE";
		public static final String EMOTICON_SHOP = "EMOTICON_SHOP";
		public static final String EMOTICON_HISTORY = "EMOTICON_HISTORY";
		public static final String EMOTICON_SETTING = "EMOTICON_SETTING";
	}

	public static final class EmoticonTabType {
		public static final int EMO_TYPE_BASIC = 0;
		public static final int EMO_TYPE_STICKON = 1;
		public static final int EMO_TYPE_ANIMATION = 2;
		public static final int EMO_TYPE_HISTORY = 3;
		public static final int EMO_TYPE_ETC = 4;
	}
	
	public class WallPaperId {

		/**
		 * Colour values are six hex digits with no leading '#'. COLOR_NONE and PATTERN_NONE both
		 * hold "none", so that string alone does not show which kind was unset.
		 */
		public static final String WALLPAPER_COLOR_NONE = "none";
		public static final String WALLPAPER_COLOR_COMMON = "f5f5f5";
		public static final String WALLPAPER_COLOR_NUM_1 = "e9eab0";
		public static final String WALLPAPER_COLOR_NUM_2 = "cbeab0";
		public static final String WALLPAPER_COLOR_NUM_3 = "b0eada";
		public static final String WALLPAPER_COLOR_NUM_4 = "b0e5ea";
		public static final String WALLPAPER_COLOR_NUM_5 = "b0d1ea";
		public static final String WALLPAPER_COLOR_NUM_6 = "b0b1ea";
		public static final String WALLPAPER_COLOR_NUM_7 = "ceb0ea";
		public static final String WALLPAPER_COLOR_NUM_8 = "eab0e9";
		public static final String WALLPAPER_COLOR_NUM_9 = "eab0c2";
		public static final String WALLPAPER_COLOR_NUM_10 = "ead8b0";
		public static final String WALLPAPER_COLOR_NUM_11 = "676767";
		
		public static final String WALLPAPER_PATTERN_NONE = "none";
		public static final String WALLPAPER_PATTERN_COMMON = "pattern_etc_common";
		/**
		 * Pattern names are "pattern_etc_" plus the two-digit number: NUM_7 gives "pattern_etc_07"
		 * and NUM_11 gives "pattern_etc_11".
		 */
		public static final String WALLPAPER_PATTERN_NUM_1 = "pattern_etc_01";
		public static final String WALLPAPER_PATTERN_NUM_2 = "pattern_etc_02";
		public static final String WALLPAPER_PATTERN_NUM_3 = "pattern_etc_03";
		public static final String WALLPAPER_PATTERN_NUM_4 = "pattern_etc_04";
		public static final String WALLPAPER_PATTERN_NUM_5 = "pattern_etc_05";
		public static final String WALLPAPER_PATTERN_NUM_6 = "pattern_etc_06";
		public static final String WALLPAPER_PATTERN_NUM_7 = "pattern_etc_07";
		public static final String WALLPAPER_PATTERN_NUM_8 = "pattern_etc_08";
		public static final String WALLPAPER_PATTERN_NUM_9 = "pattern_etc_09";
		public static final String WALLPAPER_PATTERN_NUM_10 = "pattern_etc_10";
		public static final String WALLPAPER_PATTERN_NUM_11 = "pattern_etc_11";

	}
	
	public class AppLoc {
		
		/**
		 * Each value is identical to its field name.
		 */
		public static final String MKT0001 = "MKT0001";
		public static final String MKT0002 = "MKT0002";
		public static final String MKT0003 = "MKT0003";
		public static final String MKT0004 = "MKT0004";
		public static final String MKT0005 = "MKT0005";
		public static final String MKT0006 = "MKT0006";
		public static final String MKT0007 = "MKT0007";
		public static final String MKT0008 = "MKT0008";
		public static final String MKT0009 = "MKT0009";
	}
	
	public static final class MsgType {
		
		/**
		 * The values are not dense: 1 to 15, 20 to 24, 30 to 32, 50 and 51, 60, 70 to 73, and 99.
		 * FRIEND_INVITE and FRIEND_ACCEPT are declared last but hold 50 and 51. A new type needs
		 * an unused value, and any array indexed by type must reach 99.
		 */
		public static final int MSG_TYPE_TEXT = 1;
		public static final int MSG_TYPE_AUDIO_MSG = 2;
		public static final int MSG_TYPE_MOVIE = 3;
		public static final int MSG_TYPE_FILE = 4;
		public static final int MSG_TYPE_IMAGE = 5;
		public static final int MSG_TYPE_AUDIO = 6;
		public static final int MSG_TYPE_CALL_START = 7;
		public static final int MSG_TYPE_CALL_END = 8;
		public static final int MSG_TYPE_CALL_CANCEL = 9;
		public static final int MSG_TYPE_CONTACT = 10;
		public static final int MSG_TYPE_GROUP_INVITE = 11;
		public static final int MSG_TYPE_GROUP_OUT = 12;
		public static final int MSG_TYPE_GROUP_DELETE = 13;
		public static final int MSG_TYPE_RES_AUDIO_MSG = 14;
		public static final int MSG_TYPE_LOCATION = 15;
		public static final int MSG_TYPE_MASTER_CHANGE = 20;
		public static final int MSG_TYPE_INBOUND_CALL = 21;
		public static final int MSG_TYPE_INBOUND_CALL_END = 22;
		public static final int MSG_TYPE_INBOUND_CALL_CANCEL = 23;
		public static final int MSG_TYPE_RECEIPT_CALL = 24;
		public static final int MSG_TYPE_WALKIE_TALKIE = 30;
		public static final int MSG_TYPE_DELETE_MESSAGE = 31;
		public static final int MSG_TYPE_DELETE_ROOM = 32;
		public static final int MSG_TYPE_REMAIN_INBOUND = 60;
		public static final int MSG_TYPE_INBOUND_ON = 70;
		public static final int MSG_TYPE_INBOUND_OFF = 71;
		public static final int MSG_TYPE_INBOUND_OFF_REQUEST = 72;
		public static final int MSG_TYPE_SERVICE_CHECK = 73;
		public static final int MSG_TYPE_BLOG = 99;
		public static final int MSG_TYPE_FRIEND_INVITE = 50;
		public static final int MSG_TYPE_FRIEND_ACCEPT = 51;
	}
	
	public static final class RelationState {
		public static final int DEFAULT = 0;
		
		public static final int SEND = 1;	// 요청 시 
		public static final int CANCEL = 2;	// 거절 시
		public static final int SUCCESS = 3;	// 요청 수락 시 
	}
	
	public static final class InviteState {
		public static final int DEFAULT = 0;
		/**
		 * RECEIVE and CANCEL take 4 and 5, past RelationState's 1 to 3, so apart from DEFAULT 0
		 * the two sets share no value.
		 */
		public static final int RECEIVE = 4;
		public static final int CANCEL = 5;
	}
	
	public static final class PageWriteState {
		/**
		 * READY is 0, so a zeroed int starts in STATE_READY.
		 */
		public static final int STATE_READY = 0;
		public static final int STATE_IDLE = 1;
		public static final int STATE_UPLOAD = 2;
	}
	
	public static final class ChatRoomBackground {
		public static final int MODE_BACKGROUND_COLOR = 0;
		public static final int MODE_BACKGROUND_PATTERN = 1;
		public static final int MODE_BACKGROUND_URL = 2;
		public static final int MODE_BACKGROUND_ALL = 3;
	}

	/**
	 * 작성 중 글의 형태
	 * 
	 */
	public static final class PagePostType {
		/**
		 * VOICE "V" equals PageMediaType.VIDEO, and TEXT_VOICE "TV" equals CATEGORY_TRAVEL, so a
		 * code must be read against its own class. TEXT_VOICE is TEXT followed by VOICE.
		 */
		public static final String TEXT = "T";
		public static final String VOICE = "V";
		public static final String TEXT_VOICE = "TV";
	}

	/**
	 * 게시물 미디어 타입
	 * 
	 */
	public static final class PageMediaType {
		/**
		 * "T" matches PagePostType.TEXT, but "V" here is VIDEO, not voice.
		 */
		public static final String TEXT = "T";
		public static final String PHOTO = "P";
		public static final String VIDEO = "V";
	}

	/**
	 * 게시물 알림 메시지 타입
	 * 
	 */
	public static final class PageMsgType {
		/**
		 * The first letter gives the group (M my page, F friend, G group) and the second the
		 * event, so FR pairs friend with reply. FN also appears as CATEGORY_FUNNY.
		 */
		public static final String MSG_TYPE_MY_PAGE_TAG = "MT";
		public static final String MSG_TYPE_MY_PAGE_SHARE = "MS";
		public static final String MSG_TYPE_MY_PAGE_REPLY = "MR";
		public static final String MSG_TYPE_FRIEND_NOTI = "FN";
		public static final String MSG_TYPE_FRIEND_REPLY = "FR";
		public static final String MSG_TYPE_GROUP_NOTI = "GN";
		public static final String MSG_TYPE_GROUP_REPLY = "GR";
	}

	/**
	 * 게시물 카테고리 타입
	 * 
	 */
	public static final class PageCategoryType {

		// 컨텐츠 타입
		public static final int CONTENT_TYPE_MY = 0;
		/**
		 * Content types are ints 0 to 3, while the categories below are two-letter strings.
		 */
		public static final int CONTENT_TYPE_TAG = 1;
		public static final int CONTENT_TYPE_CATGORY = 2;
		public static final int CONTENT_TYPE_PARTNER = 3;

		/**
		 * Each category is a two-letter upper-case code, not always the word's first letters: ALL
		 * is "AL" and POLITICS is "PE".
		 */
		public static final String CATEGORY_ALL = "AL";
		public static final String CATEGORY_HEALTH = "HT";
		public static final String CATEGORY_FASHION = "FS";
		public static final String CATEGORY_ENTERTAINMENT = "ET";
		public static final String CATEGORY_SEXY = "SX";
		public static final String CATEGORY_FOOD = "FD";
		public static final String CATEGORY_ANIMAL = "AN";
		public static final String CATEGORY_LIFE = "LF";
		public static final String CATEGORY_FUNNY = "FN";
		public static final String CATEGORY_MUSIC = "MU";
		public static final String CATEGORY_HOBBY = "HB";
		public static final String CATEGORY_TRAVEL = "TV";
		public static final String CATEGORY_PEOPLE = "PL";
		public static final String CATEGORY_BEAUTY = "BT";
		public static final String CATEGORY_CULTURE = "CL";
		public static final String CATEGORY_GAME = "GM";
		public static final String CATEGORY_SPORTS = "SP";
		public static final String CATEGORY_POLITICS = "PE";
	}
}
