// Stands in for the in-house media.picker module's AlbumHelper (not served); the app only keeps an instance.
package media.picker.helper.album;

import media.picker.helper.MediaHelper;

public class AlbumHelper extends MediaHelper {
}
