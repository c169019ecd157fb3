package com.app.originalTV.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for a live channel; every string defaults to "" so fields absent from the JSON read
 * as empty rather than null.
 */
public class Channel implements Serializable {

    public String channel_id = "";
    public String channel_name = "";
    public String channel_image = "";
    public String channel_url = "";
    public String channel_description = "";
    public String channel_type = "";

    public String video_id = "";
    public String category_name = "";

    public String user_agent = "";
    public String http_referer = "";
    public String http_origin = "";
    public String total_views = "";

    // Backup stream URLs
    public String channel_url_backup_1 = "";
    public String channel_url_backup_2 = "";
    public String channel_url_backup_3 = "";

    // Additional server URLs (optional)
    @SerializedName("additional_urls")
    public List<ServerUrl> additional_urls = new ArrayList<>();

    // DRM fields
    public String drm_enabled = "";
    public String drm_type = "";
    public String drm_license_url = "";
    public String drm_key_id = "";
    public String drm_key_value = "";
    public String drm_header_keys = "";
    public String drm_header_values = "";

    public Channel() {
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
        // Order is primary, backups 1 to 3, then additional servers; blank or whitespace-only
        // entries are dropped and the rest are trimmed.
        List<String> urls = new ArrayList<>();

        // Add primary stream
        if (channel_url != null && !channel_url.trim().isEmpty()) {
            urls.add(channel_url.trim());
        }

        // Add backup streams
        if (channel_url_backup_1 != null && !channel_url_backup_1.trim().isEmpty()) {
            urls.add(channel_url_backup_1.trim());
        }
        if (channel_url_backup_2 != null && !channel_url_backup_2.trim().isEmpty()) {
            urls.add(channel_url_backup_2.trim());
        }
        if (channel_url_backup_3 != null && !channel_url_backup_3.trim().isEmpty()) {
            urls.add(channel_url_backup_3.trim());
        }

        // Add additional servers
        if (additional_urls != null) {
            for (ServerUrl server : additional_urls) {
                if (server.url != null && !server.url.trim().isEmpty()) {
                    urls.add(server.url.trim());
                }
            }
        }

        // Returns an empty array, never null, when no URL is set.
        return urls.toArray(new String[0]);
    }

    /**
     * Get all available servers with names (primary + backups)
     * @return List of server objects with names and URLs
     */
    public List<ServerUrl> getAllServers() {
        // Same order and filtering as getAllStreamUrls, so index i here matches index i there.
        List<ServerUrl> servers = new ArrayList<>();

        // Add primary stream
        if (channel_url != null && !channel_url.trim().isEmpty()) {
            servers.add(new ServerUrl("Primary", channel_url.trim()));
        }

        // Add backup streams
        if (channel_url_backup_1 != null && !channel_url_backup_1.trim().isEmpty()) {
            servers.add(new ServerUrl("Backup 1", channel_url_backup_1.trim()));
        }
        if (channel_url_backup_2 != null && !channel_url_backup_2.trim().isEmpty()) {
            servers.add(new ServerUrl("Backup 2", channel_url_backup_2.trim()));
        }
        if (channel_url_backup_3 != null && !channel_url_backup_3.trim().isEmpty()) {
            servers.add(new ServerUrl("Backup 3", channel_url_backup_3.trim()));
        }

        // Add additional servers
        if (additional_urls != null) {
            for (ServerUrl server : additional_urls) {
                if (server.url != null && !server.url.trim().isEmpty()) {
                    // Additional entries are added as the same objects, untrimmed, with whatever
                    // name the JSON gave.
                    servers.add(server);
                }
            }
        }

        return servers;
    }

    /**
     * Check if channel has backup servers
     * @return true if channel has at least one backup server
     */
    public boolean hasBackupServers() {
        // Additional servers are not counted here, so this can be false while getServerCount is
        // above 1.
        return (channel_url_backup_1 != null && !channel_url_backup_1.trim().isEmpty()) ||
               (channel_url_backup_2 != null && !channel_url_backup_2.trim().isEmpty()) ||
               (channel_url_backup_3 != null && !channel_url_backup_3.trim().isEmpty());
    }

    /**
     * Get the total server count (primary + backups)
     * @return Number of available servers
     */
    public int getServerCount() {
        // Builds the full URL list on each call.
        return getAllStreamUrls().length;
    }

    /**
     * Get server name by index for display purposes
     * @param index Server index (0 = primary, 1+ = backups)
     * @return Server name
     */
    public String getServerName(int index) {
        // Names come from getAllServers, so they match getAllStreamUrls index for index (e.g. with
        // backup 1 empty, index 1 is "Backup 2"); an index past the list is named by position.
        List<ServerUrl> servers = getAllServers();
        if (index >= 0 && index < servers.size()) return servers.get(index).name;
        if (index == 0) return "Primary";
        return "Backup " + index;
    }
}
