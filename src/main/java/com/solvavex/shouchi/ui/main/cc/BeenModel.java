package com.solvavex.shouchi.ui.main.cc;

/**
 * An id/name entry of a server list (stores cached under "STORE_LIST", customer categories). Gson
 * fills it, so the field names are the JSON keys.
 */
public class BeenModel {
    private String id;
    private String name;
    private String numname;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumname() {
        return numname;
    }
}
