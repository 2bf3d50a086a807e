/*
 * Static, stateless helpers for null-tolerant string work: blank checks, ASCII letter and digit
 * tests, splitting into arrays or lists, padding, truncating by characters or estimated bytes,
 * lenient number parsing with caller defaults, and equality with option flags. Most methods treat
 * null or whitespace-only input as empty and return "", an empty array or a supplied default
 * rather than throwing. Helpers build on one another: the parse methods rely on isBlank and
 * trimLeadingChar, splitPadded wraps splitTrimmed, splitMergeTail wraps splitTokens, and
 * chunkString relies on substringSafe. Patterns, delimiters and suffixes come from
 * LauncherState.decodeXor and LauncherLinker.E calls, so their text is not fixed in this class.
 */
package app.core;

import android.annotation.SuppressLint;

import com.pririra.launcher.LauncherLinker;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字列関連の共通処理を提供するユーティリティクラス。
 */
@SuppressLint({"UseValueOf", "DefaultLocale"})
public class StringUtils {
	// Keeps only ASCII A-Z, a-z and 0-9, in their order, so "a-1 B" gives "a1B". A null or
	// whitespace-only input makes the loop bound 0, so the result is "".
	public static String keepAlphanumeric(String p) {
		String q = "";
		for (int i = 0, length = (isBlank(p) ? 0 : p.length()); i < length; i ++) {
			char c = p.charAt(i);
			if (isLetterChar(c) || isDigitChar(c)) q = q + c;
		}
		return nullToEmpty(q);
	}

	// Returns the first substring that matches regex, or null when nothing matches or p is null or
	// whitespace-only. The pattern is compiled again on every call, and an invalid regex throws
	// PatternSyntaxException.
	public static String findMatch(String p, String regex) {
		String ans = null;
		if (p == null || p.trim().equals("")) return ans;
		Pattern ptn = null;
		Matcher mtc = null;
		ptn = Pattern.compile(regex);
		mtc = ptn.matcher(p);
		if (mtc.find()) ans = mtc.group();
		return ans;
	}

	// Tries one pattern and parses its match as is. If that finds nothing, it tries a second
	// pattern and parses that match with a suffix appended. Returns 0 for blank input or when
	// neither pattern matches. Double.parseDouble still throws if a match is not a valid number.
	public static double parseDoubleLoose(String p) {
		double q = 0;
		if (isBlank(p)) return q;
		String r = "";
		r = findMatch(p, app.core.LauncherState.decodeXor(""));
		if (!isBlank(r)) {
			q = Double.parseDouble(r);
			return q;
		}
		r = findMatch(p, LauncherLinker.E(""));
		if (!isBlank(r)) {
			q = Double.parseDouble(r + app.core.LauncherState.decodeXor(""));
			return q;
		}
		return q;
	}

	// Replaces literal (non-regex), non-overlapping matches from left to right, so "aaa" with "aa"
	// replaced by "b" gives "ba". Whitespace-only p returns "", an empty keyword returns p
	// unchanged, and a null replaceword deletes each match.
	public static String replaceAll(String p, String keyword, String replaceword) {
		String ans = "";
		if (p == null || p.trim().equals("")) return ans;
		if (keyword == null || keyword.equals("")) return p;
		if (replaceword == null) replaceword = "";
		StringBuffer sb = new StringBuffer();
		int t=0, idx = p.indexOf(keyword, t);
		if (idx < 0) return p;
		while (idx >= 0) {
			sb.append(p.substring(t, idx));
			sb.append(replaceword);
			t = idx + keyword.length();
			idx = p.indexOf(keyword, t);
		}
		// t never passes the length because it is set to idx plus the keyword length, so the text
		// after the last match (which may be "") is always appended.
		if (t <= p.length()) sb.append(p.substring(t, p.length()));
		ans = sb.toString();
		return ans;
	}

	public static boolean isDigitChar(char p) {
		boolean ans = false;
		ans = isDigit(p);
		return ans;
	}

	public static String nullToEmpty(String p) {
		if (p == null) return "";
		return p;
	}

