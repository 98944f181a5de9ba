package com.zaltefen.cojek_u.utills;

/**
 * Keys of the stored values and the base URLs. The URLs point at the system property
 * "cojek.server" (e.g. "http://127.0.0.1:8080/") when it is set, read once when this class loads.
 */
public class Constant {

    public static final String LOGIN_TOKEN = "com.cojek_uLOGIN_TOKEN";
    public static final String DEVICE_TOKEN = "com.cojek_uDEVICE_TOKEN";

    public static String USER_CURRENCY_SYMBOL = "$";

    private static final String SERVER = System.getProperty("cojek.server");
    private static final boolean LOCAL = SERVER != null && !SERVER.isEmpty();

    public static final String API_URL = LOCAL ? SERVER + "en/userapp/" : "http://api.example/en/userapp/";
    public static final String SERVICE_URL = LOCAL ? SERVER + "en/userapp/" : "https://service.example/en/userapp/";
    public static final String MAPS_URL = LOCAL ? SERVER + "maps/api/" : "https://maps.googleapis.com/maps/api/";
    public static final String CHAT_IMAGE_URL = LOCAL ? SERVER + "uploads/chat_image/photo/" : "http://allin.example/uploads/chat_image/photo/";
    public static final String CATEGORY_ICON_URL = LOCAL ? SERVER + "uploads/category_icons/" : "http://cdn.example/uploads/category_icons/";

    private Constant() {
    }
}
