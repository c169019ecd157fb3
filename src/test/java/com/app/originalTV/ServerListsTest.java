/*
 * Checks how Channel and Events merge their primary, numbered backup and additional server URLs
 * into one ordered server list. Each URL is trimmed, and blank or null entries are dropped. Names,
 * counts and the backup flag must all agree with that list. Events is also read from panel-style
 * JSON through Gson, which pins which JSON keys fill its matches_ fields.
 */
package com.app.originalTV;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.originalTV.models.Channel;
import com.app.originalTV.models.Events;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ServerListsTest {

    /**
     * Collects server names from either model's ServerUrl type so the tests can compare names as
     * plain strings. Any element that is not a Channel.ServerUrl is cast to Events.ServerUrl, so a
     * list holding any other type throws ClassCastException.
     */
    private static List<String> names(List<?> servers) {
        List<String> names = new ArrayList<>();
        for (Object server : servers) {
            names.add(server instanceof Channel.ServerUrl ? ((Channel.ServerUrl) server).name : ((Events.ServerUrl) server).name);
        }
        return names;
    }

    @Test
    public void channelListsTrimmedUrlsInOrderAndNamesMatchThem() {
        Channel channel = new Channel();
        // The input covers each kind of entry the list must trim or skip: whitespace around the
        // primary, a whitespace-only backup 1, a null backup 3 and an empty additional URL.
        channel.channel_url = " https://a/primary ";
        channel.channel_url_backup_1 = "  ";
        channel.channel_url_backup_2 = "https://a/b2";
        channel.channel_url_backup_3 = null;
        channel.additional_urls.add(new Channel.ServerUrl("Extra", "https://a/extra"));
        channel.additional_urls.add(new Channel.ServerUrl("Blank", ""));

        assertArrayEquals(new String[]{"https://a/primary", "https://a/b2", "https://a/extra"}, channel.getAllStreamUrls());
        assertEquals(3, channel.getServerCount());
        // Names follow the source field, not the position. Backup 2 keeps "Backup 2" although
        // backup 1 was skipped, and additional servers keep their own names.
        assertEquals(List.of("Primary", "Backup 2", "Extra"), names(channel.getAllServers()));
        for (int i = 0; i < 3; i++) {
            assertEquals(names(channel.getAllServers()).get(i), channel.getServerName(i));
        }
        assertTrue(channel.hasBackupServers());

        // This channel has only an additional URL besides the primary. The test expects two
        // servers counted but no backup servers reported, so for Channel an additional URL alone
        // does not set the flag here.
        Channel additionalOnly = new Channel();
        additionalOnly.channel_url = "https://a/primary";
        additionalOnly.additional_urls.add(new Channel.ServerUrl("Extra", "https://a/extra"));
        assertFalse(additionalOnly.hasBackupServers());
        assertEquals(2, additionalOnly.getServerCount());
    }

    @Test
    public void eventReadsItsAlternateNamesAndNamesEachBackupOnce() {
        Events event = new Gson().fromJson("{\"id\":\"7\",\"team1_name\":\"Lions\",\"team2_name\":\"Sharks\","
                + "\"team1_logo\":\"l.png\",\"league\":\"Cup\",\"channel\":\"One\",\"stream_url\":\" https://e/main \","
                + "\"matches_url_backup\":\"https://e/b\",\"stream_url_backup_1\":\"https://e/b1\",\"matches_url_backup_3\":\"\"}", Events.class);
        assertEquals("7", event.matches_id);
        assertEquals("Lions", event.matches_name);
        assertEquals("Sharks", event.matches_name_2);
        assertEquals("l.png", event.matches_image);
        assertEquals("Cup", event.matches_series);
        assertEquals("One", event.matches_channel);

        // The blank matches_url_backup_3 is dropped. Unlike Channel above, the kept backups from
        // matches_url_backup and stream_url_backup_1 are named Backup 1 and Backup 2 in that
        // order.
        assertArrayEquals(new String[]{"https://e/main", "https://e/b", "https://e/b1"}, event.getAllStreamUrls());
        assertEquals(List.of("Primary", "Backup 1", "Backup 2"), names(event.getAllServers()));
        assertEquals(3, event.getServerCount());
        assertTrue(event.hasBackupServers());
    }

    @Test
    public void eventBackupsCountOnlyAdditionalServersWithAUrl() {
        // Unlike the Channel case above, an additional Events server is expected to count as a
        // backup once its URL is not blank. A whitespace-only URL does not count.
        Events event = new Events();
        event.matches_url = "https://e/main";
        event.additional_urls.add(new Events.ServerUrl("Blank", " "));
        assertFalse(event.hasBackupServers());
        event.additional_urls.add(new Events.ServerUrl("Extra", "https://e/extra"));
        assertTrue(event.hasBackupServers());
    }
}