	// Anything that trim() reduces to "" counts as blank, i.e. only characters up to U+0020.
	// hasText is its exact negation.
	public static boolean isBlank(String p) {
		boolean ans = false;
		if (p == null || p.equals("") || p.trim().equals("")) ans = true;
		return ans;
	}

	// Only ASCII '0'-'9' pass; full-width and other Unicode digits return false.
	public static boolean isDigit(int p) {
		boolean q = false;
		if (p >= '0' && p <= '9') q = true;
		return q;
	}

	// Inclusive ASCII ranges only; accented and non-Latin letters return false.
	public static boolean isLetter(int p) {
		boolean q = false;
		if (p > 'A' - 1 && p < 'Z' + 1) q = true;
		if (p > 'a' - 1 && p < 'z' + 1) q = true;
		return q;
	}

	// Removes the last n characters; an n larger than the length gives "". A negative n pushes idx
	// past the length, and substring then throws.
	public static String dropLastChars(String p, int n) {
		String q = "";
		int idx = p.length() - n;
		if (idx < 0) return q;
		q = p.substring(0, idx);
		return q;
	}

	public static boolean isLetterChar(char p) {
		boolean ans = false;
		ans = isLetter(p);
		return ans;
	}

	// With treatNullAsEqual false, any null argument gives false, even when both are null. With it
	// true, two nulls are equal and a single null is not. Example: (" Ab", "ab ", false, true,
	// true) trims to "Ab" and "ab" and returns true.
	public static boolean equalsWithOptions(String a, String b, boolean treatNullAsEqual,
											boolean trimBoth, boolean ignoreCase) {
		boolean q = false;
		if (!treatNullAsEqual) {
			if (a == null || b == null) return q;
		} else {
			if (a == null && b == null) return true;
			else if ((a == null && b != null) || (a != null && b == null)) return q;
		}
		a = (a == null ? "" : a);
		b = (b == null ? "" : b);
		if (trimBoth) {
			a = a.trim();
			b = b.trim();
		}
		if (ignoreCase) q = a.equalsIgnoreCase(b);
		else		   q = a.equals(b);
		return q;
	}

	// Prints a fixed sample split first by splitTokens and then by splitTrimmed, with each piece
	// between two markers, so the two splitters' output can be compared by eye.
	public static void main(String[] args) {
		String testStr = LauncherLinker.E("");
		System.out.println(app.core.LauncherState.decodeXor(""));
		String[] st = splitTokens(testStr, LauncherLinker.E(""));
		int i=0;
		while(i < st.length) System.out.println(app.core.LauncherState.decodeXor("") + st[i++] + LauncherLinker.E(""));

		System.out.println(app.core.LauncherState.decodeXor(""));
		st = splitTrimmed(testStr, LauncherLinker.E(""));
		i=0;
		while(i < st.length) System.out.println(app.core.LauncherState.decodeXor("") + st[i++] + LauncherLinker.E(""));
	}

	// Returns the earliest index at or after start of any non-blank needle, and on a tie prefers
	// the longer needle. Example: p "abcd", needles {"cd","bc","b"} give indexes 2, 1, 1; "bc"
	// wins at 1 and "b" does not replace it because it is shorter, so the result is 1. Returns -1
	// if nothing is found or the input is invalid.
	public static int indexOfFirstAny(String p, String[] s, int start) {
		int ans = -1;
		if (p == null || s == null || s.length <= 0 || start >= p.length()) return ans;
		// A negative start is clamped to 0; a start at or past the end has already returned -1.
		if (start < 0) start = 0;

		int[] idx = new int[s.length];
		int firstIdx = 0;
		for (int i = 0; i < s.length; i ++) {
			if (s[i] == null || s[i].trim().equals("")) idx[i] = -1;
			else idx[i] = p.indexOf(s[i], start);
			// While the current best is a miss (-1), the next needle becomes the candidate
			// whatever its own index.
			if (idx[firstIdx] == -1) firstIdx = i;
			else if (idx[i] >= 0 && idx[i] <= idx[firstIdx]) {
				if (idx[i] == idx[firstIdx]) {
					if (s[i].length() > s[firstIdx].length()) firstIdx = i;
				} else firstIdx = i;
			}
		}
		ans = idx[firstIdx];
		return ans;
	}

