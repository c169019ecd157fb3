/*
 * Unit tests for how ImageUrlHelper turns a panel image path into a full URL.
 */
package com.app.originalTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.app.originalTV.utils.ImageUrlHelper;

import org.junit.Test;

public class ImageUrlHelperTest {

    @Test
    public void fullUrlsStayAndRelativePathsJoinTheBase() {
        // A full image URL is only trimmed.
        assertEquals("https://cdn/x.jpg", ImageUrlHelper.getFullImageUrl("http://panel/", " https://cdn/x.jpg ", "upload/movies"));
        // Relative names join the base's scheme and host with the folder trimmed of slashes; a
        // path starting with a separator, backslash or not, is taken from the root and the folder
        // is skipped, as is a blank folder.
        assertEquals("http://panel/upload/movies/x.jpg", ImageUrlHelper.getFullImageUrl("http://panel/api.php?get_movies", "x.jpg", "/upload/movies/"));
        assertEquals("http://panel/upload/x.jpg", ImageUrlHelper.getFullImageUrl("http://panel/api", "\\upload\\x.jpg", "upload/movies"));
        assertEquals("http://panel/x.jpg", ImageUrlHelper.getFullImageUrl("http://panel//", "/x.jpg", " "));
    }

    @Test
    public void missingInputGivesNull() {
        // A null or blank image, a null base, or a base with no scheme and host all give null.
        assertNull(ImageUrlHelper.getFullImageUrl("http://panel/", null, "upload"));
        assertNull(ImageUrlHelper.getFullImageUrl("http://panel/", "  ", "upload"));
        assertNull(ImageUrlHelper.getFullImageUrl(null, "x.jpg", "upload"));
        assertNull(ImageUrlHelper.getFullImageUrl("/api", "x.jpg", "upload"));
    }
}
