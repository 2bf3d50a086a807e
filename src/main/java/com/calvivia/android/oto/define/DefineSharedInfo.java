/*
 * Stores and reads app flags as booleans in the private "Option" preferences file. The first-sync
 * flag goes through helpers that tolerate a null context, while the background flag reads and
 * writes the same file directly.
 */
package com.calvivia.android.oto.define;

import android.content.Context;
import android.content.SharedPreferences;

public class DefineSharedInfo {
    public static final class CommonSharedField {
        public static final String IS_FIRST_CONTACTS_SYNC = "IS_FIRST_CONTACTS_SYNC";
    }

    /**
     * Writes synchronously with commit() and discards its success result; a null context makes the
     * call do nothing.
     */
    private static void setBoolean(final Context _context, final String _shardPrefName, final String _fieldName, final boolean _isBoolean) {
        if(_context != null) {
            SharedPreferences spf = _context.getSharedPreferences(_shardPrefName, Context.MODE_PRIVATE);
            spf.edit().putBoolean(_fieldName, _isBoolean).commit();
        }
    }

    /**
     * Returns the caller's default when the context is null or when the key has never been
     * written.
     */
    private static boolean getBoolean(final Context _context, final String _shardPrefName, final String _fieldName, final boolean _isDefault) {
        boolean isDefault = _isDefault;

        if(_context != null) {
            SharedPreferences spf = _context.getSharedPreferences(_shardPrefName, Context.MODE_PRIVATE);
            isDefault = spf.getBoolean(_fieldName, isDefault);
        }

        return isDefault;
    }

    public static void setIsFistContactSync(final Context _context, final boolean _isFirstContactSync) {
        setBoolean(_context, "Option", CommonSharedField.IS_FIRST_CONTACTS_SYNC, _isFirstContactSync);
    }

    /**
     * Defaults to true, so the flag reads true until something stores false.
     */
    public static boolean isFistContactSync(final Context _context) {
        return getBoolean(_context, "Option", CommonSharedField.IS_FIRST_CONTACTS_SYNC, true);
    }

    /**
     * Dereferences the context directly, so a null context throws NullPointerException instead of
     * being ignored.
     */
    public static void setIsFromBackGround(final Context _context, final boolean _isFromBackground) {
        SharedPreferences spf = _context.getSharedPreferences("Option", Context.MODE_PRIVATE);
        spf.edit().putBoolean("IS_FROM_BACK_GROUND", _isFromBackground).commit();
    }

    /**
     * Reports false when the key is absent.
     */
    public static boolean isFromBackGround(final Context _context) {
        SharedPreferences spf = _context.getSharedPreferences("Option", Context.MODE_PRIVATE);
        return spf.getBoolean("IS_FROM_BACK_GROUND", false);
    }
}