	// Splits on the trimmed delimiter as literal text and trims every piece. Empty pieces are
	// kept: "a,,b" on "," gives ["a","","b"], and "a," gives ["a",""]. Blank p gives an empty
	// array; a blank delimiter, or one not found, returns p untrimmed as the single element.
	public static String[] splitTrimmed(String p, String s) {
		String[] ans = null;
		if (isBlank(p)) {
			ans = new String[0];
			return ans;
		} else if (isBlank(s) || p.indexOf(s.trim()) == -1) {
			ans = new String[1];
			ans[0] = p;
			return ans;
		}
		// The whole string is trimmed before splitting, so outer whitespace is dropped, but
		// delimiters at either edge still produce empty pieces.
		p = p.trim();
		s = s.trim();

		int t=0;
		List<String> list = new java.util.ArrayList<String>();
		int idx = p.indexOf(s, t);

		while (idx >= 0) {
			String wrd = p.substring(t, idx);
			t = idx + s.length();
			idx = p.indexOf(s, t);
			list.add(nullToEmpty(wrd).trim());
		}
		// t is never past the length here, so the tail is always added, even when it is "".
		if (t <= p.length()) {
			String wrd = p.substring(t, p.length());
			list.add(nullToEmpty(wrd).trim());
		}

		ans = new String[list.size()];
		for (int i = 0; i < ans.length; i ++) {
			ans[i] = list.get(i);
		}

		return ans;
	}

	// Returns exactly n elements from splitTrimmed: "a,b" with n 3 gives ["a","b",""], and extra
	// pieces are dropped. An n of 0 or less gives an empty array.
	public static String[] splitPadded(String p, String d, int n) {
		String[] ans = null;
		if (n <= 0) {
			ans = new String[0];
			return ans;
		}
		String[] tmp = splitTrimmed(p, d);
		ans = new String[n];
		int tIdx = 0;
		for (int i = 0; i < n; i ++) {
			if (tIdx >= tmp.length) {
				ans[i] = "";
			} else {
				ans[i] = tmp[tIdx++];
			}
		}
		return ans;
	}

	// Cuts p into partCount slices of len characters. Slices past the end become "": "abcde" with
	// len 2 and partCount 4 gives "ab","cd","e","" because slice 3 starts at 6, which is past the
	// length. A null p gives all "".
	public static String[] chunkString(String p, int len, int partCount) {
		String[] ans = null;
		if (len <= 0) len = 1;
		if (partCount <= 0) {
			ans = new String[0];
			return ans;
		}
		ans = new String[partCount];
		for (int i = 0; i < ans.length; i ++) {
			ans[i] = substringSafe(p, i * len, Math.min((i + 1) * len, nullToEmpty(p).length()), "");
		}
		return ans;
	}

	// Lowercases both strings with the default locale; a null p or s throws NullPointerException.
	public static int indexOfIgnoreCase(String p, String s, int start) {
		return p.toLowerCase().indexOf(s.toLowerCase(), start);
	}

	// Right-pads with padChar up to length. Longer input is cut if truncateIfTooLong is set;
	// otherwise it throws only if throwIfTooLong is set, and is returned unchanged if neither flag
	// is set. Example: "ab", 4, '*' gives "ab**". The truncate flag is checked before the throw
	// flag.
	public static String padOrTruncate(String s, int length, char padChar,
									   boolean trimFirst, boolean throwIfTooLong, boolean truncateIfTooLong) {
		String ans = s;
		ans = (ans == null ? "" : ans);
		if (trimFirst) {
			ans = ans.trim();
		}
		if (ans.length() >= length) {
			if (truncateIfTooLong) {
				if (ans.length() != length) ans = ans.substring(0, length);
			} else {
				if (throwIfTooLong && ans.length() > length) throw new IllegalArgumentException(app.core.LauncherState.decodeXor("") + length + LauncherLinker.E("") + ans.length());
			}
		} else {
			StringBuffer sb = new StringBuffer(length);
			sb.append(ans);
			while (sb.length() < length) sb.append(padChar);
			ans = sb.toString();
		}
		return (ans == null ? "" : ans);
	}

