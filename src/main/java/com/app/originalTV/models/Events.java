package com.app.originalTV.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for a match event; alternate names let several JSON layouts map onto the same fields,
 * and when more than one is present Gson keeps the last one it reads.
 */
public class Events implements Serializable {

    @SerializedName(value = "matches_id", alternate = {"id"})
    public String matches_id = "";

    @SerializedName(value = "matches_name", alternate = {"team1_name", "team_1"})
    public String matches_name = "";

    @SerializedName(value = "matches_name_2", alternate = {"team2_name", "team_2"})
    public String matches_name_2 = "";

    @SerializedName(value = "matches_image", alternate = {"team1_logo", "team1_image"})
    public String matches_image = "";

    @SerializedName(value = "matches_image_2", alternate = {"team2_logo", "team2_image"})
    public String matches_image_2 = "";

    public String match_date = "";

    @SerializedName(value = "matches_series", alternate = {"league", "match_title", "series"})
    public String matches_series = "";

    @SerializedName(value = "matches_channel", alternate = {"channel"})
    public String matches_channel = "";

    public String matches_comment = "";

    @SerializedName(value = "matches_url", alternate = {"stream_url"})
    public String matches_url = "";

    /**
     * Read only under its own name, with no alternate.
     */
    public String matches_url_backup = "";

    @SerializedName(value = "matches_url_backup_1", alternate = {"stream_url_backup_1"})
    public String matches_url_backup_1 = "";

    @SerializedName(value = "matches_url_backup_2", alternate = {"stream_url_backup_2"})
    public String matches_url_backup_2 = "";

    @SerializedName(value = "matches_url_backup_3", alternate = {"stream_url_backup_3"})
    public String matches_url_backup_3 = "";

    // Additional server URLs (optional)
    @SerializedName("additional_urls")
    public List<ServerUrl> additional_urls = new ArrayList<>();

    public String matches_description = "";

    @SerializedName(value = "matches_type", alternate = {"stream_type"})
    public String matches_type = "";

    public String video_id = "";
    public String category_name = "";

    public String user_agent = "";
    public String http_referer = "";
    public String http_origin = "";
    public String total_views = "";

    // DRM fields
    public String drm_enabled = "";
    public String drm_type = "";
    public String drm_license_url = "";
    public String drm_key_id = "";
    public String drm_key_value = "";
    public String drm_header_keys = "";
    public String drm_header_values = "";

    public Events() {
    }

    /**
     * Server URL model for multiple stream servers
     */
    public static class ServerUrl implements Serializable {
        public String name;
        public String url;

        public ServerUrl(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }

    /**
     * Get all available stream URLs (primary + backups)
     * @return Array of all available stream URLs
     */
    public String[] getAllStreamUrls() {
        // Order is primary, matches_url_backup, backups 1 to 3, then additional servers; blank
        // entries are skipped and the rest are trimmed.
        List<String> urls = new ArrayList<>();

        // Add primary stream
        if (matches_url != null && !matches_url.trim().isEmpty()) {
            urls.add(matches_url.trim());
        }

        // Add backup streams
        if (matches_url_backup != null && !matches_url_backup.trim().isEmpty()) {
            urls.add(matches_url_backup.trim());
        }
        if (matches_url_backup_1 != null && !matches_url_backup_1.trim().isEmpty()) {
            urls.add(matches_url_backup_1.trim());
        }
        if (matches_url_backup_2 != null && !matches_url_backup_2.trim().isEmpty()) {
            urls.add(matches_url_backup_2.trim());
        }
        if (matches_url_backup_3 != null && !matches_url_backup_3.trim().isEmpty()) {
            urls.add(matches_url_backup_3.trim());
        }

        // Add additional servers
        if (additional_urls != null) {
            for (ServerUrl server : additional_urls) {
                if (server.url != null && !server.url.trim().isEmpty()) {
                    urls.add(server.url.trim());
                }
            }
        }

        return urls.toArray(new String[0]);
    }

    /**
     * Get all available servers with names (primary + backups)
     * @return List of server objects with names and URLs
     */
    public List<ServerUrl> getAllServers() {
        // Entries match getAllStreamUrls index for index.
        List<ServerUrl> servers = new ArrayList<>();

        // Add primary stream
        if (matches_url != null && !matches_url.trim().isEmpty()) {
            servers.add(new ServerUrl("Primary", matches_url.trim()));
        }

        // Add backup streams, numbered in the order they are found, so each name is used once
        // even when both matches_url_backup and matches_url_backup_1 are set.
        int backups = 0;
        if (matches_url_backup != null && !matches_url_backup.trim().isEmpty()) {
            servers.add(new ServerUrl("Backup " + (++backups), matches_url_backup.trim()));
        }
        if (matches_url_backup_1 != null && !matches_url_backup_1.trim().isEmpty()) {
            servers.add(new ServerUrl("Backup " + (++backups), matches_url_backup_1.trim()));
        }
        if (matches_url_backup_2 != null && !matches_url_backup_2.trim().isEmpty()) {
            servers.add(new ServerUrl("Backup " + (++backups), matches_url_backup_2.trim()));
        }
        if (matches_url_backup_3 != null && !matches_url_backup_3.trim().isEmpty()) {
            servers.add(new ServerUrl("Backup " + (++backups), matches_url_backup_3.trim()));
        }

        // Add additional servers
        if (additional_urls != null) {
            for (ServerUrl server : additional_urls) {
                if (server.url != null && !server.url.trim().isEmpty()) {
                    servers.add(server);
                }
            }
        }

        return servers;
    }

    /**
     * Check if event has backup servers
     * @return true if event has at least one backup server
     */
    public boolean hasBackupServers() {
        // Unlike Channel, additional servers count too, but only those with a non-blank URL.
        boolean hasPrimary = matches_url != null && !matches_url.trim().isEmpty();
        return getAllStreamUrls().length > (hasPrimary ? 1 : 0);
    }

    /**
     * Get the total server count (primary + backups)
     * @return Number of available servers
     */
    public int getServerCount() {
        return getAllStreamUrls().length;
    }
}
