package app.core;

import com.pririra.util.RealPathUtil;

public interface Constants {
	public static final String CONSTANT_01 = ServiceHolder.decodeText("");
	public static final String CONSTANT_02 = RealPathUtil.decode("");
	public static final String CONSTANT_03 = ServiceHolder.decodeText("");
	public static final String CONSTANT_04 = RealPathUtil.decode("");
	public static final String CONSTANT_05 = ServiceHolder.decodeText("");
	public static final String CONSTANT_06 = RealPathUtil.decode("");
	public static final String CONSTANT_07 = ServiceHolder.decodeText("");
	public static final String CONSTANT_08 = RealPathUtil.decode("");
	public static final String CONSTANT_09 = ServiceHolder.decodeText("");
	public static final String CONSTANT_10 = RealPathUtil.decode("");
	public static final String CONSTANT_11 = ServiceHolder.decodeText("");
	public static final String CONSTANT_12 = RealPathUtil.decode("");
	public static final String CONSTANT_13 = ServiceHolder.decodeText("");
	public static final String CONSTANT_14 = RealPathUtil.decode("");
	public static final String CONSTANT_15 = ServiceHolder.decodeText("");
	public static final String CONSTANT_16 = RealPathUtil.decode("");
	public static final String CONSTANT_17 = ServiceHolder.decodeText("");
	public static final String CONSTANT_18 = RealPathUtil.decode("");
	public static final String CONSTANT_19 = ServiceHolder.decodeText("");
	public static final String CONSTANT_20 = RealPathUtil.decode("");
	public static final String CONSTANT_21 = ServiceHolder.decodeText("");
	public static final String CONSTANT_22 = RealPathUtil.decode("");
	public static final String CONSTANT_23 = ServiceHolder.decodeText("");
	public static final String CONSTANT_24 = RealPathUtil.decode("");
	public static final String CONSTANT_25 = ServiceHolder.decodeText("");
	public static final String CONSTANT_26 = RealPathUtil.decode("");
	public static final String CONSTANT_27 = ServiceHolder.decodeText("");
	public static final String CONSTANT_28 = RealPathUtil.decode("");
	public static final String CONSTANT_29 = ServiceHolder.decodeText("");
	public static final String CONSTANT_30 = RealPathUtil.decode("");
	public static final String CONSTANT_31 = ServiceHolder.decodeText("");
	public static final String CONSTANT_32 = RealPathUtil.decode("");
	public static final String CONSTANT_33 = ServiceHolder.decodeText("");
	public static final String CONSTANT_34 = RealPathUtil.decode("");
	public static final String CONSTANT_35 = ServiceHolder.decodeText("");
	public static final String CONSTANT_36 = RealPathUtil.decode("");
	public static final String CONSTANT_37 = ServiceHolder.decodeText("");
	public static final String CONSTANT_38 = RealPathUtil.decode("");
	public static final String CONSTANT_39 = ServiceHolder.decodeText("");
}