	// StringTokenizer treats each character of delimRaw as its own delimiter and never yields
	// empty tokens, so "a,,b;c" with ",;" gives ["a","b","c"]. Tokens are not trimmed, unlike in
	// splitTrimmed.
	public static String[] splitTokens(String p, String delimRaw) {
		String[] ans = null;
		if (p == null || p.trim().equals("")) {
			ans = new String[0];
			return ans;
		}
		if (delimRaw == null || delimRaw.trim().equals("")) {
			ans = new String[1];
			ans[0] = p;
			return ans;
		}
		StringTokenizer st = new StringTokenizer(p, delimRaw);
		List<Object> list = new java.util.ArrayList<Object>();
		try {
			while (st.hasMoreElements()) {
				list.add(st.nextToken());
			}
			ans = new String[list.size()];
			for (int i = 0; i < ans.length; i ++) {
				ans[i] = (String)list.get(i);
			}
		} catch (Exception err) {
			ans = new String[0];
		}
		return ans;
	}

	// Returns true only for "true" in any letter case after trimming; every other value gives
	// false.
	public static boolean parseBooleanOrFalse(String p) {
		boolean ans = false;
		if (isBlank(p)) return ans;
		String q = p.trim();
		ans = new Boolean(q).booleanValue();
		return ans;
	}

	// Parses p as a long and formats it with a DecimalFormat built from a runtime pattern. A null
	// or non-integer p throws NumberFormatException.
	public static String formatWithThousands(String p) {
		DecimalFormat df = new DecimalFormat(LauncherLinker.E(""));
		return df.format(Long.parseLong(p));
	}

	// Returns defaultValue for a null p or for either bound outside 0..length. When from is
	// greater than to, substring throws, and that is caught and also gives defaultValue.
	public static String substringSafe(String p, int from, int to, String defaultValue) {
		String ans = null;
		if (p == null || from < 0 || from > p.length() || to < 0 || to > p.length()) {
			ans = defaultValue;
			return ans;
		}
		try {
			ans = p.substring(from, to);
		} catch (Exception _err) {
			ans = defaultValue;
		}
		return ans;
	}

