package com.app.originalTV.utils;

public final class ImageUrlHelper {

    private ImageUrlHelper() {
    }

    /**
     * Example: a base ending "/app/api.php", path "/poster.jpg" and folder "/upload/" give a
     * result ending "/app/upload/poster.jpg".
     */
    public static String getFullImageUrl(String baseUrl, String imagePath, String defaultFolder) {
        if (imagePath == null) {
            return null;
        }

        // Backslashes are turned into slashes before the scheme check and the folder check, so
        // Windows-style paths join correctly.
        String trimmedImagePath = imagePath.trim().replace("\\", "/");
        if (trimmedImagePath.isEmpty()) {
            return null;
        }

        if (trimmedImagePath.startsWith("http://") || trimmedImagePath.startsWith("https://")) {
            return trimmedImagePath;
        }

        String normalizedBaseUrl = normalizeBaseUrl(baseUrl);
        if (normalizedBaseUrl == null) {
            return null;
        }

        while (trimmedImagePath.startsWith("/")) {
            trimmedImagePath = trimmedImagePath.substring(1);
        }

        // The check runs after leading slashes are gone, so "/poster.jpg" counts as a bare name,
        // while "covers/poster.jpg" keeps its own folder.
        if (!trimmedImagePath.contains("/") && defaultFolder != null && !defaultFolder.trim().isEmpty()) {
            trimmedImagePath = trimSlashes(defaultFolder.trim()) + "/" + trimmedImagePath;
        }

        return normalizedBaseUrl + "/" + trimmedImagePath;
    }

    private static String normalizeBaseUrl(String baseUrl) {
        if (baseUrl == null) {
            return null;
        }

        String normalizedBaseUrl = baseUrl.trim();
        if (normalizedBaseUrl.isEmpty()) {
            return null;
        }

        // indexOf cuts everything from "/api.php" on, including any query string. "/api" is
        // removed only when it ends the base, which is its four characters.
        int apiIndex = normalizedBaseUrl.indexOf("/api.php");
        if (apiIndex >= 0) {
            normalizedBaseUrl = normalizedBaseUrl.substring(0, apiIndex);
        } else if (normalizedBaseUrl.endsWith("/api")) {
            normalizedBaseUrl = normalizedBaseUrl.substring(0, normalizedBaseUrl.length() - 4);
        }

        while (normalizedBaseUrl.endsWith("/")) {
            normalizedBaseUrl = normalizedBaseUrl.substring(0, normalizedBaseUrl.length() - 1);
        }

        // A base made only of slashes ends up empty here and gives null.
        return normalizedBaseUrl.isEmpty() ? null : normalizedBaseUrl;
    }

    private static String trimSlashes(String value) {
        String result = value;
        while (result.startsWith("/")) {
            result = result.substring(1);
        }
        while (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
