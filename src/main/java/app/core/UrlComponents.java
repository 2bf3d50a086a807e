/*
 * Splits one separator-delimited string into up to seven ordered fields through parse: version,
 * authority, path, query, extension, scheme and type. Each setter normalises its own token.
 * Version becomes 0 when blank or non-numeric, and authority, path and query become null when
 * empty or equal to a placeholder token. Their getters add a default prefix unless one of two
 * prefixes is already present. Extension and scheme keep only one of three accepted values, and
 * type falls back to a default.
 */
package app.core;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * 区切り文字で連結された文字列を各項目に分解して保持する.
 */
public class UrlComponents {

	private static final String SEPARATOR = TextStyle.decodeText("");  //$NON-NLS-1$
	private static final String DEFAULT_PREFIX = StringUtils.xorDecode(""); //$NON-NLS-1$
	private static final String NULL_VALUE = TextStyle.decodeText(""); //$NON-NLS-1$
	private int version;
	private String authority;
	private String path;
	private String query;
	private String extension;
	private String scheme;
	private String type;

	public UrlComponents(){
	}

	public int getVersion() {
		return version;
	}

	/**
	 * Example: "12" gives 12, while "1a" or "" gives 0; a number beyond int range also throws
	 * NumberFormatException and gives 0.
	 */
	public void setVersion(String version_) {
		if((version_ != null) && (version_.length() != 0)){
			try{
				version = Integer.parseInt(version_);
			}catch(NumberFormatException e){
				version = 0;
			}
		}
		else{
			version = 0;
		}
	}

	public String getAuthority() {
		return ensurePrefix(authority);
	}

	/**
	 * The placeholder token is compared exactly; storing null makes getAuthority return null
	 * rather than a prefixed value.
	 */
	public void setAuthority(String authority_) {
		if((authority_ == null) || (authority_.length() == 0) ||
				authority_.equals(TextStyle.decodeText(""))){ //$NON-NLS-1$
			authority = null;
		}
		else {
			authority = authority_;
		}
	}

	public String getPath() {
		return ensurePrefix(path);
	}

	public void setPath(String path_) {
		if((path_ == null) || (path_.length() == 0) ||
				path_.equals(StringUtils.xorDecode(""))){ //$NON-NLS-1$
			path = null;
		}
		else {
			path = path_;
		}
	}

	public String getQuery() {
		return ensurePrefix(query);
	}

	public void setQuery(String query_) {
		if((query_== null) || (query_.length() == 0) ||
				query_.equals(StringUtils.xorDecode(""))){ //$NON-NLS-1$
			query = null;
		}
		else {
			query = query_;
		}
	}

	public String getExtension() {
		return extension;
	}

	public String getScheme() {
		return scheme;
	}

	public void setScheme(final String scheme_) {
		// Reset first, so a null or unrecognised value clears any earlier scheme instead of
		// keeping it.
		scheme = null;
		if((scheme_ != null) && (scheme_.equals(TextStyle.decodeText("")) ||  //$NON-NLS-1$
				scheme_.equals(StringUtils.xorDecode("")) ||  //$NON-NLS-1$
				scheme_.equals(TextStyle.decodeText("")))){  //$NON-NLS-1$
			scheme = scheme_;
		}
	}

	public void setExtension(final String extension_) {
		extension = null;
		if((extension_ != null) && (extension_.equals(StringUtils.xorDecode("")) ||  //$NON-NLS-1$
				extension_.equals(TextStyle.decodeText("")) ||  //$NON-NLS-1$
				extension_.equals(StringUtils.xorDecode("")))){  //$NON-NLS-1$
			extension = extension_;
		}
	}

	public String getType() {
		return type;
	}

	/**
	 * A null value leaves type null, but a non-null value outside the three accepted ones is
	 * replaced with a default rather than cleared, unlike extension and scheme.
	 */
	public void setType(final String type_) {

		type = null;
		if(type_ != null){
			if(type_.equals(TextStyle.decodeText("")) ||  //$NON-NLS-1$
					type_.equals(StringUtils.xorDecode("")) ||  //$NON-NLS-1$
					type_.equals(TextStyle.decodeText(""))){  //$NON-NLS-1$
				type = type_;
			}
			else {
				type = StringUtils.xorDecode(""); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Returns null for null, keeps the value when it starts with either accepted prefix, and
	 * otherwise prepends the default prefix.
	 */
	private String ensurePrefix(String value_) {
		String value = null;
		if (value_ == null) {
			value = null;
		} else if (value_.startsWith(StringUtils.xorDecode("")) || //$NON-NLS-1$
				value_.startsWith(TextStyle.decodeText("")) //$NON-NLS-1$
		) {
			value = value_;
		} else {
			value = new StringBuffer(StringUtils.xorDecode("")).append(value_).toString(); //$NON-NLS-1$
		}
		return value;
	}

	/**
	 * Returns true only when at least six tokens exist; a seventh sets type, otherwise type gets
	 * the default. With fewer tokens, earlier fields are still set but false is returned, and
	 * fields are not reset, so a reused instance keeps old values for slots not reached.
	 * StringTokenizer skips empty tokens between adjacent separators, so an empty field shifts
	 * later values into earlier slots.
	 */
	public boolean parse(String value_) {

		boolean result = false;

		if (value_ != null && value_.length() != 0) {

			// セパレータで分割
			StringTokenizer tokens = new StringTokenizer(value_, TextStyle.decodeText("")); //$NON-NLS-1$

			try {
				if (tokens.hasMoreTokens()) {
					setVersion(tokens.nextToken());
					if (tokens.hasMoreTokens()) {
						setAuthority(tokens.nextToken());
						if (tokens.hasMoreTokens()) {
							setPath(tokens.nextToken());
							if (tokens.hasMoreTokens()) {
								setQuery(tokens.nextToken());
								if (tokens.hasMoreTokens()) {
									setExtension(tokens.nextToken());
									if (tokens.hasMoreTokens()) {
										setScheme(tokens.nextToken());
										if (tokens.hasMoreTokens()) {
											setType(tokens.nextToken());
											result = true;
										} else {
											setType(StringUtils.xorDecode(""));  //$NON-NLS-1$
											result = true;
										}
									}
								}
							}
						}
					}
				}
			}
			catch(NoSuchElementException e){
				// Every nextToken is guarded by hasMoreTokens, so these catches only cover
				// unexpected runtime failures and turn them into false.
				result = false;
			}
			catch(Exception e){
				result = false;
			}
		}
		return result;
	}
}
