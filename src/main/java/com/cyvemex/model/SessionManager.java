package com.cyvemex.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * This class is used to manage user sessions(Last log in time)
 * */
public class SessionManager {
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;
    // Shared pref file name
    private static final String PREF_NAME = "SessionManager";
    // All Shared Preferences Keys
    public static final String DATE_ACCESS = "2018";

    // Constructor
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
        editor = pref.edit();
    }

    /**
     * Create login session
     * */
    public void createLoginSession(){
        // Store the current login time
        Date currentTime = new Date();
        // hh with aa gives 12-hour time plus an AM/PM marker, e.g. 03/05/2021 02:07:09 PM. The
        // pattern follows the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");
        String today_date = simpleDateFormat.format(currentTime);
        // DATE_ACCESS is only the preference key, so each call overwrites the previously stored
        // time.
        editor.putString(DATE_ACCESS, today_date);
        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     * */
    public HashMap<String, String> getUserDetails(){
        // The map always contains the DATE_ACCESS key; its value is null until createLoginSession
        // has run.
        HashMap<String, String> user = new HashMap<String, String>();
        // user login date
        user.put(DATE_ACCESS, pref.getString(DATE_ACCESS, null));
        return user;
    }
}