	// Rewrites each LF (char 10): types 0 and 2 each use one replacement string, and type 1
	// appends two strings in order. Any other type appends nothing and returns "". Failures such
	// as a null src are printed and give "", so the declared exception is never thrown.
	public static String convertNewlines(String src, int type) throws Exception {
		String ans = "";
		try {
			int length = src.length();
			StringBuffer sb = new StringBuffer(length);
			switch (type) {
			case 0:
				int ch = 0;
				while (ch <= length - 1) {
					if (src.charAt(ch) != 10) sb.append(src.charAt(ch));
					else 					  sb.append(app.core.LauncherState.decodeXor(""));
					ch++;
				}
				break;
			case 1:
				ch = 0;
				while (ch <= length - 1) {
					if (src.charAt(ch) != 10) sb.append(src.charAt(ch));
					else {
						sb.append(LauncherLinker.E("")); sb.append(app.core.LauncherState.decodeXor(""));
					}
					ch++;
				}
				break;
			case 2:
				ch = 0;
				while (ch <= length - 1) {
					if (src.charAt(ch) != 10) sb.append(src.charAt(ch));
					else 					  sb.append(LauncherLinker.E(""));
					ch++;
				}
				break;
			}
			ans = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ans;
	}

	// Strips the prefix repeatedly but never down to nothing: "ababab" with "ab" becomes "abab",
	// then "ab", and stops because the length is no longer greater than the prefix.
	public static String stripRepeatedPrefix(String original, String prefixToStrip) {
		if (original == null || original.length() <= 0) return original;
		if (prefixToStrip == null || prefixToStrip.length() <= 0) return original;
		String ans = original;
		while (ans.length() > prefixToStrip.length() && ans.startsWith(prefixToStrip)) {
			if (ans.length() <= prefixToStrip.length()) break;
			ans = ans.substring(prefixToStrip.length());
		}
		return ans;
	}

	// Tokenizes like splitTokens but trims each token and drops blank ones, and returns a mutable
	// ArrayList. A null delimiter gives [p] untrimmed; an empty delimiter yields the whole of p,
	// trimmed, as one token.
	public static List<String> splitToList(String p, String delimRaw) {
		List<String> ans = null;
		if (isBlank(p)) {
			ans = new java.util.ArrayList<String>(0);
			return ans;
		}
		ans = new java.util.ArrayList<String>();
		if (delimRaw == null) {
			ans.add(p);
			return ans;
		}
		StringTokenizer st = new StringTokenizer(p, delimRaw);
		List<String> list = new java.util.ArrayList<String>();
		try {
			while (st.hasMoreElements()) {
				String s = st.nextToken();
				if (hasText(s)) list.add(s.trim());
			}
			ans = list;
		} catch (Exception _err) {
			ans = new java.util.ArrayList<String>(0);
		}
		return ans;
	}

	// Fills n slots from splitTokens, using "" for missing ones. Extra tokens are joined onto the
	// last slot with no separator: "a b c d" on " " with n 2 gives ["a","bcd"].
	public static String[] splitMergeTail(String p, String d, int n) {
		String[] ans = null;
		if (n <= 0) {
			ans = new String[0];
			return ans;
		}
		String[] tmp = splitTokens(p, d);
		ans = new String[n];
		int tIdx = 0;
		for (int i = 0; i < n; i ++) {
			if (tIdx >= tmp.length) {
				ans[i] = "";
			} else {
				ans[i] = tmp[tIdx++];
			}
		}
		while (tIdx < tmp.length) {
			ans[ans.length - 1] += tmp[tIdx++];
		}
		return ans;
	}

	// Splits on delimiter characters, uppercases the first character of each token and joins the
	// tokens with no separator. With preserveCase false, tokens FOO and BAR give FooBar; with true
	// they give FOOBAR.
	public static String camelCase(String p, boolean preserveCase) {
		String q = "";
		if (p == null || p.trim().equals("")) return q;
		if (preserveCase) p = p.trim();
		else			  p = p.trim().toLowerCase();
		StringBuilder strBuf = new StringBuilder(p.length());
		StringTokenizer strTilde = new StringTokenizer(p, LauncherLinker.E(""));
		while (strTilde.hasMoreTokens()) {
			p = strTilde.nextToken();
			// StringTokenizer never returns an empty token, so charAt(0) always has a character
			// here.
			strBuf.append(Character.toUpperCase(p.charAt(0)));
			if (p.length() > 1) strBuf.append(p.substring(1));
		}
		q = strBuf.toString();
		return q;
	}

	// Uses reflection to trim, in place, every public non-final String field of o, including
	// inherited and static ones, and returns the same object. On any reflection failure it prints
	// the trace and returns null, and fields changed before the failure stay changed.
	public static Object trimStringFields(Object o) {
		Object ans = o;
		if (o == null) return ans;
		try {
			Field[] field = o.getClass().getFields();
			for (int i=0; i<field.length; i++) {
				Object tmp = field[i].get(o);
				if (tmp instanceof String && !Modifier.isFinal(field[i].getModifiers())) {
					String s = ((String)tmp).trim();
					field[i].set(o, s);
				}
			}
		} catch (Exception err) {
			err.printStackTrace();
			return null;
		}
		return ans;
	}

	// Trims, strips leading zeros, puts a fallback literal in place of an empty result, then
	// parses; any failure returns defaultValue. "0.5" becomes ".5", which still parses. "-05"
	// keeps its zero because '-' comes first.
	public static float parseFloatOr(String p, float defaultValue) {
		float ans = defaultValue;
		if (isBlank(p)) return defaultValue;
		try {
			p = p.trim();
			// For an all-zero string such as "000" this returns null, which isBlank counts as
			// blank, so the next check covers both null and "".
			p = trimLeadingChar(p, '0');
			if (isBlank(p)) p = app.core.LauncherState.decodeXor("");
			ans = Float.parseFloat(p);
		} catch (Exception e) {
			ans = defaultValue;
		}
		return ans;
	}

	// Returns the first argument that has text, unchanged and untrimmed, or "" when none does.
	public static String firstNonBlank(String... ss) {
		String ans = "";
		if (ss == null || ss.length <= 0) return ans;
		ans = null;
		for (String s : ss) {
			if (hasText(s)) {
				ans = s;
				break;
			}
		}
		return hasText(ans) ? ans : "";
	}

	// Blank input counts as not a placeholder. Otherwise the trimmed text is compared
	// case-insensitively against one literal.
	public static boolean isNotPlaceholder(String s) {
		if (isBlank(s)) return true;
		return !s.trim().equalsIgnoreCase(app.core.LauncherState.decodeXor(""));
	}

	// Returns null when the string consists only of the given char.
	public static String trimLeadingChar(String p, char c) {
		// A null or "" input is returned as is. Otherwise idx stops at the first character
		// different from c, so "0012" with '0' gives "12".
		if (p == null || p.length() <= 0) return p;
		int idx = 0;
		while (idx < p.length() && p.charAt(idx) == c) idx++;
		return (idx < p.length() ? p.substring(idx) : null);
	}

	// A string longer than maxPos keeps its first maxPos-1 characters plus a suffix, e.g. maxPos 5
	// on "abcdefg" keeps "abcd". When src is longer, a maxPos below 1 makes substring throw.
	public static String truncateWithEllipsis(String src, int maxPos) {
		String ans = "";
		if (src == null) return ans;
		ans = src;
		if (ans.length() <= maxPos) return ans;
		ans = src.substring(0, maxPos - 1);
		ans += app.core.LauncherState.decodeXor("");
		return ans;
	}

	// Counts each character below 0x80 as 1 byte and every other character as 2, a fixed estimate
	// rather than a real encoding. It keeps the longest prefix that fits: "a", a non-ASCII
	// character, "b" with a limit of 3 keeps the first two (1+2), and "b" would make 4. A marker
	// is appended only when something was cut.
	public static String truncateBytes(String p, int maxByteLength) {
		String ans = "";
		if (!hasText(p)) return ans;
		if (maxByteLength <= 0) return ans;
		StringBuffer sb = new StringBuffer();
		int countByByte = 0;
		char[] c_ary = p.toCharArray();
		// i and j advance together, so j always equals i.
		for (int i = 0, j = 0; i < c_ary.length; i++) {
			int byteByChar = 0;
			if (c_ary[j] < 0x80) byteByChar = 1;
			else				 byteByChar = 2;
			if ((countByByte + byteByChar) <= maxByteLength) {
				sb.append(c_ary[j]);
				countByByte += byteByChar;
			} else {
				break;
			}
			j++;
		}
		if (sb.length() < p.length()) sb.append(LauncherLinker.E(""));
		ans = sb.toString();
		return ans;
	}

	public static String nullToTrimmed(String s) {
		String ans = "";
		ans = (s == null) ? "" : s.trim();
		return ans;
	}

	// Counts bytes in the platform default charset. Whitespace-only input is treated as blank and
	// reports 0, even though it has bytes.
	public static int byteLength(String p) {
		int ans = 0;
		if (isBlank(p)) return ans;
		ans = p.getBytes().length;
		return ans;
	}

	// The budget is maxPos*2 bytes in the default charset. Characters are added until the running
	// count reaches or passes the budget, so the last one can overshoot: with UTF-8 and maxPos 2,
	// "abcdef" gives "abcd" plus the suffix, but two 3-byte characters give 6 bytes plus the
	// suffix.
	public static String truncateBytesEllipsis(String src, int maxPos) {
		String ans = "";
		String tempStr = "";
		int idx = 0;
		if (src.getBytes().length <= maxPos * 2) {
			ans = src;
			return ans;
		}
		for (int i = 0, j = 0; i < src.length(); i++, j++) {
			tempStr += src.substring(j, j + 1);
			idx += src.substring(j, j + 1).getBytes().length;
			if (idx >= maxPos * 2) break;
		}
		ans = tempStr + app.core.LauncherState.decodeXor("");
		return ans;
	}

	// With truncateIfFloating, everything from the first '.' is cut, and a leading '.' replaces
	// the whole input with a fixed literal. The text is then trimmed and leading zeros are
	// stripped, so "0012.9" becomes "0012", then "12", and parses to 12. Values outside the long
	// range fall back to defaultValue.
	public static long parseLongOr(String p, long defaultValue, boolean truncateIfFloating) {
		long ans = defaultValue;
		if (isBlank(p)) return defaultValue;
		try {
			if (truncateIfFloating) {
				int idx = p.indexOf('.');
				if (idx == 0) p = LauncherLinker.E("");
				else if (idx > 0) p = substringSafe(p, 0, idx, app.core.LauncherState.decodeXor(""));
			}
			p = p.trim();
			p = trimLeadingChar(p, '0');
			if (isBlank(p)) p = LauncherLinker.E("");
			ans = Long.parseLong(p);
		} catch (Exception _err) {
			ans = defaultValue;
		}
		return ans;
	}

	// Always lowercases the input before title-casing each token.
	public static String camelCaseDefault(String p) {
		String ans = "";
		if (p == null || p.trim().equals("")) return ans;
		ans = camelCase(p, false);
		return ans;
	}

	// Appends a separator after every element, then removes exactly one trailing character. A null
	// element appears as "null".
	public static String joinStrings(String[] arg) {
		String ans = "";
		for (int i = 0; i < arg.length; i++) {
			ans = ans + arg[i] + LauncherLinker.E("");
		}
		if (ans.length() > 0) ans = ans.substring(0, ans.length()-1);
		return ans;
	}

	// Works like parseLongOr but for int, so "2147483648" is out of range and returns
	// defaultValue.
	public static int parseIntOr(String p, int defaultValue, boolean truncateIfFloating) {
		int ans = defaultValue;
		if (isBlank(p)) return defaultValue;
		try {
			if (truncateIfFloating) {
				int idx = p.indexOf('.');
				if (idx == 0) p = app.core.LauncherState.decodeXor("");
				else if (idx > 0) p = substringSafe(p, 0, idx, LauncherLinker.E(""));
			}
			p = p.trim();
			p = trimLeadingChar(p, '0');
			if (isBlank(p)) p = app.core.LauncherState.decodeXor("");
			ans = Integer.parseInt(p);
		} catch (Exception _err) {
			ans = defaultValue;
		}
		return ans;
	}

	public static char charAtOr(String p, int idx, char orVal) {
		char ans = orVal;
		if (p == null || idx < 0 || idx >= p.length()) return ans;
		ans = p.charAt(idx);
		return ans;
	}

	// The table is triangular: row i has i+1 entries, so i may be 0..11 and j may be 0..i. Any
	// other index throws ArrayIndexOutOfBoundsException. The table is rebuilt on every call.
	public static String tableLookup(int i, int j) {
		String[][] arg = new String[][]{
			{		app.core.LauncherState.decodeXor("")},
			{LauncherLinker.E(""), app.core.LauncherState.decodeXor("")},
			{LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E("")},
			{		app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E("")},
			{		app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor("")},
			{LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor("")},
			{LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E("")},
			{		app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E("")},
			{		app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor("")},
			{LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor("")},
			{LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E("")},
			{		app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E(""), app.core.LauncherState.decodeXor(""), LauncherLinker.E("")}
		};
		return arg[i][j];
	}

	// Starts at from, takes up to maxByteLen characters, then drops one character at a time until
	// the default-charset byte length fits. With UTF-8, four 3-byte characters and a limit of 4
	// shrink to one character. A null s or a negative from returns s unchanged; a from past the
	// end gives "".
	public static String truncateBytesBounded(String s, int from, int maxByteLen) {
		String ans = s;
		if (ans == null || from < 0) return ans;
		if (from > s.length()) {
			ans = "";
			return ans;
		}
		int end = Math.min(from + maxByteLen, s.length());
		ans = substringSafe(s, from, end, s);
		// Once end falls back to from, the result is "" with 0 bytes, which ends the loop for any
		// limit of 0 or more.
		while (ans != null && ans.getBytes().length > maxByteLen) {
			ans = substringSafe(s, from, --end, s);
		}
		return ans;
	}

	// Writes each int in decimal with a separator only between elements; a null or empty array
	// gives "".
	public static String joinInts(int[] p) {
		String ans = "";
		if (p == null) return ans;
		for (int i = 0; i < p.length; i++) {
			ans += p[i] + "";
			if (i < (p.length - 1)) ans += app.core.LauncherState.decodeXor("");
		}
		return ans;
	}

	// No decimal truncation here, so "12.5" fails to parse and returns defaultValue.
	public static int parseIntDefault(String p, int defaultValue) {
		return parseIntOr(p, defaultValue, false);
	}

	// Because any null makes the comparison false, this returns true whenever either argument is
	// null, even when both are.
	public static boolean notEqualsTrimmedIgnoreCase(String s1, String s2) {
		return !equalsWithOptions(s1, s2, false, true, true);
	}

	// Uses the same trim and leading-zero steps as parseFloatOr, but parses to a double.
	public static double parseDoubleOr(String p, double defaultValue) {
		double ans = defaultValue;
		if (isBlank(p)) return defaultValue;
		try {
			p = p.trim();
			p = trimLeadingChar(p, '0');
			if (isBlank(p)) p = LauncherLinker.E("");
			ans = Double.parseDouble(p);
		} catch (Exception e) {
			ans = defaultValue;
		}
		return ans;
	}

	// Blank input goes to byteLength and gives 0; an unknown encoding name throws
	// UnsupportedEncodingException.
	public static int byteLengthEncoded(String p, String enc) throws java.io.UnsupportedEncodingException {
		int ans = 0;
		if (isBlank(p)) return byteLength(p);
		ans = p.getBytes(enc).length;
		return ans;
	}

	public static boolean hasText(String s) {
		return s != null && !s.equals("") && !s.trim().equals("");
	}

	public static boolean notEqualsWithOptions(String a, String b, boolean nullSafe, boolean trim, boolean ignoreCase) {
		return !equalsWithOptions(a, b, nullSafe, trim, ignoreCase);
	}

	// A from equal to the length gives ""; a null src or an out-of-range from gives defaultValue.
	public static String substringFromOr(String src, int from, String defaultValue) {
		String ans = defaultValue;
		if (src == null || from < 0 || from > src.length()) return ans;
		try {
			ans = src.substring(from);
		} catch (Exception e) {
			ans = defaultValue;
		}
		return ans;
	}

	// No decimal truncation, so "12.5" returns defaultValue.
	public static long parseLongDefault(String p, long defaultValue) {
		return parseLongOr(p, defaultValue, false);
	}

	// Puts a prefix literal before each element and a suffix literal after it, then removes
	// exactly one trailing character.
	public static String joinWithSeparator(String[] p) {
		String ans = "";
		for (int i = 0; i < p.length; i++) {
			ans = ans + LauncherLinker.E("") + p[i] + app.core.LauncherState.decodeXor("");
		}
		if (ans.length() > 0) ans = ans.substring(0, ans.length()-1);
		return ans;
	}

	// Two nulls compare as not equal here, since the null-tolerant flag is off.
	public static boolean equalsTrimmedIgnoreCase(String s1, String s2) {
		return equalsWithOptions(s1, s2, false, true, true);
	}

	// Walks from the end, alternating XOR keys 0x67 and 0x70.
	public static String xorDecode(String p) {
		// Each output character stays at its input position. The key is chosen by distance from
		// the end: the last character and every second one before it use the first key. A null p
		// throws; "" gives "".
		char[] chars = new char[p.length()];
		for (int i = chars.length - 1, j = chars.length - 1; i >= 0; j --) {
			chars[j] = (char) (p.charAt(i --) ^ 0x67);
			// j is decremented here and again in the loop update, which keeps it equal to i after
			// each step.
			if (--j < 0) break;
			chars[j] = (char) (p.charAt(i--) ^ 0x70);
		}
		return new String(chars);
	}

}
