// Stands in for the in-house media.picker module's CameraHelper (not served); the app only keeps an instance.
package media.picker.helper.camera;

import media.picker.helper.MediaHelper;

public class CameraHelper extends MediaHelper {
}
