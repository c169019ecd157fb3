package com.app.originalTV.utils;

public final class Constant {

    private Constant() {
    }

    /**
     * The panel's upload folder under the given base URL, always ending in "/".
     */
    public static String uploadPath(String baseUrl) {
        return (baseUrl.endsWith("/") ? baseUrl : baseUrl + "/") + "upload/";
    }
}
